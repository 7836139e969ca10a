/*
 * Renders one global advertisement row (image, title, subtitle) and reports its clicks, exposures
 * and viewing time. Binding loads the ad content, attaches a click handler and logs an ad-place
 * exposure at once. The CardLogFeed methods build an AdInfo from the ad held in mBindData,
 * serialize it to JSON and send it with the page id. The page id is looked up once and cached for
 * all of these calls.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.bean.FeedGlobalAdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.AdInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

import java.util.List;

public class FeedGlobalAdHolder extends BaseViewHolder implements CardLogFeed {
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvSubTitle;
    /**
     * Cache filled by getPageId on first use; it stays empty until a lookup returns a non-empty
     * id.
     */
    private String mPageId;
    private GLFragment mGLFragment;


    public FeedGlobalAdHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.item_block_ad);
        this.mGLFragment = glFragment;
    }

    @Override
    public void findViews() {
        imageView = itemView.findViewById(R.id.iv_icon);
        tvSubTitle = itemView.findViewById(R.id.tv_content);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }



    public void onBindViewHolder(FeedGlobalAdData data, List<Object> payloads) {
        // A null item leaves the previous bind's views and click listener in place; null AdData clears them.
        if (data == null) {
            return;
        }
        AdData ad = data.AdData;
        if(ad != null) {
            GLImageLoader.build(mGLFragment)
                    .displayImage(ad.getImage())
                    .into(imageView);
            tvTitle.setText(ad.getTitle());
            tvSubTitle.setText(ad.getSubtitle());
            itemView.setOnClickListener(v -> {
                // Utils.isFastClick filters rapid repeat taps. A tap that passes logs the ad-place
                // click, routes to the ad's target through FeedRouter, then logs the global-ad
                // click.
                if (!Utils.isFastClick()) {
                    AdCardLogger.clk_ad_place(getPageId(), ad);
                    FeedRouter.router.glRouterHandle(context, ad);
                    logClickSingle();
                    return;
                }
            });
            // Logged on every bind that has a non-null ad, separately from logExposure, which
            // sends another ad-place exposure along with the global-ad exposure.
            AdCardLogger.exposure_ad_place(getPageId(), ad);
        } else {
            // Clears the image, texts and listener so a reused row from an earlier ad is neither
            // shown nor clickable.
            imageView.setImageDrawable(null);
            tvTitle.setText(null);
            tvSubTitle.setText(null);
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((FeedGlobalAdData) data, payloads);
    }



    /**
     * Returns the cached id. An empty lookup result is retried on the next call, because only a
     * non-empty id counts as cached. The fragment is used for the lookup when present; otherwise
     * the item view is used.
     */
    private String getPageId() {
        if (TextUtils.isEmpty(mPageId)) {
            if (mGLFragment != null) {
                mPageId = PageUtils.findPageId(mGLFragment);
            } else {
                mPageId = PageUtils.findPageId(itemView);
            }
        }
        return mPageId;
    }


    /**
     * 单个AD卡片点击
     */
    private void logClickSingle() {
        // Skips logging when nothing is bound or the ad is missing. Any exception while building
        // the AdInfo or serializing it is printed and swallowed, so a logging failure does not
        // break the click.
        try {
            if (mBindData != null && ((FeedGlobalAdData) mBindData).AdData != null) {
                AdInfo adInfo = new AdInfo(((FeedGlobalAdData) mBindData).AdData);
                CardLogger.clk_global_ad(JsonUtil.toJsonString(adInfo),
                        getPageId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logExposure() {
        try {
            if (mBindData != null && ((FeedGlobalAdData) mBindData).AdData != null) {
                AdInfo adInfo = new AdInfo(((FeedGlobalAdData) mBindData).AdData);
                CardLogger.exposure_global_ad(com.netease.gl.glbase.util.JsonUtil.toJsonString(adInfo), getPageId());
                // This ad-place exposure uses a page id looked up fresh from the fragment, not the
                // cached value from getPageId.
                AdCardLogger.exposure_ad_place(PageUtils.findPageId(mGLFragment), ((FeedGlobalAdData) mBindData).AdData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logConsume(long consumeTime) {
        try {
            if (mBindData != null && ((FeedGlobalAdData) mBindData).AdData != null) {
                AdInfo adInfo = new AdInfo(((FeedGlobalAdData) mBindData).AdData);
                // consumeTime is passed unchanged to both the global-ad and the ad-place consume
                // loggers.
                CardLogger.consume_global_ad(com.netease.gl.glbase.util.JsonUtil.toJsonString(adInfo), consumeTime, getPageId());
                AdCardLogger.consume_ad_place(PageUtils.findPageId(mGLFragment), ((FeedGlobalAdData) mBindData).AdData, consumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        // This card has no feed log info, so callers always receive null.
        return null;
    }

    @Override
    public boolean isVailLogUnit() {
        // Whether this row counts as a loggable unit is decided by FeedContentUtil from the item
        // view alone.
        return FeedContentUtil.isVailLogUnit(itemView);
    }


}
