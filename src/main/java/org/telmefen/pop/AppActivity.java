/*
 * Hosts the Cocos2d-x game screen and links it to a payment SDK, an ad SDK and native game code.
 * onCreate starts a daemon timer that posts message 100 to the static handler every 4 s to hide
 * the status bar again, then starts the payment SDK. When that SDK reports its config loaded,
 * popup entities are read into the static switches and per-popup arrays, and IsMusicOn sends them
 * to native code through the native methods at the end. payGold stores a key and posts it to the
 * same handler, where isOutTime throttles it before SDKControl.pay. A successful payment reports
 * the stored key back through payOK.
 */
package org.telmefen.pop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lanbetia.sdk.ad.core.DqAdCallback;
import com.lanbetia.sdk.ad.core.DqAdSdkFactory;
import com.lanbetia.sdk.control.ISDKResultCallBack;
import com.lanbetia.sdk.control.SDKControl;
import com.lanbetia.sdk.control.data.PopupEntity;
import com.ibqzv.cbzsa.vbny.Cfg;
import com.ibqzv.cbzsa.vbny.M;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.tool.JniUtil;

import cn.cmgame.billing.api.GameInterface;

public class AppActivity extends Cocos2dxActivity {
	Timer timer;
	/**
	 * Set in onCreate; the static handler, the exit paths and the SDK callbacks all use it, so
	 * they need onCreate to have run first.
	 */
	static Activity context;
	/**
	 * Stays -1 until payGold runs; doSuccess reports whatever key was stored last, not anything
	 * from the SDK message.
	 */
	static int currentPayKey = -1;
	static int giftBtnCloseIsShow = 1;
	static int isKeyBack_Self = 1;
	static int isButtonForBuy = 0;
	static int isLotteryDraw = 0;
	static int allFlag = 1;
	/**
	 * Popup ids 0 to 14 fill the four arrays below, while ids 20, 21 and 22 are read separately by
	 * initSwitch.
	 */
	static final int POP_MAX = 15;
	static final int[] price = new int[POP_MAX];
	static final int[] free_Gift = new int[POP_MAX];
	static final int[] buy1_Gift = new int[POP_MAX];
	static final int[] buy2_Gift = new int[POP_MAX];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		JniUtil.hideStateBar(context);

