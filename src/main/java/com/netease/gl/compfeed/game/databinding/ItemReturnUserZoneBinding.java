/*
 * Declares the views of the return-user-zone layout and the static ways to get a binding for it.
 * There are sixteen id'd views, from the game-action view and arrow to the reward icons, row
 * containers and two labels. The subclass supplies the views through the constructor, after which
 * they are final. bind wraps an existing view and inflate creates the layout; the short overloads
 * insert DataBindingUtil's default component and call the deprecated long forms, which pass
 * R.layout.item_return_user_zone to ViewDataBinding. Each short overload first asks PatchProxy and
 * returns its result when the call is reported as supported.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemReturnUserZoneBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ItemGameActionView itemGameActionView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivGameIconLeft;

    /**
     * The three more-game slots use CircleImageView rather than plain ImageView, so the subclass
     * casts for them must name that type.
     */
    @NonNull
    public final CircleImageView ivMoreGame1;

    @NonNull
    public final CircleImageView ivMoreGame2;

    @NonNull
    public final CircleImageView ivMoreGame3;

    /**
     * Three fixed reward icon slots, held individually rather than as a list.
     */
    @NonNull
    public final ImageView ivRewardIcon1;

    @NonNull
    public final ImageView ivRewardIcon2;

    @NonNull
    public final ImageView ivRewardIcon3;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llGameIcons;

    @NonNull
    public final LinearLayout llMoreGames;

    @NonNull
    public final LinearLayout llReturnGiftTag;

    @NonNull
    public final LinearLayout llRewards;

    @NonNull
    public final TextView tvMoreGames;

    @NonNull
    public final TextView tvReturnGift;

    /**
     * The parameter order here must match the argument order in the subclass's super call. Several
     * parameters share a type, so a swap would still compile while pointing fields at the wrong
     * views.
     */
    public ItemReturnUserZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemGameActionView itemGameActionView, ImageView ivArrow, ImageView ivGameIconLeft, CircleImageView ivMoreGame1, CircleImageView ivMoreGame2, CircleImageView ivMoreGame3, ImageView ivRewardIcon1, ImageView ivRewardIcon2, ImageView ivRewardIcon3, LinearLayout llBottom, LinearLayout llGameIcons, LinearLayout llMoreGames, LinearLayout llReturnGiftTag, LinearLayout llRewards, TextView tvMoreGames, TextView tvReturnGift) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGameActionView = itemGameActionView;
        this.ivArrow = ivArrow;
        this.ivGameIconLeft = ivGameIconLeft;
        this.ivMoreGame1 = ivMoreGame1;
        this.ivMoreGame2 = ivMoreGame2;
        this.ivMoreGame3 = ivMoreGame3;
        this.ivRewardIcon1 = ivRewardIcon1;
        this.ivRewardIcon2 = ivRewardIcon2;
        this.ivRewardIcon3 = ivRewardIcon3;
        this.llBottom = llBottom;
        this.llGameIcons = llGameIcons;
        this.llMoreGames = llMoreGames;
        this.llReturnGiftTag = llReturnGiftTag;
        this.llRewards = llRewards;
        this.tvMoreGames = tvMoreGames;
        this.tvReturnGift = tvReturnGift;
    }

    public static ItemReturnUserZoneBinding bind(@NonNull View view) {
        // PatchProxy gets the argument and its declared type separately so it can match this
        // static overload; a supported result replaces the normal bind.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55077, new Class[]{View.class}, ItemReturnUserZoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnUserZoneBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReturnUserZoneBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding class registered for this layout id and builds it over the given
        // view.
        return (ItemReturnUserZoneBinding) ViewDataBinding.bind(component, view, R.layout.item_return_user_zone);
    }

    @NonNull
    public static ItemReturnUserZoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 55076, new Class[]{LayoutInflater.class}, ItemReturnUserZoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnUserZoneBinding) patchProxyResult.result;
        }
        // Continues to the two-argument deprecated inflate with the default component, which
        // creates the layout without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnUserZoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, inside the Object array, and the Class array
        // keeps Boolean.TYPE as its declared type.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55075, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemReturnUserZoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnUserZoneBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReturnUserZoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and viewGroup is non-null, the inflated root is added to viewGroup. A
        // non-null viewGroup also supplies the root's layout params.
        return (ItemReturnUserZoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_return_user_zone, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemReturnUserZoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root gets no layout params from a parent
        // and stays detached until the caller adds it.
        return (ItemReturnUserZoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_return_user_zone, null, false, component);
    }
}
