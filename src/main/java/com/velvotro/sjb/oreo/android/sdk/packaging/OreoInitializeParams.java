/*
 * Collects the optional setup for each SDK part (enterprise WeChat, storage, community) plus an
 * Android Context into one holder, built through the nested Builder. A part whose Builder method
 * is never called stays null, and OreoSdk.init reads that null as a sign to skip that part. The
 * outer class only offers getters, so the values are fixed once build has run.
 */
package com.velvotro.sjb.oreo.android.sdk.packaging;

import android.content.Context;

import com.velvotro.sjb.oreo.android.sdk.community.initialize.OreoCommunityInitializeParams;
import com.velvotro.sjb.oreo.android.sdk.storage.business.StorageTypeEnum;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.OreoStorageInitializeParams;
import com.velvotro.sjb.oreo.android.sdk.wechat.initialize.OreoEnterpriseWeChatInitializeParams;

public class OreoInitializeParams {
    private Context context;
    public Context context() {return this.context;}

    private OreoEnterpriseWeChatInitializeParams qywx;
    public OreoEnterpriseWeChatInitializeParams qywx(){return this.qywx;}

    private OreoStorageInitializeParams storage;
    public OreoStorageInitializeParams storage(){return this.storage;}

    private OreoCommunityInitializeParams community;
    public OreoCommunityInitializeParams community(){return this.community;}


    /**
     * Copies the builder's four fields by reference, so any part that was never set arrives here
     * as null.
     */
    public OreoInitializeParams(OreoInitializeParams.Builder builder) {
        this.context = builder.context;
        this.qywx = builder.qywx;
        this.storage = builder.storage;
        this.community = builder.community;
    }

    public final static class Builder {
        private Context context;
        private OreoEnterpriseWeChatInitializeParams qywx;
        private OreoStorageInitializeParams storage;
        private OreoCommunityInitializeParams community;

        /**
         * Sets the context. Call this before qywx and community, because both read the context
         * field at the moment they are called, and calling them first would capture null.
         */
        public OreoInitializeParams.Builder content(Context context){
            this.context = context;
            return this;
        }

        public OreoInitializeParams.Builder qywx(String agentId, String schema){
            this.qywx = new OreoEnterpriseWeChatInitializeParams(context, agentId, schema);
            return this;
        }

        /**
         * The no-argument form defaults to AliyunOss storage. The latest storage call overwrites
         * any earlier one.
         */
        public OreoInitializeParams.Builder storage() {
            this.storage = new OreoStorageInitializeParams(StorageTypeEnum.AliyunOss);
            return this;
        }
        public OreoInitializeParams.Builder storage(StorageTypeEnum type) {
            this.storage = new OreoStorageInitializeParams(type);
            return this;
        }
        public OreoInitializeParams.Builder community() {
            this.community = new OreoCommunityInitializeParams(context);
            return this;
        }

        public OreoInitializeParams build() {
            return new OreoInitializeParams(this);
        }
    }
}
