// Stand-in for the carrier's billing SDK: only its exit confirmation.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelExit())
                .show();
    }
}
