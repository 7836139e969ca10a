/*
 * Lists the reward bags of a single GiftInfo as task rows, all using ItemGiftTaskViewHolder. Each
 * row is bound with its own bag together with the whole gift info.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.ItemGiftTaskViewHolder;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    private List<GiftRewardBag> mTaskList;
    private GiftInfo mCurrentGiftInfo;

    public TaskAdapter(GiftInfo info) {
        this.mCurrentGiftInfo = info;
        // The bag list is read once, at construction, and must be non-null because getItemCount
        // calls size() on it.
        this.mTaskList = info.getRewardBag();
    }

    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This check always passes, because onCreateViewHolder only ever creates
        // ItemGiftTaskViewHolder.
        if (holder instanceof ItemGiftTaskViewHolder) {
            ((ItemGiftTaskViewHolder) holder).setData(mTaskList.get(position), mCurrentGiftInfo);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemGiftTaskViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_task, parent, false));
    }
}
