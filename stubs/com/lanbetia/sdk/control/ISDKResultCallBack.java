// Stand-in for the billing and configuration SDK's result callback.
package com.lanbetia.sdk.control;

public interface ISDKResultCallBack {
    void doSuccess(String message);

    void doFail(String reason, String message);

    void doConfigSuccess();

    void doCancel(String reason);
}
