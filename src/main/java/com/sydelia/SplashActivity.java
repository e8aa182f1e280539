/*
 * Splash screen that shows a white background and, when the splash ends, starts the chinarailway
 * activity. It then finishes itself so back does not return to it.
 */
package com.sydelia;

import android.content.Intent;
import android.graphics.Color;

import com.welvenex.GameSplashActivity;

/**
 * 自定义GameSplashActivity，修改Splash界面:
 * 
 * 1， getBackgroundColor -> 显示Splash之前的背景颜色
 * 2， onSplashStop -> 启动主程序，并关闭自己
 *
 */
public class SplashActivity extends GameSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, chinarailway.class);
        // finish() removes the splash from the back stack.
        startActivity(intent);
        this.finish();
    }
    
    
}
