/*
 * Shows a bottom dialog with three wheels for days, hours and minutes, which the caller uses to
 * pick a custom mute length. The constructor only stores the context and the starting indexes. The
 * view is inflated in onCreate, and init() then fills the wheels, applies the indexes and wires
 * the buttons, so the binding is null until the dialog is first created. The confirm button is
 * enabled only while some wheel is off zero. Confirm passes the three indexes to the Callback and
 * dismisses the dialog, and cancel only dismisses it.
 */
package com.netease.gl.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.DialogMuteOtherTimeSelectBinding;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class MuteOtherTimeSelectDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogMuteOtherTimeSelectBinding mBinding;
    private Context mContext;

    /**
     * These are the starting wheel indexes and are passed unchanged to setCurrentIndex, so they
     * should fall within 0-29, 0-23 and 0-59.
     */
    private int mDay;
    private int mHour;
    private int mMin;

    private Callback mCallback;

    public MuteOtherTimeSelectDialog(Context context, int day, int hour, int min) {
        super(context, R.style.GlDialog);

        this.mContext = context;
        this.mDay = day;
        this.mHour = hour;
        this.mMin = min;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13158, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_mute_other_time_select, null, false);
            setContentView(mBinding.getRoot());
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The window spans the full screen width, and its 235dp height is turned into
                // pixels for the current display.
                params.height = DisplayUtil.dip2px(mContext, 235);
                window.setAttributes(params);
            }
            setCanceledOnTouchOutside(true);
            init();
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13159, new Class[0], Void.TYPE).isSupported) {
            // Inside these lambdas `this` is the dialog itself, so the patch check uses the
            // dialog's changeQuickRedirect.
            mBinding.tvCancel.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13162, new Class[]{View.class}, Void.TYPE).isSupported) {
                    dismiss();
                }
            });
            mBinding.tvConfirm.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13161, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Label i sits at index i, so each index equals the count it shows; for
                    // example, index 3 on the day wheel means 3 days.
                    int selectDay = mBinding.wdvDay.getCurrentIndex();//获取天数
                    int selectHour = mBinding.wdvHour.getCurrentIndex();//获取小时数
                    int selectMin = mBinding.wdvMin.getCurrentIndex();// 获取分钟数

                    if (mCallback != null) {
                        mCallback.onConfirmOtherTime(selectDay, selectHour, selectMin);
                    }

                    // The dialog is dismissed even when no callback is set.
                    dismiss();
                }
            });

            List<CharSequence> dayBeanList = new ArrayList<>();
            List<CharSequence> hourBeanList = new ArrayList<>();
            List<CharSequence> minBeanList = new ArrayList<>();

            //这里写死设置天数范围为1月内
            for (int i = 0; i < 60; i++) {
                if (i < 30) {
                    // Each label is the index followed by the text that Util.d returns.
                    dayBeanList.add(i + Util.d(""));
                }
                if (i < 24) {
                    hourBeanList.add(i + Util.d(""));
                }
                minBeanList.add(i + Util.d(""));
            }

            // The lists are typed as CharSequence, but each element is a String built by
            // concatenation, so copying them into String[] succeeds.
            mBinding.wdvDay.setEntries(dayBeanList.toArray(new String[dayBeanList.size()]));
            mBinding.wdvHour.setEntries(hourBeanList.toArray(new String[hourBeanList.size()]));
            mBinding.wdvMin.setEntries(minBeanList.toArray(new String[minBeanList.size()]));

            // The indexes are set before any change listener is attached, so the explicit check at
            // the end of init is what sets the first state of the confirm button.
            mBinding.wdvDay.setCurrentIndex(mDay);
            mBinding.wdvHour.setCurrentIndex(mHour);
            mBinding.wdvMin.setCurrentIndex(mMin);

            mBinding.wdvDay.setOnWheelChangedListener(new OnWheelChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(WheelView wv, int oldIndex, int newIndex) {
                    if (!PatchProxy.proxy(new Object[]{wv, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 13164, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        checkConfirmState();
                    }
                }
            });

            mBinding.wdvHour.setOnWheelChangedListener(new OnWheelChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(WheelView wv, int oldIndex, int newIndex) {
                    if (!PatchProxy.proxy(new Object[]{wv, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 13165, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        checkConfirmState();
                    }
                }
            });

            mBinding.wdvMin.setOnWheelChangedListener(new OnWheelChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(WheelView wv, int oldIndex, int newIndex) {
                    if (!PatchProxy.proxy(new Object[]{wv, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 13166, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        checkConfirmState();
                    }
                }
            });

            checkConfirmState();
        }
    }

    /**
     * Confirm is enabled when any wheel is non-zero, so 0 days, 0 hours and 5 minutes passes while
     * all zeros does not. A disabled button keeps the same red but with alpha 0x80, about half
     * opacity.
     */
    private void checkConfirmState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13160, new Class[0], Void.TYPE).isSupported) {
            boolean pass = mBinding.wdvDay.getCurrentIndex() != 0 || mBinding.wdvHour.getCurrentIndex() != 0 || mBinding.wdvMin.getCurrentIndex() != 0;
            mBinding.tvConfirm.setEnabled(pass);
            mBinding.tvConfirm.setTextColor(pass ? 0xFFEC4747 : 0x80EC4747);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The callback receives the selected indexes, which equal the chosen counts of days, hours and
     * minutes.
     */
    public interface Callback {

        void onConfirmOtherTime(int day, int hour, int min);
    }
}
