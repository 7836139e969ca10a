/*
 * Shows one month of a role's album as a three-column grid of pictures with a Chinese month label.
 * The nested grid, its spacing and its adapter are set up once in the constructor, so each bind
 * only swaps the adapter's data and the label. create inflates the data-binding layout and builds
 * the holder from a parent view.
 */
package com.netease.gl.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.gl.R;
import com.netease.gl.bean.RoleAlbumDataWrapper;
import com.netease.gl.databinding.ItemGridRolePictureBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.ui.adapter.GridRolePictureAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GridRolePictureViewHolder extends BaseViewHolder {

    private GridRolePictureAdapter mAdapter;

    private ItemGridRolePictureBinding mBinding;

    public GridRolePictureViewHolder(ItemGridRolePictureBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        GridLayoutManager mgr = new GridLayoutManager(context, 3);
        mBinding.recyclerview.setLayoutManager(mgr);
        // The decoration's column count of 3 matches the layout manager's span count, and the 4dp
        // spacing is converted to pixels.
        mBinding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(4), false));
        mAdapter = new GridRolePictureAdapter(context, new ArrayList<>());
        // With nested scrolling off, the inner grid does not compete with the outer list for
        // scroll gestures.
        mBinding.recyclerview.setNestedScrollingEnabled(false);
        mBinding.recyclerview.setAdapter(mAdapter);
    }

    // 创建ViewHolder
    public static GridRolePictureViewHolder create(Context context, ViewGroup parent) {
        ItemGridRolePictureBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_grid_role_picture, parent, false);
        return new GridRolePictureViewHolder(binding);
    }

    @Override
    public void findViews() {
    }

    public void onBindViewHolder(RoleAlbumDataWrapper data, List<Object> list) {
        if (data == null) {
            return;
        }
        // 图片资料
        if (data.getPictures() != null && data.getPictures().size() > 0) {
            // A null or empty picture list leaves the adapter's current data in place.
            mAdapter.setData(data.getPictures());
        }
        // 月份
        Calendar calendar = Calendar.getInstance();
        // The month goes straight into the zero-based Calendar.MONTH and is read back after the
        // calendar normalizes it. For example, 12 rolls over to 0 of the next year, and -1 becomes
        // 11 of the previous year.
        calendar.set(Calendar.YEAR, (int) data.getYear());  // 年
        calendar.set(Calendar.MONTH, (int) data.getMonth()); // 月
        int monthIndex = calendar.get(Calendar.MONTH);
        // The bounds check keeps the read-back index within the month-name table, so an
        // out-of-range index leaves the label unchanged.
        if (monthIndex >= 0 && monthIndex < TimeUtil.CHINESE_12_MONTH.length) {
            mBinding.tvMonth.setText(TimeUtil.CHINESE_12_MONTH[monthIndex]);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((RoleAlbumDataWrapper) data, payloads);
    }
}
