/*
 * Binds a wiki row holding up to two link cards, each with a rounded icon, a title and a subtitle.
 * The bind hides both cards and takes the row's slice from ListUtils.getByIndex with a count of 2.
 * It fills the left card from the first entry and the right card from the second when that entry
 * exists. Clicks on either card pass canClick before FeedRouter routes the entry and
 * logClickSingle records it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiLink1Binding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

public class Link1Holder extends AbsWikiBindingVH<ItemGameWikiLink1Binding> {


    public Link1Holder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_link_1, fragment);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        if (data.mConfig == null) {
            return;
        }
        // Only indices 0 and 1 of this slice are read below, one per card.
        final List<AppConfigEntity> list = ListUtils.getByIndex(data.mConfig.getItemList(), data.index, 2);

        // Both cards are reset to INVISIBLE before the slice is checked, so a recycled holder
        // shows no stale card when the slice is null or empty; INVISIBLE keeps their layout space.
        mBinding.rlFirst.setVisibility(View.INVISIBLE);
        mBinding.rlSecond.setVisibility(View.INVISIBLE);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        //左边
        AppConfigEntity config = null;
        if (list.size() > 0) {
            config = list.get(0);
            // The final copy is needed because config is assigned twice (null, then the entry), so
            // it is not effectively final and cannot be captured by the click lambda.
            final AppConfigEntity finalConfig = config;
            mBinding.rlFirst.setVisibility(View.VISIBLE);
            GLImageLoader.build(mBinding.ivIcon0)
                    .displayRoundImage(config.icon, 6, false)
                    .into(mBinding.ivIcon0);
            // An empty name clears the text explicitly, because a recycled TextView would
            // otherwise keep the previous title.
            if (TextUtils.isEmpty(config.name)) {
                mBinding.tvTitle0.setText("");
            } else {
                // The limits passed to trimChars are 16 for titles and 20 for subtitles; how the
                // text is shortened is decided by that helper.
                String title = StringUtil.trimChars(config.name, 16);
                mBinding.tvTitle0.setText(title);
            }
            if (TextUtils.isEmpty(config.content)) {
                mBinding.tvSubTitle0.setText("");
            } else {
                String des = StringUtil.trimChars(config.content, 20);
                mBinding.tvSubTitle0.setText(des);
            }
            mBinding.rlFirst.setOnClickListener(view -> {
                if (canClick(finalConfig)) {
                    FeedRouter.router.glRouterHandle(context, finalConfig);
                    logClickSingle(data, finalConfig);
                }
            });
        }
        //右边
        if (list.size() > 1) {
            // The right card mirrors the left one: icon radius 6, the same 16 and 20 limits, and
            // the same canClick-gated routing and logging.
            AppConfigEntity right = list.get(1);
            final AppConfigEntity finalRight = right;
            mBinding.rlSecond.setVisibility(View.VISIBLE);
            GLImageLoader.build(mBinding.ivIcon1)
                    .displayRoundImage(right.icon, 6, false)
                    .into(mBinding.ivIcon1);

            if (TextUtils.isEmpty(right.name)) {
                mBinding.tvTitle1.setText("");
            } else {
                String title = StringUtil.trimChars(right.name, 16);
                mBinding.tvTitle1.setText(title);
            }
            if (TextUtils.isEmpty(right.content)) {
                mBinding.tvSubTitle1.setText("");
            } else {
                String des = StringUtil.trimChars(right.content, 20);
                mBinding.tvSubTitle1.setText(des);
            }

            mBinding.rlSecond.setOnClickListener(view -> {
                if (canClick(finalRight)) {
                    FeedRouter.router.glRouterHandle(context, finalRight);
                    logClickSingle(data, finalRight);
                }
            });
        }
    }
}
