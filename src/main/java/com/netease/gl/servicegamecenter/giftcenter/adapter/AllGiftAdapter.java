/*
 * Shows a mixed list of gift-center entries in a RecyclerView, picking each row's layout from the
 * entry's type value. getItemViewType returns that value, RecyclerView passes it to
 * onCreateViewHolder to build the matching holder, and onBindViewHolder then decides what data to
 * push by testing the holder's class. The adapter keeps the caller's list by reference, so the
 * caller's edits show up once the adapter is notified. The fragment is handed to the ad holder at
 * bind time and to the recommend-user holder at creation.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.GiftItemViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.TitleViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.UserRecommandModuleViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.WelfareAdViewHolder;
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;

import java.util.List;

public class AllGiftAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null once attached, because getItemCount calls size() on it with no guard.
     */
    private List<GiftCenterEntity> mGifts;
    private GLFragment glFragment;

    public AllGiftAdapter(GLFragment fragment, List<GiftCenterEntity> gifts) {
        this.mGifts = gifts;
        this.glFragment = fragment;
    }

    @Override
    public int getItemCount() {
        return mGifts.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The entry's type is returned unchanged as the view type; for example an entry of type 3
        // leads onCreateViewHolder to build a TitleViewHolder.
        GiftCenterEntity entity = mGifts.get(position);
        return entity.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding runs only when isNoEmpty reports true; otherwise the holder keeps whatever it
        // showed before.
        if (CollectionUtil.isNoEmpty(mGifts)) {
            GiftCenterEntity entity = mGifts.get(position);
            // Dispatch is by holder class, not by type, so the type-to-holder mapping in
            // onCreateViewHolder decides which getter is read: a type 1 entry gets a
            // GiftItemViewHolder and its gift info.
            if (holder instanceof GiftItemViewHolder) {
                ((GiftItemViewHolder) holder).setData(entity.getGiftInfo());
            } else if (holder instanceof WelfareAdViewHolder) {
                ((WelfareAdViewHolder) holder).setData(glFragment, entity.getAdData(), entity.getGameInfoEntity());
            } else if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).setData(entity.getTitle());
            } else if (holder instanceof UserRecommandModuleViewHolder) {
                ((UserRecommandModuleViewHolder) holder).initData(entity.getRecommendUserEntityList());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // This switch creates holders for the values 1, 2, 3 and 5; the ad and title rows use the
        // "_all" variants of their layouts.
        switch (viewType) {
            case 1:
                viewHolder = new GiftItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_center_gift_item, parent, false));
                break;
            case 2:
                viewHolder = new WelfareAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_center_ad_all, parent, false));
                break;
            case 3:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_center_title_all, parent, false));
                break;
            case 5:
                // Unlike the other cases, this holder takes the parent and the fragment directly
                // rather than a pre-inflated view.
                viewHolder = new UserRecommandModuleViewHolder(parent, glFragment);
                break;
        }
        return viewHolder;
    }
}
