/*
 * Config request for a fixed key whose response array is scanned after base parsing. Only the
 * first element is parsed into an AppConfigEntity. Each non-null child whose value matches a
 * decoded string becomes the bubble config, and each matching child has its own items appended to
 * the game list. Both results stay null when the array is null or empty, parsing yields null, or
 * the entity has no children.
 */
package com.netease.gl.servicecbg.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class CbgConfigProto extends AppConfigProto {

    private final static String KEY_GAME_LIST = "entrance";
    private final static String KEY_BUBBLE = "tips";

    private List<AppConfigEntity> mGameConfigList = null;

    private AppConfigEntity mBubbleConfig = null;

    public CbgConfigProto() {
        super(Util.d(""));
    }

    @Override
    public void unpackResults(JsonArray data) {
        super.unpackResults(data);
        // Only element 0 is read; any further elements are ignored.
        if (data != null && data.size() > 0) {
            AppConfigEntity configEntity = JsonUtil.fromJson(data.get(0), AppConfigEntity.class);
            if (configEntity != null && CollectionUtil.isNoEmpty(configEntity.getItemList())) {
                // Created before the scan, so children with no match still give an empty list
                // rather than null.
                mGameConfigList = new ArrayList<>();
                for (AppConfigEntity config : configEntity.getItemList()) {
                    if (config != null) {
                        if (TextUtils.equals(config.getValue(), Util.d(""))) {
                            // With several matching children the last one wins.
                            mBubbleConfig = config;
                        }
                        if (TextUtils.equals(config.getValue(), Util.d(""))) {
                            // Flattens grandchildren into one list, e.g. two matching children
                            // with 3 and 2 items give 5 entries.
                            mGameConfigList.addAll(config.getItemList());
                        }
                    }
                }
            }
        }
    }

    public AppConfigEntity getBubbleConfig() {
        return mBubbleConfig;
    }

    public List<AppConfigEntity> getGameConfigList() {
        return mGameConfigList;
    }
}
