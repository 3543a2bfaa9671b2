package org.cocos2dx.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

// 功    能：提供给Native调用的接口实现类

public class JniUtil {
	/**
	 * 隐藏操作systemui:设置app全屏
	 */
	@SuppressLint("NewApi")
	public static void hideStateBar(Activity app) {
		// A null activity returns quietly, so the native caller gets no error and the window keeps
		// its bars.
		if (app == null)
			return;
		// 4102 is the sum 4096 + 4 + 2 of the flags named below, and the sticky immersive flag
		// exists only from API level 19, so older devices take the other branches.
		if (Build.VERSION.SDK_INT >= 19) {
			// SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
			app.getWindow().getDecorView().setSystemUiVisibility(4102);
		} else if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 16) {
			// SYSTEM_UI_FLAG_LOW_PROFILE
			app.getWindow().getDecorView().setSystemUiVisibility(1);
			// SYSTEM_UI_FLAG_HIDE_NAVIGATION: hide navigation bar
			app.getWindow().getDecorView().setSystemUiVisibility(1 | 2);
		} else if (Build.VERSION.SDK_INT >= 16) {
			// SYSTEM_UI_FLAG_FULLSCREEN: hide status bar
			app.getWindow().getDecorView().setSystemUiVisibility(4);
			// SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			app.getWindow().getDecorView().setSystemUiVisibility(4 | 1024);
		}
	}
}
