/*
 * Binds the views of the fragment_circle_tab_v3_layout layout to typed fields, so callers can
 * reach the tab bar, pager, sidebars, mask, icons and loading widget without looking them up. Each
 * public inflate and bind entry point first offers the call to Robust's PatchProxy. If the proxy
 * does not take the call, the entry point falls through to a deprecated overload that carries the
 * default DataBinding component. That overload passes the layout id to ViewDataBinding's
 * inflateInternal or bind. FragmentCircleTabV3LayoutBindingImpl finds the views and hands them to
 * the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle2025.view.RedBookCpsView;
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout;
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarEntryLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

/**
 * Abstract holder of the layout's views; the field values come only from the constructor, which
 * FragmentCircleTabV3LayoutBindingImpl calls with views taken from its mapped bindings array.
 */
public abstract class FragmentCircleTabV3LayoutBinding extends ViewDataBinding {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; whenever the returned result
     * has isSupported set, the entry point returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final MaskableFrameLayout flMask;
    @NonNull
    public final ImageView ivPublish;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final SquareBackgroundView ivSquareBg;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RedBookCpsView redBookCpsView;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final RedBookSidebarEntryLayout vSideBar;
    @NonNull
    public final RedBookSidebarBadgeLayout vSideBarCps;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final HomeViewPager viewPager;
    /**
     * _localFieldCount is how many observable fields the binding tracks (the Impl passes 0); each
     * view argument is stored unchanged in its final field.
     */
    public FragmentCircleTabV3LayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout contentRoot, CustomTabLayout customTabLayout,
            MaskableFrameLayout flMask, ImageView ivPublish, ImageView ivSearch,
            SquareBackgroundView ivSquareBg, ListItemLoadWidget loadingWidget,
            RedBookCpsView redBookCpsView, StatusBarView statusBarView,
            RedBookSidebarEntryLayout vSideBar, RedBookSidebarBadgeLayout vSideBarCps,
            View viewDivider, HomeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRoot = contentRoot;
        this.customTabLayout = customTabLayout;
        this.flMask = flMask;
        this.ivPublish = ivPublish;
        this.ivSearch = ivSearch;
        this.ivSquareBg = ivSquareBg;
        this.loadingWidget = loadingWidget;
        this.redBookCpsView = redBookCpsView;
        this.statusBarView = statusBarView;
        this.vSideBar = vSideBar;
        this.vSideBarCps = vSideBarCps;
        this.viewDivider = viewDivider;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentCircleTabV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleTabV3LayoutBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // The argument values and a matching Class array describe the call to the proxy; the
        // target is null and the static flag true because the method has no instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28658,
                paramTypes, FragmentCircleTabV3LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabV3LayoutBinding) result.result;
        }
        // Not redirected: the default component is supplied and the two-argument overload inflates
        // with no parent, so the view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCircleTabV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The primitive boolean cannot sit in the Object array as-is, so it travels as a Byte:
        // true becomes 1, false becomes 0; the fall-through below still uses the original boolean.
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleTabV3LayoutBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect,
                true, 28657, paramTypes, FragmentCircleTabV3LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabV3LayoutBinding) result.result;
        }
        // Fall-through keeps the caller's parent and attach choice and only adds the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
     * and returns the binding that DataBinding creates for that layout id.
     */
    @Deprecated
    @NonNull
    public static FragmentCircleTabV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCircleTabV3LayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_tab_v3_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCircleTabV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false means the returned root view has no parent; the caller
        // must add it to a container itself.
        return ViewDataBinding.<FragmentCircleTabV3LayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_tab_v3_layout, null, false, component);
    }
    /**
     * Wraps a view that is already inflated from this layout, instead of inflating a new one; the
     * view must be the layout's root.
     */
    public static FragmentCircleTabV3LayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleTabV3LayoutBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28659,
                paramTypes, FragmentCircleTabV3LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabV3LayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCircleTabV3LayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding by layout id; the cast holds only because this
        // layout id yields this binding type.
        return (FragmentCircleTabV3LayoutBinding)bind(component, view, R.layout.fragment_circle_tab_v3_layout);
    }
}
