package com.netease.gl.session.team.fragment;

import android.view.View;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.session.base.fragment.MessageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 群聊会话页（TeamMessageFragment 与新版 TeamMessageFragmentV2）共有的部分，群聊页面经它操作会话页
 */
public abstract class AbsTeamFragment extends MessageFragment {

    public abstract void setTeam(Team team);

    public abstract boolean isEnterEffectAnimating();

    public abstract void startEnterEffect(GroupEnterEffectEntity entity);

    public abstract void showGroupAnnouncement(AnnouncementEntity entity, View.OnClickListener clickListener);

    /**
     * 在输入框里 @ 机器人
     */
    public abstract void insertAitBotName(String userId, String nick);

    /**
     * 显示群公告；点开公告时以 (true, 公告) 回调
     */
    public void showGroupAnnouncement(AnnouncementEntity entity, Function2<Boolean, AnnouncementEntity, Unit> onViewed) {
        showGroupAnnouncement(entity, v -> onViewed.invoke(true, entity));
    }
}
