/*
 * Asks the app-config service, through AppConfigProto, for the entry whose name comes from a
 * localized string resource. It keeps the first element of an array response as an
 * AppConfigEntity. The object and primitive overrides only defer to the base class, so responses
 * of those shapes leave getFeedbackConfig null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicebase.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;

public class FeedbackConfigProto extends AppConfigProto {
    private AppConfigEntity mFeedbackConfig;

    public FeedbackConfigProto() {
        // The config name is read from resources, so AppProfile's context must be available when
        // this constructor runs.
        super(AppProfile.getContext().getString(R.string.service_feedback_config_proto_opinion_feedback_configuration));
    }

    public AppConfigEntity getFeedbackConfig() {
        return mFeedbackConfig;
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // Only index 0 is parsed and any extra elements are ignored. A null or empty array leaves
        // the config null.
        if (results != null && results.size() > 0) {
            mFeedbackConfig = JsonUtil.fromJson(results.get(0), AppConfigEntity.class);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
    }
}
