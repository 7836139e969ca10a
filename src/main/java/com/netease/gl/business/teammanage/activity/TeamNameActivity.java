/*
 * Displays one team name and copies it to the clipboard on tap. start puts the name into the
 * intent, parseIntent reads it into mName, and initView shows it and sets a tap handler. On a tap,
 * the handler copies the name and confirms with a toast, but only when the name is not empty.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamNameBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class TeamNameActivity extends UI {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String NAME = "NAME";
    private ActivityTeamNameBinding mBinding;
    private String mName;

    /**
     * Writes the text with a null label through ClipboardUtils.safeSetPrimaryClip.
     */
    private static void copyClipboard(Context context, String text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 10947, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClipboardUtils.safeSetPrimaryClip(context, null, text);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.tvName.setText(this.mName);
        this.mBinding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                // A null or empty name, for example when the extra was never set, makes the tap do
                // nothing, so neither an empty copy nor the toast happens.
                if (PatchProxy.proxy(new Object[]{view}, TeamNameActivity.this, changeQuickRedirect, false, 10948, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(TeamNameActivity.this.mName)) {
                    return;
                }
                TeamNameActivity teamNameActivity = TeamNameActivity.this;
                TeamNameActivity.copyClipboard(teamNameActivity, teamNameActivity.mName);
                ToastUtil.showToast(TeamNameActivity.this, R.string.team_name_has_been_successfully_copied_to_clipboard);
            }
        });
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the name under the key from Util.d(""), the same call start uses to store it. A
        // missing extra gives null, which setText shows as empty text.
        this.mName = getIntent().getStringExtra(Util.d(""));
    }

    public static void start(Context context, String name) {
        // A null context makes start return without doing anything rather than fail.
        if (PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 10943, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TeamNameActivity.class);
        intent.putExtra(Util.d(""), name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10944, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.mBinding = (ActivityTeamNameBinding) DataBindingUtil.setContentView(this, R.layout.activity_team_name);
        // parseIntent must run before initView, which shows mName and builds the tap handler
        // around it.
        parseIntent();
        initView();
    }
}
