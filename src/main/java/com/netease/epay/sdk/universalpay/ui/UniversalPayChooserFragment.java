/*
 * Shows the payment options passed to getInstance as a dialog with up to three lists, and hands
 * the chosen option back to UniversalPayActivity. onCreateView first sets up the title bar, then
 * sorts the static allPayList into usable non-FirstCardPay items, usable FirstCardPay items and
 * unusable items. It then builds one ListView per group, hiding any group that got no items, and
 * only after that adds a title header to each list left visible. Clicks on the first two lists go
 * through onPayItemSelected, which either switches to the item and pays or starts it directly,
 * then dismisses the dialog.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base_pay.biz.OtherTrackEventBiz;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.universalpay.R;
import com.netease.epay.sdk.universalpay.pay.FirstCardPay;
import com.netease.epay.sdk.universalpay.pay.IPay;
import com.netease.epay.sdk.universalpay.pay.SplitPay;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class UniversalPayChooserFragment extends SdkFragment {

    /**
     * Each of the three lists stays null until initPayListData adds a first item, and a null list
     * is what makes its ListView GONE.
     */
    private List<IPay> recommendPayList;
    private List<IPay> specificCardPayList; // FirstCardPay 项
    private List<IPay> unUsablePayList; // 暂不可用列表

    private ListView lvPayments;
    private ListView lvSpecificCardPayments;
    private ListView lvUnUsablePayments;

    /**
     * Shared by every instance and set only by getInstance, so getInstance must run before
     * onCreateView reads it; onDestroy of the latest getInstance fragment clears it, unless the
     * activity is changing configurations.
     */
    private static List<IPay> allPayList;

    /**
     * Counts getInstance calls across all instances; for example, fragment A gets 1, then fragment
     * B gets 2, so destroying A afterwards sees 1 != 2 and leaves B's list in place.
     */
    private static int payListVersion = 0;

    private int createdVersion = 0;

    /**
     * Set by addPaymentsHeader, so click handlers treat position 0 as the header row and subtract
     * one from every later position.
     */
    private boolean hasListViewTitle = false;

    public static UniversalPayChooserFragment getInstance(List<IPay> payList) {
        allPayList = payList;
        UniversalPayChooserFragment fragment = new UniversalPayChooserFragment();
        fragment.createdVersion = ++payListVersion;
        return fragment;
    }

    /**
     * Must run after initRecommendPay and initOtherPay, because it reads the visibility they set
     * to decide which lists get a header.
     */
    private void addPaymentsHeader(LayoutInflater inflater) {
        hasListViewTitle = true;
        if (lvPayments.getVisibility() == View.VISIBLE) {
            View view = inflater.inflate(R.layout.epaysdk_layout_epay_title, null);
            view.setMinimumHeight(UiUtil.dp2px(getContext(), 45));
            TextView tvTitle = view.findViewById(R.id.epay_pay_method_title);
            tvTitle.setText("支付方式");
            // The header is added as not selectable, so it takes list position 0 but cannot itself
            // be chosen.
            lvPayments.addHeaderView(view, null, false);
            // Re-measures the list after adding the header so its height covers every row.
            UiUtil.updateHeightExactly(lvPayments);
        }
        if (lvSpecificCardPayments.getVisibility() == View.VISIBLE) {
            View view = inflater.inflate(R.layout.epaysdk_layout_epay_title, null);
            view.setMinimumHeight(UiUtil.dp2px(getContext(), 45));
            TextView tvTitle2 = view.findViewById(R.id.epay_pay_method_title);
            tvTitle2.setText("添加以下银行卡支付");
            lvSpecificCardPayments.addHeaderView(view, null, false);
            UiUtil.updateHeightExactly(lvSpecificCardPayments);
        }
        if (lvUnUsablePayments.getVisibility() == View.VISIBLE) {
            View view = inflater.inflate(R.layout.epaysdk_layout_epay_title, null);
            view.setMinimumHeight(UiUtil.dp2px(getContext(), 45));
            TextView tvTitle3 = view.findViewById(R.id.epay_pay_method_title);
            tvTitle3.setText("以下支付方式暂不可用");
            lvUnUsablePayments.addHeaderView(view, null, false);
            UiUtil.updateHeightExactly(lvUnUsablePayments);
        }
    }

    private void initOtherPay(View rootView) {
        lvSpecificCardPayments = rootView.findViewById(R.id.lv_payments_specific_card_list);
        if (specificCardPayList == null) {
            lvSpecificCardPayments.setVisibility(View.GONE);
        } else {
            lvSpecificCardPayments.setVisibility(View.VISIBLE);
            UniversalPayChooserAdapter adapter = new UniversalPayChooserAdapter(getActivity(), specificCardPayList);
            lvSpecificCardPayments.setAdapter(adapter);
            lvSpecificCardPayments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 标题头占用第一个位置
                    int pos = hasListViewTitle ? position - 1 : position;
                    // Items whose isUsable is false are ignored, so tapping them does nothing.
                    if (adapter.getItem(pos).isUsable()) {
                        onPayItemSelected(specificCardPayList, pos);
                    }
                }
            });
        }

        lvUnUsablePayments = rootView.findViewById(R.id.lv_payments_unusable_list);
        if (unUsablePayList == null) {
            lvUnUsablePayments.setVisibility(View.GONE);
        } else {
            lvUnUsablePayments.setVisibility(View.VISIBLE);
            // No click listener is set here, so rows in the unusable list cannot start a payment.
            lvUnUsablePayments.setAdapter(
                    new UniversalPayChooserAdapter(getActivity(), unUsablePayList));
        }
    }

    /**
     * Uses getPayMethod().isUsable() to pick usable or unusable, then the FirstCardPay type to
     * pick the group among usable items; order within each group follows allPayList. Does nothing
     * if getInstance never set allPayList or onDestroy has cleared it.
     */
    private void initPayListData() {
        if (allPayList != null) {
            for (IPay pay : allPayList) {
                if (pay.getPayMethod().isUsable()) {
                    if (pay instanceof FirstCardPay) {
                        if (specificCardPayList == null) {
                            specificCardPayList = new ArrayList<>();
                        }
                        specificCardPayList.add(pay);
                    } else {
                        if (recommendPayList == null) {
                            recommendPayList = new ArrayList<>();
                        }
                        recommendPayList.add(pay);
                    }
                } else {
                    if (unUsablePayList == null) {
                        unUsablePayList = new ArrayList<>();
                    }
                    unUsablePayList.add(pay);
                }
            }
        }
    }

    private void initRecommendPay(LayoutInflater inflater, View rootView) {
        lvPayments = rootView.findViewById(R.id.lv_payments_list);
        if (recommendPayList == null) {
            lvPayments.setVisibility(View.GONE);
        } else {
            lvPayments.setVisibility(View.VISIBLE);
            UniversalPayChooserAdapter adapter = new UniversalPayChooserAdapter(getActivity(), recommendPayList);
            lvPayments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 标题头占用第一个位置
                    int pos = hasListViewTitle ? position - 1 : position;
                    if (adapter.getItem(pos).isUsable()) {
                        onPayItemSelected(recommendPayList, pos);
                    }
                }
            });
            lvPayments.setAdapter(adapter);
        }
    }

    private void initTitleBar(FragmentTitleBar ftb) {
        // 关闭dialog
        ftb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onDialogBackPressed();
            }
        });
    }

    /**
     * Does nothing unless the host is UniversalPayActivity, and returns silently for positions
     * outside the list.
     */
    private void onPayItemSelected(List<IPay> list, int position) {
        if (getActivity() instanceof UniversalPayActivity) {
            if (position < 0 || position >= list.size()) {
                return;
            }
            final IPay pay = list.get(position);
            // Only the first four entries of a list use switchAndPay; for example, a selectable
            // item at index 5, or any non-selectable item, goes to startIPay instead.
            if (pay.selectable() && position < 4) {
                if (pay instanceof SplitPay) {
                    ((UniversalPayActivity) getActivity()).switchAndPay(pay);
                    dismissAllowingStateLoss();
                } else {
                    // Non-SplitPay items fetch their amount first, and the switch and dismiss
                    // happen only inside that callback.
                    pay.getAmount(getActivity(), (GetPayAmount amount) -> {
                        ((UniversalPayActivity) getActivity()).switchAndPay(pay);
                        dismissAllowingStateLoss();
                    });
                }
            } else {
                ((UniversalPayActivity) getActivity()).startIPay(pay);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialogConfig();
        View rootView = inflater.inflate(R.layout.epaysdk_frag_universal_pay_selector, null);

        FragmentTitleBar ftb = rootView.findViewById(R.id.ftb);
        initTitleBar(ftb);

        // These three steps must run in this order: lists are filled first, then the views that
        // read them, then headers that depend on the views' visibility.
        initPayListData();
        initRecommendPay(inflater, rootView);
        initOtherPay(rootView);
        addPaymentsHeader(inflater);

        new OtherTrackEventBiz("ENTER_PAYTYPE_SWITCH").execute(getActivity(), null);
        return rootView;
    }

    @Override
    public boolean onDialogBackPressed() {
        dismissAllowingStateLoss();
        return super.onDialogBackPressed();
    }

    @Override
    public void updateViews(View v) {
        super.updateViews(v);
        v.setBackground(getResources().getDrawable(R.drawable.epaysdk_bg_pay_dialog));
        v.setContentDescription("epaysdk_alert_bg|GradientDrawable");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment from the latest getInstance clears the shared list, and not during a
        // configuration change, so the recreated fragment can still read it.
        if (createdVersion == payListVersion
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            allPayList = null;
        }
    }

}
