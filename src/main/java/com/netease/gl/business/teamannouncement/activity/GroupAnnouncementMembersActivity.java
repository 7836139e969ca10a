/*
 * Opens a screen listing the members' feedback on one announcement, for either a chat group or a
 * game guild. A caller uses one of the two start methods, which pack the ids and counts into
 * Intent extras. onCreate inflates the layout, gets the shared AnnouncementViewModel and reads
 * those extras back. It then hands the ids to the view model and builds a member-list fragment for
 * the detected kind of session. Whether the session is a game guild depends only on whether an app
 * key arrived in the extras.
 */
package com.netease.gl.business.teamannouncement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teamannouncement.fragment.AnnouncementFeedbackMembersFragment;
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementViewModel;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementMembersBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GroupAnnouncementMembersActivity extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CONFIRMED = "confirmed";
    private  static final String COMPLETE_COUNT = "completeCount";
    private static final String SNAPSHOT_COUNT = "snapshotCount";
    private ActivityGroupAnnouncementMembersBinding mBinding;
    private AnnouncementViewModel mViewModel;
    private String mAnnouncementId;
    private String mTeamId;
    private String mAppKey;
    private String mGuildId;
    private String mId;
    private String mRoleId;
    private String mServer;
    private int sessionType;
    private int mCompleteCount;
    private int mSnapshotCount;
    private boolean mConfirmed;

    /**
     * Launcher for the chat-group case. It adds no app key extra, so isGameGuild on the new screen
     * sees an empty key and takes the group path. A null context returns without starting
     * anything.
     */
    public static void start(Context context, String teamId, String announcementId,
                             boolean isConfirmed, int completeCount, int snapshotCount) { // 群
        // If PatchProxy reports the call as handled (isSupported), the body is skipped. The
        // boolean is passed boxed as a Byte of 1 or 0. Every method in this document starts with
        // the same guard.
        if (PatchProxy.proxy(new Object[]{context, teamId, announcementId, new Byte(isConfirmed ? (byte) 1 : (byte) 0), completeCount, snapshotCount}, null, changeQuickRedirect, true, 10181, new Class[]{Context.class, String.class, String.class, boolean.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementMembersActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), announcementId);
        intent.putExtra(Util.d(""), isConfirmed);
        intent.putExtra(Util.d(""), completeCount);
        intent.putExtra(Util.d(""), snapshotCount);
        context.startActivity(intent);
    }

    /**
     * Launcher for the game-guild case: a non-empty mAppKey here is what makes the started screen
     * treat the session as a guild. The keys used for putExtra must match the ones parseIntent
     * reads, or those fields arrive as null or 0.
     */
    public static void start(Context context, int sessionType, String announcementId, String teamId,
                             String mAppKey, String guildId, String id, String roleId,
                             boolean isConfirmed, int completeCount, int snapshotCount) {
        if (PatchProxy.proxy(new Object[]{context, sessionType, announcementId, teamId, mAppKey, guildId, id, roleId, new Byte(isConfirmed ? (byte) 1 : (byte) 0), completeCount, snapshotCount}, null, changeQuickRedirect, true, 10182, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementMembersActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), mAppKey);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), id);
        intent.putExtra(Util.d(""), roleId);

        intent.putExtra(Util.d(""), announcementId);
        intent.putExtra(Util.d(""), sessionType);
        intent.putExtra(Util.d(""), isConfirmed);
        intent.putExtra(Util.d(""), completeCount);
        intent.putExtra(Util.d(""), snapshotCount);
        context.startActivity(intent);
    }

    /**
     * The order matters: the binding must exist before initView uses the toolbar, and mViewModel
     * must be set before parseIntent pushes ids into it. parseIntent must run before initView,
     * because the fragment is built from the parsed fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10183, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_announcement_members);
        mViewModel = getViewModel(AnnouncementViewModel.class);
        parseIntent();
        initView();
    }

    /**
     * Copies every extra into fields. Absent strings become null, and absent ints and the boolean
     * fall back to 0 and false. Each key read here has to match a key written by the start
     * methods.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTeamId = getIntent().getStringExtra(Util.d(""));
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        mId = getIntent().getStringExtra(Util.d(""));
        mRoleId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mCompleteCount = getIntent().getIntExtra(Util.d(""),0);
        mSnapshotCount = getIntent().getIntExtra(Util.d(""),0);
        sessionType = getIntent().getIntExtra(Util.d(""),0);
        mAnnouncementId = getIntent().getStringExtra(Util.d(""));
        mConfirmed = getIntent().getBooleanExtra(Util.d(""), false);

        // Guild sessions hand the view model the full key set plus the session type, while groups
        // hand it only the team id. The announcement id and confirmed flag below are set in both
        // cases.
        if (isGameGuild()) {
            mViewModel.setGangInfo(mAppKey, mGuildId, mId, mRoleId, mServer, sessionType);
        } else { // 群
            mViewModel.setTeamId(mTeamId);
        }

        mViewModel.setmAnnouncementId(mAnnouncementId);
        mViewModel.setConfirmed(mConfirmed);
    }

    /**
     * Wires the toolbar and attaches the member list; called once from onCreate after the intent
     * has been parsed.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back arrow records the click through ViewClickTracker and then finishes the
        // activity.
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10188, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });

        this.initFeedbackMemberListFragment();
    }

    /**
     * Both a null and an empty app key count as a group session, so a screen started by the group
     * launcher always returns false here.
     */
    private boolean isGameGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10186, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(mAppKey);
    }

    /**
     * Builds the feedback-member fragment with the same completed and snapshot counts that came
     * from the intent. The guild variant takes the guild key set instead of a team id.
     */
    private void initFeedbackMemberListFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnnouncementFeedbackMembersFragment memberListFragment;
        if (isGameGuild()) {
            memberListFragment = AnnouncementFeedbackMembersFragment.newInstance(mAnnouncementId, mAppKey, mGuildId, mId, mRoleId, mServer, true, mCompleteCount, mSnapshotCount);
        } else { // 群
            memberListFragment = AnnouncementFeedbackMembersFragment.newInstance(mTeamId, mAnnouncementId, true, mCompleteCount, mSnapshotCount);
        }

        // The fragment is placed into the fl_container view of the inflated layout; a null result
        // from newInstance just leaves the container empty.
        if (memberListFragment != null) {
            addFragment(R.id.fl_container, memberListFragment);
        }
    }
}
