/*
 * Holds the views of the mall product layout: a NestedScrollView, a CustomTabLayout and a
 * ViewPager. It also offers static factories to inflate or bind that layout. Each non-deprecated
 * factory tries the PatchProxy redirect and returns its cast result when isSupported is set.
 * Otherwise it passes DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding with R.layout.layout_mall_product to inflate or bind.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class LayoutMallProductBinding extends ViewDataBinding {

    /**
     * Static redirect given to the PatchProxy calls in the static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scroll container view from the layout, stored under the field name NestedScrollView.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView NestedScrollView;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.CustomTabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Takes the three views from the concrete binding and forwards the observed field count to
     * ViewDataBinding.
     */
    public LayoutMallProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView NestedScrollView
        , com.netease.gl.glbase.ui.widget.CustomTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.NestedScrollView = NestedScrollView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }
    @NonNull
    public static LayoutMallProductBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallProductBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The static call passes a null target. A supported patch result replaces inflation
        // entirely, and the cast requires it to be a LayoutMallProductBinding.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14766, clsArr, LayoutMallProductBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallProductBinding) patch.result;
    }

    @NonNull
    public static LayoutMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as a Byte, 1 for true and 0 for false, so it can sit in the Object
        // array, while the class array keeps Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect changeQuickRedirect = LayoutMallProductBinding.changeQuickRedirect;
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = root;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, changeQuickRedirect, true, 14765, clsArr, LayoutMallProductBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallProductBinding) patch.result;
    }

    @Deprecated
    @NonNull
    public static LayoutMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the view is added to root. If it is false and root is non-null,
        // root only supplies layout parameters.
        return (LayoutMallProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_product, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, leaving the inflated view unattached for the caller to
        // place.
        return (LayoutMallProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_product, null, false, component);
    }

    public static LayoutMallProductBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallProductBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Falls back to binding the existing view with the default component only when the
        // redirect does not report isSupported.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14767, clsArr, LayoutMallProductBinding.class);
        if (!patch.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallProductBinding) patch.result;
    }

    @Deprecated
    public static LayoutMallProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMallProductBinding) ViewDataBinding.bind(component, view, R.layout.layout_mall_product);
    }
}
