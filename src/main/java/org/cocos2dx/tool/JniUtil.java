package org.cocos2dx.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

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
		// The sticky immersive flag exists only from KitKat, so older devices take the other branches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// hide navigation bar
			app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// hide status bar
			app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}
}
