/*
 * Binds one row of a vertical list of text links, one config entry per row. The row's position in
 * the item list picks its background: a fully rounded card for a single entry, top-rounded for the
 * first row, bottom-rounded for the last and plain in between. The divider is hidden only on the
 * last row. The entry's content becomes a tag trimmed with a limit of 4 and its name becomes the
 * main text. A click passes canClick, pushes video parameters for one config type, then routes
 * with FeedRouter and logs with logClickSingle.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiLink2Binding;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.List;

public class Link2Holder extends AbsWikiBindingVH<ItemGameWikiLink2Binding> {

    public Link2Holder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_link_2, fragment);

    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData data, List<Object> payloads) {
        // An absent or empty item list returns before any view is touched, so background and
        // divider are only set for rows that have entries.
        if (data == null || data.mConfig == null || data.mConfig.getItemList() == null || data.mConfig.getItemList().size() == 0) {
            return;
        }
        // Attaches a location node to the root view for page location logging before the rest of
        // the bind.
        PageLocationUtils.putInfo(mBinding.getRoot(), new LocationNode(Util.d("")));
        // With a count argument of 1, only the first entry of this row's slice is used.
        final List<AppConfigEntity> list = ListUtils.getByIndex(data.mConfig.getItemList(), data.index, 1);

        // Example with 3 items: index 0 gets the top-rounded background, index 2 the
        // bottom-rounded one and index 1 plain white, and the divider shows under indexes 0 and 1
        // only.
        if (data.mConfig.getItemList().size() == 1) {
            mBinding.rlContainer.setBackgroundResource(R.drawable.bg_white_round_4);
        } else {
            if (data.index == 0) {
                mBinding.rlContainer.setBackgroundResource(R.drawable.bg_white_top_round_4);
            } else if (data.index == data.mConfig.getItemList().size() - 1) {
                mBinding.rlContainer.setBackgroundResource(R.drawable.bg_white_bottom_round_4);
            } else {
                mBinding.rlContainer.setBackgroundResource(R.drawable.bg_white);
            }
        }
        if (data.index == data.mConfig.getItemList().size() - 1) {
            mBinding.vDivider.setVisibility(View.GONE);
        } else {
            mBinding.vDivider.setVisibility(View.VISIBLE);
        }
        // Background and divider are set before this check, so they stay correct even when the
        // slice comes back empty.
        if (!CollectionUtil.isNoEmpty(list)) {
            return;
        }
        AppConfigEntity entity = list.get(0);
        final AppConfigEntity finalConfig = entity;
        // An empty content hides the tag entirely rather than showing a blank one.
        if (TextUtils.isEmpty(entity.content)) {
            mBinding.tvTag.setVisibility(View.GONE);
        } else {
            String des = StringUtil.trimChars(entity.content, 4);
            mBinding.tvTag.setText(des);
            mBinding.tvTag.setVisibility(View.VISIBLE);
        }
        mBinding.tvContent.setText(entity.name);
        mBinding.getRoot().setOnClickListener(view -> {
            if (canClick(finalConfig)) {
                // Config type 64 makes VideoParamHelper push video parameters from the root view
                // before the router handles the entry.
                if (Sdks.getServiceConfigSdk().configManager().configType(finalConfig) == 64) {
                    VideoParamHelper.INSTANCE.pushVideoParam(mBinding.getRoot());
                }
                FeedRouter.router.glRouterHandle(context, finalConfig);
                logClickSingle(data, finalConfig);
            }
        });
    }

}
