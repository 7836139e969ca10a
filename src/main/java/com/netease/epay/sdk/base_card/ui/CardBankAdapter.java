/*
 * Backs a sectioned bank list. setData stores one list as both the shown rows and the full set.
 * updateData can later swap in a different row list, such as a filtered one, and set isFilter
 * without touching the full set. getView binds each row from the shown list and takes its section
 * label from getSectionForPosition, which turns an index of "#" into FIRSTLETTER. A section header
 * is drawn only on the first row of its section and only when not filtering, and the container
 * background is picked by row position to round the list's outer corners.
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
import com.netease.epay.sdk.base_card.model.SupportAllBank;

import java.util.ArrayList;

public class CardBankAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Rows currently shown; getCount, getItem and getView read this list, and after updateData it
     * may differ from allData.
     */
    private ArrayList<SupportAllBank> data = null;
    /**
     * Full list set by setData; getArrLetters reads it, and updateData leaves it unchanged.
     */
    private ArrayList<SupportAllBank> allData = null;
    /**
     * True after updateData with isFilter true; getView then hides every section header.
     */
    private boolean isFilter = false;
    private OnItemClickListener itemClickListener;

    /**
     * Section label shown in place of the raw index "#"; getSectionForPosition returns it, so
     * getPositionForSection compares against it too.
     */
    public static final String FIRSTLETTER = "免输卡号添加";

    public CardBankAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(SupportAddBank bank);
    }

    /**
     * Collects the distinct raw index values of allData in first-seen order, so "#" stays as "#"
     * here rather than becoming FIRSTLETTER; indexes A, A, B, A give [A, B].
     */
    public String[] getArrLetters() {
        ArrayList<String> letters = new ArrayList<>();
        for (SupportAllBank bank : allData) {
            if (!letters.contains(bank.index)) {
                letters.add(bank.index);
            }
        }
        return letters.toArray(new String[letters.size()]);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Creates an empty full list on first call if setData has not run; that new list is not
     * assigned to data, so getCount stays 0 until setData or updateData.
     */
    public ArrayList<SupportAllBank> getData() {
        if (allData == null) {
            allData = new ArrayList<>(5);
        }
        return allData;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan for the first shown row whose mapped label equals section, so a caller looking
     * for the "#" group must pass FIRSTLETTER; a label not found falls back to 0. With labels
     * [FIRSTLETTER, A, A, B], "A" gives 1.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getSectionForPosition(i);
            if (sortStr.equals(section)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads the shown list, so position must be within data.
     */
    public String getSectionForPosition(int position) {
        return "#".equals(data.get(position).index) ? FIRSTLETTER : data.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.epaysdk_item_bank, null);
            LightDarkSupport.setLightOrDarkMode(convertView.getContext(), convertView);
            holder = new ViewHolder();
            holder.bankIcon = convertView.findViewById(R.id.iv_item_cards_icon);
            holder.txtBankName = convertView.findViewById(R.id.tv_item_cards_card_name);
            holder.txtBankDiscount = convertView.findViewById(R.id.tv_item_cards_card_discount);
            holder.txtCouponInfo = convertView.findViewById(R.id.tv_coupon_info);
            holder.txtTip = convertView.findViewById(R.id.tv_item_cards_card_tip);
            holder.ivNext = convertView.findViewById(R.id.iv_item_cards_next);
            holder.divider = convertView.findViewById(R.id.v_divier);
            holder.rlBankHeader = convertView.findViewById(R.id.rl_item_bank_header);
            holder.tvfirstletter = convertView.findViewById(R.id.textView_item_firstletter);
            holder.rlBank = convertView.findViewById(R.id.rl_item_bank_card);
            holder.rlBankContainer = convertView.findViewById(R.id.ll_item_bank_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 具体开始设置每个组件的数据
        final SupportAddBank bank = data.get(position);
        String bankName = bank.bankName;
        holder.bankIcon.defaultRes(R.drawable.epaysdk_icon_bankdefault).setImageUrl(bank.getIconUrl());
        holder.txtBankName.setText(bankName);

        // 维护状态下，这部分dom隐藏，只剩下银行名称
        if (bank.maintain) {
            holder.txtBankName.setTextColor(convertView.getResources().getColor(R.color.epaysdk_v3_Text_Tertiary));
            holder.bankIcon.setAlpha(0.5f);
            holder.txtBankDiscount.setVisibility(View.GONE);
            holder.txtCouponInfo.setVisibility(View.GONE);
            holder.ivNext.setVisibility(View.GONE);
            holder.txtTip.setVisibility(View.VISIBLE);
            // Each branch sets every view it touches, because a recycled row may still carry the
            // state of a previously bound bank.
            updateBankNameLayout(holder.txtBankName, false);
        } else {
            // Restores the colour and alpha a recycled row may have kept from a bank under
            // maintenance.
            holder.txtBankName.setTextColor(convertView.getResources().getColor(R.color.epaysdk_v3_Text_Primary));
            holder.bankIcon.setAlpha(1.0f);
            holder.ivNext.setVisibility(View.VISIBLE);
            holder.txtTip.setVisibility(View.GONE);

            SupportCouponInfo coupon = bank.proposalCoupon;
            if (coupon != null && !TextUtils.isEmpty(coupon.amountDesc)) {
                // With a coupon, names over 10 characters put the amount in txtCouponInfo and move
                // the name off vertical centre with a 10dp top margin; an 11-character name takes
                // this path, while a 10-character one keeps the amount in txtBankDiscount.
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
        // The header shows only on the row where its section starts: with labels [FIRSTLETTER,
        // FIRSTLETTER, A, B], rows 0, 2 and 3 get one.
        String c = getSectionForPosition(position);
        holder.tvfirstletter.setText(c);

        // 筛选的时候隐藏
        if (position == getPositionForSection(c) && !isFilter) {
            holder.rlBankHeader.setVisibility(View.VISIBLE);
        } else {
            holder.rlBankHeader.setVisibility(View.GONE);
        }
        //圆角处理
        if (data.size() == 1) {
            holder.rlBankContainer.setBackground(convertView.getResources().getDrawable(R.drawable.epaysdk_bg_container_white));
        } else {
            // With more than one row, the first gets the top-rounded drawable, the last the
            // bottom-rounded one, and middle rows a flat colour, so together they form one rounded
            // block.
            if (position == 0) {
                holder.rlBankContainer.setBackground(convertView.getResources().getDrawable(R.drawable.epaysdk_bg_container_white_top));
            } else if (position == data.size() - 1) {
                holder.rlBankContainer.setBackground(convertView.getResources().getDrawable(R.drawable.epaysdk_bg_container_white_bottom));
            } else {
                holder.rlBankContainer.setBackgroundColor(convertView.getResources().getColor(R.color.epaysdk_v3_BG));
            }
        }

        // Replaced on every bind so a recycled row reports its current bank; clicks are forwarded
        // whether or not the bank is under maintenance.
        holder.rlBank.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bank);
            }
        });
        // The last row has no divider below it.
        holder.divider.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Switches the name between centred placement with no margin and top-aligned placement with a
     * 10dp margin for the two-line layout. It only acts when the name's parent is a
     * RelativeLayout; other layout params are logged and left unchanged.
     */
    private void updateBankNameLayout(View view, boolean name2Line) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.topMargin = UiUtil.dp2px(layoutInflater.getContext(), name2Line ? 10 : 0);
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
     * Child views cached per row so getView avoids repeated findViewById calls.
     */
    public class ViewHolder {
        public NetLoadImageView bankIcon;
        public TextView txtBankName;
        public TextView txtBankDiscount;
        public TextView txtCouponInfo;
        public TextView txtTip;
        public ImageView ivNext;
        public View divider;
        public View rlBankHeader;
        public TextView tvfirstletter;
        public View rlBank;
        public View rlBankContainer;
    }

    public boolean isFilter() {
        return isFilter;
    }

    /**
     * 设置第一组数据
     */
    public void setData(ArrayList<SupportAllBank> data) {
        // Null becomes an empty list so getCount and getArrLetters always have a list to read.
        if (data == null) {
            data = new ArrayList<>(5);
        }
        this.data = data;
        // Both fields point at the same list, so the full set equals the shown rows until
        // updateData replaces data.
        this.allData = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the shown rows; allData, and with it getArrLetters, keeps the full set.
     * Passing isFilter true hides all section headers.
     */
    public void updateData(ArrayList<SupportAllBank> data, boolean isFilter) {
        this.data = data;
        this.isFilter = isFilter;
        notifyDataSetChanged();
    }

    /**
     * Null clears the listener; each click checks for it before calling.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
