/*
 * Shows a list of tabs built from AppConfigEntity items, with each item's name as the row text and
 * its isSelected flag as the row's selected state. setTabList swaps in the list and redraws every
 * row. A tap first reports the tapped entity to the OnItemClickListener. Unless that tab is
 * already selected, the tap then clears isSelected on every entity, sets it on the tapped one and
 * redraws. The selection is stored in the entities themselves, so the caller's list objects are
 * changed.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 游戏圈tab的adapter
 */
public class GameCircleTabAdapter extends RecyclerView.Adapter<GameCircleTabAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private List<AppConfigEntity> mTabList;
    private OnItemClickListener mOnItemClickListener;

    public GameCircleTabAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42623, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Until setTabList is called the list is null and no rows are shown.
        return CollectionUtil.isEmpty(mTabList) ? 0 : mTabList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 42622, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows are bound only for positions below getItemCount(), so mTabList is non-null here.
        viewHolder.bindData(mTabList.get(i));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 42621, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // The view is inflated with the parent but not attached, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_circle_tab, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setTabList(List<AppConfigEntity> tabList) {
        if (PatchProxy.proxy(new Object[]{tabList}, this, changeQuickRedirect, false, 42624, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mTabList = tabList;
        // The whole list is redrawn because the new list may differ at any position.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The entity last bound to this holder; a click looks it up again in mTabList.
         */
        private AppConfigEntity mCurrentData;
        private TextView mTabTv;
        private View mItemView;

        public ViewHolder(View view) {
            super(view);
            mItemView = view;
            mTabTv = view.findViewById(R.id.game_tab_tv);
            // The holder handles clicks on the whole row, not only on the text.
            view.setOnClickListener(this);
        }

        public void bindData(AppConfigEntity data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42628, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            this.mCurrentData = data;
            mTabTv.setText(data.name);
            mItemView.setSelected(data.isSelected);
        }

        @Override
        public void onClick(View view) {
            // Tracking runs before the patch guard, so the click is recorded even when a patch
            // handles it.
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42627, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener hears every tap, including a tap on the tab that is already selected.
            mOnItemClickListener.onItemClick(mTabList.get(mTabList.indexOf(mCurrentData)));
            AppConfigEntity clickData = mTabList.get(mTabList.indexOf(mCurrentData));
            // A tap on the selected tab changes nothing and skips the redraw.
            if (clickData.isSelected) {
                return;
            }
            // Clearing every flag first leaves exactly one selected tab after the tap.
            for (int index = 0; index < mTabList.size(); index++) {
                mTabList.get(index).isSelected = false;
            }
            clickData.isSelected = true;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {

        void onItemClick(AppConfigEntity appConfig);
    }
}
