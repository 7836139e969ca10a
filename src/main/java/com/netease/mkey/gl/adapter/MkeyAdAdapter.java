/*
 * Feeds a list of ad items into a recycler list and picks one of two holders for each item by its
 * runtime type. The constructor installs a delegate that maps each item to a view type and then
 * builds the matching holder. The item list belongs to the base class and is refilled in place on
 * update.
 */
package com.netease.mkey.gl.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.mkey.gl.adapter.holder.MkeyCbgAdHolder;
import com.netease.mkey.gl.adapter.holder.MkeyFeedAdHolder;
import com.netease.mkey.gl.viewmodel.MkeyAdViewModel;

import java.util.List;

public class MkeyAdAdapter extends BaseAdapter<MkeyAdViewModel.MkeyAd> {

    public static class MkeyAdDelegate extends BaseDelegate<MkeyAdViewModel.MkeyAd> {

        static final int VIEW_TYPE_UNDEFINED = -1;
        static final int VIEW_TYPE_CBG_AD = 0;
        static final int VIEW_TYPE_FEED_AD = 1;

        MkeyAdDelegate() {}

        @Override
        public int getItemViewType(MkeyAdViewModel.MkeyAd mkeyAd, int position) {
            // CbgAd maps to 0 and FeedAd to 1. Any other subtype yields -1, and onCreateViewHolder
            // below returns null for that type.
            return mkeyAd instanceof MkeyAdViewModel.CbgAd ? VIEW_TYPE_CBG_AD
                    : mkeyAd instanceof MkeyAdViewModel.FeedAd ? VIEW_TYPE_FEED_AD : VIEW_TYPE_UNDEFINED;
        }

        @Override
        public BaseViewHolder<MkeyAdViewModel.MkeyAd> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_CBG_AD:
                    return new MkeyCbgAdHolder(viewGroup);
                case VIEW_TYPE_FEED_AD:
                    return new MkeyFeedAdHolder(viewGroup);
            }
            return null;
        }
    }

    public MkeyAdAdapter(List<MkeyAdViewModel.MkeyAd> dataList, OnItemClickListener listener) {
        super(dataList, listener);
        setDelegate(new MkeyAdDelegate());
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, so dataList must be
     * non-null and mutable. A null argument fails at addAll after the old items are already
     * cleared.
     */
    public void updateData(List<MkeyAdViewModel.MkeyAd> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MkeyAdViewModel.MkeyAd getData(int position) {
        // Negative or out-of-range positions return null instead of throwing.
        return (dataList != null && position < dataList.size() && position >= 0) ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

}
