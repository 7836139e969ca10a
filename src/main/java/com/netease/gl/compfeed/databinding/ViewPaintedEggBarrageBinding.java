/*
 * Declares the painted egg barrage binding, whose five fields are child bindings of type
 * ItemPaintedEggBarrageBinding rather than plain views. A subclass supplies them through the
 * constructor, and static factories inflate or bind R.layout.view_painted_egg_barrage. Factories
 * without a binding component first consult PatchProxy and return its result when it isSupported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding directly.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPaintedEggBarrageBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a child binding, not a view: each barrage item's views are reached through this
     * object's own fields.
     */
    @NonNull
    public final ItemPaintedEggBarrageBinding layoutBarrage1;

    @NonNull
    public final ItemPaintedEggBarrageBinding layoutBarrage2;

    @NonNull
    public final ItemPaintedEggBarrageBinding layoutBarrage3;

    @NonNull
    public final ItemPaintedEggBarrageBinding layoutBarrage4;

    @NonNull
    public final ItemPaintedEggBarrageBinding layoutBarrage5;

    /**
     * Keeps the five child bindings; _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    public ViewPaintedEggBarrageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemPaintedEggBarrageBinding layoutBarrage1
        , ItemPaintedEggBarrageBinding layoutBarrage2
        , ItemPaintedEggBarrageBinding layoutBarrage3
        , ItemPaintedEggBarrageBinding layoutBarrage4
        , ItemPaintedEggBarrageBinding layoutBarrage5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBarrage1 = layoutBarrage1;
        this.layoutBarrage2 = layoutBarrage2;
        this.layoutBarrage3 = layoutBarrage3;
        this.layoutBarrage4 = layoutBarrage4;
        this.layoutBarrage5 = layoutBarrage5;
    }

    @NonNull
    public static ViewPaintedEggBarrageBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class};
        // The target is null because the method is static. With no supported patch result, the
        // call falls through to inflate with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31670, clsArr, ViewPaintedEggBarrageBinding.class);
        return proxy.isSupported ? (ViewPaintedEggBarrageBinding) proxy.result : inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPaintedEggBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed as Byte 1 or 0 for the proxy argument array. The real inflate call
        // below still receives the original boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31669, clsArr, ViewPaintedEggBarrageBinding.class);
        return proxy.isSupported ? (ViewPaintedEggBarrageBinding) proxy.result : inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPaintedEggBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the caller gets a detached root view and must add it to a
        // hierarchy.
        return (ViewPaintedEggBarrageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_painted_egg_barrage, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPaintedEggBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root is passed to the inflater; with attachToRoot true, the inflated view is added to
        // it.
        return (ViewPaintedEggBarrageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_painted_egg_barrage, root, attachToRoot, bindingComponent);
    }

    public static ViewPaintedEggBarrageBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31671, clsArr, ViewPaintedEggBarrageBinding.class);
        // Reuses a view that already holds this layout, so no inflation happens.
        return proxy.isSupported ? (ViewPaintedEggBarrageBinding) proxy.result : bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPaintedEggBarrageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for view; the cast assumes
        // it is this type.
        return (ViewPaintedEggBarrageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_painted_egg_barrage);
    }

}
