/*
 * Gives typed access to the two views of the fragment_mall_tab layout, a plain View field
 * tabLayout and a ViewPager, for callers that bind an existing view or inflate the layout. Each
 * non-deprecated bind and inflate overload offers the call to the patch proxy first and otherwise
 * delegates with the library's default binding component. The deprecated overloads that take a
 * component call ViewDataBinding directly with R.layout.fragment_mall_tab.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

/**
 * tabLayout is typed as plain View, so callers must cast it before using any API of its concrete
 * class.
 */
public abstract class FragmentMallTabBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the proxied methods
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order matches what FragmentMallTabBindingImpl casts: tabLayout from slot 1,
     * viewPager from slot 2.
     */
    public FragmentMallTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View tabLayout,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns a patch's result when the proxy reports support; otherwise binds with the default
     * component.
     */
    public static FragmentMallTabBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14675,
                new Class[]{View.class}, FragmentMallTabBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallTabBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMallTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMallTabBinding)bind(component, view, R.layout.fragment_mall_tab);
    }

    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Proxy first; with no patch it inflates through the deprecated overload with no parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14674,
                new Class[]{LayoutInflater.class}, FragmentMallTabBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallTabBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // Boxed because the proxy argument array holds objects: true becomes Byte 1 and false Byte
        // 0, while the declared type stays boolean.class.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, attachFlag}, null,
                changeQuickRedirect, true, 14673,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMallTabBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallTabBinding) proxyResult.result;
        }
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated root is added to container; with false the
        // container only shapes layout params.
        return (FragmentMallTabBinding)inflateInternal(inflater, R.layout.fragment_mall_tab, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null container and false, so the root comes back detached and without layout params
        // derived from a parent.
        return (FragmentMallTabBinding)inflateInternal(inflater, R.layout.fragment_mall_tab, null, false, component);
    }
}
