/*
 * Renders one payment option as a row and reports taps on it through OnEventCallback. Callers
 * store the option with setData and then call update, which sets the icon, texts, trailing arrow
 * or check mark, enabled state, minimum height and divider from the IPay and its getPayMethod()
 * chooser. Nothing is drawn from data until update runs, and update does nothing while no IPay is
 * set. Click handling is registered once in the constructor and passes along whichever IPay was
 * stored last.
 */
package com.netease.epay.sdk.universalpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.qconfig.DependencyGovernConfig;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.universalpay.R;
import com.netease.epay.sdk.universalpay.pay.AbsEpay;
import com.netease.epay.sdk.universalpay.pay.BindAccountPay;
import com.netease.epay.sdk.universalpay.pay.FaceUpgradeGuidePay;
import com.netease.epay.sdk.universalpay.pay.FirstCardPay;
import com.netease.epay.sdk.universalpay.pay.IPay;
import com.netease.epay.sdk.universalpay.pay.NewCardPay;
import com.netease.epay.sdk.universalpay.pay.SplitPay;
import com.netease.epay.sdk.universalpay.pay.SubIconSupport;

import tracking.ViewClickTracker;

public class PayItemLayout extends FrameLayout implements View.OnClickListener {

    private NetLoadImageView ivIcon;
    private ImageView ivSubIcon;
    private ImageView ivArrow;
    private TextView tvNextTip;

    private ImageView ivPayTips;
    private ImageView ivSelector;
    private TextView tvLabel;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCouponInfo;
    private TextView tvAdInfo;
    private View vDivider;

    private IPay iPay;
    /**
     * When true, update hides the bottom divider so the final row has none.
     */
    private boolean isLast;
    private OnEventCallback callback;

    public interface OnEventCallback {
        void onPayItemClick(IPay iPay);
    }

