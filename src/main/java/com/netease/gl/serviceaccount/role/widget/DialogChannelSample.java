/*
 * Shows a dismissible, centered dialog that explains a channel sample, with two parts of its
 * introduction text colored red. The text comes from a string resource through the global context,
 * and two fixed character ranges in it are colored. The button, the back key or an outside tap
 * closes it.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.R;

public class DialogChannelSample extends SafeAppCompatDialog {
    /**
     * Package-visible; assigned in onCreate and null until then.
     */
    TextView mTvIntroduce;

    public DialogChannelSample(@NonNull Context context) {
        this(context, R.style.GlDialog);
    }

    public DialogChannelSample(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_channel_sample);

        Window window = getWindow();
        if (window != null) {

            window.setGravity(Gravity.CENTER);//使dialog居中显示

            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mTvIntroduce = findViewById(R.id.tv_introduce);

        // The string is resolved through the app-wide context rather than the dialog's own
        // context.
        SpannableString span = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_dialog_channel_sample_the_bottom_right_corner_of_game_icon_is__yi__for_official_clothes_));
        // The offsets are fixed indices with an exclusive end: 9–10 colors one character and 13–15
        // colors two. The resource text must be at least 15 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        span.setSpan(new ForegroundColorSpan(Color.RED), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIntroduce.setText(span);

        findViewById(R.id.tv_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                know();
            }
        });
    }

    /**
     * Public, so callers can close the dialog the same way the button does.
     */
    public void know() {

        dismiss();
    }
}
