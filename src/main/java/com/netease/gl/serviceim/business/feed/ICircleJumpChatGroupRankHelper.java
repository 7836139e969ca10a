package com.netease.gl.serviceim.business.feed;

import android.content.Context;
import com.netease.gl.service.sdk.base.event.OpenGameCircleEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import java.util.List;

/**
 * Implemented by CircleJumpChatGroupRankHelper.
 */
public interface ICircleJumpChatGroupRankHelper {

    void clean();

    boolean isCache(String squareId);

    Data getData();

    void jump(Context context, String squareId, boolean isCouldBack, String id, boolean isGame);

    void jump(Context context, String squareId, boolean isCouldBack, String id, boolean isGame, OpenGameCircleEvent event);

    void jumpFromGame(Context context, String squareId, String id);

    void jumpFromGod(Context context, String squareId, String id);

    void jumpFromSystem(Context context, String squareId);

    void jumpFromGod(Context context, String squareId, String id, boolean isCouldBack);

    void jumpFromSquareMedals(Context context, String squareId, String id);

    void checkGroupRankTab(String squareId, List<AppConfigEntity> data);

    boolean isConfigGroupRank(List<AppConfigEntity> data);

    /**
     * 跳转圈子时缓存的群组信息
     */
    class Data {
        /** 是否能返回进入前页面 */
        public boolean isCouldBack;
        /** 群组ID */
        public String id;
        /** 是否是游戏圈子 */
        public boolean isGame;
    }
}
