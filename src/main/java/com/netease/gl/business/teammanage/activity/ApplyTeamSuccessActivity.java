/*
 * Shows a confirmation screen after a team application has been submitted. start() launches it
 * with a plain explicit intent, and onCreate binds the layout and then calls initView, which
 * clears the title and makes the close label act like the back key. Each method first asks the
 * patch proxy whether a replacement is registered for its index; if so, it forwards the call there
 * and skips its own body.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityApplyTeamSuccessBinding;

import tracking.ViewClickTracker;

/**
 * description : 申请提交成功界面
 */
public class ApplyTeamSuccessActivity extends UI {
    /**
     * Patch hook read by every isSupport check in this class, including the click listener's; a
     * method's own body runs only when that check declines.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binding for the success layout, assigned in onCreate before initView runs, because initView
     * reaches the close label through it.
     */
    ActivityApplyTeamSuccessBinding mBinding;

    /**
     * Static launcher that puts no extras on the intent, so the screen shows nothing specific to
     * the caller.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10492, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 10492, new Class[]{Context.class}, Void.TYPE);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ApplyTeamSuccessActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10493, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10493, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_team_success);
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10494, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10494, new Class[]{}, Void.TYPE);
        } else {
            // An empty title keeps the toolbar text blank above the success layout.
            setTitle("");

            mBinding.tvClose.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10495, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 10495, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Closing goes through onBackPressed rather than finish, so any back
                        // handling in the UI base class also applies.
                        onBackPressed();
                    }
                }
            });
        }
    }
}
