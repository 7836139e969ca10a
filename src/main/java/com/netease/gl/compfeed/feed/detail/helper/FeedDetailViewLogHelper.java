/*
 * Builds key/value maps that describe a feed for analytics and sends them through the log SDK's
 * event tracker. logFeed resolves the poster's cached user info by the feed's uid. getFeedLogMap
 * then collects the feed id, user fields, role id, create time, type, content and media URLs.
 * logFeed adds the two caller-supplied values and tracks one event. A single lazily created
 * instance is shared; the map and log methods catch exceptions and print them instead of letting
 * them reach the caller.
 */
package com.netease.gl.compfeed.feed.detail.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FeedDetailViewLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FeedDetailViewLogHelper sInstance;

    /**
     * Double-checked lazy init: the unlocked read skips the lock once the instance exists, and the
     * second null check inside the lock keeps two racing threads from both constructing one.
     */
    public static FeedDetailViewLogHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38881, new Class[0], FeedDetailViewLogHelper.class);
        if (result.isSupported) {
            return (FeedDetailViewLogHelper) result.result;
        } else if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (FeedDetailViewLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new FeedDetailViewLogHelper();
                }
            }
            return sInstance;
        }
    }

    /**
     * Looks up the feed author in the user-info cache by feedEntity.getUid() and delegates to the
     * UserInfoEntity overload. Any exception, for example from a null feedEntity, yields a new
     * empty HashMap, so logFeed can still put into the result.
     */
    public Map<String, String> getFeedLogMap(FeedDetailViewModel feedDetailViewModel, FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedDetailViewModel, feedEntity}, this, changeQuickRedirect, false, 38883, new Class[]{FeedDetailViewModel.class, FeedEntity.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        try {
            return getFeedLogMap(Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(feedEntity.getUid()), feedEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    /**
     * A null userInfoEntity drops only the nick, ursId and uid entries, and a null role drops only
     * the role id. A null feedEntity throws inside the try and returns an empty HashMap.
     */
    public Map<String, String> getFeedLogMap(UserInfoEntity userInfoEntity, FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoEntity, feedEntity}, this, changeQuickRedirect, false, 38884, new Class[]{UserInfoEntity.class, FeedEntity.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.decode(""), feedEntity.getId());
            if (userInfoEntity != null) {
                mapBuilder.putWithoutEmpty(Util.decode(""), userInfoEntity.getNick());
                mapBuilder.putWithoutEmpty(Util.decode(""), userInfoEntity.getUrsId());
                mapBuilder.putWithoutEmpty(Util.decode(""), userInfoEntity.getUid());
            }
            RoleEntity roleEntity = feedEntity.getRoleEntity();
            if (roleEntity != null) {
                mapBuilder.putWithoutEmpty(Util.decode(""), roleEntity.getRoleId());
            }
            mapBuilder.putWithoutEmpty(Util.decode(""), String.valueOf(feedEntity.getCreateTime()));
            // The int type becomes a string by concatenation; for example, type 2 is stored as
            // "2".
            mapBuilder.putWithoutEmpty(Util.decode(""), "" + feedEntity.getType());
            mapBuilder.putWithoutEmpty(Util.decode(""), feedEntity.getContent());
            FeedContent feedContent = feedEntity.getFeedContent();
            if (feedContent != null) {
                FeedContentBody feedContentBody = feedContent.body;
                if (feedContentBody != null) {
                    List<Media> list = feedContentBody.medias;
                    // Media URLs are gathered into a JSON array string, skipping null or empty
                    // ones. For example, urls "a", "" and null give ["a"], and if every URL is
                    // empty the string is "[]".
                    if (list != null && list.size() > 0) {
                        JSONArray urlArray = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            if (!TextUtils.isEmpty(list.get(i).url)) {
                                urlArray.put(list.get(i).url);
                            }
                        }
                        // Only one branch runs. isRichFeed wins when both checks are true, and a
                        // feed that is neither gets no URL entry even though the array was built.
                        if (feedEntity.isRichFeed()) {
                            mapBuilder.putWithoutEmpty(Util.decode(""), urlArray.toString());
                        } else if (feedEntity.isMediaFeed()) {
                            mapBuilder.putWithoutEmpty(Util.decode(""), urlArray.toString());
                        }
                    }
                }
            }
            return mapBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    /**
     * Sends one tracked event for a feed and does nothing when the view model or the feed is null.
     * Failures while building the map or tracking are printed and swallowed.
     */
    public void logFeed(String logValue, String extraLogValue, FeedDetailViewModel feedDetailViewModel, FeedEntity feedEntity) {
        if (!PatchProxy.proxy(new Object[]{logValue, extraLogValue, feedDetailViewModel, feedEntity}, this, changeQuickRedirect, false, 38882, new Class[]{String.class, String.class, FeedDetailViewModel.class, FeedEntity.class}, Void.TYPE).isSupported
                && feedDetailViewModel != null && feedEntity != null) {
            try {
                Map<String, String> feedLogMap = getFeedLogMap(feedDetailViewModel, feedEntity);
                // These are plain Map.put calls, so the two caller values go in as given and
                // replace any earlier entry with the same key.
                feedLogMap.put(Util.decode(""), extraLogValue);
                feedLogMap.put(Util.decode(""), logValue);
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), feedLogMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
