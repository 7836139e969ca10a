/*
 * Loads one app configuration entry whose name comes from a string resource, and keeps the first
 * element of an array response as an AppConfigEntity. It reuses AppConfigProto by passing that
 * name to the super constructor. Object and primitive responses go only to the base class and
 * leave the stored config unchanged.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;

public class FeedbackConfigProto extends AppConfigProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppConfigEntity mFeedbackConfig;

    public FeedbackConfigProto() {
        // The name is read through AppProfile's context when the object is built, so that context
        // must already exist at construction time.
        super(AppProfile.getContext().getString(R.string.service_feedback_config_proto_opinion_feedback_configuration));
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123985, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null or empty array leaves mFeedbackConfig untouched. Any elements after the first are
        // ignored.
        if (results != null && results.size() > 0) {
            this.mFeedbackConfig = JsonUtil.fromJson(results.get(0), AppConfigEntity.class);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 123986, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // No local parsing is done here, so an object response leaves getFeedbackConfig returning
        // its previous value.
        super.unpackResults(result);
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 123987, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        // A primitive response is likewise handled only by the base class.
        super.unpackResults(result);
    }

    /**
     * Returns null until an array response with at least one element has been unpacked.
     */
    public AppConfigEntity getFeedbackConfig() {
        return this.mFeedbackConfig;
    }
}
