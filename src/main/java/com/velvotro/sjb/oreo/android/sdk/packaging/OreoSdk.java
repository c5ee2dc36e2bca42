/*
 * Starts the SDK parts selected in an OreoInitializeParams and then exposes them through static
 * accessors. init runs WeChat, storage and community setup in that order, each only when its
 * params are non-null, and keeps the storage instance in a static field.
 */
package com.velvotro.sjb.oreo.android.sdk.packaging;

import android.util.Log;

import com.velvotro.sjb.oreo.android.sdk.community.OreoCommunitySdk;
import com.velvotro.sjb.oreo.android.sdk.community.initialize.OreoCommunitySdkInitializer;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResult;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResultCallback;
import com.velvotro.sjb.oreo.android.sdk.storage.OreoStorageSdk;
import com.velvotro.sjb.oreo.android.sdk.wechat.OreoEnterpriseWeChatSdk;
import com.velvotro.sjb.oreo.android.sdk.wechat.initialize.OreoEnterpriseWeChatSdkInitializer;

public class OreoSdk {
    private static final String TAG = "OreoSdk";

    private static OreoStorageSdk storage;

    /**
     * Reports ok to the callback once every selected part has been set up. params and callback
     * must be non-null, and if an initializer throws, the callback is not reached.
     */
    public static void init(OreoInitializeParams params, OreoCommonResultCallback callback){

        if(params.qywx() != null){
            OreoEnterpriseWeChatSdkInitializer.instance().initialize(params.qywx());
        }

        if(params.storage() != null){
            storage = new OreoStorageSdk.Builder().params(params.storage()).build();
        }

        if(params.community() != null){
            OreoCommunitySdkInitializer.instance().initialize(params.community());
        }

        Log.i(TAG, "【奥利奥Sdk】初始化成功");
        callback.result(OreoCommonResult.ok());

    }


    public static OreoEnterpriseWeChatSdk qywx(){
        return OreoEnterpriseWeChatSdk.instance();
    }

    public static OreoStorageSdk storage(){
        // Null until init has run with storage params; a later init with storage params replaces
        // it.
        return storage;
    }

    public static OreoCommunitySdk community(){
        return OreoCommunitySdk.instance();
    }


}
