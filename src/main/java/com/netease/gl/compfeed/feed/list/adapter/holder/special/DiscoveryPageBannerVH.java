/*
 * Shows a looping pager of ad banners inside a list item, tints the item background from each ad's
 * colour and records exposure, dwell-time and click logs for the ads. Binding hands the ad list to
 * the pager and sizes the page indicator. While the user swipes, the page listener blends the
 * colours of the two nearby pages and broadcasts the result. On each page change it logs an
 * exposure for the new page and a dwell time for the page just left. The visibility callbacks
 * start and stop automatic turning, and the inner page builder creates one image view per ad and
 * routes clicks.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.CircleDiscoveryBgColorEvent;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;
import com.netease.gl.servicefeed.feed.bean.FeedBannerData;
import com.netease.gl.servicefeed.feed.db.entity.ad.AdInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * One list item holding the banner pager; it also acts as a visibility-tracked item and as a card
 * that reports its own exposure and consume events to the feed logging.
 */
public class DiscoveryPageBannerVH
        extends BaseViewHolder<FeedBannerData>
        implements ItemVisibleWatcher.VisibleItem, CardLogFeed {

    private final static String TAG = "DiscoveryPageBannerVH";
    public static ChangeQuickRedirect changeQuickRedirect;
    private LoopViewPager mViewPager;
    private GameToolsIndicatorView mIndicatorView;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Width of one indicator segment; the indicator's total width is this times the number of ads.
     */
    private final int INDICATOR_WIDTH = ScreenUtil.dip2px(5f);
    private final int INDICATOR_HEIGHT = ScreenUtil.dip2px(2f);
    /**
     * Page last reported by onPageSelected, used to tell which page was left when the selection
     * changes.
     */
    private int lastPosition = 0;
    /**
     * Time in ms of the last page change seen by consumeLog; 0 means no start time has been
     * recorded yet.
     */
    private long lastConsumeTime = 0;

    private GLFragment mGLFragment;

    /**
     * Keeps the fragment so every log call can look up the page id through PageUtils.findPageId.
     */
    public DiscoveryPageBannerVH(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.item_circle_discovery_banner);
        mGLFragment = fragment;
        // Views are looked up and the listener attached only while the pager field is still unset.
        if (mViewPager == null) {
            findViews();
        }
    }

    @Override
    public void findViews() {
        // When PatchProxy.isSupport reports a replacement for this method,
        // PatchProxy.accessDispatch runs it and the body below is skipped; every method in this
        // class starts with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40894, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40894, new Class[0], Void.TYPE);
            return;
        }
        mViewPager = itemView.findViewById(R.id.view_pager_discovery_banner);
        mIndicatorView = itemView.findViewById(R.id.indicator);
        // One listener drives both the background tint and the per-page logging, so it must be
        // attached before any page is shown.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 40913, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 40913, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // With no data or a position past the list, getBgColorInt yields -1, so the
                // background is set to opaque white with no blending.
                if (mBindData == null || mBindData.getGlAdListNotNull().size() <= position) {
                    setBackgroundColor(getBgColorInt(position));
                } else {
                    // Blend towards the next page's color, wrapping around after the last page
                    int nextPos = position == mBindData.getGlAdListNotNull().size() - 1 ? 0 : position + 1;
                    int oldColor = getBgColorInt(position);
                    int newColor = getBgColorInt(nextPos);
                    // positionOffset runs from 0 to 1 across the swipe, so the colour moves from
                    // the current page's colour to the next page's colour.
                    setBackgroundColor(calcCurrentColor(positionOffset, oldColor, newColor));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40914, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40914, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                mIndicatorView.setPosition(position);
                // Logging happens only on a real change; reselecting the same page records
                // nothing, and the page being left is timed before lastPosition moves on.
                if (lastPosition != position) {
                    exposureLog(position);
                    consumeLog(lastPosition);
                }
                lastPosition = position;
            }
        };
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onBindViewHolder(FeedBannerData data, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40898, new Class[]{FeedBannerData.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40898, new Class[]{FeedBannerData.class, List.class}, Void.TYPE);
            return;
        }
        // The pager is rebuilt only when the bound content differs from the previously bound
        // content, so rebinding identical data keeps the current page and scroll state.
        if (mBindData != null && !mBindData.isContentSame(mOldBindData)) {
            int count = mBindData.getGlAdListNotNull().size();
            mIndicatorView.setCount(count);
            ViewGroup.LayoutParams params = mIndicatorView.getLayoutParams();
            if (params == null) {
                // The indicator is sized to hold one segment per ad; for 4 ads its width becomes 4
                // * dip2px(5) and its height dip2px(2).
                params = new ViewGroup.LayoutParams(INDICATOR_WIDTH * count, INDICATOR_HEIGHT);
            } else {
                params.width = INDICATOR_WIDTH * count;
            }
            mIndicatorView.setLayoutParams(params);

            mViewPager.setViewHolder(new ViewHolder());
            // Leaves the pager unable to take focus in touch mode and then asks it for focus.
            mViewPager.setFocusableInTouchMode(false);
            mViewPager.requestFocus();
            mViewPager.setData(mBindData.getGlAdListNotNull());
            // Starts every fresh data set on the first ad.
            mViewPager.setCurrentItem(0);
        }
    }


    /**
     * Returns the ad's own background colour, or -1 (opaque white as an ARGB int) when the data is
     * missing, the position is out of range or the entry is null.
     */
    private int getBgColorInt(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40901, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40901, new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        if (mBindData != null && mBindData.getGlAdListNotNull().size() > position) {
            AdData adData = mBindData.getGlAdListNotNull().get(position);
            if (adData != null) {
                return adData.getBgColorInt();
            }
        }

        return -1;
    }

    // Linearly interpolates each ARGB channel from startColor to endColor
    private int calcCurrentColor(float lrRatio, int startColor, int endColor) {
        if (PatchProxy.isSupport(new Object[]{new Float(lrRatio), new Integer(startColor), new Integer(endColor)}, this, changeQuickRedirect, false, 40899, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Float(lrRatio), new Integer(startColor), new Integer(endColor)}, this, changeQuickRedirect, false, 40899, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        }
        int startR = Color.red(startColor);
        int endR = Color.red(endColor);
        int startG = Color.green(startColor);
        int endG = Color.green(endColor);
        int startB = Color.blue(startColor);
        int endB = Color.blue(endColor);
        int startA = Color.alpha(startColor);
        int endA = Color.alpha(endColor);
        // The cast truncates toward zero; for example, a red channel from 0 to 200 at ratio 0.25
        // gives 50, and at ratio 0 the start colour comes back unchanged.
        int curR = (int) (startR + (endR - startR) * lrRatio);
        int curG = (int) (startG + (endG - startG) * lrRatio);
        int curB = (int) (startB + (endB - startB) * lrRatio);
        int curA = (int) (startA + (endA - startA) * lrRatio);

        return Color.argb(curA, curR, curG, curB);
    }

    /**
     * Besides tinting this item, posts the colour on the event bus so subscribers to
     * CircleDiscoveryBgColorEvent can match it.
     */
    private void setBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 40900, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 40900, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        itemView.setBackgroundColor(color);
        EventbusUtil.post(new CircleDiscoveryBgColorEvent(color));
    }

    @Override
    public boolean isVailLogUnit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40906, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40906, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Whether this item counts for logging is decided by FeedContentUtil from the item view
        // alone.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        // Returns no feed log info; this card logs through the ad-specific calls below instead.
        return null;
    }

    @Override
    public void logConsume(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 40905, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 40905, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // The caller supplies the duration, and it is charged to whichever banner is showing
            // at that moment.
            consumeLog(mViewPager.getCurrentItem(), duration);
        }
    }

    // Logs the time spent on a page only if the previous page change was within the last 10 seconds
    private void consumeLog(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40896, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40896, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            if (lastConsumeTime > 0 && System.currentTimeMillis() - lastConsumeTime <= 10000) {
                long cur = System.currentTimeMillis();
                long last = lastConsumeTime;
                // The timestamp is updated before the lookup, so even if the lookup or logging
                // throws, the next interval is measured from this change.
                lastConsumeTime = cur;
                // A null mBindData or an out-of-range position throws here; the catch prints it
                // and the event is dropped.
                AdData adData = mBindData.getGlAdListNotNull().get(position);
                CardLogger.consume_global_ad(JsonUtil.toJsonString(new AdInfo(adData)), cur - last, PageUtils.findPageId(mGLFragment));
            } else {
                lastConsumeTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void consumeLog(int position, long duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Long(duration)}, this, changeQuickRedirect, false, 40897, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Long(duration)}, this, changeQuickRedirect, false, 40897, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Same lookup as above; failures are caught and printed, so logging never breaks the
            // item.
            AdData adInfo = mBindData.getGlAdListNotNull().get(position);
            CardLogger.consume_global_ad(JsonUtil.toJsonString(new AdInfo(adInfo)), duration, PageUtils.findPageId(mGLFragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40904, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40904, new Class[0], Void.TYPE);
        } else {
            // Used when the whole item becomes exposed, as opposed to exposureLog calls from page
            // changes.
            exposureLog(mViewPager.getCurrentItem());
        }
    }

    private void exposureLog(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40895, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40895, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Each exposure sends two events: a global ad exposure built from the serialized
            // AdInfo, and an ad-place exposure carrying the raw AdData.
            AdData adInfo = mBindData.getGlAdListNotNull().get(position);
            CardLogger.exposure_global_ad(JsonUtil.toJsonString(new AdInfo(adInfo)), PageUtils.findPageId(mGLFragment));
            AdCardLogger.exposure_ad_place(PageUtils.findPageId(mGLFragment), adInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40903, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40903, new Class[0], Void.TYPE);
        } else {
            // Stops automatic page turning while the item is off screen; onVisible turns it back
            // on.
            mViewPager.setAutoTurning(false);
        }
    }

    @Override
    public void onVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40902, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40902, new Class[0], Void.TYPE);
        } else {
            mViewPager.setAutoTurning(true);
        }
    }

    /**
     * Builds the view for each banner page; it is an inner class so it can reach the fragment for
     * page ids.
     */
    public class ViewHolder implements BannerPageAdapter.ViewHolder<AdData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ViewHolder() {

        }

        @Override
        public View getView(Context context, int position, AdData data) {
            if (PatchProxy.isSupport(new Object[]{context, new Integer(position), data}, this, changeQuickRedirect, false, 40915, new Class[]{Context.class, Integer.TYPE, AdData.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{context, new Integer(position), data}, this, changeQuickRedirect, false, 40915, new Class[]{Context.class, Integer.TYPE, AdData.class}, View.class);
            }
            // A new content view is inflated for each call, with no parent attached.
            View content = LayoutInflater.from(context).inflate(R.layout.item_circle_discovery_banner_content, null, false);
            ImageView imageView = content.findViewById(R.id.iv_image);
            // The image URL goes through NosUtil.toWebpUrl before loading.
            String url = NosUtil.toWebpUrl(data.getImage());
            GLImageLoader.build(imageView).displayImage(url).into(imageView);
            AdData adInfo = data;
            // An ad-place exposure is logged whenever a page view is built, separate from the
            // page-change exposures in exposureLog.
            AdCardLogger.exposure_ad_place(PageUtils.findPageId(mGLFragment), adInfo);
            content.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{context, data, v}, this, changeQuickRedirect, false, 40918, new Class[]{Context.class, AdData.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, data, v}, this, changeQuickRedirect, false, 40918, new Class[]{Context.class, AdData.class, View.class}, Void.TYPE);
                    return;
                }
                // Rapid repeated taps return early, so only the first one routes and logs.
                if (Utils.isFastClick()) {
                    return;
                }
                // Navigation happens before the click logs, and both click events use the ad this
                // page was built with.
                FeedRouter.router.glRouterHandle(context, data);
                AdCardLogger.clk_ad_place(PageUtils.findPageId(mGLFragment), adInfo);
                clkAdLog(data);
            });
            return content;
        }

        private void clkAdLog(AdData adInfo) {
            if (PatchProxy.isSupport(new Object[]{adInfo}, this, changeQuickRedirect, false, 40916, new Class[]{AdData.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{adInfo}, this, changeQuickRedirect, false, 40916, new Class[]{AdData.class}, Void.TYPE);
                return;
            }
            try {
                // Serialization or logging errors are caught and printed, so a failed log does not
                // affect the click handling.
                CardLogger.clk_global_ad(JsonUtil.toJsonString(new AdInfo(adInfo)), PageUtils.findPageId(mGLFragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
