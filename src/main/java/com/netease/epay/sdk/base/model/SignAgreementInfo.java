/*
 * Builds styled, clickable agreement text and serializes one agreement as JSON. toLinkableText
 * appends each agreement title to the base text as a bold, colored link. Clicking a link records
 * the click, then opens its address in WebViewActivity, or reports an empty address. The shorter
 * overloads pass no tail and, where no color is given, the default link color.
 */
package com.netease.epay.sdk.base.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.EpayClickableSpan;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base0.R;

import tracking.ViewClickTracker;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 协议
 */
public class SignAgreementInfo implements Serializable {

    public String agreementTitle;
    public String agreementAddress;

    /**
     * For example, baseInfo "Agree " with titles A and 《B》 gives "Agree 《A》《B》", with no separator
     * between titles. The tail is appended only when the list is non-empty, so a null or empty
     * list returns just baseInfo.
     */
    public static SpannableStringBuilder toLinkableText(Context context, String baseInfo, List<SignAgreementInfo> agreementInfos,
                                                        String tail, @ColorRes int colorId) {
        SpannableStringBuilder agreementClickText = new SpannableStringBuilder();
        agreementClickText.append(baseInfo);
        if (agreementInfos != null && !agreementInfos.isEmpty()) {
            for (int i = 0; i < agreementInfos.size(); i++) {
                SignAgreementInfo signAgreementInfo = agreementInfos.get(i);
                String agreementTitle = signAgreementInfo.agreementTitle;
                String agreementAddress = signAgreementInfo.agreementAddress;
                String text;
                // Every agreementTitle must be non-null, since contains is called on it directly.
                // A title already holding 《 is used as is, to avoid doubled brackets.
                if (agreementTitle.contains("《")) {
                    text = agreementTitle;
                } else {
                    text = String.format("《%s》", agreementTitle);
                }
                SpannableString agreementClick = new SpannableString(text);
                // The span covers the whole title. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge from joining the link.
                agreementClick.setSpan(new EpayClickableSpan(false, ContextCompat.getColor(context, colorId)) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackClick(widget);
                        // The click is tracked before the check, so clicks on links with an empty
                        // address are still recorded.
                        if (!TextUtils.isEmpty(agreementAddress)) {
                            WebViewActivity.launch(context, agreementAddress);
                        } else {
                            ExceptionUtil.uploadSentry("EP01F6", "协议地址为空：" + agreementTitle);
                        }
                    }
                }, 0, agreementClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The bold style covers exactly the same range as the click span.
                agreementClick.setSpan(new StyleSpan(Typeface.BOLD), 0, agreementClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreementClickText.append(agreementClick);
            }
            // This sits inside the non-empty branch, so a tail never follows text that has no
            // agreements.
            if (!TextUtils.isEmpty(tail)) {
                agreementClickText.append(tail);
            }
        }
        return agreementClickText;
    }

    public static CharSequence toLinkableText(Context context, String baseInfo, List<SignAgreementInfo> agreementInfos) {
        // Uses no tail and the SDK's default link color resource.
        return toLinkableText(context, baseInfo, agreementInfos, null, R.color.epaysdk_v2_text_link);
    }

    public static CharSequence toLinkableText(Context context, String baseInfo, List<SignAgreementInfo> agreementInfos, @ColorRes int colorId) {
        return toLinkableText(context, baseInfo, agreementInfos, null, colorId);
    }

    /**
     * The keys mirror the field names, and toString returns this same JSON text.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonToMapSignUC = new JSONObject();
        LogicUtil.jsonPut(jsonToMapSignUC, "agreementTitle", agreementTitle);
        LogicUtil.jsonPut(jsonToMapSignUC, "agreementAddress", agreementAddress);
        return jsonToMapSignUC;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
