/*
 * A centered dialog that lets the user pick a mute duration from four fixed presets or a custom
 * day, hour and minute value, and hands the chosen duration in milliseconds to a callback on
 * confirm. onCreate inflates the layout and sizes the window, then init wires the click listeners.
 * Every choice goes through selectTime, which stores the duration and restyles the option views so
 * only the chosen one looks selected. The custom option opens a second dialog seeded with the last
 * custom values, and its result updates the label, the stored values and the selection.
 */
package com.netease.gl.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.DialogMuteTimeSelectBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class MuteTimeSelectDialog extends SafeAppCompatDialog {

    /**
     * Receives the duration, in milliseconds, that is selected when the confirm button is tapped.
     */
    public interface Callback {
        void onConfirmTime(long time);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogMuteTimeSelectBinding mBinding;
    private Context mContext;
    /**
     * Duration reported on confirm; it is written only by selectTime and starts as ten minutes
     * once init has run.
     */
    private long mSelectTimeMills;
    private Callback mCallback;
    /**
     * Last confirmed custom values; they start at zero and seed the next custom picker so it
     * reopens where the user left it.
     */
    private int mOtherDay;
    private int mOtherHour;
    private int mOtherMin;
    /**
     * Option views restyled by selectTime, filled near the end of init.
     */
    private List<TextView> mViews = new ArrayList<>();

    public MuteTimeSelectDialog(Context context) {
        super(context, R.style.GlDialog);
        mContext = context;
    }

    /**
     * Wires every button and depends on mBinding, so it must run only after onCreate has inflated
     * the layout.
     */
    private void init() {
        // When PatchProxy reports the call as supported, a replacement has handled it and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.tvCancel.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13176, new Class[]{View.class}, Void.TYPE).isSupported) {
                dismiss();
            }

        });
        mBinding.tvConfirm.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13175, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (mCallback != null) {
                    // Confirming without touching any option reports the ten-minute default,
                    // 600000 ms.
                    mCallback.onConfirmTime(mSelectTimeMills);
                }
                dismiss();
            }

        });
        mBinding.tvSelectTenMin.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13174, new Class[]{View.class}, Void.TYPE).isSupported) {
                // 10 × 60 × 1000 = 600000 ms.
                selectTime(10 * 60 * 1000L, v);
            }

        });
        mBinding.tvSelectOneHour.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13173, new Class[]{View.class}, Void.TYPE).isSupported) {
                selectTime(60 * 60 * 1000L, v);
            }

        });
        mBinding.tvSelectTwelveHour.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13172, new Class[]{View.class}, Void.TYPE).isSupported) {
                // 3600000 × 12 = 43200000 ms.
                selectTime(60 * 60 * 1000L * 12L, v);
            }

        });
        mBinding.tvSelectOneDay.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13171, new Class[]{View.class}, Void.TYPE).isSupported) {
                selectTime(60 * 60 * 1000L * 24L, v);
            }

        });
        mBinding.tvSelectOtherTime.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13170, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Passes the previously confirmed custom values so the picker opens on them, or on
                // zeros the first time.
                MuteOtherTimeSelectDialog dialog = new MuteOtherTimeSelectDialog(getContext(), mOtherDay, mOtherHour, mOtherMin);
                dialog.setCallback(new MuteOtherTimeSelectDialog.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirmOtherTime(int day, int hour, int min) {
                        if (PatchProxy.proxy(new Object[]{new Integer(day), new Integer(hour), new Integer(min)}, this, changeQuickRedirect, false, 13178, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        String otherTime = String.format(Util.d(""), day, hour, min);
                        mBinding.tvSelectOtherTime.setText(otherTime);

                        mOtherDay = day;
                        mOtherHour = hour;
                        mOtherMin = min;
                        // Example: 1 day, 2 hours and 30 minutes gives 86400000 + 7200000 +
                        // 1800000 = 95400000 ms.
                        long otherTimeMills = day * 24 * 60 * 60 * 1000L + hour * 60 * 60 * 1000L + min * 60 * 1000L;
                        // v is the custom option view captured from the outer click, so that entry
                        // becomes the highlighted one.
                        selectTime(otherTimeMills, v);
                    }
                });
                dialog.show();
            }

        });
        mViews.add(mBinding.tvSelectTenMin);
        mViews.add(mBinding.tvSelectOneHour);
        mViews.add(mBinding.tvSelectTwelveHour);
        mViews.add(mBinding.tvSelectOneDay);
        mViews.add(mBinding.tvSelectOtherTime);

        // Runs after mViews is filled, so the default highlighting reaches every option view.
        selectTime(10 * 60 * 1000L, mBinding.tvSelectTenMin);
    }

    /**
     * Stores the duration, then colors the given view as selected and every other listed view as
     * normal; a view not in mViews leaves all options normal while still changing the duration.
     */
    private void selectTime(long timeMills, View view) {
        if (!PatchProxy.proxy(new Object[]{new Long(timeMills), view}, this, changeQuickRedirect, false, 13169, new Class[]{Long.TYPE, View.class}, Void.TYPE).isSupported) {
            mSelectTimeMills = timeMills;
            if (mViews != null) {
                for (TextView textView : mViews) {
                    if (textView != null) {
                        if (textView == view) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.mute_time_select_dialog_time_text_selected));
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mute_time_dialog_time_selected));
                        } else {
                            textView.setTextColor(mContext.getResources().getColor(R.color.mute_time_select_dialog_time_text_normal));
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mute_time_dialog_time_normal));
                        }
                    } else {
                        // The loop stops at the first null entry, so views after it keep their
                        // previous styling.
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13167, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Inflates with no parent and sets the root as the content, which gives init a usable
        // mBinding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_mute_time_select, null, false);
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // A fixed 315dp width is converted to pixels for the current density, while the height
            // follows the content.
            params.width = DisplayUtil.dip2px(mContext, 315.0f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        // init comes last because its listeners and default selection need the inflated binding.
        init();
    }


    /**
     * The confirm listener reads mCallback when clicked, so setting it after show still takes
     * effect.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
