// Stand-in for the billing and configuration SDK: the configuration that its server would send is
// read from sdk-config.properties, and a payment is never made: pay answers unpaid unless a test
// has called setPaidForTest(true).
package com.lanbetia.sdk.control;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanbetia.sdk.control.data.PopupEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

public class SDKControl {
    private static final String TAG = "SDKControl";
    private static final Properties config = new Properties();
    private static ISDKResultCallBack callBack;
    private static boolean paid;

    static {
        try (InputStream in = SDKControl.class.getResourceAsStream("/sdk-config.properties")) {
            config.load(in);
        } catch (IOException e) {
            Log.e(TAG, "config not loaded", e);
        }
    }

    public static void debug(boolean debug) {
        Log.d(TAG, "debug " + debug);
    }

    public static int getDefaultSdkId() {
        return Integer.parseInt(getConfig("sdk.default"));
    }

    public static void initSDK(Context context, ISDKResultCallBack resultCallBack) {
        callBack = resultCallBack;
        callBack.doConfigSuccess();
    }

    public static String getConfig(String key) {
        return config.getProperty(key);
    }

    public static PopupEntity getPopupEntity(int id) {
        String data = getConfig("popup." + id + ".data");
        String close = getConfig("popup." + id + ".close");
        if (data == null && close == null) {
            return null;
        }
        return new PopupEntity(data, close == null ? 1 : Integer.parseInt(close));
    }

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(String payCode, String extra) {
        Log.d(TAG, "pay " + payCode + (paid ? " paid" : " unpaid"));
        if (paid) {
            callBack.doSuccess(payCode);
        } else {
            callBack.doFail("unpaid", payCode);
        }
    }

    /** 1 for a China Mobile SIM, 0 for any other. */
    public static int getNetOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return Arrays.asList("46000", "46002", "46007").contains(manager.getSimOperator()) ? 1 : 0;
    }
}
