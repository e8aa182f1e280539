/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity. The engine and the game's native code are
 * not in the project: this keeps the running activity, puts the (empty) GL view on screen and runs
 * GL-thread work at once, since there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public Handler getMainThreadHandler() {
		return null;
	}

	/**
	 * Runs on the caller's thread; cocos2d-x queues it on the GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	/**
	 * Called by the native side when the game exits: message 200 is the app's "kill the program"
	 * request (CrMainHandler.MH_MSG_WHAT_Cocos2dXTerminateProcess).
	 */
	public static void terminateProcess() {
		Message.obtain(sContext.getMainThreadHandler(), 200).sendToTarget();
	}
}
