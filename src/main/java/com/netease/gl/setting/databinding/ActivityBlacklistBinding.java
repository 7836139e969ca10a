/*
 * Holds the status bar view, tab layout, toolbar and view pager of activity_blacklist, with
 * factories that inflate the layout or bind an existing view. Calls without a component argument
 * go through PatchProxy.proxy with the class-wide changeQuickRedirect and return its result only
 * when isSupported is true. Otherwise they use the default component from DataBindingUtil. Every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_blacklist.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public abstract class ActivityBlacklistBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Binds a view inflated from activity_blacklist, using the given component.
     */
    @Deprecated
    public static ActivityBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBlacklistBinding) ViewDataBinding.bind(component, view, R.layout.activity_blacklist);
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 132252, new Class[]{LayoutInflater.class}, ActivityBlacklistBinding.class);
        // Without patching, this ends in inflateInternal with a null parent and attachToRoot
        // false, so the root comes back detached.
        return proxy.isSupported ? (ActivityBlacklistBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityBlacklistBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_blacklist, (ViewGroup) null, false, component);
    }

    /**
     * Parameters come in the order statusBarView, tabLayout, toolbar, viewpager. That differs from
     * the slot order in ActivityBlacklistBindingImpl (1, 3, 2, 4), so the subclass picks each
     * index explicitly.
     */
    public ActivityBlacklistBinding(Object bindingComponent, View view, int localFieldCount, StatusBarView statusBarView, CustomTabLayout customTabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.statusBarView = statusBarView;
        this.tabLayout = customTabLayout;
        this.toolbar = toolbar;
        this.viewpager = viewPager;
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 132251, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityBlacklistBinding.class);
        return proxy.isSupported ? (ActivityBlacklistBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null. Attachment happens only when attachToRoot is true and a parent is given.
        return (ActivityBlacklistBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_blacklist, viewGroup, attachToRoot, component);
    }

    /**
     * Non-deprecated entry for an already inflated activity_blacklist view; it consults PatchProxy
     * before binding with the default component.
     */
    public static ActivityBlacklistBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 132253, new Class[]{View.class}, ActivityBlacklistBinding.class);
        return proxy.isSupported ? (ActivityBlacklistBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
}
