// Stand-in for the ad SDK host's per-SDK data.
package com.lanbetia.sdk.ad.core;

public class DqAdSdkData {
    private final String appId;

    public DqAdSdkData(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
