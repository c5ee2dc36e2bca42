package com.lanrato.riversdk.gm99.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class GM99LoginView extends LinearLayout {
    public GM99LoginView(Activity activity, Bundle bundle) {
        super(activity);
    }

    public GM99LoginView(Activity activity) {
        this(activity, null);
    }
}
