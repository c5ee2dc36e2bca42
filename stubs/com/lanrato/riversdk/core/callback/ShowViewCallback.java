/* Stand-in for the River SDK's ShowViewCallback (outside code): hears a page show and close. */
package com.lanrato.riversdk.core.callback;

import java.util.Map;

public abstract class ShowViewCallback implements CallbackHandle {
    public abstract void onViewShow();

    public abstract void onViewDismiss();

    /** 1 reports the view shown, anything else dismissed. */
    @Override
    public void onResult(int code, Map<String, String> params) {
        if (code == 1) {
            onViewShow();
        } else {
            onViewDismiss();
        }
    }
}
