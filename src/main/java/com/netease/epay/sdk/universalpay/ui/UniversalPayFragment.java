/*
 * Shows the aggregate cashier page and lets the user pick and start a payment method. onCreate
 * parses the order JSON from the arguments into HomeData, and PayHelper turns it into recommended,
 * other and folded IPay lists. onViewCreated then inflates one PayItemLayout row per visible pay.
 * The chosen pay lives in currentPay and is mirrored into the shared PayData.nowPayChooser, and
 * updateViews recalculates the amount, discount lines and button state from it. Before any
 * payment, PayData is snapshotted and reset, and onResume restores that snapshot, so the pay
 * button, row clicks and onResume depend on each other in that order.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.api.ApiProxyManager;
import com.netease.epay.sdk.base.api.IOuterDaService;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.GeneralAgreementInfos;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.speed.SpeedFrameLayout;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.base.view.LongCommonButton;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.EnterCashierTrackEventBiz;
import com.netease.epay.sdk.base_pay.biz.TrackEventBiz;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.OutCbgPromotionInfo;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.base_pay.model.SplitInfo;
import com.netease.epay.sdk.base_pay.model.SplitLargeAmountInfo;
import com.netease.epay.sdk.base_pay.model.UnionPayInfo;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.R;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.model.EbankItemModel;
import com.netease.epay.sdk.universalpay.model.NewCardPayModel;
import com.netease.epay.sdk.universalpay.model.UniversalPayData;
import com.netease.epay.sdk.universalpay.pay.AbsEpay;
import com.netease.epay.sdk.universalpay.pay.AliPay;
import com.netease.epay.sdk.universalpay.pay.BalancePay;
import com.netease.epay.sdk.universalpay.pay.EbankPay;
import com.netease.epay.sdk.universalpay.pay.IPay;
import com.netease.epay.sdk.universalpay.pay.NewCardPay;
import com.netease.epay.sdk.universalpay.pay.PasswdFreePay;
import com.netease.epay.sdk.universalpay.pay.PayHelper;
import com.netease.epay.sdk.universalpay.pay.Selectable;
import com.netease.epay.sdk.universalpay.pay.Sortable;
import com.netease.epay.sdk.universalpay.pay.SplitPay;
import com.netease.epay.sdk.universalpay.pay.WechatPay;
import com.netease.epay.sdk.universalpay.view.PayItemLayout;

import tracking.ViewClickTracker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives row clicks from PayItemLayout through OnEventCallback, and handles the pay button and
 * agreement link through its own onClick.
 */
public class UniversalPayFragment extends FullSdkFragment implements PayItemLayout.OnEventCallback, View.OnClickListener {

    /**
     * Parsed from originalJson in setPayData; clear() sets it to null, so methods that read it
     * rely on setPayData having run first.
     */
    public HomeData payMethodModel;
    /**
     * Only the first four entries are drawn inline; the whole list is handed to the chooser
     * dialog.
     */
    private List<IPay> recommondPayList;
    private List<IPay> otherPayList = new ArrayList<>();
    /**
     * Pays hidden behind a fold view; tapping it moves them into otherPayList and empties this
     * list.
     */
    private List<IPay> otherFoldPayList = new ArrayList<>();
    /**
     * Every PayItemLayout currently drawn, so updateViews can call update() on each row after a
     * selection or amount change.
     */
    private List<PayItemLayout> payItemLayoutList;
    /**
     * Resolved lazily by getCurrentPay; switchIPay replaces it and clear() sets it back to null.
     */
    private IPay currentPay;
    /**
     * The pay that getCurrentPay first resolved; switchIPay reports whether a new choice equals it
     * as isDefaultSelect.
     */
    private IPay defaultPay;
    /**
     * Snapshot of PayData taken just before a payment starts; onResume writes it back once and
     * then drops it.
     */
    private UniversalPayData payDataBak;
    private String originalJson;

    private TextView tvMoney;
    private View llDiscount;
    private TextView tvOrderAmount;
    private TextView tvOrderDiscount;
    private TextView tvWechatFeeTip;
    private LinearLayout llRecommondPay;
    private LinearLayout llOtherPay;
    private RelativeLayout rlNoPay;
    private LinearLayout llAgreement;
    private TextView tvAgreement;
    private LongCommonButton btnToPay;

