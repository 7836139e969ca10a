/*
 * Shows a help screen with two paragraphs from string resources, each with a fixed character range
 * turned into a link. One link posts an OpenAccountRepairEvent, and the other posts the same
 * account-settings LoginActionEvent as BindActivity. start() launches the screen, and onCreate
 * binds the layout before initView fills it.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.event.open.OpenAccountRepairEvent;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityBindHelpsBinding;

import tracking.ViewClickTracker;

public class BindHelpActivity extends EkeyBaseWithActionBarActivity {

    ActivityBindHelpsBinding mBinding;


    /**
     * Link style used by both paragraphs: a fixed color with underline. The private constructor
     * means only code in this class can create it, here as anonymous subclasses that override
     * onClick.
     */
    public static class MyUrlSpan extends ClickableSpan {

        private MyUrlSpan() {
        }

        @Override
        public void onClick(@NonNull View v) {
            // The base click only records tracking, so the subclasses call track themselves
            // because they replace this method fully.
            ViewClickTracker.track(v);
            // 子类实现
        }

        /**
         * 默认绘制
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#587FAF"));
            ds.setUnderlineText(true);
        }
    }

    private SpannableString getCancelHelpClickableSpan(Context context) {
        String text = context.getString(R.string.bind_cancel_help_text);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View v) {
                ViewClickTracker.track(v);
                EventbusUtil.post(new OpenAccountRepairEvent());
            }
        };
        // Character offsets into the localized bind_cancel_help_text that must match where the
        // link text sits; setSpan throws if end exceeds the string length, for example with a
        // translation shorter than 28 characters.
        int start = 24;
        int end = 28;
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getSettingsHelpClickableSpan(Context context) {
        String text = context.getString(R.string.bind_settings_help_text);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View v) {
                ViewClickTracker.track(v);
                clickToAccountSafety();
            }
        };
        // Same rule for bind_settings_help_text: the link covers characters 48 up to 54, with 54
        // excluded.
        int start = 48;
        int end = 54;
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initView() {
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_bind_activity_binding_help));

        mBinding.tvSetting.setText(getSettingsHelpClickableSpan(this));
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text only looks
        // like a link.
        mBinding.tvSetting.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvCancel.setText(getCancelHelpClickableSpan(this));
        mBinding.tvCancel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindHelpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the same event as BindActivity.clickToAccountSafety: action code 2 with a fixed web
     * address.
     */
    public void clickToAccountSafety() {
        EventbusUtil.post(new LoginActionEvent(2, null, "https://m.reg.example/?from=godlike#/email"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_helps);
        initView();
    }
}
