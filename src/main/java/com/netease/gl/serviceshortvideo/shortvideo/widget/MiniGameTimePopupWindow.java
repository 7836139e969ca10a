/*
 * Builds a full-screen popup that shows a running time for a mini game, styled by the game name
 * given to the constructor. initContent inflates the layout, pushes the time label below the
 * display cutout and applies a themed background. setTime takes milliseconds, turns them into
 * seconds and renders them unless mIgnoreSetTime is set. setTimeForce always renders, and
 * getTimeForScore turns the number into two-colored text. dismiss closes the window and then calls
 * the listener set with setDissmissListener.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameTimeBinding;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameResourceUtil;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;

public class MiniGameTimePopupWindow extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DissmissListener mDissmissListener;
    /**
     * While true, setTime calls are dropped but setTimeForce still updates the label, so a caller
     * can freeze the shown value against periodic updates.
     */
    private boolean mIgnoreSetTime = false;
    private String gameName;

    public interface DissmissListener {
        void onDismiss();
    }

    PopupWindowMiniGameTimeBinding mBinding;

    public MiniGameTimePopupWindow(Context context, String name) {
        // gameName must be assigned before initContent runs, because initContent reads it for the
        // background lookup.
        gameName = name;
        initContent(context);
    }

    private void initContent(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122957, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.popup_window_mini_game_time, null, false);
        setContentView(mBinding.getRoot());
        // The cutout height is added to the label's layout margin, for example 20 px plus an 80 px
        // cutout gives 100 px. It runs once per instance, from the constructor.
        int statusHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(context, mBinding.tvTime);
        ViewGroup.LayoutParams layoutParams = mBinding.tvTime.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginLayoutParams.topMargin = statusHeight + marginLayoutParams.topMargin;
        }
        // A resource id of 0 means no themed background, so the layout's default is kept.
        int timeBgResId = MiniGameResourceUtil.getTimePopupWindowBackgroundByMiniGameName(gameName);
        if (timeBgResId != 0) {
            mBinding.tvTime.setBackgroundResource(timeBgResId);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window is closed before the listener runs, so the listener sees it already
        // dismissed.
        super.dismiss();
        if (mDissmissListener != null) {
            mDissmissListener.onDismiss();
        }
    }

    public void dismissPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats score with a DecimalFormat, may put a fixed prefix before the result depending on
     * how it starts, and wraps it between fixed strings from Util.d. The whole text gets the first
     * theme color, and the part from the formatted number up to, but not including, the last
     * character gets the second.
     */
    public SpannableString getTimeForScore(float score) {
        // A supported PatchProxy result is returned as is, and none of the formatting below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(score)}, this, changeQuickRedirect, false, 122960, new Class[]{Float.TYPE}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        } else {
            SpannableString spannable;
            try {
                String formatStr = new DecimalFormat(Util.d("")).format(score);
                if (!TextUtils.isEmpty(formatStr) && formatStr.startsWith(Util.d(""))) {
                    formatStr = Util.d("") + formatStr;
                }
                String allStr = Util.d("") + formatStr + Util.d("");
                spannable = new SpannableString(allStr);
                Pair<String, String> timeTextColors = MiniGameResourceUtil.getTimePopupWindowTextColorByMiniGameName(gameName);
                // Both colors must be present; otherwise the text is returned with no color spans.
                if (timeTextColors != null && timeTextColors.first != null && timeTextColors.second != null) {
                    spannable.setSpan(new ForegroundColorSpan(StringColorExtKt.parseToColor(timeTextColors.first)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    try {
                        // indexOf finds the first match of the formatted number inside the whole
                        // text. The bounds check skips the second span when it is not found, and
                        // the inner catch keeps the first span if coloring fails.
                        int startIndex = allStr.indexOf(formatStr);
                        int endIndex = allStr.length();
                        if (startIndex >= 0 && startIndex < allStr.length()) {
                            spannable.setSpan(new ForegroundColorSpan(StringColorExtKt.parseToColor(timeTextColors.second)), startIndex, endIndex - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in formatting falls back to the integer part with no colors: 12.7
                // becomes "12", because the int cast drops the fraction.
                spannable = new SpannableString(String.valueOf((int)score));
            }
            return spannable;
        }
    }

    public boolean isIgnoreSetTime() {
        return mIgnoreSetTime;
    }

    public void setDissmissListener(DissmissListener dissmissListener) {
        mDissmissListener = dissmissListener;
    }

    public void setIgnoreSetTime(boolean value) {
        mIgnoreSetTime = value;
    }

    public void setTime(long time) {
        // Returns early when PatchProxy reports the call as supported or when updates are being
        // ignored.
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 122958, new Class[]{Long.TYPE}, Void.TYPE).isSupported || isIgnoreSetTime()) {
            return;
        }
        // Milliseconds become fractional seconds, for example 12345 becomes 12.345f.
        setTimeForce(time / 1000.f);
    }

    /**
     * Ignores mIgnoreSetTime, so it also works while setTime is suppressed. Errors while building
     * or setting the text are logged and the old label stays.
     */
    public void setTimeForce(float time) {
        if (PatchProxy.proxy(new Object[]{new Float(time)}, this, changeQuickRedirect, false, 122959, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            mBinding.tvTime.setText(getTimeForScore(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(@NonNull View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 122961, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Zero offsets with center gravity; if showAtLocation throws, the exception is logged
            // and the window stays hidden.
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
