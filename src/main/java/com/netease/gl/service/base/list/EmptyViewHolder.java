package com.netease.gl.service.base.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.modulebase.R;

import java.util.List;

/**
 * The empty row of a list: an image and a tip (R.id.iv_empty, R.id.tv_empty_tip in its layout). The tip given
 * to the constructor shows unless the row's data brings one.
 */
public class EmptyViewHolder extends AdapterViewHolder<Object> {

    private TextView tipView;
    private ImageView imageView;
    private CharSequence tip;

    public EmptyViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_comm_empty, null);
    }

    public EmptyViewHolder(ViewGroup parent, @LayoutRes int layoutId, CharSequence tip) {
        super(parent, layoutId);
        this.tip = tip;
        if (tipView != null && !TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    @Override
    public void findViews() {
        tipView = itemView.findViewById(R.id.tv_empty_tip);
        imageView = itemView.findViewById(R.id.iv_empty);
    }

    public void setEmptyViewImageResource(@DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List<Object> payloads) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
        if (tipView == null) {
            return;
        }
        CharSequence text = data instanceof CharSequence && !TextUtils.isEmpty((CharSequence) data) ? (CharSequence) data : tip;
        tipView.setText(text == null ? "" : text);
    }
}
