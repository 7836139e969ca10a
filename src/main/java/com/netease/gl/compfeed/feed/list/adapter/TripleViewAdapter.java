/*
 * Binds a list of AppConfigEntity entries into RecyclerView cells that each show a cover image,
 * with a caption when the entry has a name. onCreateViewHolder inflates the item layout from the
 * stored Context. onBindViewHolder fills the cell, routes taps to the listener given through
 * setmOnitemClickListener, and logs an exposure for the entry once setPromoteInfo has supplied a
 * PromoteInfo. Each overridden method first asks PatchProxy whether a patch handles the call, and
 * runs its own body only when it does not.
 */
package com.netease.gl.compfeed.feed.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TripleViewItemVh;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;

import tracking.ViewClickTracker;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * wiki triple view 适配器
 */
public class TripleViewAdapter extends RecyclerView.Adapter<TripleViewItemVh> {

    private Context mContext;
    /**
     * Held by reference as passed in; getItemCount counts a null or empty list as zero items.
     */
    private List<AppConfigEntity> mItemList;
    private OnItemClickLister mOnitemClickListener;
    /**
     * Shared across all binds: each bind overwrites its single fields and communityId with the
     * bound entry before logging, so it holds only the most recently bound entry.
     */
    private PromoteInfo promoteInfo;

    public TripleViewAdapter(Context context, List<AppConfigEntity> entities) {
        mContext = context;
        mItemList = entities;
    }

    @Override
    public int getItemCount() {
        // When the patch supports this call, its boxed Integer result is returned instead of the
        // list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39807, new Class[0], Integer.TYPE);
        if (!result.isSupported) {
            return CollectionUtil.isEmpty(this.mItemList) ? 0 : this.mItemList.size();
        } else {
            return (Integer) result.result;
        }
    }


    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(@NonNull TripleViewItemVh holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 39806, new Class[]{TripleViewItemVh.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Returns early for a null or empty list, although getItemCount already reports zero
            // in that case.
            if (!CollectionUtil.isNoEmpty(this.mItemList)) {
                return;
            }

            final AppConfigEntity item = this.mItemList.get(position);
            // Named entries get a caption and an image rounded only at the top corners with radius
            // 4. Unnamed entries go through displayRoundImage and their caption text is not set
            // here.
            if (!TextUtils.isEmpty(item.name)) {
                holder.desTv.setText(item.name);
                GLImageLoader.build(holder.coverIv)
                        .displayRoundedImage(item.icon,
                                4,
                                RoundedCornersTransformation.CornerType.TOP)
                        .into(holder.coverIv);
            } else {
                GLImageLoader.build(holder.coverIv)
                        .displayRoundImage(item.icon,
                                            4,
                                            false)
                        .into(holder.coverIv);
            }

            // The listener field is read when the cell is tapped, so a listener set after binding
            // still gets clicks. position and item are the values captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is tracked before the patch check, so every tap is recorded even
                    // when a patch handles it.
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39810, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (null != TripleViewAdapter.this.mOnitemClickListener) {
                            TripleViewAdapter.this.mOnitemClickListener.onItemClick(position, item);
                        }
                    }
                }
            });
            if(promoteInfo != null){
                // Page id of the current fragment, passed to the logger with the exposure.
                String fragmentUrId = ActivityUtils.getCurrentPageItemFragmentPageId(mContext);
                promoteInfo.singleId = item.id;
                promoteInfo.singleName = item.name;
                promoteInfo.singleType = item.type;
                promoteInfo.singleValue = item.value;
                promoteInfo.communityId = item.connectedSquareId;
                // Runs on every bind, so a cell that scrolls back into view logs its exposure
                // again.
                CardLogger.exposure_promote_card_single(promoteInfo, false, fragmentUrId);
            }
        }
    }

    @NonNull
    public TripleViewItemVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 39805, new Class[]{ViewGroup.class, Integer.TYPE}, TripleViewItemVh.class);
        if (result.isSupported) {
            return (TripleViewItemVh) result.result;
        } else {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_game_wiki_triple_vh_item, parent, false);
            return new TripleViewItemVh(view);
        }
    }

    /**
     * Cells bound before this call log nothing until they are bound again.
     */
    public void setPromoteInfo(PromoteInfo promoteInfo) {
        this.promoteInfo = promoteInfo;
    }


    /**
     * Receives the adapter position and entry captured when the tapped cell was bound.
     */
    public interface OnItemClickLister {
        void onItemClick(int position, AppConfigEntity config);
    }

    public void setmOnitemClickListener(OnItemClickLister listener) {
        this.mOnitemClickListener = listener;
    }

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
}
