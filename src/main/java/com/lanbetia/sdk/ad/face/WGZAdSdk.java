package com.lanbetia.sdk.ad.face;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cc.droid.visitor.EasyTap;

import com.lanbetia.sdk.ad.core.DqAdCallback;
import com.lanbetia.sdk.ad.core.DqAdSdkData;
import com.lanbetia.sdk.ad.core.DqAdSdkFactory;

public class WGZAdSdk implements DqAdSdkFace {

    private static final int AD_SDK_ID = 4;

    private DqAdSdkData dqAdSdkData;

    @Override
    public void init(Context context) {
        dqAdSdkData = DqAdSdkFactory.getAdSdkData(AD_SDK_ID);
        int appId = Integer.parseInt(dqAdSdkData.getAppId());
        Log.w("ADSDK", "=========>coem in WGZAdSdk init!!" + ",," + ",," + "appId:" + appId);
        EasyTap.wake(context,401,appId,"tgtxx_aliyun");
    }

    @Override
    public void splashAd(Activity activity, View view, int adType) {

    }

    @Override
    public void needCallbackAd(Activity activity, View view, int adType, DqAdCallback dqAdCallback) {

    }

    @Override
    public void nativeAd(Activity activity, View view, int adType) {

    }

    @Override
    public void interstitialAd(Activity activity, View view, int adType) {

    }

    @Override
    public void bannerAd(Activity activity, View view, int adType) {

    }
}
