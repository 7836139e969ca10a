/*
 * Builds chat attachment objects for live rooms, home pages, square groups, topics and products by
 * copying the given values into them. It also applies a team nickname-rule notification through
 * blocking team-service calls. The new rule is saved on the team first. Then, for one particular
 * rule value, a team nickname update is requested using the nick of the user's highest-level bound
 * role in the game linked to the team's square. This is skipped if the member already has a
 * non-empty rule of their own.
 */
package com.netease.gl.business.common.utils;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.attach.TeamNickRuleNotificationAttachment;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

public class CustomAttachmentHelper {
    /**
     * No validation; every argument, null included, is passed straight to the matching setter.
     */
    public static CCLiveAttachment.CCLiveEntity getCCLiveEntity(String ccId, String channelId, String cover, String hotscore, String title, String roomId, int roomType, String gameType) {
        CCLiveAttachment.CCLiveEntity entity = new CCLiveAttachment.CCLiveEntity();
        entity.setCcId(ccId);
        entity.setChannelId(channelId);
        entity.setCover(cover);
        entity.setHotscore(hotscore);
        entity.setTitle(title);
        entity.setRoomId(roomId);
        entity.setRoomType(roomType);
        entity.setGameType(gameType);

        return entity;
    }

    public static HomePageAttachment getHomePageAttachment(String nickname, String uid,
                                                           String icon, String introduction,
                                                           String identityAuthenticInfo) {
        HomePageAttachment homePageAttachment = new HomePageAttachment();
        homePageAttachment.setNickname(nickname);
        homePageAttachment.setUid(uid);
        homePageAttachment.setIcon(icon);
        homePageAttachment.setIntroduction(introduction);
        homePageAttachment.setIdentityAuthenticInfo(identityAuthenticInfo);

        return homePageAttachment;
    }

    public static SquareGroupAttachment getSquareGroupAttachment(String groupId, String name, String icon, String bg,
                                                                 String postNum, String joinNum) {
        SquareGroupAttachment squareAttachment = new SquareGroupAttachment();
        squareAttachment.setGroupId(groupId);
        squareAttachment.setName(name);
        // postNum and joinNum are stored as the feed count and the follow count respectively.
        squareAttachment.setFeedNum(postNum);
        squareAttachment.setFollowNum(joinNum);
        squareAttachment.setIcon(icon);
        squareAttachment.setBackground(bg);

        return squareAttachment;
    }

    public static TopicAttachment getTopicAttachment(String id, String icon, String topicName,
                                                     String introduction, long createTime) {
        TopicAttachment topicAttachment = new TopicAttachment();
        topicAttachment.setId(id);
        topicAttachment.setIcon(icon);
        topicAttachment.setTopicName(topicName);
        topicAttachment.setIntroduction(introduction);
        topicAttachment.setCreateTime(createTime);

        return topicAttachment;
    }

    public static ProductAttachment toProductAttachment(String id, String title, float price,
                                                        float ratingScore, String thumbnail, String currency) {
        ProductAttachment productAttachment = new ProductAttachment();
        productAttachment.id = id;
        productAttachment.title = title;
        productAttachment.price = price;
        // The rating score argument is stored in the star field.
        productAttachment.star = ratingScore;
        productAttachment.thumbnail = thumbnail;
        productAttachment.currency = currency;

        return productAttachment;
    }

    @WorkerThread
    public static void update(TeamNickRuleNotificationAttachment tna) {
        // Blocking lookup, hence @WorkerThread. An unknown team ends the update with nothing
        // changed.
        TeamEntity team = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(tna.getCgId());
        if (team == null) {
            return;
        }

        // The rule is saved before any nickname work and outside the try, so it persists even if
        // later steps fail or return early.
        team.setNickRule(tna.getNickRule());
        Sdks.serviceIMSdk.teamService().updateTeamBlock(team);

        try {
            // Nickname assignment only happens for one specific rule value; any other rule stops
            // here after saving.
            if (!TextUtils.equals(tna.getNickRule(), Util.d(""))) {
                return;
            }

            TeamMember member = Sdks.serviceIMSdk.teamService().queryTeamMemberBlock(tna.getCgId(), RepoHelper.getUid());
            // A member who already has a non-empty rule that differs from the value checked here
            // keeps their current nickname.
            if (!TextUtils.isEmpty(member.getNickRule()) && !TextUtils.equals(member.getNickRule(), Util.d(""))) {
                return;
            }

            UInfoRepo uRepo = RepoHelper.getUInfoRepo();
            HomeRepo hRepo = RepoHelper.getHomeRepo();
            if (uRepo == null || hRepo == null) {
                return;
            }

            // The game is found from the team's square id. A team whose square maps to no app is
            // left alone.
            AppInfoEntity app = Sdks.serviceConfig.appInfoManager().getAppInfoBySquareId(Sdks.serviceIMSdk.teamExtraHelper().getTeamSquareId(team.toTeam()));
            if (app == null) {
                return;
            }

            // 取该游戏下等级最高的绑定角色
            RoleEntity role = null;
            // Picks the bound role of this app with the greatest level, comparing levels as
            // integers via StringUtil with 0 as the default. For example, levels "12" and "30"
            // give the "30" role. On a tie the first role found is kept, since the test is strict.
            for (RoleEntity role2 : uRepo.getBindRolesSync(RepoHelper.getUid())) {
                if (TextUtils.equals(app.getAppKey(), role2.getAppKey())) {
                    if (role == null || StringUtil.getIntValue(role2.getLevel(), 0) > StringUtil.getIntValue(role.getLevel(), 0)) {
                        role = role2;
                    }
                }
            }

            // No matching role means no nickname update.
            if (role != null) {
                // Passes the member's current real team nickname and the role's nickname to
                // updateTeamNick. The result is not acted on, because the callback adds nothing
                // beyond the base failure handling.
                Sdks.serviceIMSdk.teamService().updateTeamNick(tna.getCgId(), member.getRealTeamNick(), role.getNick(), Util.d(""), new SimpleRequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        super.onFailed(code, errorMsg);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from the member lookup onward are printed and swallowed, leaving the
            // saved rule in place.
            e.printStackTrace();
        }
    }
}
