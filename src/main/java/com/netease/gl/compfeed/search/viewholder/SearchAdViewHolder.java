/*
 * Loads search ads for a square and shows them as a swipeable banner inside a RecyclerView row.
 * create inflates the layout, and the constructor stores its collaborators and then calls init.
 * init requests ad data through the view model's ad repository and collapses the row. When ads
 * arrive, updateBanner fills the banner with SearchAdBannerViewHolder pages and, for more than one
 * ad, shows a page indicator that mOnPageChangeListener keeps in step. An error or an empty result
 * leaves the row collapsed, the close button collapses it again, and showOrHideItem does all
 * showing and hiding by changing the row's height.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.SearchAdBannerBinding;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.extra.Releaseable;
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;

import tracking.ViewClickTracker;

public class SearchAdViewHolder extends RecyclerView.ViewHolder implements Releaseable {

    /**
     * Holds the ads last shown in the banner; it is set only when a load returns a non-empty list.
     */
    private List<AdData> mBannerAdList;
    /**
     * Used to find the page id for the ad exposure and click logs.
     */
    private GLFragment mFragment;
    private Activity mActivity;
    private SearchAdBannerBinding mBinding;
    private DefaultViewModel mDefaultViewModel;
    /**
     * The square id is used both to look up the square config and as a parameter of the ad
     * request.
     */
    private String mSquareId;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates search_ad_banner through data binding without attaching it to parent, and parent
     * may be null.
     */
    public static SearchAdViewHolder create(@NonNull Activity activity,
                                            @NonNull GLFragment fragment,
                                            @Nullable ViewGroup parent,
                                            String squareId,
                                            DefaultViewModel defaultViewModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, fragment, parent, squareId, defaultViewModel}, null, changeQuickRedirect, true, 57724, new Class[]{Activity.class, GLFragment.class, ViewGroup.class, String.class, DefaultViewModel.class}, SearchAdViewHolder.class);
        if (result.isSupported) {
            return (SearchAdViewHolder) result.result;
        }

        return new SearchAdViewHolder(activity, fragment, DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.search_ad_banner, parent, false), squareId, defaultViewModel);
    }

    /**
     * init sends the ad request from inside the constructor, so every field that init reads must
     * already be assigned when it is called, as it is here.
     */
    public SearchAdViewHolder(Activity activity, GLFragment fragment, SearchAdBannerBinding binding, String squareId, DefaultViewModel defaultViewModel) {
        super(binding.getRoot());
        mActivity = activity;
        mDefaultViewModel = defaultViewModel;
        mFragment = fragment;
        mBinding = binding;
        mSquareId = squareId;

        init();
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57725, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Requests ads for a single position.
        List<String> position = Collections.singletonList(Util.d(""));
        // The request type is reassigned only when the square cache holds an entry for mSquareId.
        String type = "";
        AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId);
        if (square != null) {
            String squareType = square.type;
            type = Util.d("");
            if (!TextUtils.equals(type, squareType)) {
                type = Util.d("");
            }
        }
        // Each emitted list goes to updateBanner, and an error is handled as if no ads were
        // returned.
        mDefaultViewModel.getAdRepo()
                .loadAdDataRx(position, type, mSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribeWith(new DisposableObserver<List<AdData>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(@NonNull List<AdData> adDataList) {
                        if (PatchProxy.proxy(new Object[]{adDataList}, this, changeQuickRedirect, false, 57731, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        updateBanner(adDataList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 57732, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Passing null sends errors through the same empty branch, which collapses
                        // the row.
                        updateBanner(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Closing only collapses this row; nothing else is changed or recorded.
        mBinding.ivClose.setOnClickListener(this::onCloseAd);
        // The row starts collapsed so that nothing shows before ads load; a later non-empty result
        // expands it.
        showOrHideItem(false);
    }

    private void onCloseAd(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 57728, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.track(v);
            return;
        }

        showOrHideItem(false);
        ViewClickTracker.track(v);
    }

    private void updateBanner(List<AdData> adDataList) {
        if (PatchProxy.proxy(new Object[]{adDataList}, this, changeQuickRedirect, false, 57726, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // For a non-empty list, the row is expanded and the page factory is installed before
        // setData, so the banner has a factory when it builds pages for the new data.
        if (CollectionUtil.isNoEmpty(adDataList)) {
            mBannerAdList = adDataList;
            showOrHideItem(true);
            mBinding.searchAdBanner.setViewHolder(new SearchAdBannerViewHolder());
            mBinding.searchAdBanner.setFocusableInTouchMode(false);
            mBinding.searchAdBanner.requestFocus();
            mBinding.searchAdBanner.setData(adDataList);
            // The indicator appears only when there are several ads: with 3 ads it gets count 3
            // and starts at page 0, and the page listener moves it as the user swipes. With a
            // single ad, the indicator is hidden.
            if (adDataList.size() > 1) {
                mBinding.indicator.setVisibility(View.VISIBLE);
                mBinding.indicator.setCount(adDataList.size());
                mBinding.indicator.setPosition(0);
                mBinding.searchAdBanner.addOnPageChangeListener(mOnPageChangeListener);
            } else {
                mBinding.indicator.setVisibility(View.GONE);
            }
        } else {
            showOrHideItem(false);
        }
    }

    /**
     * Copies the selected banner page onto the indicator; updateBanner attaches it only when more
     * than one ad is shown.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 57730, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            mBinding.indicator.setPosition(position);
        }
    };

    /**
     * Builds one banner page per ad; its private constructor means only this outer holder can
     * create it.
     */
    public class SearchAdBannerViewHolder implements BannerPageAdapter.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchAdBannerViewHolder() {
        }

        @Override
        public View getView(Context context, int position, Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(position), o}, this, changeQuickRedirect, false, 57735, new Class[]{Context.class, int.class, Object.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            // The untyped call from BannerPageAdapter casts the item to AdData and hands it to the
            // typed overload, so every banner item must be an AdData.
            return getView(context, position, (AdData) o);
        }

        public View getView(Context context, int position, AdData adData) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(position), adData}, this, changeQuickRedirect, false, 57734, new Class[]{Context.class, int.class, AdData.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            // Each call inflates a fresh page view and loads the ad image with a corner radius of
            // 6. It also logs an ad exposure for the fragment's page, so an exposure is logged
            // every time a page view is built.
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_ad_banner, null, false);
            ImageView bannerView = view.findViewById(R.id.iv_image);
            GLImageLoader.build(bannerView)
                    .displayRoundImage(adData.getImage(), 6, false)
                    .into(bannerView);
            AdCardLogger.exposure_ad_place(PageUtils.findPageId(mFragment), adData);
            // A click logs the ad twice, once through AdCardLogger with the fragment's page and
            // once through OperationAdLogHelper with the context's page, and then lets FeedRouter
            // handle the ad's navigation.
            view.setOnClickListener(view1 -> {
                if (PatchProxy.proxy(new Object[]{adData, context, view1}, this, changeQuickRedirect, false, 57736, new Class[]{AdData.class, Context.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view1);
                    return;
                }

                AdCardLogger.clk_ad_place(PageUtils.findPageId(mFragment), adData);
                OperationAdLogHelper.clkSearchAd(adData, "", Util.d(""), PageUtils.findPageId(context));
                FeedRouter.router.glRouterHandle(context, adData);
                ViewClickTracker.track(view1);
            });
            return view;
        }
    }

    /**
     * Shows or hides the row by height alone: WRAP_CONTENT lets the banner take its natural size,
     * and 0 collapses the row while keeping it in the list.
     */
    private void showOrHideItem(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 57727, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            int height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            // The layout params are read from searchAdBannerLayout and applied to the root view,
            // and the cast requires them to be RecyclerView.LayoutParams. Any exception here is
            // printed and otherwise ignored, and the row keeps its current height.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mBinding.searchAdBannerLayout.getLayoutParams();
            lp.height = height;
            mBinding.getRoot().setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; calling it has no effect.
     */
    @Override
    public void release() {
    }
}
