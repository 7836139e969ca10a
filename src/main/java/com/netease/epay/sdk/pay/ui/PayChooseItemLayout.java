/*
 * A row view for one choice in a payment list: the constructor inflates a fixed layout into the
 * frame and caches its child views, and the public methods then switch those children on or off
 * and fill in their text, image and click handlers. setEnabled and setSelected share the arrow
 * image: enabling shows it and hides the message, disabling hides it and dims the icon and label,
 * and selection only changes the arrow's image while the row is enabled. So setEnabled(false) must
 * come before setSelected for the selection to be ignored. showLabel and hideLabel keep the
 * title's right margin clear of the label.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.pay.R;

public class PayChooseItemLayout extends FrameLayout {
    private NetLoadImageView ivIcon;
    /**
     * This one image acts as the check mark set by setSelected, and setNextTipVisibility(true)
     * turns it into the next arrow.
     */
    private ImageView ivArrow;
    private TextView tvTitle;
    private TextView tvLabel;
    private TextView tvMessage;
    private TextView tvNextTip;
    private TextView tvCouponInfo;
    private ImageView ivPayTips;
    private TextView tvLink;
    private View vDivider;

    /**
     * The layout is inflated straight into this frame, so findViews must run before configViews,
     * which touches tvLabel. With only this two-argument constructor, the view is created from XML
     * or with an attribute set.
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
        ivArrow = UiUtil.findById(this, R.id.ivArrow);
        tvNextTip = UiUtil.findById(this,R.id.tvNextTip);
        ivIcon = UiUtil.findById(this, R.id.ivIcon);
        tvTitle = UiUtil.findById(this, R.id.tvTitle);
        tvMessage = UiUtil.findById(this, R.id.tvMessage);
        tvLabel = UiUtil.findById(this, R.id.tvLabel);
        tvLink = UiUtil.findById(this, R.id.tvLink);
        tvCouponInfo = UiUtil.findById(this, R.id.tvCouponInfo);
        vDivider = UiUtil.findById(this, R.id.vDivider);
        ivPayTips = UiUtil.findById(this, R.id.iv_pay_method_tips);
    }

    public void hideCouponInfo() {
        tvCouponInfo.setVisibility(GONE);
    }

    /**
     * Undoes the right margin that showLabel reserves. setLayoutParams is called even when the
     * params are not FrameLayout params, so the title is laid out again either way.
     */
    public void hideLabel() {
        tvLabel.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)layoutParams).rightMargin = 0;
        }
        tvTitle.setLayoutParams(layoutParams);
    }

    public void hideLink() {
        tvLink.setVisibility(GONE);
    }

    public void setDividerVisibility(boolean b) {
        vDivider.setVisibility(b ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled rows show the arrow and hide the message. Disabled rows show the message and dim
        // the icon and label. Re-enabling does not bring back tvNextTip.
        super.setEnabled(enabled);
        tvTitle.setEnabled(enabled);
        if (enabled) {
            ivIcon.setAlpha(255);
            tvLabel.setAlpha(1);
            tvMessage.setVisibility(GONE);
            ivArrow.setVisibility(VISIBLE);
        }
        else {
            // 110/255 is about 0.43, the same opacity as the icon's integer alpha of 110 on the
            // 0–255 scale.
            tvLabel.setAlpha(((float)110)/((float)255));
            ivIcon.setAlpha(110);
            ivArrow.setVisibility(GONE);
            tvNextTip.setVisibility(GONE);
            tvMessage.setVisibility(VISIBLE);
        }
    }

    public void setImageResource(String url, int defaultResId) {
        // An empty URL with no default resource makes the icon INVISIBLE rather than GONE, so it
        // keeps its space. In every other case the URL loads, with defaultResId as the fallback
        // image.
        if(url == null||url.length() == 0){
            if(defaultResId == 0){
                ivIcon.setVisibility(INVISIBLE);
            }else{
                ivIcon.setVisibility(VISIBLE);
                ivIcon.defaultRes(defaultResId).setImageUrl(url);
            }
        }else {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.defaultRes(defaultResId).setImageUrl(url);
        }
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setMessageVisibility(boolean visibility) {
        tvMessage.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Showing the tip also forces the arrow visible with the next icon. Hiding it leaves the arrow
     * as it is.
     */
    public void setNextTipVisibility(boolean visibility){
        if(visibility){
            tvNextTip.setVisibility(VISIBLE);
            ivArrow.setVisibility(VISIBLE);
            ivArrow.setImageResource(R.drawable.epaysdk_icon_next);
        }else{
            tvNextTip.setVisibility(GONE);
        }
    }

    public void setPaymethodTips(String paymethodTips) {
        // An empty or null tip hides the tips icon. Otherwise a click opens a title/message dialog
        // with the text. The cast happens at click time, so the view's context must be a
        // FragmentActivity.
        if(!TextUtils.isEmpty(paymethodTips)){
            ivPayTips.setVisibility(View.VISIBLE);
            ivPayTips.setOnClickListener(v->{
                new TitleMessageFragment.Builder().setMsg(paymethodTips).show((FragmentActivity) getContext());
            });
        }else{
            ivPayTips.setVisibility(View.GONE);
        }
    }

    /**
     * super.setSelected is not called, so the View's own selected state never changes. Passing 0
     * clears the arrow image when the row is deselected.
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

    public void showCouponInfo(CharSequence info) {
        tvCouponInfo.setVisibility(VISIBLE);
        tvCouponInfo.setText(info);
    }

    public void showLabel(CharSequence label) {
        tvLabel.setVisibility(VISIBLE);
        tvLabel.setText(label);

        // Measuring with UNSPECIFIED specs gives the label's natural width for its new text,
        // before any layout pass.
        tvLabel.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int marginEnd = tvLabel.getMeasuredWidth();

        // The title's right margin becomes the label width plus 10 dp. For example, a 60 px label
        // where 10 dp converts to 30 px gives a 90 px margin, so the title never runs under the
        // label.
        int dp10 = UiUtil.dp2px(getContext(), 10);
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)layoutParams).rightMargin = marginEnd + dp10;
        }

        tvTitle.setLayoutParams(layoutParams);
    }

    /**
     * The click listener is replaced on each call, and hideLink only hides the link without
     * removing the listener.
     */
    public void showLink(int stringRes, OnClickListener onClickListener) {
        tvLink.setVisibility(VISIBLE);
        tvLink.setText(stringRes);
        tvLink.setOnClickListener(onClickListener);
    }
}