    public PayItemLayout(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_view_universalpay_item, this);
        findViews();
        setOnClickListener(this);
    }

    private void findViews() {
        ivIcon = (NetLoadImageView) UiUtil.findById(this, R.id.ivIcon);
        ivSubIcon = (ImageView) UiUtil.findById(this, R.id.ivSubIcon);
        ivArrow = (ImageView) UiUtil.findById(this, R.id.ivArrow);
        tvNextTip = (TextView) UiUtil.findById(this, R.id.tvNextTip);
        ivPayTips = (ImageView) UiUtil.findById(this, R.id.iv_pay_method_tips);
        ivSelector = (ImageView) UiUtil.findById(this, R.id.ivSelector);
        tvTitle = (TextView) UiUtil.findById(this, R.id.tvTitle);
        tvMessage = (TextView) UiUtil.findById(this, R.id.tvMessage);
        tvLabel = (TextView) UiUtil.findById(this, R.id.tvLabel);
        tvCouponInfo = (TextView) UiUtil.findById(this, R.id.tvCouponInfo);
        tvAdInfo = (TextView) UiUtil.findById(this, R.id.tvAdInfo);
        vDivider = UiUtil.findById(this, R.id.vDivier);
    }

    /**
     * True only when the chooser is a wallet or plain balance entry whose balanceCombinePay flag
     * is set; update uses this to show the next-step tip next to the arrow.
     */
    private boolean isCombinePay(IPayChooser payChooser) {
        return  (payChooser instanceof HomeData.WalletBalanceInfo && ((HomeData.WalletBalanceInfo) payChooser).balanceCombinePay)
                || (payChooser instanceof BalanceInfo && ((BalanceInfo) payChooser).balanceCombinePay);
    }

    /**
     * Applies only when a certificate provider is configured and the balance's useable value is
     * "NEED_INSTALL_CERTIFICATE"; it then replaces the message with the configured description,
     * hides the arrow and disables the row.
     */
    private void showHkeUnuseableTip(IPayChooser payChooser) {
        if (!TextUtils.isEmpty(BaseData.certificateProvider)) {
            if (payChooser instanceof BalanceInfo && TextUtils.equals("NEED_INSTALL_CERTIFICATE", ((BalanceInfo) payChooser).useable)) {
                tvMessage.setText(DependencyGovernConfig.query().hkeVerifyProtectedDesc());
                tvMessage.setVisibility(VISIBLE);
                ivArrow.setVisibility(View.GONE);
                setEnabled(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (callback != null) {
            callback.onPayItemClick(iPay);
        }
    }

    public void setData(IPay iPay, boolean isLast) {
        this.iPay = iPay;
        this.isLast = isLast;
    }

    public void setImageResource(String url, int defRes) {
        // The icon is hidden only when there is neither a URL nor a fallback resource; INVISIBLE
        // keeps its space so titles stay aligned across rows.
        if (TextUtils.isEmpty(url) && defRes == 0) {
            ivIcon.setVisibility(INVISIBLE);
        } else {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.defaultRes(defRes).setImageUrl(url);
        }
    }

    public void setOnEventCallback(OnEventCallback callback) {
        this.callback = callback;
    }

    public void update() {
        if (iPay != null) {
            IPayChooser payChooser = iPay.getPayMethod();
            // These pay types keep the icon slot blank but still take up its space; all other
            // types load the chooser's icon URL or default resource.
            if (iPay instanceof AbsEpay || iPay instanceof NewCardPay || iPay instanceof FirstCardPay
                    || iPay instanceof SplitPay || iPay instanceof FaceUpgradeGuidePay || iPay instanceof BindAccountPay) {
                ivIcon.setVisibility(INVISIBLE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                setImageResource(payChooser.getIconUrl(), payChooser.getIconDefaultRes());
            }

            final String payMethodTips = iPay.getPayMethodTips();
            if (TextUtils.isEmpty(payMethodTips)) {
                ivPayTips.setVisibility(GONE);
            } else {
                ivPayTips.setVisibility(VISIBLE);
                ivPayTips.setOnClickListener( v -> {
                    // The context must be a FragmentActivity, because it is cast to one to show
                    // the tips dialog.
                    new TitleMessageFragment.Builder().setMsg(payMethodTips).show((FragmentActivity) getContext());
                });
            }

            if (iPay instanceof SubIconSupport) {
                ivSubIcon.setVisibility(VISIBLE);
                ivSubIcon.setImageResource(((SubIconSupport) iPay).getSubIcon());
            } else {
                ivSubIcon.setVisibility(GONE);
            }

            tvTitle.setText(payChooser.getTitle());
            tvTitle.setEnabled(payChooser.isUsable());

            String title = payChooser.getLabel();
            tvLabel.setText(title);
            tvLabel.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);

            String adInfo = iPay.getAdInfo();
            tvAdInfo.setText(adInfo);
            tvAdInfo.setVisibility(TextUtils.isEmpty(adInfo) ? GONE : VISIBLE);

            String couponInfo = iPay.getCouponInfo();
            tvCouponInfo.setText(couponInfo);
            // Ad info has priority, so the coupon text shows only when the coupon is non-empty and
            // the ad info is empty.
            tvCouponInfo.setVisibility(TextUtils.isEmpty(couponInfo) || !TextUtils.isEmpty(adInfo) ? GONE : VISIBLE);

            String desc = iPay.getDesc();
            // The description fills the message line only when there is neither a coupon nor an
            // ad; for example, coupon "" plus ad "" plus desc "x" shows "x".
            if (TextUtils.isEmpty(couponInfo) && TextUtils.isEmpty(adInfo) && !TextUtils.isEmpty(desc)) {
                tvMessage.setVisibility(VISIBLE);
                tvMessage.setText(desc);
            } else {
                tvMessage.setVisibility(GONE);
            }

            // The trailing control is picked in this order: clickable shows an arrow, otherwise
            // selectable shows a check mark that reflects isSelected, otherwise the row gets
            // neither and is disabled.
            if (iPay.clickable()) {
                ivSelector.setVisibility(View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
                if (isCombinePay(payChooser)) {
                    tvNextTip.setVisibility(View.VISIBLE);
                } else {
                    tvNextTip.setVisibility(View.GONE);
                }
            } else if (iPay.selectable()) {
                ivArrow.setVisibility(View.GONE);
                ivSelector.setVisibility(View.VISIBLE);
                ivSelector.setImageResource(iPay.isSelected() ? R.drawable.epaysdk_icon_check_on : R.drawable.epaysdk_icon_check_off);
            } else {
                ivSelector.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                setEnabled(false);
            }

            // Runs after the trailing-control block so its GONE arrow and disabled state win over
            // what that block set.
            if (payChooser instanceof BalanceInfo && DependencyGovernConfig.query().hkeVerifyProtectedOpen()) {
                showHkeUnuseableTip(payChooser);
            }

            // Checked last so it sees every text line's final visibility: 60 dp when any second
            // line shows, else 50 dp.
            if (tvCouponInfo.getVisibility() == VISIBLE || tvAdInfo.getVisibility() == VISIBLE
                    || tvMessage.getVisibility() == VISIBLE) {
                setMinimumHeight(UiUtil.dp2px(getContext(), 60));
            } else {
                setMinimumHeight(UiUtil.dp2px(getContext(), 50));
            }

            vDivider.setVisibility(isLast ? GONE : VISIBLE);
        }
    }

}
