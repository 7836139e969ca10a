/*
 * Stand-in for the Lynx renderer's view builder (com.lynx.tasm.LynxViewBuilder): it keeps the template
 * provider, resource fetcher and module extra data it is given and builds the stand-in LynxView (which
 * renders nothing).
 */
package com.lynx.tasm;

import android.content.Context;

import com.lynx.tasm.provider.AbsTemplateProvider;
import com.lynx.tasm.resourceprovider.generic.LynxGenericResourceFetcher;

public class LynxViewBuilder {
    AbsTemplateProvider templateProvider;
    LynxGenericResourceFetcher genericResourceFetcher;
    LynxBooleanOption enableGenericResourceFetcher = LynxBooleanOption.UNSET;
    Object lynxModuleExtraData;

    public LynxViewBuilder setTemplateProvider(AbsTemplateProvider provider) {
        templateProvider = provider;
        return this;
    }

    public void setEnableGenericResourceFetcher(LynxBooleanOption enabled) {
        enableGenericResourceFetcher = enabled;
    }

    public void setGenericResourceFetcher(LynxGenericResourceFetcher fetcher) {
        genericResourceFetcher = fetcher;
    }

    public LynxViewBuilder setLynxModuleExtraData(Object data) {
        lynxModuleExtraData = data;
        return this;
    }

    public LynxView build(Context context) {
        return new LynxView(context);
    }
}
