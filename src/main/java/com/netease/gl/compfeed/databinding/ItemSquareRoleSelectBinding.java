/*
 * Gives typed access to the five views of the item_square_role_select layout: two image views, a
 * linear container and two text views. A caller either binds an already inflated view or inflates
 * a new one, and each route ends in ViewDataBinding with this layout's id. The result is cast back
 * to this type. The bind and the one- and three-argument inflate methods first offer the call to
 * the Robust PatchProxy and return its result when it reports isSupported. Otherwise they delegate
 * to a deprecated overload with the default DataBindingUtil component, which keeps callers free of
 * component handling.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareRoleSelectBinding extends ViewDataBinding {
    /**
     * Static redirect shared by the three proxied entry points; each passes it along with its own
     * argument and type arrays.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout rlContainer;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvNick;

    /**
     * Fields are filled in parameter order, avatar, check, container, info, nick, so the subclass
     * has to line its mapped views up the same way.
     */
    public ItemSquareRoleSelectBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = imageView;
        this.ivCheck = imageView2;
        this.rlContainer = linearLayout;
        this.tvInfo = textView;
        this.tvNick = textView2;
    }

    public static ItemSquareRoleSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = ItemSquareRoleSelectBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // A supported proxy result replaces the normal bind entirely; only otherwise does the
        // default component path run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30890, paramTypes, ItemSquareRoleSelectBinding.class);
        return result.isSupported ? (ItemSquareRoleSelectBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null; the binding comes from ViewDataBinding.bind for
     * item_square_role_select and is cast to this type.
     */
    @Deprecated
    public static ItemSquareRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSquareRoleSelectBinding) ViewDataBinding.bind(component, view, R.layout.item_square_role_select);
    }

    @NonNull
    public static ItemSquareRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = ItemSquareRoleSelectBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // Without a patch result this falls to the component overload, giving a root with no
        // parent and not attached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30889, paramTypes, ItemSquareRoleSelectBinding.class);
        return result.isSupported ? (ItemSquareRoleSelectBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 for true or 0 for false to fit the proxy's Object
        // array, while paramTypes lists boolean.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = ItemSquareRoleSelectBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, redirect, true, 30888, paramTypes, ItemSquareRoleSelectBinding.class);
        return result.isSupported ? (ItemSquareRoleSelectBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Parent and attach flag go straight through to inflateInternal together with this
        // layout's id.
        return (ItemSquareRoleSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_role_select, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ItemSquareRoleSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_role_select, (ViewGroup) null, false, component);
    }
}
