/*
 * Declares the view fields for the item_guild_apply layout and the static entry points that
 * inflate or bind it. The three-argument inflate, the one-argument inflate and bind(View) first
 * ask PatchProxy whether to return its result instead. Otherwise each forwards to its deprecated
 * overload with DataBindingUtil's default component, and that overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_guild_apply and casts the result. A
 * subclass supplies the concrete views through the constructor, which stores each one in a public
 * final field.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.im.R;

public abstract class ItemGuildApplyBinding extends ViewDataBinding {

    /**
     * Static and shared by all instances; passed as the redirect argument to each PatchProxy.proxy
     * call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final NimRecentContactAvatar avatar;
    @NonNull
    public final ImageView ivAgree;
    @NonNull
    public final ImageView ivReject;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTagRoleLevel;
    @NonNull
    public final TextView tvTagRoleOccup;
    @NonNull
    public final TextView tvTips;

    /**
     * Each view is assigned once here, so every field holds whatever the subclass passed for it.
     * ItemGuildApplyBindingImpl, for example, passes the root LinearLayout as layoutItem.
     */
    public ItemGuildApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NimRecentContactAvatar avatar, ImageView ivAgree, ImageView ivReject
        , LinearLayout layoutItem, TextView tvName, TextView tvTagRoleLevel
        , TextView tvTagRoleOccup, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.ivAgree = ivAgree;
        this.ivReject = ivReject;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
        this.tvTagRoleLevel = tvTagRoleLevel;
        this.tvTagRoleOccup = tvTagRoleOccup;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ItemGuildApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // lists Boolean.TYPE. A supported result is cast and returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78104, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGuildApplyBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuildApplyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78105, new Class[]{LayoutInflater.class}, ItemGuildApplyBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyBinding) result.result;
        }
        // Reaches the two-argument overload, which inflates with no parent and with attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGuildApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null. With a non-null root and attachToRoot true, the inflated tree is
        // added to root.
        return (ItemGuildApplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_guild_apply, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGuildApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the tree comes back unattached and the
        // caller adds it where needed.
        return (ItemGuildApplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_guild_apply, null, false, component);
    }

    public static ItemGuildApplyBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78106, new Class[]{View.class}, ItemGuildApplyBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyBinding) result.result;
        }
        // A supported PatchProxy result replaces the binding lookup entirely.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuildApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id; the cast assumes view is the root
        // of an item_guild_apply tree.
        return (ItemGuildApplyBinding)bind(component, view, R.layout.item_guild_apply);
    }
}
