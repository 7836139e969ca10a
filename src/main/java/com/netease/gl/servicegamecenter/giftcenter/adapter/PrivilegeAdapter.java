/*
 * Shows the privilege tab of the gift center as a RecyclerView of mixed entries, following the
 * same flow as AllGiftAdapter. The entry's type becomes the view type, onCreateViewHolder inflates
 * the holder for that type, and onBindViewHolder chooses which entry getter to read by checking
 * the holder's class. Here the values 2, 3 and 4 map to the ad, title and privilege-intro holders.
 * The ad and title rows use item_gift_center_ad and item_gift_center_title rather than their
 * "_all" variants. The fragment is passed only to the ad holder.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.PrivilegeIntroViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.TitleViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.WelfareAdViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must be non-null, because getItemCount calls size() directly.
     */
    private List<GiftCenterEntity> mGifts;
    private GLFragment glFragment;

    public PrivilegeAdapter(GLFragment fragment, List<GiftCenterEntity> gifts) {
        this.mGifts = gifts;
        this.glFragment = fragment;
    }

    @Override
    public int getItemCount() {
        return mGifts.size();
    }

    @Override
    public int getItemViewType(int position) {

        // For example, an entry of type 4 makes onCreateViewHolder build a
        // PrivilegeIntroViewHolder.
        GiftCenterEntity entity = mGifts.get(position);
        return entity.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // When isNoEmpty is false nothing is bound, and the holder keeps its previous content.
        if (CollectionUtil.isNoEmpty(mGifts)) {
            GiftCenterEntity entity = mGifts.get(position);
            // The holder class selects the data: intro text, ad data together with game info, or a
            // title.
            if (holder instanceof PrivilegeIntroViewHolder) {
                ((PrivilegeIntroViewHolder) holder).setData(entity.getIntro());
            } else if (holder instanceof WelfareAdViewHolder) {
                ((WelfareAdViewHolder) holder).setData(glFragment, entity.getAdData(), entity.getGameInfoEntity());
            } else if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).setData(entity.getTitle());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // These case values must match the types stored in the entries, since getItemViewType
        // passes them through unchanged.
        switch (viewType) {
            case 2:
                viewHolder = new WelfareAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_center_ad, parent, false));
                break;
            case 3:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_center_title, parent, false));
                break;
            case 4:
                viewHolder = new PrivilegeIntroViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gift_center_privilege_intro_item, parent, false));
                break;
        }
        return viewHolder;
    }
}
