/*
 * A single payment-method row for the checkout picker. It holds an icon, a title with an optional
 * label and link, coupon or discount text, an info icon and a right-side arrow. Callers set it up
 * by calling setters on one inflated instance. The enabled flag, the selection and the next-tip
 * mode all write to the same arrow ImageView, so the order of calls decides what it shows. Coupon
 * text goes to one of two TextViews depending on title length and next-tip state. Label width is
 * reserved through the title's right margin.
 */
package com.netease.epay.sdk.base_pay.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_pay.R;

/**
 * 用于收银台选择支付方式
 */
public class PayChooseItemLayout extends FrameLayout {

    protected ImageView ivArrow;
    protected TextView tvNextTip;
    private NetLoadImageView ivIcon;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvLabel;
    private TextView tvLink;
    protected TextView tvCouponInfo;
    protected TextView tvPayMethodDiscount;
    private ImageView ivPayTips;
    private View vDivider;
    protected LinearLayout llContent;

    /**
     * findViews must run before configViews, because configViews uses tvLabel. The label therefore
     * starts hidden until showLabel is called.
     */
    public PayChooseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_view_pay_choose_item, this);
        findViews();
        configViews();
    }

    private void configViews() {
        tvLabel.setVisibility(GONE);
    }

    private void findViews() {
        ivArrow = (ImageView) UiUtil.findById(this, R.id.ivArrow);
        tvNextTip = (TextView) UiUtil.findById(this, R.id.tvNextTip);
        ivIcon = (NetLoadImageView) UiUtil.findById(this, R.id.ivIcon);
        tvTitle = (TextView) UiUtil.findById(this, R.id.tvTitle);

        // 三星设备上修正 tvTitle 的顶部间距
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            tvTitle.setPadding(0, -UiUtil.dp2px(getContext(), 2), 0, 0);
        }
        tvMessage = (TextView) UiUtil.findById(this, R.id.tvMessage);
        tvLabel = (TextView) UiUtil.findById(this, R.id.tvLabel);
        tvLink = (TextView) UiUtil.findById(this, R.id.tvLink);
        tvPayMethodDiscount = (TextView) UiUtil.findById(this, R.id.tv_pay_method_discount);
        tvCouponInfo = (TextView) UiUtil.findById(this, R.id.tvCouponInfo);
        vDivider = UiUtil.findById(this, R.id.vDivider);
        ivPayTips = (ImageView) UiUtil.findById(this, R.id.iv_pay_method_tips);
        llContent = (LinearLayout) UiUtil.findById(this, R.id.ll_bank_content);
    }

    /**
     * 隐藏优惠信息
     */
    public void hideCouponInfo() {
        tvCouponInfo.setVisibility(GONE);
        tvPayMethodDiscount.setVisibility(GONE);
    }

    /**
     * Undoes showLabel by clearing the title's right margin. The margin changes only when the
     * title's params are FrameLayout.LayoutParams; setLayoutParams then requests a new layout.
     */
    public void hideLabel() {
        tvLabel.setVisibility(GONE);

        ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).rightMargin = 0;
        }
        tvTitle.setLayoutParams(lp);
    }

    public void hideLink() {
        tvLink.setVisibility(GONE);
    }

    public void setDividerVisibility(boolean visible) {
        vDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Disabling fades the icon and label to about 43 percent: (int)(0.43137255 * 255) = 110 of 255
     * for the icon. It swaps the arrow for the message text and also hides the next tip. Enabling
     * restores full alpha and the arrow but does not show the next tip again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvTitle.setEnabled(enabled);
        if (enabled) {
            ivIcon.setAlpha(255);
            tvLabel.setAlpha(1);
            tvMessage.setVisibility(GONE);
            ivArrow.setVisibility(VISIBLE);
        } else {
            tvLabel.setAlpha((float) 0.43137255);
            ivIcon.setAlpha((int) (0.43137255 * 255));
            ivArrow.setVisibility(GONE);
            tvNextTip.setVisibility(GONE);
            tvMessage.setVisibility(VISIBLE);
        }
    }

    /**
     * A null or empty URL with defaultResId 0 makes the icon INVISIBLE, so its space stays
     * reserved. In every other case the view is shown, gets the default resource and is handed the
     * URL, even an empty one.
     */
    public void setImageResource(String iconUrl, int defaultResId) {
        if (iconUrl==null||iconUrl.length() == 0) {
            if (defaultResId == 0) {
                ivIcon.setVisibility(INVISIBLE);
            } else {
                ivIcon.setVisibility(VISIBLE);
                ivIcon.defaultRes(defaultResId)
                        .setImageUrl(iconUrl);
            }
        } else {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.defaultRes(defaultResId)
                    .setImageUrl(iconUrl);
        }
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setMessageVisibility(boolean visible) {
        tvMessage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param visible true 右-下一步，false 右-无
     */
    public void setNextTipVisibility(boolean visible) {
        // Passing false hides only the tip text; the arrow keeps whatever image and visibility it
        // had.
        if (visible) {
            tvNextTip.setVisibility(VISIBLE);
            ivArrow.setVisibility(VISIBLE);
            ivArrow.setImageResource(R.drawable.epaysdk_icon_next);
        } else {
            tvNextTip.setVisibility(GONE);
        }
    }

    public void setPaymethodTips(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            ivPayTips.setVisibility(VISIBLE);
            // The lambda reads describe when the icon is tapped. It casts getContext() at that
            // moment, so the view must sit in a FragmentActivity or the cast throws.
            ivPayTips.setOnClickListener(v -> new TitleMessageFragment.Builder().setMsg(describe).show((FragmentActivity) getContext()));
        } else {
            ivPayTips.setVisibility(GONE);
        }
    }

    /**
     * Ignored while disabled, because the arrow is then hidden. When deselected, resource 0 clears
     * the arrow image, including any next icon set by setNextTipVisibility.
     */
    @Override
    public void setSelected(boolean selected) {
        if (isEnabled()) {
            ivArrow.setImageResource(selected ? R.drawable.epaysdk_icon_checked : 0);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void showCouponInfo(CharSequence couponInfo) {
        showCouponInfo(couponInfo, false);
    }

    /**
     * @param strict     无需长度判断。
     */
    public void showCouponInfo(CharSequence couponInfo, boolean strict) {
        // Exactly one of the two coupon views ends up visible. For example, a 10-character title
        // with the next tip hidden and strict false puts the text in tvPayMethodDiscount. A
        // 17-character title sends it to tvCouponInfo. Call this after setTitle and
        // setNextTipVisibility, because both are read here.
        int len = tvTitle.getText().length();
        if (strict || len > 16 || tvNextTip.getVisibility() == VISIBLE) {
            tvCouponInfo.setVisibility(VISIBLE);
            tvCouponInfo.setText(couponInfo);

            tvPayMethodDiscount.setVisibility(GONE);
        } else {
            tvPayMethodDiscount.setVisibility(VISIBLE);
            tvPayMethodDiscount.setText(couponInfo);

            tvCouponInfo.setVisibility(GONE);
        }
    }

    public void showLabel(CharSequence labelStr) {
        tvLabel.setVisibility(VISIBLE);
        tvLabel.setText(labelStr);

        // 为标签在标题右侧留出空间
        tvLabel.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int tvLabelMinWidth = tvLabel.getMeasuredWidth();

        int leftRightMargin = UiUtil.dp2px(getContext(), 10);
        ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).rightMargin = tvLabelMinWidth + leftRightMargin;
        }
        tvTitle.setLayoutParams(lp);
    }

    public void showLink(int resId, OnClickListener onLinkClickListener) {
        tvLink.setVisibility(VISIBLE);
        tvLink.setText(resId);

        // Replaces any earlier listener. hideLink only hides the view and leaves the listener
        // attached.
        tvLink.setOnClickListener(onLinkClickListener);
    }

}
