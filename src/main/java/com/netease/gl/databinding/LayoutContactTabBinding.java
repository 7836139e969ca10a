/*
 * Binds a tab screen layout made of a scroll container, a custom tab strip and a view pager,
 * exposing each as a final field. The public inflate and bind(View) entry points first ask the
 * Robust patch proxy whether a patch takes the call. Otherwise they fall through to the deprecated
 * overloads with DataBindingUtil's default component, and those overloads inflate or bind
 * R.layout.layout_contact_tab through ViewDataBinding.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class LayoutContactTabBinding extends ViewDataBinding {
    /**
     * Read by each PatchProxy.proxy call below; its value decides whether a patched body runs
     * instead of the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final androidx.core.widget.NestedScrollView NestedScrollView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Receives the three views already mapped by the subclass, in the order root, tab strip,
     * pager, and stores them once.
     */
    public LayoutContactTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.core.widget.NestedScrollView NestedScrollView, CustomTabLayout tabLayout,
            ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.NestedScrollView = NestedScrollView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public static LayoutContactTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 72734,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutContactTabBinding.class);
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the declared
        // parameter type stays boolean.class. An isSupported result short-circuits the method with
        // the patch's return value.
        if (proxyResult.isSupported) {
            return (LayoutContactTabBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutContactTabBinding inflate(@NonNull LayoutInflater inflater) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 72735, new Class[]{LayoutInflater.class},
                LayoutContactTabBinding.class);
        // Without a patch, this falls back to the overload taking a component and inflates with no
        // parent.
        if (proxyResult.isSupported) {
            return (LayoutContactTabBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutContactTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation, view mapping and binding creation all happen inside
        // ViewDataBinding.inflateInternal for this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_contact_tab, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutContactTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root to a
        // hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_contact_tab, null, false, component);
    }

    public static LayoutContactTabBinding bind(@NonNull View view) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 72736, new Class[]{View.class},
                LayoutContactTabBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutContactTabBinding) proxyResult.result;
        }
        // An unpatched call binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutContactTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Relies on ViewDataBinding's static bind to match the view against
        // R.layout.layout_contact_tab; the cast narrows its result to this type.
        return (LayoutContactTabBinding)bind(component, view, R.layout.layout_contact_tab);
    }
}
