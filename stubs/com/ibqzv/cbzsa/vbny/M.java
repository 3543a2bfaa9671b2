// Stand-in for the ad platform: it keeps the settings that it is given and shows no ad.
package com.ibqzv.cbzsa.vbny;

import android.content.Context;

public class M {
    public static Cfg cfg;

    public static void c(Context context, Cfg config) {
        cfg = config;
    }

    public static void ism(Context context, String a, String b) {
    }
}
