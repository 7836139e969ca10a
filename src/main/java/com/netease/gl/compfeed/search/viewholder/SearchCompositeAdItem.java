/*
 * Renders up to two search ad images in one search result row and reports their clicks, exposure
 * and consumption. A bind with a SearchCompositeConfigEntity pulls the ad list and the search
 * keyword out of it. It passes them, with view type 13, to onBindData, which sets the background,
 * the divider and the two image slots; any exception on that path hides the row. The list and
 * keyword stored by onBindData are shared state: click listeners capture the keyword, and the
 * exposure and consume logging methods walk the stored list, so they report nothing useful before
 * a bind.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicesearch.bean.SearchCompositeConfigEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class SearchCompositeAdItem extends BaseViewHolder implements CardLogFeed {
    private String keyword;
    private Context mContext;
    private String mLocation;
    private boolean mIsNewStyle;
    /**
     * Ads from the most recent onBindData; logExposure and logConsume read them.
     */
    private List<AdData> list;

    private SearchCompositeAdItem(ViewGroup parent, int layoutId, String location, boolean isNewStyle) {
        super(parent, layoutId);
        mContext = parent.getContext();
        mLocation = location;
        mIsNewStyle = isNewStyle;
    }

    /**
     * Both factories build this same holder class and differ only in layout; the location from
     * Util.d is sent with every click log.
     */
    public static SearchCompositeAdItem createCompositeItem(ViewGroup parent, boolean isNewStyle) {
        return new SearchCompositeAdItem(parent, R.layout.item_search_ad_composite, Util.d(""), isNewStyle);
    }

    public static SearchCompositeAdItem createKeyWordItem(ViewGroup parent, boolean isNewStyle) {
        return new SearchCompositeAdItem(parent, R.layout.item_search_ad_key_word, Util.d(""), isNewStyle);
    }

    /**
     * Views are looked up inside onBindData on each bind, so nothing is cached here.
     */
    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((IFeed) data, payloads);
    }

    public void onBindViewHolder(IFeed data, List<Object> list) {
        if (data instanceof SearchCompositeConfigEntity) {
            SearchCompositeConfigEntity config = (SearchCompositeConfigEntity) data;
            try {
                // The chained field reads throw if any level is null, and the catch then hides the
                // whole row. View type 13 counts as a bottom item, so this path always hides the
                // divider.
                onBindData(config.compositeData.adData.mList, config.compositeData.searchKeyword, 13);
            } catch (Exception e) {
                e.printStackTrace();
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public void onBindData(List<AdData> list, String keyword, int viewType) {
        int index = SearchBackgroundHelper.getBackgroundResId(viewType);
        this.keyword = keyword;
        this.list = list;
        // When mIsNewStyle is set, this background is replaced at the end of the method, so the
        // helper's background only shows in the old style.
        itemView.setBackgroundResource(index);
        View divider = itemView.findViewById(R.id.v_bottom_divider);
        if (divider != null) {
            divider.setVisibility(isBottomItem(viewType) ? View.GONE : View.VISIBLE);
        }

        ImageView ivConfig0 = (ImageView) itemView.findViewById(R.id.iv_config_0);
        ImageView ivConfig1 = (ImageView) itemView.findViewById(R.id.iv_config_1);

        // Slot 0 gets the first ad and slot 1 the second. With a single ad, config1 is null and
        // the second image goes invisible; ads past the second are not shown.
        AdData config0 = CollectionUtil.isNoEmpty(list) && list.size() >= 1 ? list.get(0) : null;
        AdData config1 = CollectionUtil.isNoEmpty(list) && list.size() >= 2 ? list.get(1) : null;
        bindItem(ivConfig0, config0, keyword);
        bindItem(ivConfig1, config1, keyword);

        if (mIsNewStyle) {
            itemView.setBackgroundResource(R.drawable.bg_white_round_4);
        }
    }

    // view types 12 and 13 sit at the bottom of a group and show no divider
    private boolean isBottomItem(int viewType) {
        return viewType == 12 ||
                viewType == 13;
    }

    private void bindItem(ImageView iv, AdData config, String keyword) {
        if (config != null) {
            iv.setVisibility(View.VISIBLE);
            GLImageLoader.build(iv).displayRoundImage(config.getImage(), 6, false).into(iv);
            // Each bind sets a new listener, replacing the earlier one, and it captures this
            // bind's ad and keyword.
            iv.setOnClickListener(view -> {
                AdData item = config;
                // Navigates first, then sends the search-ad click log and the ad-place click log,
                // both keyed by the page id found from mContext.
                FeedRouter.router.glRouterHandle(mContext, item);
                OperationAdLogHelper.clkSearchAd(item, keyword,
                        mLocation, PageUtils.findPageId(mContext));

                AdCardLogger.clk_ad_place(PageUtils.findPageId(mContext), config);
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone ad stays in the
            // first position.
            iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isVailLogUnit() {
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        // No feed-level log info; this card logs through the per-ad methods below.
        return null;
    }

    @Override
    public void logExposure() {
        // Sends one exposure event per ad in the stored list, including any ads beyond the two
        // shown.
        ListUtils.foreach(list, config -> {
                    AdCardLogger.exposure_ad_place(PageUtils.findPageId(mContext), config);
                }
        );
    }

    @Override
    public void logConsume(long consumeLength) {
        // Same per-ad walk as exposure, with the consume length attached to each event.
        ListUtils.foreach(list, config -> {
            AdCardLogger.consume_ad_place(PageUtils.findPageId(mContext), config, consumeLength);
        });
    }
}
