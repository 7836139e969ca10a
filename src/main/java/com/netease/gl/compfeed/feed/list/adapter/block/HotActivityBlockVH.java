/*
 * Binds a feed block that shows a title and a grid of activity entries from one AppConfigEntity,
 * choosing the card layout, column count and spacing from the config type reported by the config
 * manager. onBindViewHolder stores the wrapper and its config, and later calls use both:
 * packUpData returns the wrapper and logExposure walks the config's items. The inner adapter fills
 * each cell, then on click attaches logging JSON and query parameters to the item before handing
 * it to FeedRouter.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.xcrash.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivityBlockVH extends AbsConfigBlockVH {

    private RecyclerView mRecyclerView;
    private AppConfigWrapData mAppWrapData;
    /**
     * Spacing decorations are created lazily and cached, so each rebind removes the exact instance
     * it added earlier.
     */
    private ItemDecoration mItemDecoration1;
    private ItemDecoration mItemDecoration2;
    /**
     * Kept to vary layout by host: inside GameCircleWikiFragment the header is hidden and the grid
     * margin is smaller.
     */
    private final GLFragment mCurrentFragment;

    private AppConfigEntity mCurrentConfig;

    public HotActivityBlockVH(ViewGroup parent, GLFragment mCurrentFragment) {
        super(parent, R.layout.item_block_hot_activity, mCurrentFragment);
        this.mCurrentFragment = mCurrentFragment;
    }

    @Override
    public void findViews() {
        super.findViews();
        ((TextView) getView(R.id.tv_title)).setMaxWidth(ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 80.0F));
        mRecyclerView = (RecyclerView) getView(R.id.recycler_view);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtil.dip2px(context, mCurrentFragment instanceof GameCircleWikiFragment ? 5.0F : 8.0F);
        }
    }

    @Override
    public AppConfigWrapData packUpData() {
        // Null until the first bind.
        return mAppWrapData;
    }

    @Override
    public boolean packUpEnable() {
        return true;
    }

    @Override
    public void logExposure() {
        super.logExposure();
        // Adds one exposure event per config item after the base block's own exposure.
        logPromoteItem();
    }

    public void onBindViewHolder(AppConfigWrapData appConfigWrapData, List<Object> payloads) {
        // Rebinding the same instance held in mOldBindData is skipped, so the adapter and
        // decorations are not rebuilt.
        if (appConfigWrapData == mOldBindData) {
            return;
        }


        mAppWrapData = appConfigWrapData;
        mCurrentConfig = appConfigWrapData.mConfig;

        if (mCurrentFragment instanceof GameCircleWikiFragment) {
            getView(R.id.block_header).setVisibility(View.GONE);
        } else {
            getView(R.id.block_header).setVisibility(View.VISIBLE);
        }
        setText(R.id.tv_title, mCurrentConfig.name);

        // The type decides the branch below; types other than 42, 43, 44 and 67 leave the grid as
        // it was. An empty item list also leaves it untouched.
        int configType = Sdks.serviceConfigSdk.configManager().configType(mCurrentConfig);
        List<AppConfigEntity> itemList = mCurrentConfig.getItemList();
        if (!CollectionUtil.isEmpty(itemList)) {
            ItemDecoration itemDecoration = getItemDecoration(configType);
            switch (configType) {
                // card layouts: one column for 42, two columns for 43
                case 42:
                case 43:
                    // With five items, type 42 shows the first one in one column and type 43 shows
                    // the first two in two columns.
                    int itemCount = configType == 42 ? 1 : 2;
                    List<AppConfigEntity> visibleList = subList(itemList, itemCount);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, itemCount);
                    layoutManager.setAutoMeasureEnabled(true);
                    mRecyclerView.setLayoutManager(layoutManager);
                    HotActivityAdapter adapter = new HotActivityAdapter(context, R.layout.item_block_hot_activity_card, visibleList);
                    mRecyclerView.setAdapter(adapter);
                    // Removing before any add keeps rebinds from stacking the same decoration, and
                    // it clears the 2-column spacing when type 42 follows type 43.
                    mRecyclerView.removeItemDecoration(itemDecoration);
                    if (configType == 43) {
                        mRecyclerView.addItemDecoration(itemDecoration);
                    }
                    return;
                // mini card layouts in a four-column grid
                case 44:
                case 67:
                    // Mini cards show the full item list without truncation.
                    HotActivityAdapter adapter1 = new HotActivityAdapter(context, R.layout.item_block_hot_activity_mini_card, itemList);
                    RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(context, 4);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    layoutManager1.setAutoMeasureEnabled(true);
                    mRecyclerView.setLayoutManager(layoutManager1);
                    mRecyclerView.setAdapter(adapter1);
                    mRecyclerView.removeItemDecoration(itemDecoration);
                    // Uses the cached 4-column, 8dp decoration from getItemDecoration.
                    mRecyclerView.addItemDecoration(itemDecoration);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Bridges the untyped adapter callback, and any other data type throws ClassCastException
        // here.
        onBindViewHolder((AppConfigWrapData) data, payloads);
    }

    private List<AppConfigEntity> subList(List<AppConfigEntity> appConfigEntities, int itemCount) {
        // Returns a view of the first itemCount elements rather than a copy. A list no longer than
        // itemCount is returned as it is.
        return appConfigEntities.size() > itemCount ? appConfigEntities.subList(0, itemCount) : appConfigEntities;
    }

    private ItemDecoration getItemDecoration(int configType) {
        // Types 44 and 67 get a 4-column, 8dp spacing. Every other type gets a 2-column, 5dp
        // spacing.
        return (configType == 44 || configType == 67) ?
                (mItemDecoration2 == null ? (mItemDecoration2 = new GridSpacingItemDecoration(4, DisplayUtil.dip2px(context, 8.0F), false)) : mItemDecoration2) :
                (mItemDecoration1 == null ? (mItemDecoration1 = new GridSpacingItemDecoration(2, DisplayUtil.dip2px(context, 5.0F), false)) : mItemDecoration1);
    }

    private void logPromoteItem() {
        try {
            // Logs the full item list even when types 42 and 43 display only part of it. If no
            // bind has happened, mCurrentConfig is null and the exception is caught below.
            List<AppConfigEntity> itemList = mCurrentConfig.getItemList();
            PromoteInfo promoteInfo = getBlockPromoteInfo();
            for (AppConfigEntity item : itemList) {
                logExposureSingle(promoteInfo, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class HotActivityAdapter extends CommonAdapter<AppConfigEntity> {
        public HotActivityAdapter(Context context, int layoutId, List<AppConfigEntity> data) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(ViewHolder holder, AppConfigEntity item, final int position) {
            // Loads the icon with rounded corners of radius 6 and shows a placeholder drawable
            // until it arrives.
            GLImageLoader.build(holder.getView(R.id.iv_picture))
                    .displayRoundImage(item.icon, 6, false)
                    .setPlaceHolder(R.drawable.sh_image_info_shadow)
                    .into((ImageView) holder.getView(R.id.iv_picture));
            holder.setText(R.id.tv_title, item.name);
            holder.itemView.setOnClickListener(v -> {
                // Repeated taps within the fast-click window are dropped before any logging or
                // routing.
                if (Utils.isFastClick()) {
                    return;
                }
                PromoteInfo singlePromoteInfo = getSinglePromoteInfo(item);
                Map<String, Object> customParam = new HashMap<>();
                customParam.put(Util.decode(""), JsonUtil.toJsonString(singlePromoteInfo));
                customParam.put(Util.decode(""), getPageId());
                // The serialized promote info and page id are stored on the item, so the router
                // and click log receive them with it.
                item.logJson = JsonUtil.toJsonString(customParam);

                AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(item.parentId);
                // The app key is null when no app info is cached for the item's parentId.
                String appKey = appInfoEntity != null ? appInfoEntity.getAppKey() : null;
                Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(item, Util.decode(""), appKey);
                Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(item, Util.decode(""), Util.decode(""));

                // Routing uses the outer holder's context, not the adapter's.
                FeedRouter.router.glRouterHandle(HotActivityBlockVH.this.context, item);
                logClickSingle(item);
            });
        }
    }
}
