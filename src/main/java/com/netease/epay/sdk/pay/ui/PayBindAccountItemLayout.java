/*
 * Renders one bindable account as a selectable row. Once the account has home data, the row also
 * lists the account's pay methods through PayBindChooserAdapter, collapsed to one entry until
 * "more" is tapped. The selected state is mirrored into the account's selected flag. Selecting an
 * account that has no home data loads it, and bind then runs again to show the methods.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.GetAccountPayMethodBiz;

import tracking.ViewClickTracker;

public class PayBindAccountItemLayout extends FrameLayout {

    private View llRootView;
    private TextView tvAccountTitle;
    private ImageView ivAccountExpand;
    private View llContainer;
    private ListView lvPaymethods;
    private View rlMore;
    /**
     * The same BindAccount object held in the shared list, so changes here to selected,
     * expandPayMethod and homeData are seen by the fragment.
     */
    private BindAccount bindAccount;

    /**
     * Inflates the row layout into this frame and caches its child views. bind and setSelect
     * depend on those views.
     */
    public PayBindAccountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_view_pay_bind_account_item, this);
        findViews();
    }

    private void findViews() {
        llRootView = UiUtil.findById(this, R.id.ll_rootView);
        tvAccountTitle = UiUtil.findById(this, R.id.tv_account_title);
        ivAccountExpand = UiUtil.findById(this, R.id.iv_account_expand);
        llContainer = UiUtil.findById(this, R.id.ll_paymethods_container);
        lvPaymethods = UiUtil.findById(this, R.id.lv_paymethods);
        rlMore = UiUtil.findById(this, R.id.rl_paymethods_more);

    }

    /**
     * A null account is ignored. bind can run more than once, after a pay-method load: each call
     * builds a new adapter and replaces the listeners.
     */
    public void bind(BindAccount toBindAccount) {
        if (toBindAccount == null) {
            return;
        }
        bindAccount = toBindAccount;
        tvAccountTitle.setText("账号：" + bindAccount.toBindAccountName);
        // For a selected account without home data, setSelect starts the pay-method request; with
        // home data it only restyles the row.
        if (bindAccount.selected) {
            setSelect(true);
        }
        if (bindAccount.homeData != null) {
            ivAccountExpand.setVisibility(GONE);
            llContainer.setVisibility(VISIBLE);
            final PayBindChooserAdapter adapter = new PayBindChooserAdapter(getContext(), bindAccount);
            lvPaymethods.setAdapter(adapter);
            // A finished tap on the list becomes a click on the whole row.
            // Touching a pay method therefore selects the account, and single methods cannot be
            // picked.
            lvPaymethods.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    // Returning true consumes every event, so the list itself never scrolls or
                    // highlights an entry.
                    return true;
                }
            });
            UiUtil.updateHeight(lvPaymethods);


            // The adapter constructor above sets expandPayMethod when fewer than two methods
            // exist, so such accounts never show "more".
            if (bindAccount.expandPayMethod) {
                rlMore.setVisibility(GONE);
            } else {
                rlMore.setVisibility(VISIBLE);
                rlMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        rlMore.setVisibility(GONE);
                        // Stored on the account so a later rebind keeps the list expanded. The
                        // height is recomputed because the item count grew.
                        bindAccount.expandPayMethod = true;
                        adapter.notifyDataSetChanged();
                        UiUtil.updateHeight(lvPaymethods);
                    }
                });
            }

        } else {
            ivAccountExpand.setVisibility(VISIBLE);
            llContainer.setVisibility(GONE);
        }
    }

    /**
     * Sets the row background and the account's selected flag. Selecting an account with no home
     * data also starts loading its pay methods.
     */
    public void setSelect(boolean selected) {
        if (selected) {
            if (bindAccount != null && bindAccount.homeData == null) {
                requestAccountPayMethod();
            }
            llRootView.setBackground(getResources().getDrawable(R.drawable.epaysdk_bg_container_white_selected));
        } else {
            llRootView.setBackground(getResources().getDrawable(R.drawable.epaysdk_bg_container_bind_cell));
        }
        if (bindAccount != null) {
            bindAccount.selected = selected;
        }
    }

    /**
     * 获取账号支付方式
     */
    private void requestAccountPayMethod() {
        // The context must be a FragmentActivity. On success the home data is stored and bind runs
        // again; because the account is still selected, setSelect(true) runs, but it sees home
        // data and does not request again.
        GetAccountPayMethodBiz task = new GetAccountPayMethodBiz();
        task.execute((FragmentActivity) getContext(), bindAccount, new NetCallback<HomeData>() {
            @Override
            public void success(FragmentActivity activity, HomeData homeData) {
                bindAccount.homeData = homeData;
                bind(bindAccount);
            }
        });
    }
}
