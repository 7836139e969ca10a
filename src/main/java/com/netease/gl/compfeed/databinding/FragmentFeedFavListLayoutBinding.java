/*
 * Exposes the four id-bearing views of the fragment_feed_fav_list_layout layout, a search icon, a
 * load widget, a tab strip and a pager, through final fields. Static factories build the binding
 * either by inflating the layout or by wrapping an existing view. The factories without a
 * component argument ask PatchProxy first and, if it declines, call the component overload with
 * DataBindingUtil's default component. That overload passes the layout id to ViewDataBinding,
 * which creates the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class FragmentFeedFavListLayoutBinding extends ViewDataBinding {
    /**
     * Static hook handed to PatchProxy by each public factory that lacks a component argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * Assigns the four views in parameter order. A subclass must supply ivSearch, loadWidget,
     * tabLayout and viewPager in exactly this order.
     */
    public FragmentFeedFavListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSearch, ListItemLoadWidget loadWidget, CustomTabLayout tabLayout, ViewPagerFixed viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearch = ivSearch;
        this.loadWidget = loadWidget;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates fragment_feed_fav_list_layout with optional parent params, attaching to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static FragmentFeedFavListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedFavListLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is carried as a Byte, 1 or 0, inside the argument array, while the type
        // array lists the primitive boolean.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28761, clsArr, FragmentFeedFavListLayoutBinding.class);
        // A null instance with the static flag set marks this as a static call, keyed 28761 for
        // PatchProxy.
        if (result.isSupported) {
            // A supported proxy result replaces the whole inflate and is returned after the cast.
            return (FragmentFeedFavListLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedFavListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentFeedFavListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_fav_list_layout, root, attachToRoot, component));
    }

    /**
     * Parentless inflate following the same proxy check and default-component fallback as above.
     */
    @NonNull
    public static FragmentFeedFavListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedFavListLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        Object[] objArr = {inflater};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28762, clsArr, FragmentFeedFavListLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentFeedFavListLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedFavListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not in any container until
        // the caller adds it.
        return ((FragmentFeedFavListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_fav_list_layout, null, false, component));
    }

    /**
     * Builds the binding over an already inflated view of this layout, trying PatchProxy first
     * under its own key.
     */
    public static FragmentFeedFavListLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedFavListLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        Object[] objArr = {view};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28763, clsArr, FragmentFeedFavListLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentFeedFavListLayoutBinding) result.result;
        }
        // Falls back to the component overload with the default component when the proxy declines.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedFavListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the layout id to ViewDataBinding so the view is paired with this layout's binding.
        return (FragmentFeedFavListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed_fav_list_layout);
    }
}
