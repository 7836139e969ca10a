/*
 * Reports a tracked event for a published post whose draft carries share-app info, using the
 * draft's stored JSON and the server result. All callers share one lazily created instance. log
 * returns silently unless the share info parses, the draft has content, and the result is
 * successful with a returned feed. It then puts the app id, app name, feed id, role id, text and
 * joined media URLs with putWithoutEmpty.
 */
package com.netease.gl.compfeed.log;

import android.text.TextUtils;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.open.ShareAppInfo;
import com.netease.xcrash.Util;

import java.util.List;

public class PostShareLogHolder {
    private static PostShareLogHolder INSTANCE;

    /**
     * Checks the field, then checks it again under the class lock before creating the instance.
     */
    public static PostShareLogHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (PostShareLogHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PostShareLogHolder();
                }
            }
        }
        return INSTANCE;
    }

    public void log (GLResult<FeedEntity> result, FeedDraftEntity feedDraftEntity) {
        if (feedDraftEntity == null || result == null) {
            return;
        }
        try {
            ShareAppInfo shareAppInfo = null;
            // An empty or null JSON string leaves shareAppInfo null, and the method then ends.
            if (!TextUtils.isEmpty(feedDraftEntity.shareAppInfo)) {
                shareAppInfo = JsonUtil.fromJson(feedDraftEntity.shareAppInfo, ShareAppInfo.class);
            }
            if (shareAppInfo == null) {
                return;
            }
            FeedContent feedContent = feedDraftEntity.getDraftContent();
            // The checks run in this order: draft content, result status, then the returned feed.
            // Any failure exits without tracking anything.
            if (feedContent == null || result.getResult() == null || !result.getResult().isSuccess()) {
                return;
            }
            FeedEntity feedEntity =  result.getSpecific();
            if (feedEntity == null) {
                return;
            }

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), shareAppInfo.appid);
            mapBuilder.putWithoutEmpty(Util.d(""),shareAppInfo.name);
            mapBuilder.putWithoutEmpty(Util.d(""), feedEntity.getId());
            RoleEntity roleEntity = feedDraftEntity.getRoleEntity();
            if (roleEntity != null) {
                mapBuilder.putWithoutEmpty(Util.d(""), roleEntity.getRoleId());
            }
            FeedContentBody feedContentBody = feedContent.body;
            if (feedContentBody != null) {
                mapBuilder.putWithoutEmpty(Util.d(""), feedContentBody.getText());
                List<Media> medias = feedContent.body.medias;
                if (medias != null && medias.size() > 0) {
                    // URLs are joined in list order with a separator from Util.d between items and
                    // none after the last. For example, three media give url1, sep, url2, sep,
                    // url3.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < medias.size(); i++) {
                        stringBuilder.append(medias.get(i).url);
                        if (i != medias.size() - 1) {
                            stringBuilder.append(Util.d(""));
                        }
                    }
                    mapBuilder.putWithoutEmpty(Util.d(""), stringBuilder.toString());
                }
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
