/*
 * Turns a list of IPay entries into rows, each showing the entry's IPayChooser in a
 * UniversalPayChooseItemLayout. getView works through a fixed sequence for each row: title and
 * enabled state, icon, a message whose visibility depends on the chooser type, label, selection
 * and next-tip state, then coupon info, padding and divider. A row is selected when its chooser is
 * the same object as PayData.nowPayChooser. Subclasses can change the selection test and the icon
 * source through the two protected hooks.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.model.IPayChooserExpand;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BaseSplitInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountInfo;
import com.netease.epay.sdk.base_pay.view.PayChooseItemLayout;
import com.netease.epay.sdk.universalpay.model.FirstCardPayModel;
import com.netease.epay.sdk.universalpay.pay.IPay;
import com.netease.epay.sdk.universalpay.view.UniversalPayChooseItemLayout;

import java.util.ArrayList;
import java.util.List;

public class UniversalPayChooserAdapter extends BaseAdapter {

    private Context context;

    /**
     * Never null, because a null argument becomes an empty list. The caller's list is kept by
     * reference, not copied.
     */
    protected List<IPay> datas;

    public UniversalPayChooserAdapter(Context context, List<IPay> datas) {
        this.context = context;
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public IPayChooser getItem(int position) {
        // Returns the entry's chooser rather than the IPay itself.
        return datas.get(position).getPayMethod();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UniversalPayChooseItemLayout itemLayout;
        // Reuses convertView as this layout type, so every recycled row must come from this
        // adapter.
        if (convertView == null) {
            itemLayout = new UniversalPayChooseItemLayout(context, null);
        } else {
            itemLayout = (UniversalPayChooseItemLayout) convertView;
        }
        // A null entry skips all binding.
        if (datas.get(position) != null) {
            IPayChooser payChooser = datas.get(position).getPayMethod();

            itemLayout.setTitle(payChooser.getTitle());
            itemLayout.setEnabled(payChooser.isUsable());

            setHeadResource(itemLayout, payChooser);

            boolean showMessage = false;

            // Message visibility rules: an IPayChooserExpand decides for itself; promote-limit,
            // new-card, split and password-free entries show the message when desc is non-empty; a
            // usable balance shows it only with combine pay and a desc; an unusable balance shows
            // it whenever desc is non-empty. Other types keep showMessage false and leave
            // visibility unchanged.
            if (payChooser instanceof IPayChooserExpand) {
                showMessage = ((IPayChooserExpand) payChooser).showDesc();
                itemLayout.setMessageVisibility(showMessage);
            } else if (payChooser instanceof HomeData.PromoteLimitDto
                    || payChooser instanceof NewBindCardInfo
                    || payChooser instanceof BaseSplitInfo
                    || payChooser instanceof HomeData.PasswdFreePayInfo) {
                showMessage = !TextUtils.isEmpty(payChooser.getDesp());
                itemLayout.setMessageVisibility(showMessage);
            } else if (payChooser instanceof BalanceInfo) {
                if (payChooser.isUsable()) {
                    if (((BalanceInfo) payChooser).balanceCombinePay && !TextUtils.isEmpty(payChooser.getDesp())) {
                        showMessage = true;
                    } else {
                        showMessage = false;
                    }
                } else {
                    showMessage = !TextUtils.isEmpty(payChooser.getDesp());
                }
                itemLayout.setMessageVisibility(showMessage);
            } else if (payChooser instanceof HomeData.WalletBalanceInfo) {
                if (payChooser.isUsable()) {
                    if (((HomeData.WalletBalanceInfo) payChooser).balanceCombinePay && !TextUtils.isEmpty(payChooser.getDesp())) {
                        showMessage = true;
                    } else {
                        showMessage = false;
                    }
                } else {
                    showMessage = !TextUtils.isEmpty(payChooser.getDesp());
                }
                itemLayout.setMessageVisibility(showMessage);
            }

            // The text is set even when the message is hidden.
            itemLayout.setMessage(payChooser.getDesp());

            if (TextUtils.isEmpty(payChooser.getLabel())) {
                itemLayout.hideLabel();
            } else {
                itemLayout.showLabel(payChooser.getLabel());
            }

            itemLayout.hideLink();
            // These types are always drawn unselected.
            if (payChooser instanceof HomeData.PromoteLimitDto
                    || payChooser instanceof SwitchAccountInfo
                    || payChooser instanceof BaseSplitInfo) {
                itemLayout.setSelected(false, true);
            }

            // Next tip and tips are reset on every bind, because a recycled row may still carry
            // the previous row's values.
            itemLayout.setNextTipVisibility(false);
            itemLayout.setPaymethodTips(null);
            if (payChooser instanceof BalanceInfo ||
                    payChooser instanceof Card ||
                    payChooser instanceof NewBindCardInfo ||
                    payChooser instanceof HomeData.PasswdFreePayInfo ||
                    payChooser instanceof HomeData.WalletBalanceInfo) {
                // Only combine-pay balances show the next arrow, and only the wallet balance
                // supplies payment-method tips.
                itemLayout.setSelected(isPaySelected(payChooser), false);
                if (payChooser instanceof BalanceInfo) {
                    itemLayout.setNextTipVisibility(((BalanceInfo) payChooser).balanceCombinePay);
                } else if (payChooser instanceof HomeData.WalletBalanceInfo) {
                    itemLayout.setNextTipVisibility(((HomeData.WalletBalanceInfo) payChooser).balanceCombinePay);
                    itemLayout.setPaymethodTips(((HomeData.WalletBalanceInfo) payChooser).tips);
                }
            } else if (payChooser instanceof FirstCardPayModel) {
                itemLayout.setSelected(false, false);
            }

            // Coupon info appears only when there is no message and the coupon text is non-empty;
            // when it appears, it also hides the message and link. Example: no message and coupon
            // "1 off" show the coupon with padding 11; no message and no coupon give padding 15.
            boolean hideCouponInfo = showMessage || shouldHideCouponInfo(payChooser);
            if (hideCouponInfo) {
                itemLayout.hideCouponInfo();
            } else {
                itemLayout.showCouponInfo(payChooser.getCouponInfo());
                itemLayout.setMessageVisibility(false);
                itemLayout.hideLink();
            }

            if (showMessage || !shouldHideCouponInfo(payChooser)) {
                itemLayout.adjustItemPadding(11);
            } else {
                itemLayout.adjustItemPadding(15);
            }

            // Every row except the last gets a divider.
            itemLayout.setDividerVisibility(position != getCount() - 1);
        }
        return itemLayout;
    }

    private boolean shouldHideCouponInfo(IPayChooser payChooser) {
        return TextUtils.isEmpty(payChooser.getCouponInfo());
    }

    protected boolean isPaySelected(IPayChooser item) {
        // Compares by identity, so an equal but different object does not count as selected.
        return PayData.nowPayChooser == item;
    }

    protected void setHeadResource(PayChooseItemLayout layout, IPayChooser payChooser) {
        layout.setImageResource(payChooser.getIconUrl(), payChooser.getIconDefaultRes());
    }

}
