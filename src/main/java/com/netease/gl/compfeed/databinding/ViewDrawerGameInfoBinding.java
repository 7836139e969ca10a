/*
 * Holds typed references to the nineteen views of the view_drawer_game_info layout and gives
 * static factories that inflate it or bind to an existing view. There are views for the game
 * header (icon, name, download tips, action), a bind-role guide with three gift images and an
 * arrow, a no-role panel, and a role row with avatar, name, server, divider, level and switch
 * image. Each non-deprecated factory asks PatchProxy first. When the proxy does not handle the
 * call, the factory fetches DataBindingUtil's default component and forwards to its deprecated
 * twin, which hands the layout id to the ViewDataBinding base helpers so the library's mapper can
 * build the concrete subclass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewDrawerGameInfoBinding extends ViewDataBinding {
    /**
     * Static hook read by PatchProxy.proxy in each non-deprecated factory; a supported result
     * returned through it replaces the normal inflate or bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final ImageView ivGift1;
    @NonNull
    public final ImageView ivGift2;
    @NonNull
    public final ImageView ivGift3;
    @NonNull
    public final ImageView ivSwitchRole;
    @NonNull
    public final ConstraintLayout layoutBindRoleGuide;
    @NonNull
    public final ConstraintLayout layoutNoRole;
    @NonNull
    public final LinearLayout layoutRole;
    @NonNull
    public final FakeBoldFontTextView tvBindRoleGuide;
    @NonNull
    public final TextView tvDownloadTips;
    @NonNull
    public final FakeBoldFontTextView tvGameName;
    @NonNull
    public final FakeBoldFontTextView tvNoRole;
    @NonNull
    public final TextView tvRoleLevel;
    @NonNull
    public final EmojiAppCompatTextView tvRoleName;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final View vDivider;

    /**
     * The parameter order here is the contract with the Impl's super call: if a parameter is added
     * or reordered, the casts there must change with it, or a view lands in the wrong field or the
     * cast fails.
     */
    public ViewDrawerGameInfoBinding(Object bindingComponent, View root, int localFieldCount, ItemGameActionView gameAction, ImageView ivArrow, ImageView ivAvatar, ImageView ivGameIcon, ImageView ivGift1, ImageView ivGift2, ImageView ivGift3, ImageView ivSwitchRole, ConstraintLayout layoutBindRoleGuide, ConstraintLayout layoutNoRole, LinearLayout layoutRole, FakeBoldFontTextView tvBindRoleGuide, TextView tvDownloadTips, FakeBoldFontTextView tvGameName, FakeBoldFontTextView tvNoRole, TextView tvRoleLevel, EmojiAppCompatTextView tvRoleName, TextView tvServer, View vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.gameAction = gameAction;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivGameIcon = ivGameIcon;
        this.ivGift1 = ivGift1;
        this.ivGift2 = ivGift2;
        this.ivGift3 = ivGift3;
        this.ivSwitchRole = ivSwitchRole;
        this.layoutBindRoleGuide = layoutBindRoleGuide;
        this.layoutNoRole = layoutNoRole;
        this.layoutRole = layoutRole;
        this.tvBindRoleGuide = tvBindRoleGuide;
        this.tvDownloadTips = tvDownloadTips;
        this.tvGameName = tvGameName;
        this.tvNoRole = tvNoRole;
        this.tvRoleLevel = tvRoleLevel;
        this.tvRoleName = tvRoleName;
        this.tvServer = tvServer;
        this.vDivider = vDivider;
    }

    @Deprecated
    public static ViewDrawerGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the library builds the binding class that belongs to the
        // view; the base result is cast down to this type.
        return (ViewDrawerGameInfoBinding) bind(component, view, R.layout.view_drawer_game_info);
    }

    public static ViewDrawerGameInfoBinding bind(@NonNull View view) {
        // The default component is looked up only after the patch hook declines the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31563, new Class[]{View.class}, ViewDrawerGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrawerGameInfoBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDrawerGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot false sizes the layout root with the parent's layout
        // params without adding it to that parent.
        return (ViewDrawerGameInfoBinding) inflateInternal(inflater, R.layout.view_drawer_game_info, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDrawerGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 or 0 in the argument array, while the type array still
        // lists Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31561, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewDrawerGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrawerGameInfoBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDrawerGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31562, new Class[]{LayoutInflater.class}, ViewDrawerGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrawerGameInfoBinding) proxyResult.result;
        }
        // Goes through the deprecated two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDrawerGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root's own layout params are not applied, so a caller who needs
        // them should use the overload that takes a root.
        return (ViewDrawerGameInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_drawer_game_info, (ViewGroup) null, false, component);
    }
}
