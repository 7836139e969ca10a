/*
 * Backs a list view of bank cards, one row per Card, each showing a text description, a chosen or
 * not-chosen icon and a divider. getView builds each row, reusing a recycled row through the
 * ViewHolder kept in its tag. addData appends a further page and refreshes the list. The public
 * lastChecked index picks the one row drawn as chosen, and the hasMore flag decides whether the
 * last row keeps its divider.
 */
package com.netease.epay.sdk.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.card.R;

import java.util.List;

public class CardListAdapter extends BaseAdapter{

    /**
     * Holds the list given to the constructor itself, so addData appends to that same list object.
     */
    private List<Card> cards;
    private boolean hasMore;
    private LayoutInflater inflater;
    /**
     * Row drawn with the chosen icon; it starts at the first row and nothing in this class changes
     * it, so callers set it and then refresh the list.
     */
    public int lastChecked = 0;
    public CardListAdapter(Context context, List<Card> list, boolean hasMore){
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cards= list;
        this.hasMore = hasMore;
    }

    public void addData(List<Card> tmpList, boolean hasMore)
    {
        // A null or empty page leaves both the list and hasMore unchanged and skips the refresh.
        if(tmpList == null || tmpList.size() == 0)
        {
            return;
        }
        cards.addAll(tmpList);

        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public String getCardInfoDesp(Card card)
    {
        // Stays empty for a null card; otherwise it joins the bank name, the type text from
        // Card.getCardDesFromCardType and the tail digits in brackets.
        String cardDes = "";

        if(card != null)
        {
            cardDes = card.bankName + " " + Card.getCardDesFromCardType(card.cardType)
                    + " (尾号" + card.cardNoTail + ")";
        }

        return cardDes;
    }

    @Override
    public int getCount() {
        return cards!=null ? cards.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        if(cards != null && cards.size()>i && i>=0)
        {
            return cards.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Card card = cards!=null ? cards.get(i) : null;

        if(card != null)
        {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.epaysdk_item_bank_card, null);
                LightDarkSupport.setLightOrDarkMode(view.getContext(),view);

                viewHolder.tvCard = (TextView) view
                        .findViewById(R.id.tv_item_cards_card_info);
                viewHolder.ivChecked = (ImageView) view
                        .findViewById(R.id.iv_item_cards_checked);
                viewHolder.divider = view.findViewById(R.id.divider);
                // The holder stored in the tag lets a recycled row skip the findViewById lookups
                // when it is bound again.
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String cardName = getCardInfoDesp(card);
            viewHolder.tvCard.setText(cardName);
            // Both icon branches are set explicitly because a recycled row may still show the icon
            // of the row it held before.
            if (lastChecked == i) {
                viewHolder.ivChecked.setImageResource(R.drawable.epaysdk_icon_choose);
            } else {
                viewHolder.ivChecked.setImageResource(R.drawable.epaysdk_icon_not_choose);
            }
            // The divider is hidden only under the last row, and only when no further page is
            // expected; for example, with 3 cards and hasMore false, row 2 hides it while rows 0
            // and 1 show it.
            if(i == getCount() - 1 && !hasMore)
            {
                viewHolder.divider.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    public class ViewHolder {
        public TextView tvCard;
        public ImageView ivChecked;
        public View divider;

        ViewHolder() {}
    }

}
