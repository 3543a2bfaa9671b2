// Stand-in for the ad SDK host that loads the ad plug-ins: it starts WGZAdSdk (id 4), whose app id
// comes from the stand-in configuration. No ad is shown.
package com.lanbetia.sdk.ad.core;

import android.content.Context;

import com.lanbetia.sdk.ad.face.DqAdSdkFace;
import com.lanbetia.sdk.ad.face.WGZAdSdk;
import com.lanbetia.sdk.control.SDKControl;

public class DqAdSdkFactory {

    public static void init(Context context, DqAdCallback callback) {
        DqAdSdkFace adSdk = new WGZAdSdk();
        adSdk.init(context);
        callback.initResult(1);
    }

    public static DqAdSdkData getAdSdkData(int id) {
        return new DqAdSdkData(SDKControl.getConfig("ad." + id + ".appid"));
    }
}
