/*
 * UI helpers for the add-card screen. They format the order amount on the pay button, turn
 * agreement text into a clickable link span, and tell whether the order amount should be hidden
 * for the current biz type. Each helper is static and works directly on the views passed in.
 */
package com.netease.epay.sdk.base_card.biz;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.util.EpayClickableSpan;
import com.netease.epay.sdk.base.view.AgreementTextView;
import com.netease.epay.sdk.base_card.R;

import tracking.ViewClickTracker;

import java.math.BigDecimal;

public class AddCardUtils {

    /**
     * Reads BaseData.originalAmount and sizes the text in two parts. For example, 12.50 gives "¥
     * 12.50": the first two characters "¥ " are 22dp and "12.50" is 30dp. The view is also made
     * visible.
     */
    public static void updateMomeny(TextView tvBtnAmount) {
        tvBtnAmount.setVisibility(View.VISIBLE);
        BigDecimal p = BaseData.originalAmount;
        String des = "¥ " + p;
        SpannableString spannableString = new SpannableString(des);
        AbsoluteSizeSpan absoluteSizeSpanShort = new AbsoluteSizeSpan(22, true);
        spannableString.setSpan(absoluteSizeSpanShort, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(30, true), 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBtnAmount.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tvBtnAmount.setText(spannableString);
    }

    public static void updateAgreementView(final AgreementTextView tvAgreement, String agreement) {
        if (!TextUtils.isEmpty(agreement)) {

            // The link runs from the first "《服务协议》" to the end of the text, so any agreement names
            // after it join the same link. Without the marker, the text is still shown and given a
            // movement method, but with no link.
            int index = agreement.indexOf("《服务协议》");
            SpannableString spannableString = new SpannableString(agreement);
            EpayClickableSpan serviceClickSpan = new EpayClickableSpan(false,
                    tvAgreement.getResources().getColor(R.color.epaysdk_v2_text_link)) {
                @Override
                public void onClick(@NonNull View widget) {
                    ViewClickTracker.trackClick(widget);
                    tvAgreement.onClick(widget);
                }
            };
            if (index >= 0) {
                spannableString.setSpan(serviceClickSpan, index, agreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvAgreement.setText(spannableString);
            // Clears any view-level listener. Taps reach the span through LinkMovementMethod, and
            // the span forwards them to tvAgreement.onClick after tracking the click.
            tvAgreement.setOnClickListener(null);
            tvAgreement.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * True only when the current biz type is 802.
     */
    public static boolean cannotShowOrderAmount() {
        return CoreData.biz.type() == 802;
    }

}
