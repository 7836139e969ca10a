/*
 * Gives typed access to the nineteen views of item_role_tips, plus static entry points that
 * inflate the layout or bind an existing view. The fields share the fifteen names used in
 * ItemFilterRoleBinding and add ivArrow, rlMore, rlTips and tvTips. A subclass must pass every
 * view to the constructor in parameter order. Each public entry point first asks PatchProxy,
 * through the shared changeQuickRedirect field, for a supported result and returns it. Otherwise
 * the entry point uses DataBindingUtil's default component and the overload that passes
 * R.layout.item_role_tips to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemRoleTipsBinding extends ViewDataBinding {

    /**
     * Static redirect passed to each PatchProxy.proxy call here; the isSupported flag of each
     * result picks between the proxied value and the default path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All nineteen fields are final and NonNull, so each must be supplied at construction and
     * cannot be replaced later.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconRole;
    @NonNull
    public final ImageView iconThirdParty;
    /**
     * ivArrow, rlMore, rlTips and tvTips are the four views this class holds beyond the names it
     * shares with ItemFilterRoleBinding.
     */
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final RelativeLayout rlChannel;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final RelativeLayout rlThirdParty;
    @NonNull
    public final RelativeLayout rlTips;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvGoBindChannel;
    @NonNull
    public final TextView tvGoBindThirdParty;
    @NonNull
    public final TextView tvNotSupportBindChannel;
    @NonNull
    public final TextView tvNotSupportBindThirdParty;
    @NonNull
    public final TextView tvRoleTips;
    @NonNull
    public final TextView tvSelectAccount;
    @NonNull
    public final TextView tvThirdParty;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTop;

    /**
     * Parameters run alphabetically within each widget type: ImageViews, then RelativeLayouts,
     * then TextViews. A subclass passing views by position must match that order, since swapping
     * tvTips and tvTop, for example, still compiles.
     */
    public ItemRoleTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageView iconRole, ImageView iconThirdParty, ImageView ivArrow,
        ImageView ivQuestion, RelativeLayout rlChannel, RelativeLayout rlMore,
        RelativeLayout rlThirdParty, RelativeLayout rlTips, RelativeLayout rlTop,
        TextView tvGoBindChannel, TextView tvGoBindThirdParty, TextView tvNotSupportBindChannel,
        TextView tvNotSupportBindThirdParty, TextView tvRoleTips, TextView tvSelectAccount,
        TextView tvThirdParty, TextView tvTips, TextView tvTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconRole = iconRole;
        this.iconThirdParty = iconThirdParty;
        this.ivArrow = ivArrow;
        this.ivQuestion = ivQuestion;
        this.rlChannel = rlChannel;
        this.rlMore = rlMore;
        this.rlThirdParty = rlThirdParty;
        this.rlTips = rlTips;
        this.rlTop = rlTop;
        this.tvGoBindChannel = tvGoBindChannel;
        this.tvGoBindThirdParty = tvGoBindThirdParty;
        this.tvNotSupportBindChannel = tvNotSupportBindChannel;
        this.tvNotSupportBindThirdParty = tvNotSupportBindThirdParty;
        this.tvRoleTips = tvRoleTips;
        this.tvSelectAccount = tvSelectAccount;
        this.tvThirdParty = tvThirdParty;
        this.tvTips = tvTips;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ItemRoleTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned as is; otherwise inflation proceeds with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 85050, new Class[]{LayoutInflater.class}, ItemRoleTipsBinding.class);
        if (result.isSupported) {
            return (ItemRoleTipsBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemRoleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The boolean is carried as a Byte of 1 or 0 beside a type entry of Boolean.TYPE, so the
        // value and type arrays must keep the same positions.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 85049, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRoleTipsBinding.class);
        if (result.isSupported) {
            return (ItemRoleTipsBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemRoleTipsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_role_tips via ViewDataBinding; with a non-null root, attachToRoot true
        // adds the view to it and false only applies its layout parameters.
        return ViewDataBinding.<ItemRoleTipsBinding>inflateInternal(inflater, R.layout.item_role_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRoleTipsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false, so the inflated view has no parent.
        return ViewDataBinding.<ItemRoleTipsBinding>inflateInternal(inflater, R.layout.item_role_tips, null, false, component);
    }

    public static ItemRoleTipsBinding bind(@NonNull View view) {
        // Returns the proxy's binding when supported; otherwise binds with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 85051, new Class[]{View.class}, ItemRoleTipsBinding.class);
        if (result.isSupported) {
            return (ItemRoleTipsBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemRoleTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view through ViewDataBinding with the item_role_tips layout id and casts the
        // result to this class.
        return (ItemRoleTipsBinding)bind(component, view, R.layout.item_role_tips);
    }
}
