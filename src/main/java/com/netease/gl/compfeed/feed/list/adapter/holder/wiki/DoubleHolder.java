/*
 * Binds one wiki feed row that shows up to two config entries side by side as image cells.
 * onBindViewHolderInner first hides both cells. It then reveals and fills the first cell and, if
 * there is one, the second, using the slice ListUtils.getByIndex returns for the row's index. The
 * config's hidePicAndText flag chooses between an image-only cell with its caption gone and a
 * captioned cell whose image is rounded only at the top. Each cell's click passes canClick before
 * FeedRouter routes the entry and logClickSingle records it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiDoubleBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DoubleHolder extends AbsWikiBindingVH<ItemGameWikiDoubleBinding> {

    public DoubleHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_double, fragment);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData data, List<Object> payloads) {
        if (data == null || data.mConfig == null) {
            return;
        }
        // Slice of the item list for this row, requested with a count of 2; only indices 0 and 1
        // of it are read below.
        final List<AppConfigEntity> list = ListUtils.getByIndex(data.mConfig.getItemList(), data.index, 2);

        // Both cells are reset to INVISIBLE on every bind, so a recycled view never keeps cells
        // from an earlier row; INVISIBLE rather than GONE keeps their space in the layout.
        mBinding.llFirst.setVisibility(View.INVISIBLE);
        mBinding.llSecond.setVisibility(View.INVISIBLE);
        if (null == list || list.size() <= 0) {
            return;
        }

        mBinding.llFirst.setVisibility(View.VISIBLE);
        // The listener captures this bind's list, so a click routes the entry bound now; canClick
        // gates both the routing and the click log.
        mBinding.llFirst.setOnClickListener(view -> {
            if (canClick(list.get(0))) {
                FeedRouter.router.glRouterHandle(context, list.get(0));
                logClickSingle(data, list.get(0));
            }
        });
        // With hidePicAndText set, the caption is hidden and the icon is drawn as a round image
        // with radius 4; otherwise the name is shown and only the top corners are rounded, above
        // the caption.
        if (null != data.mConfig && data.mConfig.hidePicAndText) {
            mBinding.tvBottom.setVisibility(View.GONE);
            GLImageLoader.build(mBinding.ivFirst)
                    .displayRoundImage(list.get(0).icon, 4, false)
                    .into(mBinding.ivFirst);
        } else {
            mBinding.tvBottom.setVisibility(View.VISIBLE);
            mBinding.tvBottom.setText(list.get(0).name);
            GLImageLoader.build(mBinding.ivFirst)
                    .displayRoundedImage(list.get(0).icon, 4, RoundedCornersTransformation.CornerType.TOP)
                    .into(mBinding.ivFirst);
        }

        // With a single entry, the second cell stays INVISIBLE from the reset above.
        if (list.size() <= 1) {
            return;
        }

        mBinding.llSecond.setVisibility(View.VISIBLE);
        mBinding.llSecond.setOnClickListener(view -> {
            if (canClick(list.get(1))) {
                FeedRouter.router.glRouterHandle(context, list.get(1));
                logClickSingle(data, list.get(1));
            }
        });
        // Same choice as for the first cell, applied to the second cell's caption and icon.
        if (null != data.mConfig && data.mConfig.hidePicAndText) {
            mBinding.tvBottomSecond.setVisibility(View.GONE);
            GLImageLoader.build(mBinding.ivSecond)
                    .displayRoundImage(list.get(1).icon, 4, false)
                    .into(mBinding.ivSecond);
        } else {
            mBinding.tvBottomSecond.setVisibility(View.VISIBLE);
            mBinding.tvBottomSecond.setText(list.get(1).name);
            GLImageLoader.build(mBinding.ivSecond)
                    .displayRoundedImage(list.get(1).icon, 4, RoundedCornersTransformation.CornerType.TOP)
                    .into(mBinding.ivSecond);
        }
    }

}
