/*
 * Shows a list of place configs (AppConfigEntity) in a list adapter with one view type. Each row's
 * holder is a PlaceViewHolder built with the fragment. update swaps in new configs and refreshes
 * the list, and getData reads rows through the bounds-checked getPlaceConfig.
 */
package com.netease.gl.compfeed.mall.ui.adapter;

import android.view.ViewGroup;

import com.netease.gl.compfeed.mall.ui.MallFragment;
import com.netease.gl.compfeed.mall.ui.adapter.holder.PlaceViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class MallPlaceAdapter extends BaseAdapter {

    /**
     * No delegate goes to super; the place delegate is set right after, and update later clears
     * and refills dataList in place.
     */
    public MallPlaceAdapter(MallFragment fragment) {
        super(new ArrayList<>(), null);
        setDelegate(new MallPlaceDelegate(fragment));
    }

    /**
     * An out-of-range position gives null instead of throwing: with 3 items, position 3 or -1
     * returns null. The cast expects every element to be an AppConfigEntity.
     */
    public AppConfigEntity getPlaceConfig(int position) {
        AppConfigEntity result = null;
        if (dataList != null && position < dataList.size() && position >= 0) {
            result = (AppConfigEntity) dataList.get(position);
        }
        return result;
    }

    @Override
    public Object getData(int position) {
        return getPlaceConfig(position);
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Null input keeps the current rows, while an empty list clears them. Items are copied into
     * dataList, so later edits to the caller's list don't reach the adapter.
     */
    public void update(List<AppConfigEntity> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Maps every item to VIEW_TYPE_ITEM, so onCreateViewHolder ignores viewType.
     */
    public final static class MallPlaceDelegate extends BaseDelegate<AppConfigEntity> {
        public static final int VIEW_TYPE_ITEM = 1;

        private MallFragment fragment;

        public MallPlaceDelegate(MallFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public int getItemViewType(AppConfigEntity data, int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlaceViewHolder(parent, fragment);
        }
    }


}
