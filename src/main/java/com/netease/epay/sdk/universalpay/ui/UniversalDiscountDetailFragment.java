/*
 * Shows the discount detail dialog for universal pay, building its own layout and wiring its close
 * and reset buttons into the base fragment's discount list. Closing dismisses the dialog. When the
 * discount changed and the host is a UniversalPayActivity, the activity is passed the current
 * PayData.deduction.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.ui.BaseDiscountDetailFragment;
import com.netease.epay.sdk.universalpay.R;

import tracking.ViewClickTracker;

/*
优惠明细
 */
public class UniversalDiscountDetailFragment extends BaseDiscountDetailFragment {
    public static UniversalDiscountDetailFragment getInstance() {
        return new UniversalDiscountDetailFragment();
    }

    @Override
    public View prepareView(LayoutInflater inflater) {
        initDialogConfig();
        // Inflated without a parent, so the root's XML layout attributes are not applied here.
        View view = inflater.inflate(R.layout.epaysdk_frag_universal_discount_detail, null);

        ImageView btnBack = (ImageView) view.findViewById(R.id.iv_frag_close_c);
        TextView btnReset = (TextView) view.findViewById(R.id.tvRightText);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Back closes without reporting a change, so the host activity is not notified.
                backToPayPage(false);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Reset clears the selection through the adapter; with no adapter there is nothing
                // to reset, so it closes like the back button.
                if (discountAdapter != null) {
                    discountAdapter.notifyNothingSelected();
                } else {
                    backToPayPage(false);
                }
            }
        });

        // Assigns the base class's list, description and empty-state views from this layout.
        list = (ExpandableListView) view.findViewById(R.id.lvDiscount);
        desc = (TextView) view.findViewById(R.id.tvDesc);
        noDiscount = (LinearLayout) view.findViewById(R.id.ll_no_discount);

        return view;
    }

    @Override
    public void updateViews(View layout) {
        super.updateViews(layout);
        // Runs after the base update, so this background replaces whatever the base set.
        layout.setBackground(getResources().getDrawable(com.netease.epay.sdk.base_pay.R.drawable.epaysdk_bg_discount_dialog));
        // The content description records the background drawable name and its type.
        layout.setContentDescription("epaysdk_alert_bg|GradientDrawable");
    }

    @Override
    protected void backToPayPage(boolean isDiscountChanged) {
        // Dismissed with state loss allowed, so closing still works after the activity has saved
        // its state.
        dismissAllowingStateLoss();
        // The host is told only about a changed discount, and only when it is a
        // UniversalPayActivity.
        if (isDiscountChanged) {
            if (getActivity() instanceof UniversalPayActivity) {
                ((UniversalPayActivity) getActivity()).onDiscountChanged(PayData.deduction);
            }
        }
    }
}
