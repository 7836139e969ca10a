/*
 * Builds a full-screen, transparent popup that shows replay tips and closes on a tap anywhere in
 * its content. initContent inflates the layout, registers the tap handler on the root view, and
 * pushes the tips text down by the display cutout height so it is not hidden behind the notch.
 * dismiss closes the window and then calls the listener set with setDissmissListener. show places
 * the window with right gravity over the parent view.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameReplayBinding;

import tracking.ViewClickTracker;

public class MiniGameReplayPopupWindow extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DissmissListener mDissmissListener;

    public interface DissmissListener {
        void onDismiss();
    }

    PopupWindowMiniGameReplayBinding mBinding;

    public MiniGameReplayPopupWindow(Context context) {
        initContent(context);
    }

    private void initContent(Context context) {
        // When PatchProxy reports this call as supported, the rest of the method is skipped and
        // mBinding stays unset.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122952, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.popup_window_mini_game_replay, null, false);
        setContentView(mBinding.getRoot());
        // The handler is on the root view, which fills the whole window, so a tap anywhere in the
        // popup closes it.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is recorded before the PatchProxy check, so it is tracked even when
                // the dismiss below is skipped.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 122956, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissPopupWindow();
            }
        });
        // The cutout height is added to the margin already set in the layout; for example, a 20 px
        // margin with an 80 px cutout becomes 100 px. initContent runs only from the constructor,
        // so the offset is added once per instance.
        int statusHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(context, mBinding.tvTips);
        ViewGroup.LayoutParams layoutParams = mBinding.tvTips.getLayoutParams();
        // The instanceof test already rejects null; params without margins are left unchanged.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginLayoutParams.topMargin = statusHeight + marginLayoutParams.topMargin;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Outside touches are enabled here, while the content handler above covers taps inside the
        // window.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window is closed before the listener runs, so the listener sees it already
        // dismissed.
        super.dismiss();
        if (mDissmissListener != null) {
            mDissmissListener.onDismiss();
        }
    }

    /**
     * Wraps dismiss so that an exception from the base class or from the listener is logged
     * instead of reaching the click handler.
     */
    public void dismissPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDissmissListener(DissmissListener dissmissListener) {
        mDissmissListener = dissmissListener;
    }

    public void show(@NonNull View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 122953, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Zero offsets with right gravity; if showAtLocation throws, the exception is logged
            // and the window stays hidden.
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
