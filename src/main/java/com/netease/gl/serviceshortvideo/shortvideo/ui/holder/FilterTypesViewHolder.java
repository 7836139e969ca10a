/*
 * Renders one item of a filter-type list: the constructor hands the parent and item layout to the
 * base holder, findViews caches the icon, name, cover and check views by id, and the typed bind
 * writes a FilterEntity into them. The generic bind override casts its argument and forwards to
 * that typed overload.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;

import java.util.List;

public class FilterTypesViewHolder extends BaseViewHolder {

    private ImageView mIconIv;
    private TextView mNameTv;
    private View mCoverV;
    private ImageView mChoseIv;

    public FilterTypesViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_filter_type);
    }

    @Override
    public void findViews() {
        mIconIv = itemView.findViewById(R.id.iv_filter_type_icon);
        mNameTv = itemView.findViewById(R.id.tv_filter_type_name);
        mCoverV = itemView.findViewById(R.id.v_cover);
        mChoseIv = itemView.findViewById(R.id.iv_chose);
    }

    public void onBindViewHolder(FilterEntity data, List<Object> payloads) {
        // A zero or negative resource id leaves the image view showing whatever it held before.
        if (data.iconResId > 0) {
            mIconIv.setImageResource(data.iconResId);
        }
        mNameTv.setText(data.name);
        // The chose flag drives cover and check mark together, hiding both with GONE when false.
        if (data.chose) {
            mCoverV.setVisibility(View.VISIBLE);
            mChoseIv.setVisibility(View.VISIBLE);
        } else {
            mCoverV.setVisibility(View.GONE);
            mChoseIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Throws ClassCastException for any item that is not a FilterEntity.
        onBindViewHolder((FilterEntity) data, payloads);
    }

}
