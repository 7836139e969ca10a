/*
 * Shows up to four icon tiles, each with a label, from the config entries for wrapItem.index.
 * Binding hides all four tiles, then matches entry i to the i-th child of the root layout, taking
 * the tile's first child as its image and a tagged view as its label. handleView loads the icon,
 * sets the label, shows the tile and sets a click listener. On a tap, canClick gates both the
 * FeedRouter navigation and the click log.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiQuadBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class QuadrupleHolder extends AbsWikiBindingVH<ItemGameWikiQuadBinding> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public QuadrupleHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_quad, fragment);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData wrapItem, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{wrapItem, payloads}, this, changeQuickRedirect, false, 41558, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapItem == null) return;
        AppConfigEntity config = wrapItem.mConfig;
        if (config == null) return;

        // Asks ListUtils.getByIndex for four entries for this row's index.
        List<AppConfigEntity> itemList = ListUtils.getByIndex(config.getItemList(), wrapItem.index, 4);

        // All tiles are first reset to INVISIBLE rather than GONE, so unused slots keep their
        // space and a recycled holder shows no stale tiles. Example: two entries leave the first
        // two tiles visible and the last two as blank gaps.
        mBinding.flFourth.setVisibility(View.INVISIBLE);
        mBinding.flThird.setVisibility(View.INVISIBLE);
        mBinding.flSecond.setVisibility(View.INVISIBLE);
        mBinding.flFirst.setVisibility(View.INVISIBLE);
        if (itemList != null) {
            int childCount = itemList.size();
            for (int i = 0; i < childCount; i++) {
                // Depends on the layout order: the root's children must be the tiles in display
                // order, and each tile's image must be its child 0.
                FrameLayout itemView = (FrameLayout) ((ViewGroup)mBinding.getRoot()).getChildAt(i);
                ImageView iv = (ImageView) itemView.getChildAt(0);
                TextView tvName = itemView.findViewWithTag(Util.d(""));
                handleView(wrapItem, itemView, iv, tvName, itemList.get(i));
            }
        }
    }

    private void handleView(GameWikiWrapData wrapItem,
                            FrameLayout layout, ImageView imageView, TextView textView,
                            AppConfigEntity itemConfig) {
        if (PatchProxy.proxy(new Object[]{wrapItem, layout, imageView, textView, itemConfig}, this, changeQuickRedirect, false, 41559, new Class[]{GameWikiWrapData.class, FrameLayout.class, ImageView.class, TextView.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry leaves its tile hidden from the reset in onBindViewHolderInner.
        if (itemConfig == null) {
            return;
        }

        // The icon is drawn with a corner radius of 6.
        GLImageLoader.build(imageView)
                .displayRoundImage(itemConfig.icon, 6, false)
                .into(imageView);

        if (textView != null) {
            textView.setText(itemConfig.name);
        }

        if (layout != null) {
            // Only tiles that reach here become visible again after the reset.
            layout.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind and captures this entry and wrapItem, so a
            // recycled tile routes to its latest entry.
            layout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{itemConfig, wrapItem, v}, this, changeQuickRedirect, false, 41560, new Class[]{AppConfigEntity.class, GameWikiWrapData.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // When canClick refuses, neither routing nor logging happens.
                if (canClick(itemConfig)) {
                    FeedRouter.router.glRouterHandle(context, itemConfig);
                    logClickSingle(wrapItem, itemConfig);
                }
            });
        }
    }
}
