/*
 * Holds the ten views of the fragment_top_video_list layout as public final fields, each set once
 * by the constructor that a subclass calls. The inflate and bind entry points first let a
 * PatchProxy patch answer the call. Otherwise they forward with the default DataBindingComponent
 * to deprecated overloads, which pass the fixed layout resource to ViewDataBinding. The
 * constructor's parameter order is the order in which the subclass must pass the views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.TVLScrollToTopView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentTopVideoListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBgTop;
    @NonNull
    public final TVLScrollToTopView ivScrollToTop;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final LinearLayout llTabGame;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Parameters are positional, so the subclass must pass the views in exactly this order;
     * swapping two of the ImageViews would still compile but bind the wrong views.
     */
    public FragmentTopVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , ImageView ivBack
        , ImageView ivBgTop
        , TVLScrollToTopView ivScrollToTop
        , ImageView ivTitle
        , LinearLayout llTabGame
        , StatusBarView statusBar
        , CustomTabLayout tabLayout
        , TextView tvGameName
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivBgTop = ivBgTop;
        this.ivScrollToTop = ivScrollToTop;
        this.ivTitle = ivTitle;
        this.llTabGame = llTabGame;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tvGameName = tvGameName;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentTopVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result replaces the whole call; otherwise inflation proceeds with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29053, new Class[]{LayoutInflater.class}, FragmentTopVideoListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTopVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as Byte 1 or 0, matched against Boolean.TYPE
        // in the parameter type list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29052, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTopVideoListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTopVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated views are returned unattached.
        return (FragmentTopVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_video_list, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentTopVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, root receives the inflated layout.
        return (FragmentTopVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_video_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentTopVideoListBinding bind(@NonNull View view) {
        // Patch hook for binding an existing view; the fallback uses the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29054, new Class[]{View.class}, FragmentTopVideoListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTopVideoListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of fragment_top_video_list; the cast assumes the
        // returned binding is of this type.
        return (FragmentTopVideoListBinding)bind(bindingComponent, view, R.layout.fragment_top_video_list);
    }
}
