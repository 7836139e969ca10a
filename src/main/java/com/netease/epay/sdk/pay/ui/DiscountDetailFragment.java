/*
 * Full-screen discount detail page in the pay flow, built on BaseDiscountDetailFragment. It wraps
 * the inherited content view in a MockDialogFragmentLayout and inflates a layout whose title bar
 * shows a back button and a "暂不使用" (don't use for now) action. It records page entry and back
 * clicks under the preferentialDetail page name. Going back returns the PayingActivity host to the
 * pay page for the currently chosen card.
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.IFullScreenFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base_pay.ui.BaseDiscountDetailFragment;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.pay.R;

import tracking.ViewClickTracker;

public class DiscountDetailFragment extends BaseDiscountDetailFragment implements IFullScreenFragment {

    public static DiscountDetailFragment getInstance() {
        return new DiscountDetailFragment();
    }

    /**
     * Every event goes under the "pay" category and the "preferentialDetail" page, with no extra
     * attributes.
     */
    private void trackData(String clickEvent) {
        DATrackUtil.trackEvent(clickEvent, "pay", "preferentialDetail", null);
    }

    @Override
    protected void backToPayPage(boolean isClose) {
        // The back click is tracked only when isClose is false; in both cases the activity is
        // still switched back to the pay page.
        if (!isClose) {
            trackData("backButtonClicked");
        }
        //直接回退到当前卡的Pay页
        if (getActivity() instanceof PayingActivity) {
            ((PayingActivity) getActivity()).setPayingCardFromChosen();
            ((PayingActivity) getActivity()).showCurrentPayFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackData("enter");
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the content view, and this override only wraps it in the
        // mock-dialog container.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return new MockDialogFragmentLayout(getActivity(), contentView);
    }

    @Override
    public View prepareView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so the returned view is not yet attached to
        // any container.
        View contentView = inflater.inflate(R.layout.epaysdk_frag_discount_detail, null);
        FragmentTitleBar titleBar = (FragmentTitleBar) contentView.findViewById(R.id.ftb);
        titleBar.setCloseShow(false);
        titleBar.setBackShow(true);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                backToPayPage(false);
            }
        });
        FragmentTitleBar.TextIcon rightText = titleBar.getRightText();
        rightText.show();
        rightText.setText("暂不使用");
        rightText.setTextColor(getResources().getColor(R.color.epaysdk_v2_low_primary));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                // With an adapter present, the action clears the discount selection through
                // notifyNothingSelected instead of leaving directly. With no adapter, it simply
                // goes back to the pay page.
                if (discountAdapter != null) {
                    discountAdapter.notifyNothingSelected();
                } else {
                    backToPayPage(false);
                }
            }
        });
        // list, desc and noDiscount are not declared in this class; they are inherited fields that
        // are filled here from the inflated layout.
        list = (ExpandableListView) contentView.findViewById(R.id.lvDiscount);
        desc = (TextView) contentView.findViewById(R.id.tvDesc);
        noDiscount = (LinearLayout) contentView.findViewById(R.id.ll_no_discount);
        return contentView;
    }
}
