/*
 * Shows a full-screen splash layout for about three seconds, then opens AppActivity and finishes
 * itself. A background thread sleeps in 100 ms steps until it reaches 3000 ms. If onDestroy
 * interrupts it first, sleep throws, the catch logs the error, AppActivity is not started, and
 * finally still calls finish.
 */
package org.telmefen.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pribelio.tgkltxx.mi.R;

public class SplashActivity extends Activity {
	private Thread splashTimer;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题。  
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		//加载启动画面布局文件  
		setContentView(R.layout.xlys_splash);

		//启动一个线程  
		splashTimer = new Thread() {
			public void run() {
				try {
					int waited = 0;
					while(waited < 3000) {
						sleep(100);
						waited += 100;
					}

					Intent intent = new Intent(SplashActivity.this, AppActivity.class);
					SplashActivity.this.startActivity(intent);

				} catch (Exception e) {
					Log.e("Splash", String.valueOf(e.getMessage()));
				} finally {
					SplashActivity.this.finish();
				}
			}
		};
		splashTimer.start();

	}

	@Override
	protected void onDestroy() {
		splashTimer.interrupt();
		super.onDestroy();
	}

}
