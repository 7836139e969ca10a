package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.databinding.ActivityChatGroupSelectSquareBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.ui.fragment.ChatGroupSelectSquareFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ChatGroupSelectSquareActivity extends GLActivity {

    private String mTeamId;

    private ChatGroupSelectSquareFragment mFragment;

    ActivityChatGroupSelectSquareBinding mBinding;

    // Implemented in native code.
    @Override
    public native void onCreate(@Nullable Bundle savedInstanceState);

    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mTeamId = intent.getStringExtra(Util.d(""));
        }
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, ChatGroupSelectSquareActivity.class);
        intent.putExtra(Util.d(""), teamId);
        context.startActivity(intent);
    }

    public static void start(Activity context, String teamId, int requestCode) {
        Intent intent = new Intent(context, ChatGroupSelectSquareActivity.class);
        intent.putExtra(Util.d(""), teamId);
        context.startActivityForResult(intent, requestCode);
    }
}
