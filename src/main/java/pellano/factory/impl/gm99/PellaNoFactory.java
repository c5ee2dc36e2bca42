/*
 * Builds SDK objects from a fully qualified class name, choosing a constructor by an exact list of
 * parameter types. The one-argument create covers no-argument constructors. The three-argument
 * create matches paramClass by length and by identity (==) with each expected class, then casts
 * params by position. An unknown name or signature yields null rather than an exception.
 */
package pellano.factory.impl.gm99;

import android.app.Activity;
import android.app.Dialog;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.lanrato.riversdk.core.webveiew.SDKWebView;
import com.lanrato.riversdk.gm99.GM99Application;
import com.lanrato.riversdk.gm99.GM99SDKApi;
import com.lanrato.riversdk.gm99.login.view.GM99LoginView;
import com.lanrato.riversdk.gm99.purchase.view.GM99PurchaseView;
import com.lanrato.riversdk.gm99.webview.GM99JSMethod;
import com.lanrato.riversdk.gm99.webview.GM99SDKWebview;
import com.lanrato.riversdk.gm99.webview.GM99WebviewActivityPresenter;
import com.lanrato.riversdk.gm99.webview.GM99WebviewToolBar;

public class PellaNoFactory {

    /**
     * Only four names are recognised; the comparison calls equals on the constant, so a null name
     * returns null.
     */
    public static Object create(String name)
    {
        if("com.lanrato.riversdk.gm99.GM99Application".equals(name))
        {
            return new GM99Application();
        } else if("com.lanrato.riversdk.gm99.GM99SDKApi".equals(name))
        {
            return new GM99SDKApi();
        } else if("com.lanrato.riversdk.gm99.webview.GM99JSMethod".equals(name))
        {
            return new GM99JSMethod();

        } else if("com.lanrato.riversdk.gm99.webview.GM99WebviewActivityPresenter".equals(name))
        {
            return new GM99WebviewActivityPresenter();
        }

        return null;
    }

    /**
     * Once the name matches, paramClass must be non-null and params must hold at least as many
     * entries as paramClass, with runtime types that fit the casts; otherwise a ClassCastException
     * or ArrayIndexOutOfBoundsException is thrown. Because of identity matching, a subclass listed
     * in paramClass, such as an Activity subclass, does not match.
     */
    public static Object create(String name, Class<?>[] paramClass, Object[] params)
    {
        if("com.lanrato.riversdk.gm99.webview.GM99SDKWebview".equals(name))
        {
            //0:MutableContextWrapper ; 1:ProgressBar
            if(paramClass.length == 2 && MutableContextWrapper.class == paramClass[0] && ProgressBar.class == paramClass[1])
            {
                return new GM99SDKWebview((MutableContextWrapper) params[0], (ProgressBar) params[1]);

            } else if(paramClass.length == 2 && MutableContextWrapper.class == paramClass[0] && Dialog.class == paramClass[1])
            {
                //0:MutableContextWrapper ; 1:Dialog
                return new GM99SDKWebview((MutableContextWrapper) params[0], (Dialog) params[1]);

            } else if(paramClass.length == 1 && MutableContextWrapper.class == paramClass[0])
            {
                return new GM99SDKWebview((MutableContextWrapper) params[0]);
            }


        } else if("com.lanrato.riversdk.gm99.webview.GM99WebviewToolBar".equals(name) && paramClass.length == 2 && Activity.class == paramClass[0] && SDKWebView.class == paramClass[1])
        {
            return new GM99WebviewToolBar((Activity) params[0], (SDKWebView) params[1]);

        } else if("com.lanrato.riversdk.gm99.purchase.view.GM99PurchaseView".equals(name) && paramClass.length == 2 && Activity.class == paramClass[0] && Bundle.class == paramClass[1])
        {
            return new GM99PurchaseView((Activity) params[0], (Bundle) params[1]);
        } else if("com.lanrato.riversdk.gm99.login.view.GM99LoginView".equals(name))
        {
            // For example, paramClass {Activity.class} with params {activity} takes the
            // one-argument constructor, and {Activity.class, Bundle.class} takes the two-argument
            // one.
            if(paramClass.length == 2 && Activity.class == paramClass[0] && Bundle.class == paramClass[1])
            {
                return new GM99LoginView((Activity) params[0], (Bundle) params[1]);
            } else if(paramClass.length == 1 && Activity.class == paramClass[0])
            {
                return new GM99LoginView((Activity) params[0]);
            }
        }

        return null;
    }

}
