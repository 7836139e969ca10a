/*
 * A full-screen dialog fragment that guides the user toward teen mode. It records in the static
 * sShowing whether a guide is on screen, setting it when the activity is created and clearing it
 * when the view is destroyed. The close and known buttons log a popup click, tell the listener
 * onFinishStep and dismiss. The start button logs the click and opens TeenModeActivity for a
 * result. When that activity returns with the matching request code, the dialog dismisses and
 * notifies the listener. onStart stretches the window over the screen with a dimmed background
 * each time the dialog starts.
 */
package com.netease.gl.compsetting.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.activity.TeenModeActivity;
import com.netease.gl.compsetting.interfaces.TeenModeGuideDialogListener;
import com.netease.gl.compsetting.log.TeenModeLogHelper;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.setting.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class TeenModeGuideDialog extends DiskLogDialogFragment {

    /**
     * Request code for TeenModeActivity; onActivityResult reacts only to this code.
     */
    private static final int TEEN_MODE_ACTIVITY_RESULT = 1001;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance; it is true from onActivityCreated until
     * onDestroyView.
     */
    public static boolean sShowing = false;

    /**
     * Assigned in onAttach from the context the fragment is attached to.
     */
    protected Context mContext;
    protected Activity mActivity;
    private ViewGroup rootView;

    /**
     * Null when the single-argument constructor is used; every call on it is null-checked, so
     * finishing then notifies no one.
     */
    private TeenModeGuideDialogListener listener;

    public TeenModeGuideDialog(Activity activity) {
        this.mActivity = activity;
    }

    public TeenModeGuideDialog(Activity activity, TeenModeGuideDialogListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 71169, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        sShowing = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 71171, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code or data from TeenModeActivity counts
        // as finishing the step.
        if (requestCode == TEEN_MODE_ACTIVITY_RESULT) {
            dismiss();
            if (null != listener) {
                listener.onFinishStep();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 71165, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 71168, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the GlDialog theme applies to it.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        sShowing = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 71167, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with attachToRoot false because the fragment attaches the returned view itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_teen_mode_guide, container, false);
        rootView.findViewById(R.id.tv_known).setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 71174, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each of the three buttons logs this same popup-click event before acting.
            TeenModeLogHelper.clk_teenager_mode_popups(
                    Util.d("")
            );
            if (null != listener) {
                listener.onFinishStep();
            }
            dismiss();
        });
        // Close does the same as the known button: notify the listener, then dismiss.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 71173, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            TeenModeLogHelper.clk_teenager_mode_popups(
                    Util.d("")
            );
            if (null != listener) {
                listener.onFinishStep();
            }
            dismiss();
        });
        rootView.findViewById(R.id.ll_start_teen_mode).setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 71172, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            TeenModeLogHelper.clk_teenager_mode_popups(
                    Util.d("")
            );
            // Does not dismiss here; it is started from this fragment so that the result comes
            // back to onActivityResult, which dismisses.
            TeenModeActivity.startForResult(this, TEEN_MODE_ACTIVITY_RESULT);
        });
        return rootView;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Closing by an outside tap dismisses without calling onFinishStep, unlike the two
            // buttons.
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Filling both dimensions with a semi-transparent black background makes the
                // window a dim overlay across the whole screen around the layout.
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);

                // These flags let the window draw its background behind a translucent status bar
                // as well.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_alpha_50)));
            }
        }
    }
}
