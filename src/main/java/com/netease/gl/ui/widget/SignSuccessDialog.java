/*
 * Shows a fixed-size, centred dialog that reports an exp value from signing and the value for the
 * next sign-in, and closes only through its confirm button. The constructor inflates the layout
 * and sets up the window once. Callers then pass both numbers to setSignExp, which builds styled
 * text for the two labels. Each method first asks PatchProxy whether the call is handled
 * elsewhere, and returns early if so.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;

import tracking.ViewClickTracker;

public class SignSuccessDialog extends SafeAppCompatDialog {

    /**
     * Passed to PatchProxy on each call to decide whether a method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tvExpInfo;
    private TextView tvNextExpInfo;
    private TextView tvConfirm;


    public SignSuccessDialog(@NonNull Context context) {
        // Delegates with theme 0, which leaves the theme choice to the superclass.
        this(context, 0);
    }

    public SignSuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Views are bound here, so setSignExp can be called right after construction.
        initView(context);
    }

    private void initView(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 136407, new Class[]{Context.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Inflated without a parent, so the root's own size attributes are ignored and the window
        // settings below decide the dialog size.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null, false);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is always 305dp wide, and its height follows its content.
        lp.width = UiUtil.dp2px(305);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        // Neither a back press nor an outside touch closes the dialog, so the confirm button is
        // the only way out.
        setCancelable(false);

        tvExpInfo = layout.findViewById(R.id.tv_exp_info);
        tvNextExpInfo = layout.findViewById(R.id.tv_next_exp_info);
        tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // The click is recorded before the patch check, so it is tracked even when the
                // body is skipped.
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 136409, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * Writes to views bound in initView, so it needs a constructed dialog; sign is formatted into
     * the power_value string and next into power_value_tomorrow.
     */
    public void setSignExp(int sign, int next) {
        if (PatchProxy.proxy(new Object[]{new Integer(sign), new Integer(next)}, this, changeQuickRedirect, false, 136408, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        String powerText = String.format(ContextProvider.getGlobalContext().getString(R.string.power_value), sign);
        SpannableString ss = new SpannableString(powerText);
        // Colours the characters at indices 4 and 5 (end 6 is exclusive), so the formatted string
        // must put the highlighted text there; EXCLUSIVE_INCLUSIVE lets text later inserted at the
        // end take the colour too.
        ss.setSpan(new ForegroundColorSpan(SkinUtils.getColor(getContext(), R.color.privilege_dialog_today_exp_text)), 4, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvExpInfo.setText(ss);

        String tomorrowPowerText = String.format(ContextProvider.getGlobalContext().getString(R.string.power_value_tomorrow), next);
        SpannableString ss2 = new SpannableString(tomorrowPowerText);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_sign_exp);
        int iconSize = UiUtil.dp2px(15);
        // An ImageSpan draws using the drawable's bounds, so without this 15dp square the icon
        // would have no size.
        drawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan wordImageSpan = new CenteredImageSpan(drawable);
        // The icon replaces the single character at index 4 of the next-sign text.
        ss2.setSpan(wordImageSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Characters 9 and 10 of the next-sign text get the next-exp colour.
        ss2.setSpan(new ForegroundColorSpan(SkinUtils.getColor(getContext(), R.color.privilege_dialog_next_exp_text)), 9, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNextExpInfo.setText(ss2);

    }

}
