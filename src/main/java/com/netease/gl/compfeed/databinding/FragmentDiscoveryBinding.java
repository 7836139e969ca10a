/*
 * Declares the typed binding for the discovery layout. Its twelve public final fields cover the
 * toolbar, tab strip, pager, tip row, mask, web container and icon views. The static inflate and
 * bind methods build it. Each non-deprecated overload first asks PatchProxy whether a runtime
 * patch replaces it. Otherwise it adds DataBindingUtil's default component and delegates to
 * ViewDataBinding with R.layout.fragment_discovery.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MaskableFrameLayout flMask;
    @NonNull
    public final ImageView icComicFilter;
    @NonNull
    public final ImageView icSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout newTipLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNewTip;
    @NonNull
    public final View vLine;
    @NonNull
    public final HomeViewPager viewpager;
    @NonNull
    public final FrameLayout webViewContainer;

    /**
     * Views are assigned once, in parameter order, and never reassigned. icComicFilter, icSearch
     * and ivBack are all ImageView, so a subclass that passes them in the wrong order still
     * compiles but exposes the wrong icon under each name. The same holds for the View argument
     * vLine, which accepts any view.
     */
    public FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaskableFrameLayout flMask
        , ImageView icComicFilter
        , ImageView icSearch
        , ImageView ivBack
        , LinearLayout newTipLayout
        , StatusBarView statusBarView
        , CustomTabLayout tabLayout
        , Toolbar toolbar
        , TextView tvNewTip
        , View vLine
        , HomeViewPager viewpager
        , FrameLayout webViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMask = flMask;
        this.icComicFilter = icComicFilter;
        this.icSearch = icSearch;
        this.ivBack = ivBack;
        this.newTipLayout = newTipLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvNewTip = tvNewTip;
        this.vLine = vLine;
        this.viewpager = viewpager;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = {
            LayoutInflater.class};
        Object[] args = {inflater};
        // When a patch is installed, its result is returned as is and the layout is not inflated.
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28726, argTypes, FragmentDiscoveryBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoveryBinding) patch.result;
        }
        // Forwards to the deprecated overload, which inflates with a null root and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argTypes = {
            LayoutInflater.class
            , ViewGroup.class
            , boolean.class};
        Object[] args = {inflater
            , root
            , new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28725, argTypes, FragmentDiscoveryBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoveryBinding) patch.result;
        }
        // The caller's root and attach choice are kept; only the default component is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_discovery into root and wraps it. When
        // attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root, the returned view has no parent until the caller adds it.
        return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, null, false, component);
    }

    public static FragmentDiscoveryBinding bind(@NonNull View view) {
    Class[] argTypes = {
            View.class};
        Object[] args = {view};
        // A patched bind returns its own result and skips the lookup below.
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28727, argTypes, FragmentDiscoveryBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoveryBinding) patch.result;
        }
        // Unlike inflate, this wraps a view that already exists.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of R.layout.fragment_discovery, since ViewDataBinding.bind
        // resolves the binding from that layout id before the cast to this type.
        return (FragmentDiscoveryBinding)bind(component, view, R.layout.fragment_discovery);
    }
}
