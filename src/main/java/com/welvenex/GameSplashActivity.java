/*
 * Abstract full-screen splash screen that hands the splash to the channel through Extend when
 * FuncType.SPLASH is supported, or else plays local drawables named splash_img_0, splash_img_1 and
 * so on. startSplash collects the image ids, initSplashViews builds a container holding one
 * ImageView, and showSplash fades each image in and out, chaining to the next from the animation's
 * end callback. When the images run out, or none exist, the subclass's onSplashStop is called;
 * subclasses also supply the background color. Any activity result starts the local splash.
 */
package com.welvenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSplashActivity extends Activity {
	private ImageView splashImage;
	private RelativeLayout container;
	
	/**
	 * Resource ids in display order, filled by startSplash and indexed by showSplash.
	 */
	private List<Integer> imageIds = new ArrayList<Integer>();
	/**
	 * True while an image's animation runs, so a second showSplash call cannot start another one
	 * on top of it.
	 */
	private boolean animating = false;
	
	public abstract void onSplashStop();
	public abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set; setContentView is called
		// only later, in initSplashViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Log.d("BaseLib", "splashActivity onCreate");
		if (Extend.getInstance().isFunctionSupported(FuncType.SPLASH))
			Extend.getInstance().callFunction(GameSplashActivity.this,FuncType.SPLASH);
		else
			startSplash();
    }
    
    public void startSplash() {
    	int i = 0;
		while (true) {
	    	// getIdentifier returns 0 for a missing name, so the scan stops at the first gap: with
	    	// splash_img_0, splash_img_1 and splash_img_3, only the first two are shown.
	    	int resId = getResources().getIdentifier("splash_img_" + i, "drawable", getPackageName());
	    	if (resId == 0) break;
	    	imageIds.add(resId);
	    	i += 1;
		}
		if (imageIds.size() == 0) {//未实现闪屏，直接退出
			onSplashStop();
			return;
		}
		initSplashViews();
		showSplash(0);
	}
    
    public void stopSplash() {
    	onSplashStop();
    }
    
    private void initSplashViews() {
    	container = new RelativeLayout(this);
    	container.setBackgroundColor(getBackgroundColor());
    	container.setVisibility(View.INVISIBLE);
    	
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
    	splashImage = new ImageView(this);
    	splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
    	container.addView(splashImage, p);
		setContentView(container, layoutParams);
    }
    
    /**
     * Same timing as showSplash: fade in over 0 to 500 ms, full opacity until 1500 ms, fade out by
     * 2000 ms; AnimationSet(false) lets each fade keep its own interpolator.
     */
    private static Animation createSplashAnimation() {
    	AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
    	fadeIn.setInterpolator(new DecelerateInterpolator());
    	fadeIn.setDuration(500);
    	AlphaAnimation fadeOut = new AlphaAnimation(1f, 0);
    	fadeOut.setInterpolator(new AccelerateInterpolator());
    	fadeOut.setStartOffset(1500);
    	fadeOut.setDuration(500);
    	AnimationSet animation = new AnimationSet(false);
    	animation.addAnimation(fadeIn);
    	animation.addAnimation(fadeOut);
    	return animation;
    }
    
    /**
     * The end callback clears animating and calls this with index + 1, so three images take about
     * 6 seconds before onSplashStop runs.
     */
    private void showSplash(final int index) {
    	if (imageIds.size() <= index) {
    		onSplashStop();
    		return;
    	}
    	
    	if (animating) return;
    	
    	animating = true;
    	
    	splashImage.setImageResource(imageIds.get(index));
    	
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
    	fadeIn.setInterpolator(new DecelerateInterpolator());
    	fadeIn.setDuration(500);
    	AlphaAnimation fadeOut = new AlphaAnimation(1f, 0);
    	fadeOut.setInterpolator(new AccelerateInterpolator());
    	fadeOut.setStartOffset(1500);
    	fadeOut.setDuration(500);
    	AnimationSet animation = new AnimationSet(false);
    	animation.addAnimation(fadeIn);
    	animation.addAnimation(fadeOut);
    	
    	animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the container here keeps the next image from showing at full opacity
				// before its own fade-in starts.
				container.setVisibility(View.INVISIBLE);
				animating = false;
				showSplash(index + 1);
			}
		});
    	
    	container.startAnimation(animation);
		container.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    /**
     * Builds the same views as initSplashViews and starts at the first image; with imageIds still
     * empty, showSplash calls onSplashStop at once.
     */
    private void initSplashViewsAndStart() {
    	container = new RelativeLayout(this);
    	container.setBackgroundColor(getBackgroundColor());
    	container.setVisibility(View.INVISIBLE);
    	
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
    	splashImage = new ImageView(this);
    	splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
    			RelativeLayout.LayoutParams.MATCH_PARENT);
    	container.addView(splashImage, p);
		setContentView(container, layoutParams);
		showSplash(0);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result, whatever its request or result code, starts the local image splash.
		startSplash();
	}
}
