// Stand-in for the ad SDK host's plug-in interface.
package com.lanbetia.sdk.ad.face;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanbetia.sdk.ad.core.DqAdCallback;

public interface DqAdSdkFace {
    void init(Context context);

    void splashAd(Activity activity, View view, int adType);

    void needCallbackAd(Activity activity, View view, int adType, DqAdCallback dqAdCallback);

    void nativeAd(Activity activity, View view, int adType);

    void interstitialAd(Activity activity, View view, int adType);

    void bannerAd(Activity activity, View view, int adType);
}
