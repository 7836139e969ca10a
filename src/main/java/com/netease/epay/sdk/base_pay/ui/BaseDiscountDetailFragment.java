/*
 * Shows the payment discounts as an expandable list, or a no-discount panel when
 * DiscountGroupItem.getGroupList returns an empty list. A subclass inflates the layout in
 * prepareView and must set desc, list and noDiscount there, because onCreateView uses them right
 * after that call. When a usable group is picked, the adapter's check callback stores that choice
 * through DiscountGroupItem.setDiscountData and then calls backToPayPage(true).
 */
package com.netease.epay.sdk.base_pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base_pay.model.DiscountGroupItem;

import java.util.List;

/**
 * 展示优惠详情
 */
public abstract class BaseDiscountDetailFragment extends SdkFragment {
    protected TextView desc;
    protected ExpandableListView list;
    protected LinearLayout noDiscount;
    protected BaseDiscountExpandableAdapter discountAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = prepareView(inflater);

        List<DiscountGroupItem> groups = DiscountGroupItem.getGroupList();
        // With no groups, only the no-discount panel stays visible and no adapter is created.
        if (groups.isEmpty()) {
            list.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            noDiscount.setVisibility(View.VISIBLE);
        } else {
            showDiscountList(list, groups);
        }

        return view;
    }

    /**
     * Must inflate and return the content view and assign the protected view fields, since
     * onCreateView dereferences them without null checks.
     */
    public abstract View prepareView(LayoutInflater inflater);

    private void showDiscountList(ExpandableListView list, List<DiscountGroupItem> groups) {
        // A plain View with a 15dp minimum height gives bottom spacing after the last card.
        View footerView = new View(getContext());
        footerView.setMinimumHeight(UiUtil.dp2px(getContext(), 15));
        list.addFooterView(footerView);

        // The adapter starts with the first marked group as its marked position, or -1 when no
        // group is marked.
        int selectedIndex = lookForSelectedDiscountIndex(groups);
        discountAdapter = new BaseDiscountExpandableAdapter(list, groups, selectedIndex, position -> {
            DiscountGroupItem.setDiscountData(position);
            backToPayPage(true);
        });
        list.setGroupIndicator(null);
        list.setAdapter(discountAdapter);
    }

    /**
     * The default body is empty, so picking a discount only updates DiscountGroupItem unless a
     * subclass overrides this.
     */
    protected void backToPayPage(boolean needUpDateUI) {

    }

    private int lookForSelectedDiscountIndex(@NonNull List<DiscountGroupItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isMark) {
                return i;
            }
        }
        return -1;
    }
}
