/*
 * Binds a flat list of banks to rows showing icon, name, coupon amount, a maintenance tip and an
 * "add" marker for recommended cards. updateCardBankItem does the per-bank binding and is static
 * so it can fill any row held in a ViewHolder. getView calls it, then layers on click handling,
 * dividers and the edit mode set by setAllowEdite. In edit mode the trailing icon becomes a button
 * reporting onItemDelete, and row clicks no longer report onItemClick. setData and setAllowEdite
 * only store values, so a list already showing the adapter needs notifyDataSetChanged afterward.
 */
package com.netease.epay.sdk.base_card.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.model.SupportCouponInfo;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.model.SupportAddBank;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class CardBankListAdapter extends BaseAdapter {
    private List<SupportAddBank> data = null;
    private LayoutInflater layoutInflater;
    private OnItemClickListener itemClickListener;
    /**
     * Whether the last row shows its footer divider; set through setData.
     */
    private boolean needBottomDivider = true;
    /**
     * Edit mode: the trailing arrow becomes a delete icon, the "add" marker hides and row clicks
     * are ignored.
     */
    private boolean allowEdite = false;

    public CardBankListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(SupportAddBank bank);

        void onItemDelete(SupportAddBank bank);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public SupportAddBank getItem(int position) {
        // Positions past the end give null instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public NetLoadImageView bankIcon;
        public TextView txtBankName;
        public TextView txtBankDiscount;
        public TextView txtCouponInfo;
        public TextView txtTip;
        public ImageView ivNext;
        public TextView txtCardAdd;
        public View divider;
        public View dividerFooter;
    }

    /**
     * Sets every view it owns in each branch, because the row may be recycled from a bank in
     * another state. The name comes from getRecommendCardName; with a coupon, names longer than 10
     * characters put the amount in txtCouponInfo under a top-aligned name, so an 11-character name
     * takes that path while a 10-character one keeps the amount in txtBankDiscount.
     */
    public static void updateCardBankItem(final View view, ViewHolder holder, SupportAddBank bank) {
        String bankName = bank.getRecommendCardName();
        holder.bankIcon.defaultRes(R.drawable.epaysdk_icon_bankdefault).setImageUrl(bank.getIconUrl());
        holder.txtBankName.setText(bankName);

        // 维护状态下，这部分dom隐藏，只剩下银行名称
        if (bank.maintain) {
            holder.txtBankName.setTextColor(view.getResources().getColor(R.color.epaysdk_v3_Text_Tertiary));
            holder.bankIcon.setAlpha(0.5f);
            holder.txtBankDiscount.setVisibility(View.GONE);
            holder.txtCouponInfo.setVisibility(View.GONE);
            holder.ivNext.setVisibility(View.GONE);
            holder.txtTip.setVisibility(View.VISIBLE);
            updateBankNameLayout(holder.txtBankName, false);
        } else {
            holder.txtBankName.setTextColor(view.getResources().getColor(R.color.epaysdk_v3_Text_Primary));
            holder.bankIcon.setAlpha(1.0f);
            holder.ivNext.setVisibility(View.VISIBLE);
            holder.txtTip.setVisibility(View.GONE);

            SupportCouponInfo coupon = bank.proposalCoupon;
            if (coupon != null && !TextUtils.isEmpty(coupon.amountDesc)) {
                if (!TextUtils.isEmpty(bankName) && bankName.length() > 10) {
                    updateBankNameLayout(holder.txtBankName, true);
                    holder.txtBankDiscount.setVisibility(View.GONE);
                    holder.txtCouponInfo.setVisibility(View.VISIBLE);
                    holder.txtCouponInfo.setText(bank.proposalCoupon.amountDesc);
                } else {
                    updateBankNameLayout(holder.txtBankName, false);
                    holder.txtCouponInfo.setVisibility(View.GONE);
                    holder.txtBankDiscount.setVisibility(View.VISIBLE);
                    holder.txtBankDiscount.setText(bank.proposalCoupon.amountDesc);
                }
            } else {
                holder.txtBankDiscount.setVisibility(View.GONE);
                holder.txtCouponInfo.setVisibility(View.GONE);
                updateBankNameLayout(holder.txtBankName, false);
            }
        }

        holder.txtCardAdd.setVisibility(bank.isRecommendCard() ? View.VISIBLE : View.GONE);     // 是推荐添加的银行，展示“添加”
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.epaysdk_item_bank_card_one_click, null);
            LightDarkSupport.setLightOrDarkMode(convertView.getContext(), convertView);
            holder = new ViewHolder();
            holder.bankIcon = convertView.findViewById(R.id.iv_item_cards_icon);
            holder.txtBankName = convertView.findViewById(R.id.tv_item_cards_card_name);
            holder.txtBankDiscount = convertView.findViewById(R.id.tv_item_cards_card_discount);
            holder.txtCouponInfo = convertView.findViewById(R.id.tv_coupon_info);
            holder.txtTip = convertView.findViewById(R.id.tv_item_cards_card_tip);
            holder.ivNext = convertView.findViewById(R.id.iv_item_cards_next);
            holder.txtCardAdd = convertView.findViewById(R.id.tv_item_cards_add);
            holder.divider = convertView.findViewById(R.id.v_divier);
            holder.dividerFooter = convertView.findViewById(R.id.v_divier_footer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 具体开始设置每个组件的数据
        final SupportAddBank bank = data.get(position);
        updateCardBankItem(convertView, holder, bank);

        // 点击选择银行卡；维护中或可编辑情况下点击无响应
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (!bank.maintain && !allowEdite && itemClickListener != null) {
                    itemClickListener.onItemClick(bank);
                }
            }
        });

        // Only the last row differs: its inner divider hides and the footer divider follows
        // needBottomDivider. With 3 rows and needBottomDivider false, row 2 shows neither.
        int size = getCount();
        if (position == size - 1) {
            holder.dividerFooter.setVisibility(needBottomDivider ? View.VISIBLE : View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.dividerFooter.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Runs after updateCardBankItem, so it overrides the "add" marker that call set. A bank
        // under maintenance already has ivNext hidden, so in edit mode it shows no delete icon.
        if (allowEdite) {
            holder.ivNext.setImageResource(R.drawable.epaysdk_icon_close);
            holder.ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemDelete(bank);
                    }
                }
            });

            holder.txtCardAdd.setVisibility(View.GONE);   // 可编辑情况下不展示“添加”
        } else {
            holder.ivNext.setImageResource(R.drawable.epaysdk_icon_next);
            // Clears any delete handler a recycled row kept from edit mode.
            holder.ivNext.setOnClickListener(null);

            holder.txtCardAdd.setVisibility(bank.isRecommendCard() ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }


    /**
     * Moves the name off vertical centre with a 3dp top margin for the two-line layout, or back to
     * centred with no margin. Parents other than RelativeLayout are logged and left as they are.
     */
    private static void updateBankNameLayout(View view, boolean name2Line) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.topMargin = UiUtil.dp2px(view.getContext(), name2Line ? 3 : 0);
            if (name2Line) {
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            view.setLayoutParams(params);
        } else {
            LogUtil.e("LayoutParams非RelativeLayout类型");
        }
    }

    /**
     * Null becomes an empty list so getCount and getView see zero rows; no notifyDataSetChanged is
     * issued here.
     */
    public void setData(List<SupportAddBank> data, boolean needBottomDivider) {
        this.data = (data == null ? new ArrayList<>() : data);
        this.needBottomDivider = needBottomDivider;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes effect on the next getView; rows already drawn keep their mode until they are rebound.
     */
    public void setAllowEdite(boolean allowEdite) {
        this.allowEdite = allowEdite;
    }
}
