/*
 * Shows a full-screen guide after a password-free payment fails, built from a PayFailGuideInfo
 * passed in through the fragment arguments. onCreateView inflates the layout, and setupViews loads
 * the guide info into the guideInfo field. It then fills in the order amount and discount line,
 * one row per failure reason, and either the recommended pay methods or a "none" row. The confirm
 * button hands guideInfo back to the passwdFreePay controller to retry the payment. The switch
 * link and the title-bar close either route to the common pay flow, when the business type is 1,
 * or report a user abort; the outcome ends up in that controller's deal.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.PasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.ResponseResultData;

import tracking.ViewClickTracker;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Returns its content wrapped in a MockDialogFragmentLayout rather than as a plain view, and
 * implements IFullScreenDialogFragment.
 */
public class PasswdFreePayFailedGuideDialogFragment extends SdkFragment implements IFullScreenDialogFragment {
    private static final String KEY_GUIDE_INFO = "key_guide_info";

    /**
     * Filled from the arguments in setupViews. Every getter below reads this field, so they return
     * null or false if called before that.
     */
    private ResponseResultData.PayFailGuideInfo guideInfo;

    /**
     * The guide info travels in the arguments Bundle as a Serializable, so it is available again
     * if the fragment is recreated from saved state.
     */
    public static PasswdFreePayFailedGuideDialogFragment getInstance(ResponseResultData.PayFailGuideInfo guideInfo) {
        PasswdFreePayFailedGuideDialogFragment target = new PasswdFreePayFailedGuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GUIDE_INFO, guideInfo);
        target.setArguments(bundle);
        return target;
    }

    /**
     * Returns null when no arguments were set, for example when the fragment was built without
     * getInstance.
     */
    @Nullable
    private ResponseResultData.PayFailGuideInfo getGuideInfo() {
        final Bundle arguments = getArguments();
        return arguments == null
                ? null
                : (ResponseResultData.PayFailGuideInfo) arguments.getSerializable(KEY_GUIDE_INFO);
    }

    @Nullable
    private List<ResponseResultData.PayFailedReason> getFailedReasons() {
        return guideInfo == null
                ? null
                : guideInfo.payFailReason;
    }

    /**
     * For a VOUCHER coupon, builds the line from the order amount and coupon amount: orderAmount
     * "10.00" and couponAmount "3.00" give "原价¥10.00，已减3.00". For any other coupon type, or if
     * formatting throws (reported as EP2119), the server's couponMsg is used. Returns null when
     * there is no guide info or coupon.
     */
    @Nullable
    private String getDiscountInfo() {
        if (guideInfo != null) {
            final ResponseResultData.CouponInfo couponInfo = guideInfo.couponInfo;
            if (couponInfo != null) {
                if ("VOUCHER".equalsIgnoreCase(couponInfo.couponType)) {
                    try {
                        final String orderAmount = guideInfo.orderAmount;
                        return String.format("原价¥%s，已减%s", orderAmount, couponInfo.couponAmount);
                    } catch (Exception e) {
                        ExceptionUtil.uploadSentry("EP2119", e.getMessage());
                        return couponInfo.couponMsg;
                    }
                } else {
                    return couponInfo.couponMsg;
                }
            }
        }
        return null;
    }

    /**
     * True only for a VOUCHER coupon. It decides both which amount is shown and whether the
     * discount line gets strike-through styling.
     */
    private boolean shouldShowOriginAmountDiscountInfo() {
        if (guideInfo != null) {
            final ResponseResultData.CouponInfo couponInfo = guideInfo.couponInfo;
            if (couponInfo != null) {
                return "VOUCHER".equalsIgnoreCase(couponInfo.couponType);
            }
        }
        return false;
    }

    /**
     * For a VOUCHER coupon, shows the amount after the discount: "10.00" minus "3.00" gives
     * "7.00". When the coupon is equal to or larger than the order, for example "12" against "10",
     * the result is floored at "0.01". Otherwise the raw orderAmount is shown unchanged.
     */
    @Nullable
    private String getOrderAmount() {
        if (guideInfo == null) {
            return null;
        }
        if (shouldShowOriginAmountDiscountInfo()) {
            final BigDecimal couponBigDecimal = LogicUtil.getBigDecimalFromString(guideInfo.couponInfo.couponAmount);
            final BigDecimal payBigDecimal = LogicUtil.getBigDecimalFromString(guideInfo.orderAmount);
            return couponBigDecimal.compareTo(payBigDecimal) >= 0
                    ? "0.01"
                    : payBigDecimal.subtract(couponBigDecimal).toString();
        }
        return guideInfo.orderAmount;
    }

    @Nullable
    private List<ResponseResultData.RecommendPayMethod> getRecommendPayMethods() {
        return guideInfo == null
                ? null
                : guideInfo.recommendPayMethod;
    }

    /**
     * Inflates the placeholder layout straight into the container (attachToRoot true); used when
     * the server recommends nothing.
     */
    private void addNoRecommendPayMethod(LinearLayout container) {
        LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_passwd_pay_free_reason_recommend_none, container, true);
    }

    /**
     * A combined header is added only when there are two or more methods. Each method then gets
     * its own row, bound before it is added.
     */
    private void addRecommendPayMethod(LinearLayout container, List<ResponseResultData.RecommendPayMethod> recommendPayMethods) {
        if (recommendPayMethods.size() > 1) {
            final View headerView = LayoutInflater.from(getContext()).inflate(
                    R.layout.epaysdk_passwd_pay_free_reason_recommend_combine_header,
                    container,
                    false
            );
            container.addView(headerView);
        }
        for (ResponseResultData.RecommendPayMethod recommendPayMethod : recommendPayMethods) {
            final View recommendPayMethodView = LayoutInflater.from(getContext()).inflate(
                    R.layout.epaysdk_passwd_pay_free_reason_recommend_paymethod,
                    container,
                    false
            );
            // Binding runs before addView, so a height set on the row's layout params (generated
            // from the container by inflate) takes effect when the row is added.
            bindRecommendPayMethodView(recommendPayMethodView, recommendPayMethod);
            container.addView(recommendPayMethodView);
        }
    }

    private void bindRecommendPayMethodView(View view, ResponseResultData.RecommendPayMethod payMethod) {
        NetLoadImageView ivPayMethodIcon = view.findViewById(R.id.iv_pay_method_icon);
        // The icon is hidden when no URL is given; otherwise it is loaded from getIconUrl.
        if (TextUtils.isEmpty(payMethod.iconUrl)) {
            ivPayMethodIcon.setVisibility(View.GONE);
        } else {
            ivPayMethodIcon.setVisibility(View.VISIBLE);
            ivPayMethodIcon.setImageUrl(payMethod.getIconUrl());
        }

        TextView tvPayMethod = view.findViewById(R.id.tv_pay_method);
        tvPayMethod.setText(payMethod.payMethodDesc);

        TextView tvPayMethodDesc = view.findViewById(R.id.tv_pay_method_desc);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without a rich tip, the row shrinks to one line: its height is fixed at 50dp and the
        // icon and text block are centred vertically. Anything thrown while changing these layout
        // params is reported as EP2122 instead of breaking the page.
        if (TextUtils.isEmpty(payMethod.richContextTip)) {
            tvPayMethodDesc.setVisibility(View.GONE);

            try {
                layoutParams.height = UiUtil.dp2px(getContext(), 50);
                final RelativeLayout.LayoutParams ivPayMethodIconLayoutParams = (RelativeLayout.LayoutParams) ivPayMethodIcon.getLayoutParams();
                ivPayMethodIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                ivPayMethodIcon.setLayoutParams(ivPayMethodIconLayoutParams);

                final LinearLayout llPayMethod = view.findViewById(R.id.ll_pay_method);
                final RelativeLayout.LayoutParams llPayMethodLayoutParams = (RelativeLayout.LayoutParams) llPayMethod.getLayoutParams();
                llPayMethodLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                llPayMethod.setLayoutParams(llPayMethodLayoutParams);

            } catch (Throwable e) {
                ExceptionUtil.handleException(e, "EP2122");
            }

        } else {
            tvPayMethodDesc.setVisibility(View.VISIBLE);
            setupRichContextTips(tvPayMethodDesc, payMethod.richContextTip);
        }

        TextView tvPayAmount = view.findViewById(R.id.tv_pay_amount);
        // The amount is shown with a yen prefix, so "25.00" becomes "¥25.00"; the view is hidden
        // when the amount is empty.
        if (!TextUtils.isEmpty(payMethod.payAmount)) {
            tvPayAmount.setVisibility(View.VISIBLE);
            tvPayAmount.setText(String.format("¥%s", payMethod.payAmount));
        } else {
            tvPayAmount.setVisibility(View.GONE);
        }

    }

    private void setupViews(View contentView) {
        FragmentTitleBar ftb = contentView.findViewById(R.id.ftb);
        // Same split as normalPay: common pay when the business type is 1, a user abort otherwise.
        ftb.setCloseListener(v -> {
            ViewClickTracker.trackClick(v);
            if (CoreData.biz.type() == 1) {
                startCommonPay();
            } else {
                exit("close");
            }
        });

        // guideInfo must be set here before the setup calls below, since all of them read it
        // through the getters. With no guide info, the controller is told the user aborted and
        // nothing else is filled in.
        guideInfo = getGuideInfo();
        if (guideInfo == null) {
            exit("no guide info");
            return;
        }
        setupOrderAmount(contentView);
        setupFailedReasons(contentView);
        setupRecommendPayMethod(contentView);

        setupActionButton(contentView);
    }

    private void setupOrderAmount(View container) {
        TextView tvOrderAmount = container.findViewById(R.id.tv_order_amount);
        final String amount = getOrderAmount();
        tvOrderAmount.setText(amount);
        TextView tvDiscountInfo = container.findViewById(R.id.tv_discount_info);
        String discountInfo = getDiscountInfo();
        if (TextUtils.isEmpty(discountInfo)) {
            tvDiscountInfo.setVisibility(View.GONE);
        } else {
            tvDiscountInfo.setVisibility(View.VISIBLE);
            // For a voucher, the text before the full-width comma is struck through, and that part
            // plus the comma is tinted. In "原价¥10.00，已减3.00" the comma is at index 8, so 0..8 is
            // struck and 0..9 coloured. With no comma, the text is shown unstyled.
            if (shouldShowOriginAmountDiscountInfo()) {
                final SpannableString spannableString = new SpannableString(discountInfo);
                final int index = discountInfo.indexOf("，");
                if (index != -1) {
                    final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    spannableString.setSpan(strikethroughSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.epaysdk_v2_low_primary));
                    spannableString.setSpan(foregroundColorSpan, 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvDiscountInfo.setText(spannableString);
            } else {
                tvDiscountInfo.setText(discountInfo);
            }
        }
    }

    private void setupFailedReasons(View container) {
        LinearLayout llFailedReason = container.findViewById(R.id.llyt_failed_reason);
        final List<ResponseResultData.PayFailedReason> failReasons = getFailedReasons();
        // Missing reasons are reported as EP2120 and the list stays empty; the rest of the page
        // still renders.
        if (failReasons == null || failReasons.isEmpty()) {
            ExceptionUtil.uploadSentry("EP2120", "no failed reasons");
            return;
        }

        // Each reason gets its own row showing the pay method and the reason text, appended in
        // list order.
        for (ResponseResultData.PayFailedReason failedReason : failReasons) {
            final View failedReasonView = LayoutInflater.from(getContext()).inflate(
                    R.layout.epaysdk_passwd_pay_free_reason_item,
                    llFailedReason,
                    false
            );

            TextView tvPayMethod = failedReasonView.findViewById(R.id.tv_pay_method);
            tvPayMethod.setText(failedReason.payMethodDesc);

            TextView tvFailedReason = failedReasonView.findViewById(R.id.tv_reason);
            tvFailedReason.setText(failedReason.reason);

            llFailedReason.addView(failedReasonView);
        }
    }

    private void setupRecommendPayMethod(View container) {
        final List<ResponseResultData.RecommendPayMethod> recommendPayMethods = getRecommendPayMethods();
        LinearLayout llRecommendPayMethods = container.findViewById(R.id.llyt_recommend_paymethod);
        // A null or empty list shows the "none" placeholder rather than an empty container.
        if (recommendPayMethods == null || recommendPayMethods.isEmpty()) {
            addNoRecommendPayMethod(llRecommendPayMethods);
        } else {
            addRecommendPayMethod(llRecommendPayMethods, recommendPayMethods);
        }
    }

    private void setupActionButton(View container) {
        final Button btnDone = container.findViewById(R.id.btn_done);
        // Button texts from the server replace the layout defaults only when they are non-empty.
        if (guideInfo != null && !TextUtils.isEmpty(guideInfo.confirmButtonMsg)) {
            btnDone.setText(guideInfo.confirmButtonMsg);
        }
        btnDone.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            passwdFreePay();
        });

        final TextView tvSwitchNormalPay = container.findViewById(R.id.tv_switch_normal_pay);
        if (guideInfo != null && !TextUtils.isEmpty(guideInfo.buttonMsg)) {
            tvSwitchNormalPay.setText(guideInfo.buttonMsg);
        }
        tvSwitchNormalPay.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            normalPay();
        });
    }

    /**
     * Dismisses this page first, then hands guideInfo to the passwdFreePay controller, restarts
     * the password-free payment with the current activity, and finishes that activity afterwards.
     * If the controller is gone, only the dismiss happens.
     */
    private void passwdFreePay() {
        dismissAllowingStateLoss();
        PasswdFreePayController controller = (PasswdFreePayController) ControllerRouter.getController("passwdFreePay");
        if (controller != null) {
            controller.payFailGuideInfo = guideInfo;
            controller.startPasswdFreePay(getActivity());
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void normalPay() {
        if (CoreData.biz.type() == 1) {
            startCommonPay();
        } else {
            exit("");
        }
    }

    /**
     * Starts the common pay flow flagged with isFromPasswdFreePay. Its result is wrapped in a
     * BaseEvent carrying isPasswdFreePay 0 and passed to the passwdFreePay controller, which
     * reports the final outcome. Without that controller, it falls back to exit.
     */
    private void startCommonPay() {
        PasswdFreePayController controller = (PasswdFreePayController) ControllerRouter.getController("passwdFreePay");
        if (controller == null) {
            exit("");
        } else {
            JSONObject jsonObject = new JSONObject();
            LogicUtil.jsonPut(jsonObject, "isFromPasswdFreePay", Boolean.TRUE);
            ControllerRouter.route("pay", getActivity(), jsonObject, new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult controllerResult) {
                    BaseEvent baseEvent = new BaseEvent(controllerResult.code, controllerResult.msg, getActivity());
                    JSONObject jsonObject = new JSONObject();
                    LogicUtil.jsonPut(jsonObject, "isPasswdFreePay", 0);
                    baseEvent.obj = jsonObject;
                    controller.deal(baseEvent);
                }
            });
        }
    }

    /**
     * The event sent is always USER_ABORT, independent of msg. Nothing happens when no controller
     * is registered.
     */
    private void exit(String msg) {
        PasswdFreePayController controller = (PasswdFreePayController) ControllerRouter.getController("passwdFreePay");
        if (controller != null) {
            controller.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT, getActivity()));
        }
    }

    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        // setupViews runs on the inflated content before it is wrapped, so exit may already have
        // been called by the time the view is returned.
        final View contentView = inflater.inflate(R.layout.epaysdk_frag_passwd_pay_failed_guide, container, false);
        setupViews(contentView);
        final MockDialogFragmentLayout mockDialogFragmentLayout = new MockDialogFragmentLayout(inflater.getContext(),
                contentView);
        return mockDialogFragmentLayout;
    }

    /**
     * Parses the server tip as HTML and swaps each URLSpan for a CustomClickableSpan over the same
     * range. Links then use the link colour, have no underline and open in WebViewActivity instead
     * of the default link handling. A null view or empty text leaves the view unchanged.
     */
    private void setupRichContextTips(@Nullable TextView richContextTipsTV, String richContextTips) {
        if (richContextTipsTV == null || TextUtils.isEmpty(richContextTips)) {
            return;
        }

        Spannable htmlParsed = (Spannable) Html.fromHtml(richContextTips, Html.FROM_HTML_MODE_COMPACT);
        URLSpan[] urlSpans = htmlParsed.getSpans(0, htmlParsed.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            // Start and end are read before the span is removed, because they can no longer be
            // looked up once it is gone.
            int start = htmlParsed.getSpanStart(urlSpan);
            int end = htmlParsed.getSpanEnd(urlSpan);
            htmlParsed.removeSpan(urlSpan);
            CustomClickableSpan myURLSpan = new CustomClickableSpan(
                    ContextCompat.getColor(getContext(), R.color.epaysdk_v2_text_link),
                    () -> {
                        WebViewActivity.launch(getContext(), urlSpan.getURL());
                    }
            );
            htmlParsed.setSpan(myURLSpan, start, end, 33);
        }
        richContextTipsTV.setText(htmlParsed);
        richContextTipsTV.setMovementMethod(LinkMovementMethod.getInstance()); // 设置上链接了就要将此设置上
        richContextTipsTV.setHighlightColor(0); // 清空链接点击后的背景色
    }

    /**
     * Link span that draws in a fixed colour without underline and forwards clicks to a
     * no-argument listener after tracking the click; with a null listener it only tracks.
     */
    public static class CustomClickableSpan extends ClickableSpan {
        private int color;
        private OnClickListener listener;

        public CustomClickableSpan(int color, @Nullable OnClickListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View view) {
            ViewClickTracker.trackClick(view);
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color); // set color
            ds.setUnderlineText(false); // no underline
        }

        public interface OnClickListener {
            void onClick();
        }
    }
}
