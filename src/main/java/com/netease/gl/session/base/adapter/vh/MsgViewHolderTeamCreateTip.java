/*
 * Renders the tip shown in a team chat after the team is created, drawn as a centered item with no
 * bubble or avatar, with three actions: invite friends, share the group and open a feature guide.
 * Each click handler looks the team up again by the message's session id and acts only if the team
 * exists and the user belongs to it; otherwise it shows the invalid-team toast. Inviting resets a
 * per-team time tag through reflection, fetches the current member list, and opens a contact
 * selector limited to the free member slots. bindContentView uses the three TextView fields that
 * inflateContentView looks up.
 */
package com.netease.gl.session.base.adapter.vh;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderTeamCreateTip extends MsgViewHolderBase {

    private static final String TEAM_FEATURE_GUIDE_URL = "";
    private TextView inviteFriendTv;
    private TextView shareGroupTv;
    private TextView featureGuideTv;

    public MsgViewHolderTeamCreateTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public boolean isShowBubble() {
        return false;
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public int getContentResId() {
        // Both layouts must contain tv_invite_friend, tv_share_group and tv_feature_guide, because
        // inflateContentView looks all three up whichever layout isVersion2() chose.
        return isVersion2() ? R.layout.nim_ceate_team_tip_v2 : R.layout.nim_ceate_team_tip;
    }

    @Override
    public void inflateContentView() {
        inviteFriendTv = (TextView) findViewById(R.id.tv_invite_friend);
        shareGroupTv = (TextView) findViewById(R.id.tv_share_group);
        featureGuideTv = (TextView) findViewById(R.id.tv_feature_guide);
    }

    @Override
    public void bindContentView() {
        inviteFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewClick(v);
                // The team is read on every click rather than cached at bind time, so a team the
                // user has left since the item was drawn falls through to the invalid-team toast.
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (team != null && team.isMyTeam()) {
                    onClickToInviteFriend(team);
                } else {
                    ToastUtil.showToast(context, R.string.team_invalid_tip);
                }

            }
        });
        shareGroupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewClick(v);
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (team != null && team.isMyTeam()) {
                    if (context != null) {
                        Intent intent = new Intent();
                        // Builds an explicit Intent that names the target activity by class-name
                        // string and passes a fixed int 2 and the team id as extras.
                        intent.setComponent(new ComponentName(context,Util.d("")));
                        intent.putExtra(Util.d(""), 2);
                        intent.putExtra(Util.d(""), team.getId());
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(context, R.string.team_invalid_tip);
                }

            }
        });

        featureGuideTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewClick(v);
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (team != null && team.isMyTeam()) {
                    if (context != null) {
                        // Opens the in-app web component at the address from Util.d; the context
                        // null check above guards this call.
                        WebComponentLaunchUtil.launch(context, Util.d(""));
                    }
                } else {
                    ToastUtil.showToast(context, R.string.team_invalid_tip);
                }
            }
        });
    }

    private void onClickToInviteFriend(Team team) {
        // The tracking event is sent before the reset and the member fetch, so the click is
        // counted even when the fetch later fails.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));

        // Runs before the fetch; when the network is unavailable it returns at once and the fetch
        // still goes ahead.
        resetTeamTimeTag();
        // 邀请成员前拉去最新群成员的列表的信息。
        NimUIKit.getTeamProvider().fetchTeamMemberList(message.getSessionId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> member, int code) {
                // A failed call, a null list and an empty list all end in the same
                // failed-to-get-members toast.
                if (success && member != null && !member.isEmpty()) {
                    List<String> alreadyMembers = new ArrayList<>();
                    for (TeamMember teamMember : member) {
                        // Only members whose tid matches this session are counted, so members of
                        // other teams in the result don't count toward the limit.
                        if (teamMember.getTid().equals(message.getSessionId())) {
                            alreadyMembers.add(teamMember.getAccount());
                        }
                    }

                    // Example: with a member limit of 200, 200 counted members shows the
                    // maximum-reached toast and stops, while 198 goes on to the selector.
                    if (alreadyMembers.size() >= team.getMemberLimit()) {
                        String str = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_team_create_tip_has_reached_maximum_number_of_group_chats);
                        ToastUtil.showToast(context, str);
                        return;
                    }

                    ContactSelectOption option = new ContactSelectOption();
                    option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_team_create_tip_invited_members);
                    ArrayList<String> accounts = new ArrayList<>();
                    // The current user's account is compared with each member so it can be left
                    // out of the pre-selected list below.
                    String account = NimUIKit.getAccount();
                    for (String a : alreadyMembers) {
                        if (a != null && a.equals(account)) {
                            continue;     //自己不添加进去
                        }
                        accounts.add(a);
                    }
                    option.alreadySelectedAccounts = accounts;       //已经在群里的人
                    // Example: limit 50 with 12 counted members gives 38; the count includes the
                    // current user even though that account was left out of accounts.
                    option.maxSelectNum = team.getMemberLimit() - alreadyMembers.size();    //群最大人减去已经在群里的确定可以选择的人数
                    option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_team_create_tip_choose_friends);

                    // 101 is passed as the request code for the contact selector started with this
                    // option.
                    NimUIKit.startContactSelector2(context, option, 101);
                } else {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_team_create_tip_failed_to_get_membership_list));
                }
            }
        });
    }

    /**
     * Finds a class and a static method taking (String, long) by name at runtime and calls it with
     * the session id and 0; a missing class or method or a failed call is caught and logged, so
     * the invite flow always continues.
     */
    private void resetTeamTimeTag() {
        if (!NetworkUtil.isNetAvailable(context)) return;
        try {
            final Class<?> cls = Class.forName(Util.d(""));
            final Method m = cls.getDeclaredMethod(Util.d(""), new Class[]{String.class, long.class});
            // The null target requires the looked-up method to be static.
            m.invoke(null, message.getSessionId(), 0L);
            Log.e(this.getClass().getSimpleName(), Util.d(""));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }
    }

}
