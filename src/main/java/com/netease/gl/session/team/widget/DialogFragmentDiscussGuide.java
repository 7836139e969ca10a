/*
 * Shows a full-screen, semi-transparent guide overlay that closes on any tap. A static flag tells
 * other code whether a guide is on screen: it is set once the fragment's activity is created and
 * cleared when the view is destroyed, right after an analytics event tagged with the host page's
 * id is logged.
 */
package com.netease.gl.session.team.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.im.R;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class DialogFragmentDiscussGuide extends DiskLogDialogFragment {
    /**
     * Static, so it is shared by all instances; true from onActivityCreated until onDestroyView.
     */
    public static boolean sShowing = false;
    private ViewGroup rootView;
    protected Context mContext;
    protected Activity mActivity;

    /**
     * The activity passed here, not the one from onAttach, supplies the page id logged in
     * onDestroyView.
     */
    public DialogFragmentDiscussGuide(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_discuss_guide, container, false);
        // The inflated root fills the window, so a tap anywhere on the guide records the click and
        // dismisses it.
        rootView.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            dismiss();
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A touch outside the content also closes the guide.
            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both dimensions match the parent, and the flags let the window draw behind the
                // status bar so the dim background covers the whole screen.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_alpha_50)));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView, so the flag turns true only once the host activity
        // has been created.
        sShowing = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fires each time the view is destroyed, which happens on every dismissal, before the flag
        // is cleared.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""), Util.decode(""), PageUtils.findPageId(mActivity));
        sShowing = false;
    }
}
