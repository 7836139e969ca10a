/*
 * Extends the shared PayChooseItemLayout with dp-based vertical spacing for its content, a
 * trailing arrow or check mark, and coupon text that replaces the discount text.
 */
package com.netease.epay.sdk.universalpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base_pay.view.PayChooseItemLayout;
import com.netease.epay.sdk.universalpay.R;

public class UniversalPayChooseItemLayout extends PayChooseItemLayout {
    public UniversalPayChooseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the dp value as both top and bottom margin of llContent, and only when that view exists
     * and sits in a RelativeLayout.
     */
    public void adjustItemPadding(int padding) {
        if (llContent != null) {
            int paddingPx = UiUtil.dp2px(getContext(), padding);
            ViewGroup.LayoutParams contentLp = llContent.getLayoutParams();
            if (contentLp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) contentLp).topMargin = paddingPx;
                ((RelativeLayout.LayoutParams) contentLp).bottomMargin = paddingPx;
                llContent.setLayoutParams(contentLp);
            }
        }
    }

    /**
     * Disabled items are left unchanged; a clickable item shows the next arrow, and a
     * non-clickable one shows the check mark when selected or no image otherwise.
     */
    public void setSelected(boolean selected, boolean clickable) {
        if (!isEnabled()) {
            return;
        }
        if (clickable) {
            ivArrow.setImageResource(R.drawable.epaysdk_icon_next);
        } else {
            ivArrow.setImageResource(selected ? R.drawable.epaysdk_icon_checked : 0);
        }
    }

    @Override
    public void showCouponInfo(CharSequence couponInfo) {
        tvCouponInfo.setVisibility(VISIBLE);
        tvCouponInfo.setText(couponInfo);
        // Hides the discount text so the coupon line appears in its place.
        tvPayMethodDiscount.setVisibility(GONE);
    }
}