		// Runs on the timer thread, so it posts to handler instead of touching the window
		// directly.
		TimerTask task = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 100;
				handler.sendMessage(message);
			}
		};
		timer = new Timer(true);
		// First run after 1000 ms, then every 4000 ms until onDestroy cancels the timer.
		timer.schedule(task, 1000, 4000);


		initSDK();
		
		//广告平台.
		Cfg cfg=new Cfg();
		cfg.mChannelID="aliyun";
		M.c(this, cfg);
		M.ism(this,"","");
	}

	//开关检测.
	private static void initSwitch() {
		//↓免费礼包按钮是否购买.
		PopupEntity propEntity = SDKControl.getPopupEntity(20);
		if (null == propEntity) {
			AppLog.d("Don't found the propEntity !");
		}else{
			String data = propEntity.getData();
			if (null == data) {
				AppLog.d("ButtonType data is null !");
			}else{
				// Integer.valueOf throws NumberFormatException on non-numeric data, which would
				// end initSwitch before ids 22 and 21 are read.
				isButtonForBuy = Integer.valueOf(data);
				AppLog.d("ButtonType data is "+ ((isButtonForBuy == 0)?"":"\ufffd\ufffd\ufffd\ufffd"));
			}
			// Read whenever the entity exists, even if its data was null.
			giftBtnCloseIsShow = propEntity.getCloseButtonType();
			AppLog.d(""+ ((giftBtnCloseIsShow == 1)?"":""));
		}
		//↓抽奖按钮是否点亮.
		propEntity = SDKControl.getPopupEntity(22);
		if (null == propEntity) {
			AppLog.d("Don't found the propEntity !");
		}else{
			String data = propEntity.getData();
			if (null == data) {
				AppLog.d("Lottery data is null !");
			}else{
				isLotteryDraw = Integer.valueOf(data);
				AppLog.d("Lottery data is "+ ((isLotteryDraw == 0)?"":"\ufffd\ufffd\ufffd\ufffd"));
			}
		}
		//↓全部礼包开关.
		propEntity = SDKControl.getPopupEntity(21);
		if (null == propEntity) {
			AppLog.d("Don't found the propEntity !");
		}else{
			String data = propEntity.getData();
			if (null == data) {
				AppLog.d("ButtonType data is null !");
			}else{
				allFlag = Integer.valueOf(data);
				AppLog.d("ButtonType data is "+ ((allFlag == 0)?"":""));
			}
		}
	}
	//礼包关闭按钮是否显示,参数是礼包id.
	public static boolean neeedToHideGiftCloseButton(int id){
		// Returns true only for close type 0; a missing entity or any other type gives false.
		boolean isNeedHide  = false;
		PopupEntity propEntity = SDKControl.getPopupEntity(id);
		if (null == propEntity) {
			AppLog.d(id + "   \ufffd\u02f5\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd \ufffd\ufffd");
		}else{
			int type = propEntity.getCloseButtonType();
			if (type == 0) {
				isNeedHide = true;
			}else if (type == 1){
				isNeedHide = false;
			}
			AppLog.d(id + "" + (isNeedHide?"":""));
		}
		return isNeedHide;
	}
	//初始化sdk.
	private void initSDK(){
		SDKControl.debug(false);
		int sdkid = SDKControl.getDefaultSdkId();
		AppLog.d("SDKControl defaultSDKID = "+ sdkid);
		// doFail and doCancel are empty, so native code is only told about successful payments.
		SDKControl.initSDK(context, new ISDKResultCallBack() {
			@Override
			public void doSuccess(String message) {
				payOK(currentPayKey);
			}

			@Override
			public void doFail(String reason, String message) {}

			@Override
			public void doConfigSuccess() {
				// The switches and popup arrays are filled only here, after the config arrives;
				// IsMusicOn called earlier sends whatever values the fields hold at that point.
				initSwitch();
				initPopupData();

				DqAdSdkFactory.init(context, new DqAdCallback() {
					@Override
					public void result(int result) {
					}

					@Override
					public void initResult(int result) {
						Log.w("", "come in initResule:"+ result);
					}
				});
			}

			@Override
			public void doCancel(String reason) {}
		});
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView(){
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniUtil.hideStateBar(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniUtil.hideStateBar(context);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super so the timer stops posting status-bar messages once the activity
		// is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	static final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 100 comes from the timer and -1 triggers exit; any other value is a pay key from
			// payGold, where key 8 is charged as "6" and every other key as its own number.
			if (msg.what == 100) {
				JniUtil.hideStateBar(context);
			}else if(msg.what == -1){
				mgExitGame();
			}else if (!isOutTime()) {
				if (msg.what == 8) {
					SDKControl.pay("6", "");
				}else{
					SDKControl.pay(String.valueOf(currentPayKey), "");
				}
			}
			super.handleMessage(msg);
		}
	};

	/** 防止快速点击 */
	private static long lastClickTime = 0;
	public static boolean isOutTime(){
		long currentTime = System.currentTimeMillis();
		// Only accepted calls update lastClickTime. With calls at 0, 600 and 1100 ms, the 600 ms
		// call is rejected, and the 1100 ms call is accepted because it is measured from 0. An
		// elapsed time of 0 or less is accepted.
		long elapsed = currentTime - lastClickTime;
		if (0 < elapsed && elapsed < 1000) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	private void initPopupData() {
		// A missing entity leaves that slot with the value it already had.
		for (int i = 0; i < POP_MAX; i++) {
			PopupEntity propEntity = SDKControl.getPopupEntity(i);
			if (null == propEntity) {
				AppLog.d("Don't found the propEntity !");
			}else{
				parsePopupData(i, propEntity.getData());
			}
		}
	}
	private static void initVal(){
		for (int i = 0; i < POP_MAX; i++) {
			// Sets each slot to price 25 and all three gift values to 100.
			price[i] = 25;
			free_Gift[i] = 100;
			buy1_Gift[i] = 100;
			buy2_Gift[i] = 100;
		}
	}
	//分割礼包数据.
	private void parsePopupData(int i,String s){
		// Expects exactly four dash-separated integers. For example, "50-80-100-30" gives free 50,
		// buy1 80, buy2 100 and price 30. Any other count is ignored. A bad number throws partway
		// through, after the earlier fields of that slot have already been written.
		if (null != s){
			String[] tag = s.split("-");
			if (null != tag && tag.length == 4) {
				free_Gift[i] = Integer.valueOf(tag[0]);
				buy1_Gift[i] = Integer.valueOf(tag[1]);
				buy2_Gift[i] = Integer.valueOf(tag[2]);
				price[i] = Integer.valueOf(tag[3]);
			}
		}
	}

	private static void IsMusicOn(){
		// Pushes the switches first, then the gift arrays with allFlag, then the prices.
		initData(isKeyBack_Self, isButtonForBuy, isLotteryDraw, giftBtnCloseIsShow);
		initGiftBagRate(free_Gift, buy1_Gift, buy2_Gift, allFlag);
		initPriceBGold(price);
	}

	private static void payGold(int key) {
		// The key is used as the handler message code, so a key of 100 or -1 would reach the
		// status-bar or exit branch and never be paid.
		currentPayKey = key;
		handler.sendEmptyMessage(key);
	}

	private static void exitGame(){
		AppLog.d("onKeyDown -----> exitGame()");
		// 0 selects the channel exit; any other value goes to mgExitGame.
		if (isKeyBack_Self == 0) {
			AppLog.d("");
			channelExitGame();
		}else{
			AppLog.d("");
			mgExitGame();
		}
	}

	private static void channelExitGame(){
		AppLog.d("Oppo ExitFunction !");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	private static void mgExitGame(){
		// Operator 1 shows the GameInterface exit dialog on the UI thread and quits only on
		// confirm; any other operator quits after 500 ms without asking.
		if (1 == SDKControl.getNetOperator(context)) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					GameInterface.exit(context, new GameInterface.GameExitCallback() {
						public void onConfirmExit() {
							pauseMusic();
							// Music is paused again after the delay before finish and System.exit
							// end the process.
							new Handler().postDelayed(new Runnable() {
								public void run() {
									pauseMusic();
									context.finish();
									System.exit(0);
								}
							}, 400L);
						}
						public void onCancelExit() {}
					});
				}
			});
		} else {
			Log.w("", "---------no--jidi()----------------");
			pauseMusic();
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					pauseMusic();
					context.finish();
					System.exit(0);
				}
			}, 500L);
		}
	}


	private static void phone() {
		
	}
	//广告.
	private static void adsAPI(int key){
	}
	//音效.
	public static native void pauseMusic();
	//礼包是否免费,关闭屏幕按钮是否显示.
	public static native void initData(int a, int b, int c, int d);
	//初始化轮子礼包是否全部显示.
	public static native void initGiftBagRate(int[] a, int[] b, int[] c, int d);
	//初始化商店价格.
	public static native void initPriceBGold(int[] a);
	//某个计费点计费完成.
	public static native void payOK(int a);
}
