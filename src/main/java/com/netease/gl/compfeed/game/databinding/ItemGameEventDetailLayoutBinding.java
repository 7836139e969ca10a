/*
 * Base type for the event-detail item layout: it holds sixteen inflated views as public final
 * fields and offers static inflate and bind factories that return a binding cast to this type. The
 * non-deprecated factories first ask the PatchProxy hook whether it handles the call and return
 * its result if so. Otherwise they fill in DataBindingUtil's default component and call the
 * deprecated overloads, which pass the layout resource to ViewDataBinding's inflateInternal or
 * bind. The fields are set once in the constructor and never change for the life of the binding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemGameEventDetailLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Shared by every PatchProxy check in this class; each factory passes it along with its boxed
     * arguments, parameter types and a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.LinearLayout activityLayoutDefault;

    @NonNull
    public final android.widget.LinearLayout activityLayoutMount;

    @NonNull
    public final com.netease.gl.service.base.gamecenter.ItemGameActionView gameActionBtn;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupGameInfo;

    @NonNull
    public final android.widget.ImageView ivAction;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivGameIcon;

    @NonNull
    public final android.widget.ImageView ivTip;

    @NonNull
    public final android.widget.TextView tvActionDesc;

    @NonNull
    public final android.widget.TextView tvCorner;

    @NonNull
    public final android.widget.TextView tvGameDesc;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.TextView tvTip2;

    @NonNull
    public final com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver video;

    @NonNull
    public final android.view.View viewGameClickZone;

    /**
     * Stores each view already resolved and cast by the subclass; _localFieldCount goes to
     * ViewDataBinding as the number of observable local fields the binding may watch.
     */
    public ItemGameEventDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout activityLayoutDefault, android.widget.LinearLayout activityLayoutMount, com.netease.gl.service.base.gamecenter.ItemGameActionView gameActionBtn, androidx.constraintlayout.widget.Group groupGameInfo, android.widget.ImageView ivAction, android.widget.ImageView ivCover, com.netease.gl.service.base.roundedimageview.RoundedImageView ivGameIcon, android.widget.ImageView ivTip, android.widget.TextView tvActionDesc, android.widget.TextView tvCorner, android.widget.TextView tvGameDesc, android.widget.TextView tvGameName, android.widget.TextView tvTip, android.widget.TextView tvTip2, com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver video, android.view.View viewGameClickZone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityLayoutDefault = activityLayoutDefault;
        this.activityLayoutMount = activityLayoutMount;
        this.gameActionBtn = gameActionBtn;
        this.groupGameInfo = groupGameInfo;
        this.ivAction = ivAction;
        this.ivCover = ivCover;
        this.ivGameIcon = ivGameIcon;
        this.ivTip = ivTip;
        this.tvActionDesc = tvActionDesc;
        this.tvCorner = tvCorner;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
        this.video = video;
        this.viewGameClickZone = viewGameClickZone;
    }

    @NonNull
    public static ItemGameEventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Arguments are boxed into an Object array with matching parameter types so the hook can
        // tell this overload apart; the receiver is null and the flag is true because the method
        // is static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55052, new Class[]{LayoutInflater.class}, ItemGameEventDetailLayoutBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameEventDetailLayoutBinding) proxyResult.result;
        }
        // Falls back to the default component and the deprecated two-argument overload, which
        // inflates with no parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameEventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 because the argument array holds objects, while
        // its declared type entry stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 55051, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameEventDetailLayoutBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameEventDetailLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameEventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_game_event_detail_layout through DataBindingUtil
        // and returns its binding; the cast holds only if that layout maps to this class.
        return (ItemGameEventDetailLayoutBinding)inflateInternal(inflater, R.layout.item_game_event_detail_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameEventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, no layout params are taken from a container and the view is not
        // attached anywhere.
        return (ItemGameEventDetailLayoutBinding)inflateInternal(inflater, R.layout.item_game_event_detail_layout, null, false, component);
    }

    public static ItemGameEventDetailLayoutBinding bind(@NonNull View view) {
        // Same hook check as the inflate factories, keyed to bind's single View argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55053, new Class[]{View.class}, ItemGameEventDetailLayoutBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameEventDetailLayoutBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameEventDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the view should be the root of
        // that layout for the result to be of this type.
        return (ItemGameEventDetailLayoutBinding)bind(component, view, R.layout.item_game_event_detail_layout);
    }
}
