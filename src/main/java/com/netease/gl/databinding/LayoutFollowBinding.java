/*
 * Gives typed access to the layout_follow layout: a NestedScrollView root, a CustomTabLayout and a
 * ViewPager. Callers obtain an instance through bind for a view that is already inflated, or
 * through an inflate overload. The overloads without a component first ask PatchProxy whether a
 * replacement handles the call and return its result if so. Otherwise they call the deprecated
 * overloads with DataBindingUtil's default component, which delegate to ViewDataBinding with this
 * layout id and cast the result to this type.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class LayoutFollowBinding extends ViewDataBinding {
    /**
     * Shared by all proxied static methods here; each checks isSupported before using
     * proxy.result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final NestedScrollView NestedScrollView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Stores the three views in the order the subclass passes them: scroll view from slot 0, tab
     * layout from slot 1, pager from slot 2.
     */
    public LayoutFollowBinding(Object bindingComponent, View view, int localFieldCount, NestedScrollView nestedScrollView, CustomTabLayout customTabLayout, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.NestedScrollView = nestedScrollView;
        this.tabLayout = customTabLayout;
        this.viewpager = viewPager;
    }

    /**
     * Wraps an inflated follow layout; returns a supported proxy result, otherwise binds with the
     * default component.
     */
    public static LayoutFollowBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72764, new Class[]{View.class}, LayoutFollowBinding.class);
        return proxy.isSupported ? (LayoutFollowBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFollowBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.layout_follow and casts it to this type.
        return (LayoutFollowBinding) ViewDataBinding.bind(component, view, R.layout.layout_follow);
    }

    /**
     * Inflates with no parent, using the same proxy check followed by the two-argument inflate.
     */
    @NonNull
    public static LayoutFollowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72763, new Class[]{LayoutInflater.class}, LayoutFollowBinding.class);
        return proxy.isSupported ? (LayoutFollowBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFollowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the type list names
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72762, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutFollowBinding.class);
        return proxy.isSupported ? (LayoutFollowBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFollowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup supplies layout parameters and, when attachToRoot is true, becomes the root's
        // parent; null is accepted.
        return (LayoutFollowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_follow, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutFollowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the root
        // comes back detached.
        return (LayoutFollowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_follow, null, false, component);
    }
}
