/*
 * Exposes the views of the view_circle_component_banner layout and the static entry points that
 * inflate or bind it. The two inflate shortcuts and the one-argument bind each give
 * PatchProxy.proxy the first chance to return a result. Otherwise they call the deprecated
 * overloads with DataBindingUtil's default component, and those reach ViewDataBinding's
 * inflateInternal or bind with this layout's resource id. The root view is itself one of the
 * public fields, alongside the pager, indicator and two plain views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ViewCircleComponentBannerBinding extends ViewDataBinding {
    /**
     * Read by each PatchProxy.proxy call in this class and never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LoopViewPager bannerViewPager;

    @NonNull
    public final GameToolsIndicatorView indicatorView;

    /**
     * The layout's root, typed as RoundClipFrameLayout; the subclass clears its tag right after
     * construction.
     */
    @NonNull
    public final RoundClipFrameLayout rootLayout;

    @NonNull
    public final View vMask;

    @NonNull
    public final View vStroke;

    /**
     * Assigns the five views in the order given; since vMask and vStroke are both plain View,
     * swapping those two arguments would compile yet mix them up.
     */
    public ViewCircleComponentBannerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LoopViewPager bannerViewPager, GameToolsIndicatorView indicatorView,
        RoundClipFrameLayout rootLayout, View vMask, View vStroke) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.indicatorView = indicatorView;
        this.rootLayout = rootLayout;
        this.vMask = vMask;
        this.vStroke = vStroke;
    }

    @NonNull
    public static ViewCircleComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 or 0 for the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(
            new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 31517,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCircleComponentBannerBinding.class);
        // A supported result short-cuts the call; otherwise the four-argument overload inflates
        // into root with the default component.
        if (result.isSupported) {
            return (ViewCircleComponentBannerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCircleComponentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy does not supply a result, the layout is inflated without a parent and
        // unattached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31518,
            new Class[]{LayoutInflater.class}, ViewCircleComponentBannerBinding.class);
        if (result.isSupported) {
            return (ViewCircleComponentBannerBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCircleComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflating with a null parent and false leaves the root without parent-derived layout
        // params.
        return ViewDataBinding.<ViewCircleComponentBannerBinding>inflateInternal(inflater, R.layout.view_circle_component_banner, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewCircleComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards root, attachToRoot and the component unchanged, adding only this layout's
        // resource id.
        return ViewDataBinding.<ViewCircleComponentBannerBinding>inflateInternal(inflater, R.layout.view_circle_component_banner, root, attachToRoot, component);
    }

    /**
     * Expects a view that is already the inflated root of view_circle_component_banner; the result
     * is cast to this class.
     */
    public static ViewCircleComponentBannerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31519,
            new Class[]{View.class}, ViewCircleComponentBannerBinding.class);
        if (result.isSupported) {
            return (ViewCircleComponentBannerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCircleComponentBannerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns ViewDataBinding, hence the downcast.
        return (ViewCircleComponentBannerBinding)bind(component, view, R.layout.view_circle_component_banner);
    }
}
