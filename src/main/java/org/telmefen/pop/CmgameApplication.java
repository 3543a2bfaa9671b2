/*
 * Loads native libraries when the application starts. dq_onCreate finds the current process name
 * by scanning running processes for this pid. It compares that name with the package name and does
 * the guarded load only in the main process, while the load after it runs in every process.
 */
package org.telmefen.pop;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		dq_onCreate(this);
	}

	private void dq_onCreate(Application application) {
        if (this.getApplicationInfo().packageName.equals(getProcessName(this))) {
            try {
                // A failure here is caught and logged, but the load after the if block is not
                // guarded.
                System.loadLibrary("");
            } catch (Exception | UnsatisfiedLinkError e) {
                Log.e("CmgameApplication", "loadLibrary failed", e);
            }
        }
        System.loadLibrary("");
    }
	
    private String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();

        // Returns null if the list is null or no entry matches this pid; equals(null) is then
        // false, so the guarded load is skipped.
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }
}
