/*
 * Declares typed references to views of the fragment_theater layout, among them a
 * StaggeredMediaList feed, refresh views, a banner, a search bar, a filter tab bar and several
 * skeleton views. It also provides static factories that inflate that layout or bind an existing
 * view to it. The constructor only stores the views it receives and passes the binding component,
 * root and local field count on to ViewDataBinding. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_theater. The
 * overloads taking no component first consult PatchProxy.proxy and, when it does not handle the
 * call, supply DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentTheaterBinding extends ViewDataBinding {

    /**
     * Shared by the three proxied factories below, each of which passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and assigned once in the constructor, so a binding keeps referring
     * to the views it was built with.
     */
    @NonNull
    public final android.widget.ImageView bannerSkeleton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSkeleton;
    /**
     * Typed as StaggeredMediaList, so callers can reach its own methods without a cast.
     */
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.StaggeredMediaList feedList;
    @NonNull
    public final com.netease.gl.compfeed.theater.view.TheaterFilterTabBar filterTabBar;
    @NonNull
    public final android.view.View headerBackground;
    @NonNull
    public final com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer incentiveTaskContainer;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.LinearLayout llTheaterHeader;
    @NonNull
    public final com.netease.gl.compfeed.theater.view.TheaterRefreshHeadView refreshHead;
    @NonNull
    public final com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView refreshHeadClassicArrow;
    /**
     * The declared types of refreshLayout, refreshWrapper and the two refresh head fields are what
     * callers get back without casting.
     */
    @NonNull
    public final com.netease.gl.service.base.widget.nested.GlNestedParentLayout refreshLayout;
    @NonNull
    public final com.netease.gl.compfeed.theater.view.TheaterRefreshWrapper refreshWrapper;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.RelativeLayout scrollLayout;
    @NonNull
    public final android.view.View skeletonMaskBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout skeletonTwoColumnContainer;
    @NonNull
    public final com.netease.gl.compfeed.theater.view.TheaterBannerView theaterBanner;
    @NonNull
    public final com.netease.gl.compfeed.theater.view.TheaterSearchBarView theaterSearchBar;
    @NonNull
    public final android.widget.LinearLayout translationLayout;
    /**
     * The five tvPlazaSkeleton fields are numbered 3 to 7, and each one is a plain ImageView.
     */
    @NonNull
    public final android.widget.ImageView tvPlazaSkeleton3;
    @NonNull
    public final android.widget.ImageView tvPlazaSkeleton4;
    @NonNull
    public final android.widget.ImageView tvPlazaSkeleton5;
    @NonNull
    public final android.widget.ImageView tvPlazaSkeleton6;
    @NonNull
    public final android.widget.ImageView tvPlazaSkeleton7;


    /**
     * Parameters come in the same alphabetical order as the fields, and each is stored as given.
     * Callers must keep exactly this order, because several parameters share a type (ImageView,
     * RelativeLayout, ConstraintLayout, LinearLayout, View) and a swap between two of them would
     * still compile.
     */
    public FragmentTheaterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bannerSkeleton
        , androidx.constraintlayout.widget.ConstraintLayout clSkeleton
        , com.netease.gl.compfeed.feed.list.view.StaggeredMediaList feedList
        , com.netease.gl.compfeed.theater.view.TheaterFilterTabBar filterTabBar
        , android.view.View headerBackground
        , com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer incentiveTaskContainer
        , android.widget.ImageView ivBackground
        , android.widget.LinearLayout llTheaterHeader
        , com.netease.gl.compfeed.theater.view.TheaterRefreshHeadView refreshHead
        , com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView refreshHeadClassicArrow
        , com.netease.gl.service.base.widget.nested.GlNestedParentLayout refreshLayout
        , com.netease.gl.compfeed.theater.view.TheaterRefreshWrapper refreshWrapper
        , android.widget.RelativeLayout rlRoot
        , android.widget.RelativeLayout scrollLayout
        , android.view.View skeletonMaskBottom
        , androidx.constraintlayout.widget.ConstraintLayout skeletonTwoColumnContainer
        , com.netease.gl.compfeed.theater.view.TheaterBannerView theaterBanner
        , com.netease.gl.compfeed.theater.view.TheaterSearchBarView theaterSearchBar
        , android.widget.LinearLayout translationLayout
        , android.widget.ImageView tvPlazaSkeleton3
        , android.widget.ImageView tvPlazaSkeleton4
        , android.widget.ImageView tvPlazaSkeleton5
        , android.widget.ImageView tvPlazaSkeleton6
        , android.widget.ImageView tvPlazaSkeleton7
    ) {
        // The superclass is set up first, and only then are the views assigned to their fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSkeleton = bannerSkeleton;
        this.clSkeleton = clSkeleton;
        this.feedList = feedList;
        this.filterTabBar = filterTabBar;
        this.headerBackground = headerBackground;
        this.incentiveTaskContainer = incentiveTaskContainer;
        this.ivBackground = ivBackground;
        this.llTheaterHeader = llTheaterHeader;
        this.refreshHead = refreshHead;
        this.refreshHeadClassicArrow = refreshHeadClassicArrow;
        this.refreshLayout = refreshLayout;
        this.refreshWrapper = refreshWrapper;
        this.rlRoot = rlRoot;
        this.scrollLayout = scrollLayout;
        this.skeletonMaskBottom = skeletonMaskBottom;
        this.skeletonTwoColumnContainer = skeletonTwoColumnContainer;
        this.theaterBanner = theaterBanner;
        this.theaterSearchBar = theaterSearchBar;
        this.translationLayout = translationLayout;
        this.tvPlazaSkeleton3 = tvPlazaSkeleton3;
        this.tvPlazaSkeleton4 = tvPlazaSkeleton4;
        this.tvPlazaSkeleton5 = tvPlazaSkeleton5;
        this.tvPlazaSkeleton6 = tvPlazaSkeleton6;
        this.tvPlazaSkeleton7 = tvPlazaSkeleton7;
    }


    @NonNull
    public static FragmentTheaterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // If the proxy handles the call, its result is cast and returned. Otherwise inflation goes
        // through the two-argument overload with the default component, which uses no parent.
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29045, new Class[]{android.view.LayoutInflater.class}, FragmentTheaterBinding.class);
        if (result.isSupported) {
            return (FragmentTheaterBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTheaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit in the Object array, while the Class
        // array still names boolean.class so the proxy sees the declared signature.
        final Byte data_attachToRoot = new Byte(attachToRoot?(byte) 1:(byte) 0);
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, data_attachToRoot}, null, changeQuickRedirect, true, 29044, new Class[]{android.view.LayoutInflater.class,android.view.ViewGroup.class,boolean.class}, FragmentTheaterBinding.class);
        if (result.isSupported) {
            return (FragmentTheaterBinding) result.result;
        }
        // Falls through to the four-argument overload with the default component when the proxy
        // does not handle the call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTheaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflation path lands here or in the next overload. inflateInternal inflates
        // R.layout.fragment_theater, and its binding is cast to this type. With a null root,
        // attachToRoot has nothing to attach to, so the view stays detached.
        return (FragmentTheaterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_theater, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTheaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the overload above with root null and attachToRoot false, so the returned
        // root view has no parent.
        return (FragmentTheaterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_theater, null, false, component);
    }

    @NonNull
    public static FragmentTheaterBinding bind(@NonNull android.view.View view) {
        // The Class array lists View as the only parameter type, and the argument after it names
        // the return type.
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29046, new Class[]{android.view.View.class}, FragmentTheaterBinding.class);
        if (result.isSupported) {
            return (FragmentTheaterBinding) result.result;
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTheaterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id selects which binding the mapper builds for the given view, and the result
        // is cast to this type.
        return (FragmentTheaterBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_theater);
    }
}
