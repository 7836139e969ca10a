/*
 * Hosts ChatGroupSelectSquareFragment for choosing a chat group. The team id arrives as an Intent
 * extra, is read before the fragment is created, and is passed to the fragment together with a
 * true flag and a string from Util.d. The toolbar's navigation arrow goes through onBackPressed.
 * The activity can be started plainly or for a result; in the latter case a result set on it, as
 * ChatGroupSelectCallback does, reaches the caller with the given request code.
 */
package com.netease.gl.ui.activity;

import com.netease.gl.R;
import androidx.databinding.DataBindingUtil;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_group_select_square);
        // initExtra must run before newInstance so that mTeamId is set; with no such extra it
        // stays null, and null is what the fragment receives.
        initExtra();
        initView();
        mFragment = ChatGroupSelectSquareFragment.newInstance(mTeamId, true, Util.d(""));
        replaceFragment(R.id.fragment_container, mFragment);
    }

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

    /**
     * Takes an Activity because startActivityForResult is called on it, and the caller receives
     * requestCode back with the result.
     */
    public static void start(Activity context, String teamId, int requestCode) {
        Intent intent = new Intent(context, ChatGroupSelectSquareActivity.class);
        intent.putExtra(Util.d(""), teamId);
        context.startActivityForResult(intent, requestCode);
    }
}
