/*
 * Stand-in for the River SDK's SDKLoginActivity (outside code): hosts the flavour's login screen,
 * the view named by the extra IVIEW_CLASS_PATH, built through PellaNoFactory with (Activity, the
 * intent's extras) or else (Activity).
 */
package com.lanrato.riversdk.core.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import pellano.factory.impl.gm99.PellaNoFactory;

public class SDKLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("IVIEW_CLASS_PATH");
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Object view = PellaNoFactory.create(name, new Class<?>[]{Activity.class, Bundle.class}, new Object[]{this, extras});
        if (view == null) {
            view = PellaNoFactory.create(name, new Class<?>[]{Activity.class}, new Object[]{this});
        }
        setContentView((View) view);
    }
}
