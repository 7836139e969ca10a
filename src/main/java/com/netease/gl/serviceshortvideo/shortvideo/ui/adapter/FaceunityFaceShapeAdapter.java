/*
 * Supplies list items for face-shape beauty options: the adapter passes its data and click
 * listener to BaseAdapter and installs one delegate that builds every row.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FaceunityBeautyData;
import com.netease.gl.serviceshortvideo.shortvideo.ui.holder.FaceunityBeautyViewHolder;

import java.util.List;

public class FaceunityFaceShapeAdapter extends BaseAdapter<FaceunityBeautyData> {

    public FaceunityFaceShapeAdapter(List<FaceunityBeautyData> datas, OnItemClickListener<FaceunityBeautyData> listener) {
        super(datas, listener);
        setDelegate(new FaceShapeDelegate());
    }

    /**
     * An inner, non-static class, so each delegate belongs to the adapter instance that created
     * it.
     */
    public class FaceShapeDelegate extends BaseDelegate<FaceunityBeautyData> {

        /**
         * Every item reports view type 0, so onCreateViewHolder gets no other type to branch on.
         */
        @Override
        public int getItemViewType(FaceunityBeautyData model, int position) {
            // 目前我们假定只有一种type
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Each row is built by FaceunityBeautyViewHolder.create from the parent's context.
            return FaceunityBeautyViewHolder.create(viewGroup.getContext(), viewGroup);
        }
    }
}
