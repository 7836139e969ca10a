/*
 * Gives typed access to the thirteen views of the item_egg_party_map_normal layout: the map image
 * and title, a cover view, the avatar, user name and time, and the like and play count groups. It
 * also offers static ways to inflate that layout or bind an existing view. Each non-deprecated
 * entry point first tries PatchProxy.proxy with changeQuickRedirect and returns its object when
 * the result is supported. Otherwise it delegates to a deprecated overload using DataBindingUtil's
 * default component. That overload passes the layout id to ViewDataBinding, which builds the
 * concrete binding whose constructor assigns every view field once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemEggPartyMapNormalBinding extends ViewDataBinding {
    /**
     * Shared redirect passed to every PatchProxy.proxy call made by the static methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View cover;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLikeCount;
    @NonNull
    public final RoundedImageView ivMap;
    @NonNull
    public final ImageView ivPlayCount;
    @NonNull
    public final FrameLayout layoutAvatar;
    @NonNull
    public final LinearLayout layoutLikeCount;
    @NonNull
    public final LinearLayout layoutPlayCount;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvPlayCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserName;

    /**
     * The argument order here must match the order in which the concrete subclass passes its
     * slots; fields are assigned one-to-one and never changed afterwards.
     */
    public ItemEggPartyMapNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, View cover, ImageView iv_avatar, ImageView iv_like_count, RoundedImageView iv_map, ImageView iv_play_count, FrameLayout layout_avatar, LinearLayout layout_like_count, LinearLayout layout_play_count, TextView tv_like_count, TextView tv_play_count, TextView tv_time, TextView tv_title, TextView tv_user_name) {
        super(_bindingComponent, _root, _localFieldCount);
        // cover is typed only as View, so callers get just the View methods on it.
        this.cover = cover;
        this.ivAvatar = iv_avatar;
        this.ivLikeCount = iv_like_count;
        // ivMap is a RoundedImageView, so the slot the subclass passes for it must hold that type
        // or the cast there fails.
        this.ivMap = iv_map;
        this.ivPlayCount = iv_play_count;
        this.layoutAvatar = layout_avatar;
        this.layoutLikeCount = layout_like_count;
        this.layoutPlayCount = layout_play_count;
        this.tvLikeCount = tv_like_count;
        this.tvPlayCount = tv_play_count;
        this.tvTime = tv_time;
        this.tvTitle = tv_title;
        this.tvUserName = tv_user_name;
    }

    @NonNull
    public static ItemEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30062, new Class[]{LayoutInflater.class}, ItemEggPartyMapNormalBinding.class);
        // With no supported proxy result the layout is inflated without a parent using the default
        // component.
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        // A supported result already holds the binding and is returned after a cast.
        return (ItemEggPartyMapNormalBinding) result.result;
    }

    @NonNull
    public static ItemEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The types follow the argument order: LayoutInflater, ViewGroup, then Boolean.TYPE for
        // the boolean.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        // attachToRoot is passed as a Byte, so true is sent as (byte) 1 and false as (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, redirect, true, 30061, paramTypes, ItemEggPartyMapNormalBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (ItemEggPartyMapNormalBinding) result.result;
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; root and attachToRoot behave as in LayoutInflater, so a null root
        // means no attachment.
        return (ItemEggPartyMapNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_map_normal, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, leaving the returned tree detached.
        return (ItemEggPartyMapNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_map_normal, null, false, component);
    }

    public static ItemEggPartyMapNormalBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30063, new Class[]{View.class}, ItemEggPartyMapNormalBinding.class);
        // The supported branch is tested first here, but the result matches inflate: proxy object
        // if supported, else bind with the default component.
        if (result.isSupported) {
            return (ItemEggPartyMapNormalBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEggPartyMapNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view from this layout; the layout id lets ViewDataBinding pick
        // the binding class.
        return (ItemEggPartyMapNormalBinding) ViewDataBinding.bind(component, view, R.layout.item_egg_party_map_normal);
    }
}
