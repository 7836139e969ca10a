/*
 * Keeps a singleton behind the rank-helper interface. Like the group helper, it remembers the last
 * jumped square and its Data. It opens the circle by posting an OpenGameCircleEvent on the event
 * bus rather than calling the feed component. It also adds a default group-rank tab to a square's
 * tab list when that square is the cached one and the list has no type-88 config. The jump
 * variants differ only in the back flag, group id, game flag and event posted.
 */
package com.netease.gl.business.feed.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.sdk.base.event.OpenGameCircleEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.feed.ICircleJumpChatGroupRankHelper;
import com.netease.xcrash.Util;

import java.util.List;

public class CircleJumpChatGroupRankHelper implements ICircleJumpChatGroupRankHelper {

    private static volatile CircleJumpChatGroupRankHelper instance;

    private CircleJumpChatGroupRankHelper() {}

    public static synchronized CircleJumpChatGroupRankHelper getInstance() {
        if (instance == null) {
            synchronized (CircleJumpChatGroupRankHelper.class) {
                if (instance == null) {
                    instance = new CircleJumpChatGroupRankHelper();
                }
            }
        }
        return instance;
    }

    private String mSquareId;
    private Data mData;

    private void cache(String squareId, Data data) {
        mSquareId = squareId;
        mData = data;
    }

    @Override
    public void clean() {
        mSquareId = "";
        mData = null;
    }

    @Override
    public boolean isCache(String squareId) {
        return TextUtils.equals(squareId, mSquareId);
    }

    @Override
    public Data getData() {
        return mData;
    }

    /**
     *
     * @param context
     * @param squareId 圈子ID
     * @param isCouldBack 是否能返回进入前页面
     * @param id 群组ID
     * @param isGame 是否是游戏圈子
     */
    @Override
    public void jump(Context context, String squareId, boolean isCouldBack, String id, boolean isGame) {
        // The default event carries only the square id.
        jump(context, squareId, isCouldBack, id, isGame, new OpenGameCircleEvent(squareId));
    }

    @Override
    public void jump(Context context, String squareId, boolean isCouldBack, String id, boolean isGame, OpenGameCircleEvent event) {
        Data data = new Data();
        data.isCouldBack = isCouldBack;
        data.id = id;
        data.isGame = isGame;
        // The square and data are cached before the event is posted, so a subscriber that opens
        // the circle can already see them through isCache and getData.
        cache(squareId, data);
        EventbusUtil.post(event);
    }

    @Override
    public void jumpFromGame(Context context, String squareId, String id) {
        jump(context, squareId, true, id, true);
    }

    @Override
    public void jumpFromGod(Context context, String squareId, String id) {
        jump(context, squareId, true, id, false);
    }

    @Override
    public void jumpFromSystem(Context context, String squareId) {
        // System jumps do not allow going back, have an empty group id and are not game circles.
        jump(context, squareId, false, "", false);
    }

    @Override
    public void jumpFromGod(Context context, String squareId, String id, boolean isCouldBack) {
        jump(context, squareId, isCouldBack, id, false);
    }

    @Override
    public void jumpFromSquareMedals(Context context, String squareId, String id){
        // Medal jumps do not allow going back and post an event with show-back type 8 set.
        jump(context, squareId, false, id, false, new OpenGameCircleEvent(squareId).setShowBackType(8));
    }

    /**
     * Builds a new config from fixed Util.d strings on each call, so each added tab is a separate
     * object.
     */
    private AppConfigEntity getDefaultRankTabConfig() {
        AppConfigEntity config = new AppConfigEntity();
        config.id = Util.d("");
        config.name = Util.d("");
        config.type = Util.d("");
        config.content = Util.d("");
        return config;
    }

    @Override
    public void checkGroupRankTab(String squareId, List<AppConfigEntity> data) {
        // The check and the add run under one lock on the singleton, so concurrent calls to this
        // method cannot interleave them.
        synchronized (this) {
            // Example: if square "A" is cached and its list has no type-88 entry, the default tab
            // is appended. For square "B", or a list that already has a type-88 entry, nothing
            // changes.
            if (isCache(squareId) && !isConfigGroupRank(data)) {
                data.add(getDefaultRankTabConfig());
            }
        }
    }

    @Override
    public boolean isConfigGroupRank(List<AppConfigEntity> data) {
        boolean isConfigGroupRank = false;
        // A null list counts as having no rank tab.
        if (data == null) {
            return false;
        }
        for (AppConfigEntity mData : data) {
            // Type code 88 from the config manager is what this check counts as a group-rank
            // entry. The scan stops at the first match.
            if (88 == ImSdks.serviceConfigSdk.configManager().configType(mData)) {
                isConfigGroupRank = true;
                break;
            }
        }
        return isConfigGroupRank;
    }
}
