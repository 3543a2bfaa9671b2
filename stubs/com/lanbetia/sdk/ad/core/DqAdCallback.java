// Stand-in for the ad SDK host's callback.
package com.lanbetia.sdk.ad.core;

public interface DqAdCallback {
    void result(int result);

    void initResult(int result);
}
