/*
 * Exposes five views of the item_hot_circle_group_ad layout, including a ViewPager, as final
 * fields and offers static factories to inflate the layout or bind a view that already holds it.
 * Each public factory first asks PatchProxy.proxy, with the shared changeQuickRedirect, whether a
 * patch handles the call. If not, it delegates to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads go straight to ViewDataBinding
 * with the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemHotCircleGroupAdBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * vMore and vRedDot are typed as plain View, so callers get no widget-specific methods on them
     * without a cast.
     */
    @NonNull
    public final View vMore;

    @NonNull
    public final View vRedDot;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters come in field order; the Impl maps bindings[2] to tvMore and bindings[1] to
     * tvTitle to match.
     */
    public ItemHotCircleGroupAdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMore, TextView tvTitle, View vMore, View vRedDot, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vMore = vMore;
        this.vRedDot = vRedDot;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ItemHotCircleGroupAdBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30294, new Class[]{LayoutInflater.class}, ItemHotCircleGroupAdBinding.class);
        // Without a patch this inflates detached: no parent and attachToRoot false.
        return result.isSupported ? (ItemHotCircleGroupAdBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotCircleGroupAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is stored as Byte 1 or 0 for the proxy's argument array, with Boolean.TYPE
        // still listed as the parameter class.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30293, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemHotCircleGroupAdBinding.class);
        return result.isSupported ? (ItemHotCircleGroupAdBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotCircleGroupAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Skips the patch check and inflates R.layout.item_hot_circle_group_ad under root,
        // attaching only when attachToRoot is true.
        return (ItemHotCircleGroupAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_circle_group_ad, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHotCircleGroupAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemHotCircleGroupAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_circle_group_ad, null, false, component);
    }

    public static ItemHotCircleGroupAdBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30295, new Class[]{View.class}, ItemHotCircleGroupAdBinding.class);
        return result.isSupported ? (ItemHotCircleGroupAdBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotCircleGroupAdBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind, whose component-first argument order keeps this
        // from recursing into this overload.
        return (ItemHotCircleGroupAdBinding) bind(component, view, R.layout.item_hot_circle_group_ad);
    }
}
