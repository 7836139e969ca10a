/*
 * Abstract data binding for the item_block_game_ad layout, whose only bound view is a
 * ViewPagerFixed kept in viewPager. Instances come from the static inflate and bind factories.
 * Each non-deprecated overload first asks the Robust PatchProxy and returns the patched result
 * when isSupported is true. Otherwise it delegates to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class ItemBlockGameAdBinding extends ViewDataBinding {
    /**
     * Static patch hook handed to every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * The int localFieldCount is passed unchanged to ViewDataBinding, and viewPager is assigned only here.
     */
    public ItemBlockGameAdBinding(Object bindingComponent, View view, int localFieldCount, ViewPagerFixed viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static ItemBlockGameAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // On the unpatched path this inflates with no parent, reaching inflateInternal with a null
        // parent and attachToRoot false, using the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 54988, new Class[]{LayoutInflater.class}, ItemBlockGameAdBinding.class);
        return result.isSupported ? (ItemBlockGameAdBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockGameAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed into the argument array as a Byte, 1 for true and 0 for false,
        // while the declared type stays Boolean.TYPE.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 54987, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockGameAdBinding.class);
        return result.isSupported ? (ItemBlockGameAdBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is attached to viewGroup. component is the binding's component and may
        // be null.
        return (ItemBlockGameAdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_game_ad, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The root is inflated detached, with no parent to supply layout params.
        return (ItemBlockGameAdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_game_ad, null, false, component);
    }

    public static ItemBlockGameAdBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54989, new Class[]{View.class}, ItemBlockGameAdBinding.class);
        // Unpatched calls bind the given view with the default component.
        return result.isSupported ? (ItemBlockGameAdBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockGameAdBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_block_game_ad; component may be null.
        return (ItemBlockGameAdBinding) ViewDataBinding.bind(component, view, R.layout.item_block_game_ad);
    }
}
