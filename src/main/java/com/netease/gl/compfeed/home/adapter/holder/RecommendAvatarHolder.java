/*
 * Binds a recommended user's avatar in a data-binding layout and marks selection by swapping
 * backgrounds between two nested layouts. When the item is selected, the root gets the highlight
 * and the inner layout is cleared. When it is not selected, the root is cleared and the inner
 * layout gets the normal background.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemRecommendAvatarBinding;
import com.netease.gl.compfeed.userrecommend.RecommendAvatarWrap;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.list.BaseBindingViewHolder;

import java.util.List;

public class RecommendAvatarHolder extends BaseBindingViewHolder {
    public RecommendAvatarHolder(ViewGroup parent) {
        this(parent, R.layout.item_recommend_avatar);
    }

    public RecommendAvatarHolder(ViewGroup parentView, int layoutId) {
        super(parentView, layoutId);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((RecommendAvatarWrap) data, payloads);
    }

    public void onBindViewHolder(RecommendAvatarWrap data, List<Object> payloads) {
        // Null data returns early, so the views keep whatever they showed from the last bind.
        if (data == null) {
            return;
        }

        GLImageLoader.build(context).displayAvatar(data.getIcon()).into(((ItemRecommendAvatarBinding) mBinding).avatar);
        // Each branch sets both backgrounds, so a reused holder never shows the selected and
        // normal backgrounds at the same time.
        if (data.isSelected) {
            ((ItemRecommendAvatarBinding) mBinding).layoutRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_item_recommend_head_selected));
            ((ItemRecommendAvatarBinding) mBinding).layoutNormal.setBackground(null);
        } else {
            ((ItemRecommendAvatarBinding) mBinding).layoutRoot.setBackground(null);
            ((ItemRecommendAvatarBinding) mBinding).layoutNormal.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_item_recommend_head_normal));
        }
    }
}
