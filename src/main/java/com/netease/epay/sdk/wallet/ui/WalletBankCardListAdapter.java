/*
 * Binds a list of Card objects to bank-card rows, drawing each row with a rounded background in
 * the card's bank color. The isHome mode, which defaults to true, shows at most three cards. In
 * that mode it also gives each row a fixed height, side margins and a border, and shifts each row
 * upward so the cards overlap as a stack. With isHome off, every card is shown. setDatas replaces
 * the list and the mode together, and the caller then triggers the redraw.
 */
package com.netease.epay.sdk.wallet.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.wallet.R;

import java.util.ArrayList;

public class WalletBankCardListAdapter extends BaseAdapter {
    LayoutInflater inflater = null;
    private ArrayList<Card> cards;
    private boolean isHome = true;
    /**
     * Corner radius in pixels. The constructor replaces the initial 12 with 8dp converted to
     * pixels.
     */
    private int roundRec = 12;

    public WalletBankCardListAdapter(Context context, ArrayList<Card> cards) {
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        roundRec = UiUtil.dp2px(context, 8);
    }

    /**
     * The result is 0 for a null list. With 5 cards it is 3 in home mode and 5 otherwise.
     */
    @Override
    public int getCount() {
        int numberCard = 0;
        if (cards != null) {
            numberCard = cards.size();
            if (isHome) {
                numberCard = Math.min(cards.size(), 3);
            }

        }
        return numberCard;
    }

    public class ViewHolder {
        public NetLoadImageView bankIcon;
        public TextView txtBankName;
        public TextView txtBankType;
        public TextView txtBankNum;
        public TextView txtBankStatus;
        public ViewGroup layoutItemBg;

        private ViewHolder() {}
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for positions at or past the end of the list.
        if (cards != null && cards.size() > position)
            return cards.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView is only called for positions below getCount, which is 0 while cards is null, so
        // cards is non-null here.
        Card cardInfo = cards.get(position);
        ViewHolder holder = null;
        if (cardInfo != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.epaysdk_item_wallet_bankcard, null);
                holder = new ViewHolder();

                holder.bankIcon = convertView.findViewById(R.id.iv_bank_icon);
                holder.txtBankName = convertView.findViewById(R.id.tv_bank_name);
                holder.txtBankNum = convertView.findViewById(R.id.tv_bank_num);
                holder.txtBankType = convertView.findViewById(R.id.tv_bank_type);
                holder.txtBankStatus = convertView.findViewById(R.id.tv_bank_status);
                holder.layoutItemBg = convertView.findViewById(R.id.rl_item_bankcard);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bankIcon.defaultRes(cardInfo.getIconDefaultRes()).setImageUrl(cardInfo.getIconUrl());
            holder.txtBankName.setText(cardInfo.bankName);
            holder.txtBankType.setText(Card.getCardDesFromCardType(cardInfo.cardType));
            holder.txtBankNum.setText(cardInfo.cardNoTail);
            // The status label appears only for cards whose cardLimit is exactly "withDraw".
            if ("withDraw".equals(cardInfo.cardLimit))
                holder.txtBankStatus.setVisibility(View.VISIBLE);
            else
                holder.txtBankStatus.setVisibility(View.GONE);

            GradientDrawable bg = new GradientDrawable();
            String color;
            // Server colors may come without a leading '#'. For example "3366ff" becomes
            // "#3366ff", and a null or empty value falls back to the default red.
            if (!TextUtils.isEmpty(cardInfo.bankStyleColor)) {
                color = cardInfo.bankStyleColor.startsWith("#") ? cardInfo.bankStyleColor : "#" + cardInfo.bankStyleColor;
            } else {
                color = "#eb4735";
            }

            bg.setColor(Color.parseColor(color));
            bg.setCornerRadius(roundRec);
            if (isHome) {
                // On the home view the cards overlap as a stack
                convertView.setTranslationY(-position * UiUtil.dp2px(convertView.getContext(), 16));
                int height = UiUtil.dp2px(convertView.getContext(), 85);
                int margin = UiUtil.dp2px(convertView.getContext(), 14);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.setMargins(margin, 0, margin, 0);
                holder.layoutItemBg.setLayoutParams(layoutParams);
                // A 2dp border in the cell background color keeps stacked cards visually separated
                // where they overlap.
                bg.setStroke(UiUtil.dp2px(convertView.getContext(), 2), convertView.getContext().getResources().getColor(R.color.epaysdk_cell_bg));
            }
            holder.layoutItemBg.setBackgroundDrawable(bg);
        }

        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged. The caller must do so after this, as the card list
     * activity does.
     */
    public void setDatas(ArrayList<Card> cards, boolean isHome) {
        this.cards = cards;
        this.isHome = isHome;
    }
}
