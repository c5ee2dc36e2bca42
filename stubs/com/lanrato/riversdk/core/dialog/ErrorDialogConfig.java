/* Stand-in for the River SDK's ErrorDialogConfig (outside code): whether the purchase error dialog shows. */
package com.lanrato.riversdk.core.dialog;

public class ErrorDialogConfig {
    private static volatile boolean hideErrorDialog;

    public static void setHideErrorDialog(boolean hide) {
        hideErrorDialog = hide;
    }

    public static boolean isHideErrorDialog() {
        return hideErrorDialog;
    }
}
