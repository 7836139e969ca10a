/*
 * Renders one item of a beauty-option list: the static factory inflates the item layout through
 * data binding and wraps it in a holder, and each bind call then fills the bound views from a
 * FaceunityBeautyData. The generic bind override casts its argument and forwards to the typed
 * overload, which sets the icon and name and shows the check mark and cover only while the item is
 * selected.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ItemBeautyViewBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FaceunityBeautyData;

import java.util.List;

public class FaceunityBeautyViewHolder extends BaseViewHolder {

    private ItemBeautyViewBinding mBinding;

    public FaceunityBeautyViewHolder(ItemBeautyViewBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public static FaceunityBeautyViewHolder create(Context context, ViewGroup parent) {
        // Passing false only uses the parent for layout parameters and leaves attaching the view
        // to its container.
        ItemBeautyViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_beauty_view, parent, false);
        return new FaceunityBeautyViewHolder(binding);
    }

    @Override
    public void findViews() {
        //databinding
    }

    public void onBindViewHolder(FaceunityBeautyData data, List<Object> payloads) {
        mBinding.ivBeautyTypeIcon.setImageResource(data.getIconResId());
        // Each bind sets both views either way, so a reused holder never keeps the previous item's
        // selection marks.
        if (data.isSelected()) {
            mBinding.ivChose.setVisibility(View.VISIBLE);
            mBinding.vCover.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivChose.setVisibility(View.GONE);
            mBinding.vCover.setVisibility(View.GONE);
        }
        mBinding.tvBeautyTypeName.setText(data.getText());
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // A non-FaceunityBeautyData item throws ClassCastException here; payloads are passed on
        // but the typed overload ignores them.
        onBindViewHolder((FaceunityBeautyData) data, payloads);
    }

}
