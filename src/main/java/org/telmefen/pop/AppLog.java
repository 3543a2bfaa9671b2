/*
 * Writes debug and info lines under one fixed tag, replacing a null message with "NULL"; i also
 * writes a second fixed line.
 */
package org.telmefen.pop;

import android.util.Log;

public class AppLog {
    /**
     * LOG的Tag
     */
    private static String TAG = "AppActivity";

    public static void d(String str){
        Log.d(TAG, str == null ? "NULL" : str);
    }

    public static void i(String str){
        Log.i(TAG, str == null ? "NULL" : str);
        Log.i(TAG, "Fuck the fucking world !");
    }
}