    /**
     * Stores the JSON under the "originalJson" key that onCreate reads back.
     */
    public static UniversalPayFragment newInstance(String orderJson) {
        Bundle bundle = new Bundle();
        bundle.putString("originalJson", orderJson);
        UniversalPayFragment universalPayFragment = new UniversalPayFragment();
        universalPayFragment.setArguments(bundle);
        return universalPayFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Parsing happens here, before onViewCreated, so the pay lists already exist when
        // updateData draws them.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setPayData(getArguments().getString("originalJson"));
        }
        // The enter event is tracked even when setPayData reported a parse failure.
        UniversalPayFragment.this.trackData(null, null, "enter", null);
        new EnterCashierTrackEventBiz().execute(getActivity(), "epaySdkAggregateCashier");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.epaysdk_frag_universalpay, null);
        // The layout is inflated without a parent and then wrapped in a SpeedFrameLayout keyed by
        // the hosting activity's simple class name.
        return SpeedFrameLayout.wrapper(getActivity().getClass().getSimpleName(), v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ActivityTitleBar atb = view.findViewById(R.id.atb);
        // Pre-authorisation changes the title and shows a guide text above the amount.
        if (isPreAuthPay()) {
            atb.setTitle("资金授权");
            TextView tvPreauthGuide = view.findViewById(R.id.tv_top_guide);
            tvPreauthGuide.setVisibility(View.VISIBLE);
            tvPreauthGuide.setText("冻结金额");
        }
        final UniversalPayController controller = (UniversalPayController) ControllerRouter.getController("universalPay");
        // The right-hand title icon appears only when the universalPay controller exists and has a
        // non-empty customServiceUrl, which the icon opens in a web view.
        if (controller != null && !TextUtils.isEmpty(controller.customServiceUrl)) {
            atb.setRightShow(true);
            atb.setRightIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    WebViewActivity.launch(getContext(), controller.customServiceUrl);
                }
            });
        } else {
            atb.setRightShow(false);
        }

        tvMoney = view.findViewById(R.id.tvMoney);
        llDiscount = view.findViewById(R.id.llDiscount);
        tvOrderAmount = view.findViewById(R.id.tvOrderAmount);
        tvOrderDiscount = view.findViewById(R.id.tvOrderDiscount);
        tvWechatFeeTip = view.findViewById(R.id.tvWechatFeeTip);
        llRecommondPay = view.findViewById(R.id.llRecommondPay);
        llOtherPay = view.findViewById(R.id.llOtherPay);
        rlNoPay = view.findViewById(R.id.rl_no_pay);
        llAgreement = view.findViewById(R.id.llAgreement);
        tvAgreement = view.findViewById(R.id.tvAgreement);
        btnToPay = view.findViewById(R.id.btnToPay);

        // The agreement row is shown only for pre-auth payments; its title comes from the global
        // agreement info when present.
        llAgreement.setVisibility(isPreAuthPay() ? View.VISIBLE : View.GONE);
        if (BaseData.generalAgreementInfos != null && BaseData.generalAgreementInfos.preAuthAgreementInfo != null) {
            if (!TextUtils.isEmpty(BaseData.generalAgreementInfos.preAuthAgreementInfo.agreementTitle)) {
                String tile = BaseData.generalAgreementInfos.preAuthAgreementInfo.agreementTitle;
                // Titles lacking "《" are wrapped in book-title marks, so "Agreement" becomes
                // "《Agreement》", while a title already containing "《" is used as is.
                if (!tile.contains("《")) {
                    tile = String.format("《%s》", tile);
                }
                tvAgreement.setText(tile);
            }
        }

        tvAgreement.setOnClickListener(this);
        btnToPay.setText(getString(isPreAuthPay() ? R.string.epaysdk_preautopay_confirm : R.string.epaysdk_pay_confirm));
        btnToPay.setOnClickListener(this);

        // Runs only after every field above is bound, because updateData writes into those views
        // and fills payItemLayoutList.
        updateData();
        super.onViewCreated(view, savedInstanceState);
    }

    private boolean hasRecommondPayList() {
        return recommondPayList != null && !recommondPayList.isEmpty();
    }

    private boolean hasPayList() {
        return hasRecommondPayList() || (otherPayList != null && !otherPayList.isEmpty())
                || (otherFoldPayList != null && !otherFoldPayList.isEmpty());
    }

    /**
     * Each call starts a fresh payItemLayoutList, then rebuilds the recommended and other
     * sections; with no pays at all it shows the empty state instead.
     */
    private void updateData() {
        if (hasPayList()) {
            payItemLayoutList = new ArrayList<>();

            if (hasRecommondPayList()) {
                updateRecommondPay();
            } else {
                hideRecommondPay();
            }

            updateOtherPay();
        } else {
            hideRecommondPay();
            llOtherPay.setVisibility(View.GONE);
            rlNoPay.setVisibility(View.VISIBLE);
        }

        // In night mode the three containers get the cell background colour applied through
        // LightDarkSupport.handleSuffixTint.
        Configuration configuration = getResources().getConfiguration();
        boolean isNightMode = configuration != null
                && (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (isNightMode) {
            int textColor = LightDarkSupport.getColor(getContext(), "epaysdk_cell_bg", R.color.epaysdk_v2_cell_bg);
            LightDarkSupport.handleSuffixTint(llRecommondPay, textColor);
            LightDarkSupport.handleSuffixTint(llOtherPay, textColor);
            LightDarkSupport.handleSuffixTint(rlNoPay, textColor);
        }
    }

    /**
     * Besides hiding the section, this shows BaseData.originalAmount formatted with grouping and
     * two decimals, so 1234.5 appears as "1,234.50"; updateMomeny later overwrites it once a pay
     * is resolved.
     */
    private void hideRecommondPay() {
        llRecommondPay.setVisibility(View.GONE);
        Format formatter = new DecimalFormat("#,##0.00");
        tvMoney.setText(formatter.format(BaseData.originalAmount));
    }

    /**
     * Rebuilds the recommended section from scratch: a title, at most four rows, and a "more"
     * entry when the list is longer.
     */
    private void updateRecommondPay() {
        llRecommondPay.removeAllViews();
        View title = LayoutInflater.from(getActivity()).inflate(R.layout.epaysdk_layout_universalpay_title, null);
        llRecommondPay.addView(title);

        int size = Math.min(4, recommondPayList.size());
        for (int i = 0; i < size; i++) {
            PayItemLayout payItemLayout = new PayItemLayout(getContext());
            payItemLayout.setOnEventCallback(this);
            IPay pay = recommondPayList.get(i);
            // The last-row flag compares against the full list size, so when there are more than
            // four pays no inline row gets it; with six pays, indices 0 to 3 never equal 5.
            payItemLayout.setData(pay, i == recommondPayList.size() - 1);
            llRecommondPay.addView(payItemLayout);

            payItemLayoutList.add(payItemLayout);
        }

        // The "more" label uses changeMorePayMethodMsg when the model supplies one, and the click
        // opens the chooser with every recommended pay.
        if (recommondPayList.size() > size) {
            View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.epaysdk_layout_universalpay_more, null);
            TextView tvPayMethodMore = moreView.findViewById(R.id.tv_pay_method_more);
            if (payMethodModel != null && !TextUtils.isEmpty(payMethodModel.changeMorePayMethodMsg)) {
                tvPayMethodMore.setText(payMethodModel.changeMorePayMethodMsg);
            }
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    showUniversalPayChooserFragment();
                }
            });
            llRecommondPay.addView(moreView);
        }
    }

    /**
     * Adds one row per pay; the last-row flag is withheld when a fold view will follow the final
     * row.
     */
    private void inflateOtherPay(List<IPay> payList, boolean hasFoldView) {
        for (int i = 0; i < payList.size(); i++) {
            IPay pay = payList.get(i);
            PayItemLayout payView = new PayItemLayout(getContext());
            payView.setOnEventCallback(UniversalPayFragment.this);
            payView.setData(pay, !hasFoldView && i == payList.size() - 1);
            llOtherPay.addView(payView);
            payItemLayoutList.add(payView);
        }
    }

    private void updateOtherPay() {
        // getChildAt returns the row views themselves, so they are removed from payItemLayoutList
        // by identity before the container is emptied; the fold view matches nothing in the list.
        for (int i = 0; i < llOtherPay.getChildCount(); i++) {
            payItemLayoutList.remove(llOtherPay.getChildAt(i));
        }
        llOtherPay.removeAllViews();

        inflateOtherPay(otherPayList, !otherFoldPayList.isEmpty());

        if (!otherFoldPayList.isEmpty()) {
            final View foldView = getLayoutInflater().inflate(R.layout.epaysdk_view_pay_more, null);
            llOtherPay.addView(foldView);
            // Unfolding merges the hidden pays into the visible list, sorts it, empties the fold
            // list and redraws. Because the fold list is now empty, no fold view is added on the
            // redraw.
            foldView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    otherPayList.addAll(otherFoldPayList);
                    sortOtherPayList();
                    otherFoldPayList.clear();
                    updateOtherPay();
                    updateViews(rootView);
                    UniversalPayFragment.this.trackData("choosePayMethod", "otherPayMethod", "click", null);
                }
            });
        }

        // The section is hidden when neither rows nor a fold view were added.
        llOtherPay.setVisibility(llOtherPay.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sorts ascending by Sortable.index(); any pair where either side is not Sortable compares as
     * equal.
     */
    private void sortOtherPayList() {
        if (otherPayList != null) {
            Collections.sort(otherPayList, new Comparator<IPay>() {
                @Override
                public int compare(IPay pay1, IPay pay2) {
                    if (pay1 instanceof Sortable && pay2 instanceof Sortable) {
                        int index1 = ((Sortable) pay1).index();
                        int index2 = ((Sortable) pay2).index();
                        if (index1 > index2) {
                            return 1;
                        } else if (index1 == index2) {
                            return 0;
                        } else {
                            return -1;
                        }
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Resets the selection, the model and the recommended and other lists so setPayData can
     * rebuild them from new JSON.
     */
    private void clear() {
        currentPay = null;
        if (payItemLayoutList != null) {
            payItemLayoutList.clear();
        }
        payMethodModel = null;
        if (recommondPayList != null) {
            recommondPayList.clear();
        }
        if (otherPayList != null) {
            otherPayList.clear();
        }
    }

    /**
     * Resolves the selection lazily by matching PayData.nowPayChooser against the recommended and
     * then the other list. A match is either an equal pay method or one PayHelper.isNewCardIPay
     * accepts, and folded pays are not searched.
     */
    private IPay getCurrentPay() {
        if (currentPay == null) {
            if (PayData.nowPayChooser != null) {
                List<IPay> allPay = new ArrayList<>();
                allPay.addAll(recommondPayList);
                allPay.addAll(otherPayList);
                for (IPay pay : allPay) {
                    if (PayData.nowPayChooser.equals(pay.getPayMethod()) || PayHelper.isNewCardIPay(PayData.nowPayChooser, pay)) {
                        currentPay = pay;
                        break;
                    }
                }
            }

            // An AbsEpay selection is given the order amount from payMethodModel before it is
            // used.
            if (currentPay instanceof AbsEpay) {
                GetPayAmount getPayAmount = new GetPayAmount();
                getPayAmount.amount = payMethodModel.amount;
                ((AbsEpay) currentPay).setPayAmount(getPayAmount);
            }

            // If nothing matched, currentPay stays null and the whole lookup runs again on the
            // next call.
            if (currentPay != null && currentPay.selectable()) {
                currentPay.setSelect(true);
            }

            // Records whatever was resolved here as the default, including null.
            defaultPay = currentPay;
        }

        return currentPay;
    }

    private boolean isPreAuthPay() {
        return "preAuth".equals(BaseData.payType);
    }

    @Override
    protected int epayLogoBg() {
        return 0;
    }

    @Override
    protected void initStatusBarColor() {
        Context context = getContext();
        int color = LightDarkSupport.getColor(context, "epaysdk_nav_bg", R.color.epaysdk_v2_pay_bg);
        InnerBarUtils.initStatusBarColor(getActivity(), color);
    }

    @Override
    public void onPayItemClick(IPay pay) {
        if (pay != null && (pay.selectable() || pay.clickable())) {
            if (pay.selectable()) {
                if (!pay.equals(getCurrentPay())) {
                    // SplitPay switches at once; other pays first fetch their amount through
                    // getAmount, and the switch happens in that callback, so the selection may
                    // change later than the click.
                    if (pay instanceof SplitPay) {
                        switchIPay(pay);
                    } else {
                        pay.getAmount(getActivity(), amount -> switchIPay(pay));
                    }
                }
            } else if (pay.clickable()) {
                startIPay(pay);
                // Only new-card pays add a signPay click event on top of whatever toPay does.
                if (pay.getPayMethod() instanceof NewCardPayModel) {
                    UniversalPayFragment.this.trackData("choosePayMethod", "signPay", "click", null);
                }
            }
        }
    }

    public void updateCoupon(Deduction deduction) {
        // The coupon is applied to the resolved pay, then amounts and rows are redrawn.
        PayHelper.updateCoupon(getCurrentPay(), deduction);
        updateViews(rootView);
    }

    private void showUniversalPayChooserFragment() {
        UniversalPayChooserFragment.getInstance(recommondPayList).show(getFragmentManager(), UniversalPayChooserFragment.class.getSimpleName());
    }

    private void showCouponSelection() {
        UniversalDiscountDetailFragment.getInstance().show(getFragmentManager(), UniversalDiscountDetailFragment.class.getSimpleName());
    }

    /**
     * Selects the pay and, except for PasswdFreePay, starts it at once; a password-free pay is
     * only selected and waits for the pay button.
     */
    public void switchAndPay(IPay pay) {
        switchIPay(pay);

        if (!(pay instanceof PasswdFreePay)) {
            startIPay(pay);
        }
    }

    /**
     * Does nothing when the pay is already current. Otherwise it deselects the old pay, selects
     * the new one, publishes it as PayData.nowPayChooser, redraws, and tracks the choice with its
     * title and, for e-bank items, the bank id.
     */
    public void switchIPay(IPay pay) {
        currentPay = getCurrentPay();
        if (!pay.equals(currentPay)) {
            if (currentPay != null) {
                currentPay.setSelect(false);
            }

            pay.setSelect(true);
            currentPay = pay;
            PayData.nowPayChooser = pay.getPayMethod();
            updateViews(rootView);
            Map<String, String> args = new HashMap<>();
            args.put("isDefaultSelect", String.valueOf(pay.equals(defaultPay)));
            args.put("resourceBitText", pay.getPayMethod().getTitle());
            if (pay.getPayMethod() instanceof EbankItemModel) {
                args.put("bankId", ((EbankItemModel) pay.getPayMethod()).bankId);
            }
            UniversalPayFragment.this.trackData("choosePayMethod", "selectPayMethod", "select", args);
        }
    }

    /**
     * PayData is backed up and reset before toPay, the same sequence the pay button uses.
     */
    public void startIPay(IPay pay) {
        beforeToPay();
        pay.toPay(getActivity());
    }

    /**
     * The snapshot must be taken before resetData clears PayData; onResume restores it through
     * recoverPayData.
     */
    private void beforeToPay() {
        payDataBak = UniversalPayData.fromPayData();
        PayData.resetData();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (v == btnToPay) {
            // With no resolved pay the button does nothing, although updateViews normally keeps it
            // disabled then.
            if (currentPay != null) {
                beforeToPay();
                if (ControllerRouter.supportPluginMode()) {
                    ApiProxyManager.get().visit(IOuterDaService.class).trackEvent("1060300205", BaseData.getBus().orderId, null);
                }

                // Maps the pay to a tracking type, checking class types first and then the pay
                // method's model type; pays that match none are tracked with a null payType.
                String payType = null;
                String bankId = null;
                if (currentPay instanceof EbankPay) {
                    payType = "ebank";
                    bankId = currentPay.getPayMethod() instanceof EbankItemModel ? ((EbankItemModel) currentPay.getPayMethod()).bankId : null;
                } else if (currentPay instanceof WechatPay) {
                    payType = "wx";
                } else if (currentPay instanceof AliPay) {
                    payType = "alipay";
                } else if (currentPay.getPayMethod() instanceof SplitInfo) {
                    payType = "splitPay";
                } else if (currentPay.getPayMethod() instanceof SplitLargeAmountInfo) {
                    payType = "splitLargeAmountPay";
                } else if (currentPay.getPayMethod() instanceof UnionPayInfo){
                    payType = "uamp";
                }
                new TrackEventBiz().execute(getActivity(), payType, bankId, null, null);

                currentPay.toPay(getActivity());
            }
        } else if (v == tvAgreement) {
            // The agreement link opens only when an agreement address is present.
            if (BaseData.generalAgreementInfos != null &&
                    BaseData.generalAgreementInfos.preAuthAgreementInfo != null &&
                    !TextUtils.isEmpty(BaseData.generalAgreementInfos.preAuthAgreementInfo.agreementAddress)) {
                String addr = BaseData.generalAgreementInfos.preAuthAgreementInfo.agreementAddress;
                WebViewActivity.launch(getActivity(), addr);
            }
        }
    }

    private void setPayData(String originalJson) {
        this.originalJson = originalJson;
        // The JSON is parsed before the null check, so a null or unparsable string both lead to
        // the FC1802 result and leave the lists unchanged.
        payMethodModel = SdkGson.toObject(this.originalJson, HomeData.class);
        if (originalJson == null || payMethodModel == null) {
            UniversalPayController.dealResult(new ControllerResult("FC1802", "参数非法", null, getActivity()));
        } else {
            // bankJifenInfo is cleared before initHomeData runs, and the lists are derived from
            // the initialised model plus the raw JSON.
            payMethodModel.bankJifenInfo = null;
            payMethodModel.initHomeData(getActivity());
            recommondPayList = PayHelper.getRecommendPayList(payMethodModel, this.originalJson);
            PayHelper.initOtherPayList(otherPayList, otherFoldPayList, payMethodModel, this.originalJson);
            // Resolving here sets both currentPay and defaultPay from the PayData.nowPayChooser
            // value current at parse time.
            currentPay = getCurrentPay();
        }
    }

    /**
     * Reloads the page for a new order JSON. The order matters: clear drops the old selection,
     * setPayData rebuilds the lists, updateData draws rows, and updateViews refreshes amounts and
     * the button.
     */
    public void updateFragment(String orderJson) {
        clear();
        setPayData(orderJson);
        updateData();
        updateViews(rootView);
    }

    /**
     * Restores the backup at most once; later resumes find it null and leave PayData alone.
     */
    private void recoverPayData() {
        if (payDataBak != null) {
            UniversalPayData.toPayData(payDataBak);
            payDataBak = null;
        }
    }

    @Override
    public void updateViews(View v) {
        // Amounts are recalculated first, since they use the resolved pay and its coupon.
        updateMomeny(getCurrentPay());
        // The pay button is enabled only for a selected, selectable pay. A BalancePay must also
        // have sufficient balance; the non-short-circuit & always calls isBalanceSufficient for
        // it.
        boolean enabled = currentPay != null && currentPay.selectable() && currentPay.isSelected();
        boolean payClickable = currentPay instanceof BalancePay ? (enabled & ((BalancePay) currentPay).isBalanceSufficient(getActivity())) : enabled;
        btnToPay.setEnabled(payClickable);
        // Label priority: completed verification first, then pre-auth, then the new card's title,
        // then password-free, then the default confirm text.
        if (currentPay != null && currentPay.isValidateFreePay()) {
            btnToPay.setText("已完成验证，直接支付");
        } else if (isPreAuthPay()) {
            btnToPay.setText(getString(R.string.epaysdk_preautopay_confirm));
        } else if (currentPay != null && currentPay instanceof NewCardPay) {
            btnToPay.setText(currentPay.getPayMethod().getTitle());
        } else if (currentPay != null && currentPay instanceof PasswdFreePay) {
            btnToPay.setText("免密支付");
        } else {
            btnToPay.setText(getString(R.string.epaysdk_pay_confirm));
        }

        if (payItemLayoutList != null) {
            for (PayItemLayout payItemLayout : payItemLayoutList) {
                payItemLayout.update();
            }
        }
        super.updateViews(v);
    }

    /**
     * A null pay is reported as EP1216 and leaves the amount views untouched. Otherwise the coupon
     * is switched, calculate yields the table config, and nothing changes when it has no
     * realPayAmount.
     */
    private void updateMomeny(IPay pay) {
        if (pay == null) {
            ExceptionUtil.uploadSentry("EP1216");
        } else {
            PayHelper.switchCoupon(pay);
            PayTableShowConfig payTableShowConfig = pay.calculate(getActivity());
            if (payTableShowConfig != null && payTableShowConfig.realPayAmount != null) {
                Format formatter = new DecimalFormat("#,##0.00");
                tvMoney.setText(formatter.format(payTableShowConfig.realPayAmount));
                // Pre-auth hides only the original-price line; the discount block is left as it
                // was.
                if (isPreAuthPay()) {
                    tvOrderAmount.setVisibility(View.GONE);
                } else if (payTableShowConfig.showDiscount) {
                    llDiscount.setVisibility(View.VISIBLE);
                    if (payTableShowConfig.showOrderAmount) {
                        tvOrderAmount.setVisibility(View.VISIBLE);
                        // The strikethrough covers everything except the trailing "，": for
                        // orderAmount 100.00 the text "原价¥100.00，" has ten characters and the span
                        // runs from 0 to 9.
                        SpannableString spannableString = new SpannableString(String.format("原价¥%s，", payTableShowConfig.orderAmount));
                        spannableString.setSpan(
                                new StrikethroughSpan(),
                                0,
                                spannableString.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvOrderAmount.setText(spannableString);
                    } else {
                        tvOrderAmount.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(payTableShowConfig.discountDesc)) {
                        tvOrderDiscount.setVisibility(View.VISIBLE);
                        tvOrderDiscount.setText(payTableShowConfig.discountDesc);
                    } else {
                        tvOrderDiscount.setVisibility(View.GONE);
                    }
                } else {
                    // Without a calculated discount, the merchant promotion message may still fill
                    // the discount block.
                    llDiscount.setVisibility(View.GONE);
                    showOrderDiscount();
                }

                // The fee tip is shown only for WeChat pays and hidden for every other pay.
                if (pay instanceof WechatPay) {
                    showWechatFee((WechatPay) pay);
                } else {
                    tvWechatFeeTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies only in plugin mode; outside it, tvOrderDiscount keeps its previous visibility and
     * text.
     */
    private void showOrderDiscount() {
        if (ControllerRouter.supportPluginMode()) {
            if (payMethodModel.outCbgPromotionInfo != null && !TextUtils.isEmpty(payMethodModel.outCbgPromotionInfo.cashierPromotionMsg)) {
                llDiscount.setVisibility(View.VISIBLE);
                this.tvOrderDiscount.setVisibility(View.VISIBLE);
                this.tvOrderDiscount.setText(payMethodModel.outCbgPromotionInfo.cashierPromotionMsg);
            } else {
                this.tvOrderDiscount.setVisibility(View.GONE);
            }
        }
    }

    private void showWechatFee(WechatPay wechatPay) {
        String realFee = wechatPay.getRealFee();
        // The tip shows only when the fee string parses to a value above zero; an empty or zero
        // fee hides it.
        if (!TextUtils.isEmpty(realFee) && 0 < LogicUtil.getBigDecimalFromString(realFee).compareTo(BigDecimal.ZERO)) {
            tvWechatFeeTip.setVisibility(View.VISIBLE);
            realFee = String.format(getString(R.string.epaysdk_pay_amount_unit), realFee);
            String tip = String.format(getString(R.string.epaysdk_pay_wechat_amount_tip), realFee);
            SpannableString spannableString = new SpannableString(tip);
            // The coloured span starts at the first occurrence of the formatted fee within the tip
            // text.
            int indexes = tip.indexOf(realFee);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.epaysdk_v2_button_bg)), indexes, indexes + realFee.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvWechatFeeTip.setText(spannableString);
        } else {
            tvWechatFeeTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from a payment screen, putting back the PayData that beforeToPay
        // reset.
        recoverPayData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops lists and selection after the fragment is destroyed.
        clear();
    }

    /**
     * Adds real-name status and the order id to every event; this writes into the map the caller
     * passed.
     */
    public void trackData(String eventType, String resourceName, String eventName, Map<String, String> args) {
        if (args == null) {
            args = new HashMap<>();
        }
        args.put("isRealName", String.valueOf(BaseData.isRealName()));
        args.put("bizNo", BaseData.getBus().orderId);
        // Card details come from the global chooser only when the caller did not already supply a
        // bankId, so the bank id set by switchIPay for e-bank items is kept.
        if (PayData.nowPayChooser instanceof Card) {
            if (!args.containsKey("bankId")) {
                args.put("bankId", ((Card) PayData.nowPayChooser).bankId);
                args.put("bankName", ((Card) PayData.nowPayChooser).bankName);
                args.put("cardType", ((Card) PayData.nowPayChooser).cardType);
            }
        }
        EpayDaTrackUtil.trackEvent("cashier", "platformSdkCashier", eventType, resourceName, eventName, args);
    }

    /**
     * Returns true whenever the struck-through original-price line is not visible.
     */
    public boolean shouldShowOrderDiscount() {
        return tvOrderAmount.getVisibility() != View.VISIBLE;
    }
}
