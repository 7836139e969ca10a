package com.netease.cloudmusic.meta.virtual;

import java.util.List;

/**
 * The bundle server's answer to a preload: the bundles to fetch and the API preload config.
 */
public class BundleListWrapper {
    private List<BundleMetaInfo> rnInfos;
    private Object apiConfig;

    public List<BundleMetaInfo> getRnInfos() {
        return rnInfos;
    }

    public void setRnInfos(List<BundleMetaInfo> rnInfos) {
        this.rnInfos = rnInfos;
    }

    public Object getApiConfig() {
        return apiConfig;
    }

    public void setApiConfig(Object apiConfig) {
        this.apiConfig = apiConfig;
    }
}
