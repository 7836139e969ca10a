package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

/** The views of search_ad_banner that the code uses. */
public abstract class AbstractSearchAdBannerBinding extends ViewDataBinding {
    @NonNull
    public final GameToolsIndicatorView indicator;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LoopViewPager searchAdBanner;
    @NonNull
    public final ConstraintLayout searchAdBannerLayout;

    protected AbstractSearchAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, GameToolsIndicatorView indicator, ImageView ivClose, LoopViewPager searchAdBanner, ConstraintLayout searchAdBannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivClose = ivClose;
        this.searchAdBanner = searchAdBanner;
        this.searchAdBannerLayout = searchAdBannerLayout;
    }
}
