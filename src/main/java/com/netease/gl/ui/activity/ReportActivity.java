package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.ui.fragment.ReportFragment;

/**
 * 举报页：把启动参数原样交给 ReportFragment（参数名见 ReportFragment.readArguments）
 */
public class ReportActivity extends GLActivity {

    public static void start(Context context, String uid, String type) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("report_type", type);
        start(context, args);
    }

    public static void start(Context context, String uid, String teamId, String type) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("teamId", teamId);
        args.putString("report_type", type);
        start(context, args);
    }

    /**
     * reportReason 为 ReportReason 的值，预先选中该举报原因
     */
    public static void start(Context context, String uid, String type, int reportReason) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("report_type", type);
        args.putInt("report_reason", reportReason);
        start(context, args);
    }

    public static void start(PostParams postParams, String uid, String feedId, String commentId, String type) {
        if (postParams == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("draft", postParams.getFeedDraftEntity());
        args.putString("uid", uid);
        args.putString("feedId", feedId);
        args.putString("comment_id", commentId);
        args.putString("report_type", type);
        start(postParams.getContext(), args);
    }

    public static void startForChatRoom(Context context, String uid, String type, String sessionId) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("report_type", type);
        args.putString("sessionId", sessionId);
        start(context, args);
    }

    public static void startForVoiceRoom(Context context, String uid, String channelId) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("report_type", "voice_room");
        args.putString("voice_channel_id", channelId);
        start(context, args);
    }

    public static void startForWework(Context context, String customerUid) {
        start(context, customerUid, "wework_chat");
    }

    public static void startForGameCreationComment(Context context, String uid, Comment comment) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("report_type", "game_creation");
        args.putSerializable("comment", comment);
        start(context, args);
    }

    private static void start(Context context, Bundle args) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtras(args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, ReportFragment.newInstance(getIntent().getExtras()));
        }
    }
}
