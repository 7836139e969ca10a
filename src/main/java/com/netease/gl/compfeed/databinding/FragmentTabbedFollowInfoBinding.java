/*
 * Declares typed references to five views of the fragment_tabbed_follow_info layout: an ImageView,
 * a StatusBarView, a CustomTabLayout, a Toolbar and a ViewPager. It also provides static factories
 * that inflate that layout or bind an existing view to it. Every factory path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the result
 * is cast to this type. The overloads without a component argument first go through
 * PatchProxy.proxy and return its result when it is supported. Otherwise they fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentTabbedFollowInfoBinding extends ViewDataBinding {

    /**
     * Passed to every PatchProxy.proxy call in this class; the result of that call decides whether
     * a method's normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.CustomTabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;


    /**
     * The subclass calls this with views already pulled out of its mapped bindings array.
     * _localFieldCount is forwarded unchanged to ViewDataBinding, and each view is stored as
     * given.
     */
    public FragmentTabbedFollowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , com.netease.gl.glbase.ui.widget.CustomTabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }


    @NonNull
    public static FragmentTabbedFollowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Alongside the argument array, the proxy gets a Class array with this method's parameter
        // types and, as its last argument, the return type.
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29041, new Class[]{android.view.LayoutInflater.class}, FragmentTabbedFollowInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTabbedFollowInfoBinding) result.result;
        }
        // With no parent, the layout is inflated detached, so its root's layout params are not
        // resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbedFollowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
        // Object array while the Class array still declares boolean.class.
        final Byte data_attachToRoot = new Byte(attachToRoot?(byte) 1:(byte) 0);
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, data_attachToRoot}, null, changeQuickRedirect, true, 29040, new Class[]{android.view.LayoutInflater.class,android.view.ViewGroup.class,boolean.class}, FragmentTabbedFollowInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTabbedFollowInfoBinding) result.result;
        }
        // Delegates to the four-argument overload and supplies the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabbedFollowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight to inflateInternal. With attachToRoot true and a
        // non-null root, the inflated view is added to root.
        return (FragmentTabbedFollowInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_tabbed_follow_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTabbedFollowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with root null and attachToRoot false.
        return (FragmentTabbedFollowInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_tabbed_follow_info, null, false, component);
    }

    @NonNull
    public static FragmentTabbedFollowInfoBinding bind(@NonNull android.view.View view) {
        // A supported proxy result short-circuits binding; otherwise the view is bound with the
        // default component.
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29042, new Class[]{android.view.View.class}, FragmentTabbedFollowInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTabbedFollowInfoBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabbedFollowInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id selects which binding the mapper
        // builds for that view.
        return (FragmentTabbedFollowInfoBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_tabbed_follow_info);
    }
}
