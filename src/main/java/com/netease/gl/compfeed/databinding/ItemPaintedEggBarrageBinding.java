/*
 * Gives typed access to the user icon, user name, reward icon and reward count views of the
 * item_painted_egg_barrage layout. Its static factories inflate that layout or bind an already
 * inflated view. The one- and three-argument overloads first try PatchProxy.proxy and return the
 * patched result when it reports support. Otherwise they delegate with DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.bind or inflateInternal.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPaintedEggBarrageBinding extends ViewDataBinding {
    /**
     * This is passed by each patchable factory to PatchProxy.proxy; its value decides whether
     * patched code replaces those calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four view fields are final and filled once in the constructor from the Impl's mapped
     * array.
     */
    @NonNull
    public final ImageView ivRewardIcon;
    @NonNull
    public final ImageView ivUserIcon;
    @NonNull
    public final TextView tvRewardCount;
    @NonNull
    public final TextView tvUserName;

    /**
     * Argument order matters: reward icon, user icon, reward count, user name. The Impl's super
     * call must keep this order, since the slot indexes differ from it.
     */
    public ItemPaintedEggBarrageBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivRewardIcon, ImageView ivUserIcon, TextView tvRewardCount, TextView tvUserName) {
        super(bindingComponent, view, localFieldCount);
        this.ivRewardIcon = ivRewardIcon;
        this.ivUserIcon = ivUserIcon;
        this.tvRewardCount = tvRewardCount;
        this.tvUserName = tvUserName;
    }

    public static ItemPaintedEggBarrageBinding bind(@NonNull View view) {
        // The static call carries a null target and the declared types. A supported redirect
        // short-circuits with its own result.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30384, new Class[]{View.class}, ItemPaintedEggBarrageBinding.class);
        if (redirect.isSupported) {
            return (ItemPaintedEggBarrageBinding) redirect.result;
        }
        // Unpatched path using the default component, null unless one was configured.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaintedEggBarrageBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view must belong to
        // item_painted_egg_barrage.
        return (ItemPaintedEggBarrageBinding) ViewDataBinding.bind(component, view, R.layout.item_painted_egg_barrage);
    }

    @NonNull
    public static ItemPaintedEggBarrageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This follows the same proxy check as bind, but with the LayoutInflater as the only
        // argument.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30383, new Class[]{LayoutInflater.class}, ItemPaintedEggBarrageBinding.class);
        if (redirect.isSupported) {
            return (ItemPaintedEggBarrageBinding) redirect.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaintedEggBarrageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed into the Object[] given to the proxy.
        Object valueOf = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 30382, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPaintedEggBarrageBinding.class);
        if (redirect.isSupported) {
            return (ItemPaintedEggBarrageBinding) redirect.result;
        }
        // A null viewGroup is only usable here with attachToRoot false.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPaintedEggBarrageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses whether the inflated root is attached to viewGroup.
        return (ItemPaintedEggBarrageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_painted_egg_barrage, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPaintedEggBarrageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching; the caller places the root later.
        return (ItemPaintedEggBarrageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_painted_egg_barrage, (ViewGroup) null, false, component);
    }
}
