/*
 * Shows a carousel of live streams whose ccIds come from the bound item's config. findViews looks
 * up the banner widget and gives it the hosting fragment if the base class's weak reference still
 * holds one. onBindViewHolderInner turns the config's child items into a list of positive ccIds
 * and hands it to the banner, or hides the banner when none parse. pauseLiveResources,
 * resumeLiveResources and destroy pass lifecycle events on to the banner and do nothing before
 * findViews has set it. Every method except the constructor first offers the call to PatchProxy
 * and returns early when a patch reports it handled it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.widget.LiveStreamCarouselBanner;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播流主题 - 轮播样式 ViewHolder
 * 数据来自配置，包含多个直播 ccId
 */
public class LiveStreamCarouselBannerHolder extends AbsWikiVH {

    /**
     * PatchProxy checks this redirect at the start of each method; when the result is isSupported,
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "LiveStreamCarouselBannerHolder";

    /**
     * Set in findViews; the lifecycle methods null-check it because they can be called on a holder
     * whose views were never looked up.
     */
    private LiveStreamCarouselBanner bannerView;

    public LiveStreamCarouselBannerHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_live_stream_carousel_banner, fragment);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bannerView = itemView.findViewById(R.id.live_stream_banner);
        // A fragment that has already been collected is skipped, so the banner is then left
        // without one.
        Fragment fragment = mWeakReference != null ? mWeakReference.get() : null;
        if (fragment != null) {
            bannerView.setFragment(fragment);
        }
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData wrapItem, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{wrapItem, payloads}, this, changeQuickRedirect, false, 41536, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapItem == null) return;

        // 从 mConfig 中获取数据
        AppConfigEntity config = wrapItem.mConfig;
        // With no config, nothing on the banner changes, so it keeps whatever state an earlier
        // bind left.
        if (config != null) {
            List<Long> ccIdList = extractCcIdList(config);
            // Empty when the config has no items or when no item's value parses to a positive
            // long.
            if (ccIdList.isEmpty()) {
                bannerView.setVisibility(View.GONE);
            } else {
                bannerView.setCcIdList(ccIdList, Util.d(""));
            }
        }
    }

    /**
     * 从配置中提取直播 ccId 列表
     */
    private List<Long> extractCcIdList(AppConfigEntity config) {
        // Returns a new list, never null, in config item order, with duplicates kept; a patch may
        // supply the list instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 41537, new Class[]{AppConfigEntity.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Long> ccIds = new ArrayList<>();
        // A null config or an empty item list gives an empty list, which makes the caller hide the
        // banner.
        if (config == null || CollectionUtil.isEmpty(config.getItemList())) {
            return ccIds;
        }
        // Example: values "123", "", "abc", "0", "77" give [123, 77]; "" is skipped, "abc" is
        // logged, and "0" is dropped without a log.
        for (AppConfigEntity item : config.getItemList()) {
            // value 字段存储 ccId
            if (item.value != null && !item.value.isEmpty()) {
                try {
                    long ccId = Long.parseLong(item.value);
                    // Zero and negative ids are dropped silently, while text that does not parse
                    // is logged.
                    if (ccId > 0) {
                        ccIds.add(ccId);
                    }
                } catch (NumberFormatException e) {
                    String prefix = Util.d("");
                    LogUtil.e(Util.d(""), prefix + item.value);
                }
            }
        }
        return ccIds;
    }

    /**
     * 暂停直播资源
     */
    public void pauseLiveResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing stops both the carousel's advance and its periodic data refresh; resuming
        // restarts both in the same order.
        if (bannerView != null) {
            bannerView.pauseCarousel();
            bannerView.stopDataRefresh();
        }
    }

    /**
     * 恢复直播资源
     */
    public void resumeLiveResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bannerView != null) {
            bannerView.resumeCarousel();
            bannerView.resumeDataRefresh();
        }
    }

    /**
     * 销毁直播资源
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Teardown goes to the banner; the field itself is kept as it is.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
