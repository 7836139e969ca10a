/*
 * Shows a looping image carousel of promotion entries inside a list and reports its exposures and
 * clicks. Binding an AppConfigEntity hands its item list to the LoopViewPager, which builds each
 * page through the inner BannerViewHolder, and sizes the dot indicator. The visibility callbacks
 * start and stop automatic turning, and each page selection moves the indicator and logs a single
 * exposure for that page. All logging paths build a fresh PromoteInfo from the bound entity
 * through getGeneralPromote, add per-item fields, and pass it to the router together with a page
 * id cached by getPageId. Every method first calls PatchProxy.proxy and returns early, or returns
 * its result, when that call reports isSupported.
 */
package com.netease.gl.servicegamecenter.cps.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.serviceh5.util.GlUrlUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class NewGameBannerVH extends BaseViewHolder implements ItemVisibleWatcher.VisibleItem, CommonCardLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LoopViewPager mLoopViewPager;

    private GameToolsIndicatorView mIndicatorView;

    /**
     * Cached page id, filled lazily by getPageId and reused by every exposure and click log of
     * this holder.
     */
    private String mPageId;

    public NewGameBannerVH(ViewGroup parent) {
        super(parent, R.layout.item_new_game_banner_layout);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Keeps a 750:328 width-to-height ratio; for a 1080 px screen, 1080 * 328 / 750 = 472.32,
        // which the int cast truncates to 472.
        layoutParams.height = (int) (ScreenUtil.screenWidth * 328.0 / 750.0);
        itemView.setLayoutParams(layoutParams);

        mLoopViewPager = itemView.findViewById(R.id.view_pager);
        mIndicatorView = itemView.findViewById(R.id.indicator_view);
        mLoopViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 108070, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The same position drives the indicator and is used as a direct index into the
                // bound item list by logExposureSingle.
                mIndicatorView.setPosition(position);
                logExposureSingle(position);
            }
        });

        // The pager asks this object for each page view, so every page shares the outer holder's
        // logging helpers.
        mLoopViewPager.setViewHolder(new BannerViewHolder());
    }

    public void onBindViewHolder(AppConfigEntity bindData, List payloads) {
        if (PatchProxy.proxy(new Object[]{bindData, payloads}, this, changeQuickRedirect, false, 108058, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list goes to the pager even when null; the indicator is hidden for a null list or
        // one with zero or one item, e.g. one item gives GONE while three items give a count of 3
        // and VISIBLE.
        mLoopViewPager.setData(bindData.getItemList());
        if (bindData.getItemList() == null || bindData.getItemList().size() <= 1) {
            mIndicatorView.setVisibility(View.GONE);
        } else {
            mIndicatorView.setCount(bindData.getItemList().size());
            mIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(Object bindData, List payloads) {
        if (PatchProxy.proxy(new Object[]{bindData, payloads}, this, changeQuickRedirect, false, 108066, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bound data of any other type fails here with a ClassCastException.
        onBindViewHolder((AppConfigEntity) bindData, payloads);
    }

    @Override
    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards calls that arrive before findViews has set the pager.
        if (mLoopViewPager != null) {
            mLoopViewPager.setAutoTurning(true);
        }
    }

    @Override
    public void onGone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoopViewPager != null) {
            mLoopViewPager.setAutoTurning(false);
        }
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108065, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Whether this card counts as a loggable unit is decided by the router from the item view.
        return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
    }

    // 获取当前page id
    private String getPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108062, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Looked up from the context only while the cached value is null or empty, so a successful
        // lookup is done once per holder.
        if (TextUtils.isEmpty(mPageId)) {
            mPageId = PageUtils.findPageId(context);
        }
        return mPageId;
    }

    // banner容器 曝光 // 发送全局、单个两型曝光
    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108063, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With nothing bound this is null, and neither the general nor the single exposure is
        // sent.
        PromoteInfo generalPromote = getGeneralPromote();
        if (generalPromote != null) {
            // 1.全局曝光
            ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardGeneral(generalPromote, getPageId(), null);
            // 2.单个曝光
            if (mLoopViewPager != null) {
                // Reports the page the pager currently shows, so the first visible page is logged
                // along with the container.
                logExposureSingle(mLoopViewPager.getCurrentItem());
            }
        }
    }

    // 发送单个曝光
    private void logExposureSingle(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 108064, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An invalid position, a null item list or a wrong bound type throws inside this block;
        // the stack trace is printed and no single exposure is sent.
        try {
            PromoteInfo generalPromote = getGeneralPromote();
            if (generalPromote != null) {
                // Uses the position unchanged as the list index.
                AppConfigEntity appConfigEntity = ((AppConfigEntity) mBindData).getItemList().get(position);
                generalPromote.singleValue = appConfigEntity.value;
                generalPromote.singleType = appConfigEntity.type;
                generalPromote.singleName = appConfigEntity.name;
                generalPromote.singleId = appConfigEntity.id;
                ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardSingle(generalPromote, false, getPageId(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logConsume(long dt) {

    }

    /**
     * Returns a new object on each call, so the single fields one caller sets never carry over to
     * another log; without bound data it returns null.
     */
    private PromoteInfo getGeneralPromote() {
        PromoteInfo result = null;

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108061, new Class[0], PromoteInfo.class);
        if (proxyResult.isSupported) {
            result = (PromoteInfo) proxyResult.result;
        } else {
            if (mBindData != null) {
                result = new PromoteInfo(((AppConfigEntity) mBindData).id, ((AppConfigEntity) mBindData).name, ((AppConfigEntity) mBindData).type);
                result.bdIds = ((AppConfigEntity) mBindData).bdId;
            }
        }

        return result;
    }

    /**
     * Inner, non-static class so page views can call the outer getGeneralPromote and getPageId;
     * the private constructor lets only the outer holder create it.
     */
    public class BannerViewHolder implements BannerPageAdapter.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BannerViewHolder() {
        }

        public View getView(Context context, int position, AppConfigEntity entity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(position), entity}, this, changeQuickRedirect, false, 108071, new Class[]{Context.class, Integer.TYPE, AppConfigEntity.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }

            // Inflated with a null parent, so the page root gets no layout params from a container
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_center_banner_content, null, false);
            ImageView bannerIv = view.findViewById(R.id.game_center_banner_image);
            // The icon URL is converted by NosUtil.toWebpUrl and shown with a corner radius of 6.
            String url = NosUtil.toWebpUrl(entity.icon);
            GLImageLoader.build(bannerIv).displayRoundImage(url, 6, false).into(bannerIv);

            view.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{entity, context, v}, this, changeQuickRedirect, false, 108074, new Class[]{AppConfigEntity.class, Context.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // For config type 8 the entity's value is rewritten in place with a query
                // parameter carrying the entity id, so both the router and the click log below see
                // the changed value.
                if (Sdks.getServiceConfigSdk().configManager().configType(entity) == 8) {
                    entity.value = GlUrlUtil.appendQueryString(entity.getValue(), Util.d(""), entity.id);
                }
                ServiceGameCenterSdkImp.router.glRouterHandle(context, entity);
                // Logged after routing, using the possibly rewritten value.
                logClk(entity);
            });

            return view;
        }

        @Override
        public View getView(Context context, int position, Object bindData) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(position), bindData}, this, changeQuickRedirect, false, 108073, new Class[]{Context.class, Integer.TYPE, Object.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }

            // Bound data of any other type fails here with a ClassCastException.
            return getView(context, position, (AppConfigEntity) bindData);
        }

        // clk
        private void logClk(AppConfigEntity entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 108072, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }

            // The click is reported through the same single-card router call and arguments that
            // logExposureSingle uses, with the clicked entity's fields filled in.
            PromoteInfo generalPromote = getGeneralPromote();
            if (generalPromote != null) {
                generalPromote.singleId = entity.id;
                generalPromote.singleName = entity.name;
                generalPromote.singleType = entity.type;
                generalPromote.singleValue = entity.value;
                ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardSingle(generalPromote, false, getPageId(), null);
            }
        }
    }
}
