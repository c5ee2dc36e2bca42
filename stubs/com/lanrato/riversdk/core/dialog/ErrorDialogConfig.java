/* Stand-in for the River SDK's ErrorDialogConfig (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.dialog;

public class ErrorDialogConfig {
    public static void setHideErrorDialog(boolean hide) {
    }
}
