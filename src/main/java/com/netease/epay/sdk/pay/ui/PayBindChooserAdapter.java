/*
 * Adapter for one account's pay methods, built once from its HomeData at construction. When the
 * server sends an ordered payMethods list, entries follow its tokens. Otherwise cards come in the
 * order given, with the balance first if usable and last if not. Unless expandPayMethod is set,
 * only the first entry is shown, and the constructor forces expansion when there are fewer than
 * two entries. Rows are PayChooseItemLayout views.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.view.PayChooseItemLayout;

import java.util.ArrayList;

public class PayBindChooserAdapter extends BaseAdapter {

    private BindAccount account;
    private HomeData homeData;
    private Context context;
    protected ArrayList<IPayChooser> datas;


    /**
     * account.homeData must be non-null. datas is filled once here, so later changes to the home
     * data are not reflected.
     */
    public PayBindChooserAdapter(Context context, BindAccount account) {
        this.context = context;
        datas = new ArrayList<>();
        this.account = account;
        this.homeData = account.homeData;
        prepareData();

        // Example: with one entry, count is 1 either way and no "more" is needed; with zero
        // entries, count becomes 0 instead of 1, so getView never reads a missing item.
        if (datas.size() < 2) {
            account.expandPayMethod = true;
        }
    }

    /**
     * Fallback order example: cards [c1, c2] with a displayed, usable balance gives [balance, c1,
     * c2]; an unusable balance gives [c1, c2, balance]; a balance whose display is false is left
     * out.
     */
    protected void prepareData() {
        boolean isOrderedPmReady = preparePayMethodData();
        if (!isOrderedPmReady) {
            if (homeData.cardInfos != null && homeData.cardInfos.size() > 0) {
                for (int i = 0; i < homeData.cardInfos.size(); i++) {
                    IPayChooser card = homeData.cardInfos.get(i);
                    datas.add(card);
                }
            }
            if (homeData.balanceInfo != null && homeData.balanceInfo.display) {
                //判断余额是否可用，决定顺序
                if (homeData.balanceInfo.isUsable()) {
                    datas.add(0, homeData.balanceInfo);
                } else {
                    datas.add(homeData.balanceInfo);
                }
            }
        }//end if isOrderedPmReady
    }

    /**
     * Returns true whenever payMethods is non-null, even when it is empty. An empty list therefore
     * leaves datas empty and skips the fallback.
     */
    protected boolean preparePayMethodData() {
        boolean isOrderedPmReady = false;
        //按顺序获取
        if (homeData.payMethods != null) {
            isOrderedPmReady = true;
            for (int i = 0; i < homeData.payMethods.size(); i++) {
                String pm = homeData.payMethods.get(i);
                addOrderedPayMethod(pm);
            }
        }
        return isOrderedPmReady;
    }

    /**
     * Unknown tokens are ignored, and a repeated token adds its entries again.
     */
    private void addOrderedPayMethod(String pm) {
        if ("BALANCE".equals(pm)) {
            addBalanceInfo();
        } else if ("AVAILABLE_CARD".equals(pm)) {
            addAvailableCardInfo();
        } else if ("UN_AVAILABLE_CARD".equals(pm)) {
            addUnAvailableCardInfo();
        }
    }

    protected void setHeadResource(PayChooseItemLayout item, IPayChooser chooser) {
        item.setImageResource(chooser.getIconUrl(), chooser.getIconDefaultRes());
    }


    private boolean shouldHideCouponInfo(IPayChooser data) {
        return TextUtils.isEmpty(data.getCouponInfo());
    }


    private void addBalanceInfo() {
        if (homeData.balanceInfo != null && homeData.balanceInfo.display) {
            datas.add(homeData.balanceInfo);
        }
    }

    private void addAvailableCardInfo() {
        if (homeData.cardInfos != null && homeData.cardInfos.size() > 0) {
            for (int i = 0; i < homeData.cardInfos.size(); i++) {
                IPayChooser card = homeData.cardInfos.get(i);
                if (card.isUsable()) {
                    datas.add(card);
                }
            }
        }
    }

    private void addUnAvailableCardInfo() {
        if (homeData.cardInfos != null && homeData.cardInfos.size() > 0) {
            for (int i = 0; i < homeData.cardInfos.size(); i++) {
                IPayChooser card = homeData.cardInfos.get(i);
                if (!card.isUsable()) {
                    datas.add(card);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Collapsed shows one row. The constructor guarantees at least two entries in that case.
        if (account.expandPayMethod) {
            return datas.size();
        } else {
            return 1;
        }

    }

    @Override
    public IPayChooser getItem(int position) {

        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Fills a reused or new row from the entry. Balance rows get the fixed title "余额", and their
     * message shows only when the balance is unusable and has a description. A non-empty coupon
     * replaces the message and link, except on a balance row that is showing its message. Rows
     * always start unselected.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayChooseItemLayout item;
        if (convertView == null) {
            item = new PayChooseItemLayout(context, null);
        } else {
            item = (PayChooseItemLayout) convertView;
        }
        IPayChooser chooser = null;
        boolean showBalanceMsg = false;
        if (datas.get(position) != null) {
            chooser = datas.get(position);
            item.setTitle(chooser.getTitle());
            item.setEnabled(chooser.isUsable());
            setHeadResource(item, chooser);
            if (chooser instanceof BalanceInfo) {
                showBalanceMsg = !chooser.isUsable() && !TextUtils.isEmpty(chooser.getDesp());
                item.setMessageVisibility(showBalanceMsg);
                item.setTitle("余额");
            }

            item.setMessage(chooser.getDesp());
            if (TextUtils.isEmpty(chooser.getLabel())) {
                item.hideLabel();
            } else {
                item.showLabel(chooser.getLabel());
            }

            if (showBalanceMsg || shouldHideCouponInfo(chooser)) {
                item.hideCouponInfo();
            } else {
                item.showCouponInfo(chooser.getCouponInfo());
                item.setMessageVisibility(false);
                item.hideLink();
            }
            // Measured against getCount, not datas. Example: collapsed, position 0 is last and has
            // no divider; expanded with 3 entries, positions 0 and 1 show dividers.
            boolean isLast = position == getCount() - 1;
            item.setDividerVisibility(!isLast);
            item.setSelected(false);
        }
        return item;
    }



}
