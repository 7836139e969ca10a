/*
 * Gives typed access to nine views of the view_playing_game_big_card_item layout: a background
 * image, name, tag and activity texts, three icon slots, a game action view and a FrameLayout.
 * Like the other abstract bindings here, its static factories try PatchProxy.proxy first.
 * Otherwise they pass DataBindingUtil.getDefaultComponent() down to
 * ViewDataBinding.inflateInternal or bind with this layout id. The fields are final and are set
 * only by the constructor, which a concrete subclass calls with the views it resolved.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewPlayingGameBigCardItemBinding extends ViewDataBinding {

    /**
     * Read by every PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The container and the action view are kept as two separate fields, so each can be reached
     * directly.
     */
    @NonNull
    public final FrameLayout flGameAction;
    @NonNull
    public final ItemGameActionView gameAction;
    /**
     * These icons share names with the aggregate item binding but belong to a different layout, so
     * they are distinct views.
     */
    @NonNull
    public final RoundedImageView ivAggIcon1;
    @NonNull
    public final RoundedImageView ivAggIcon2;
    @NonNull
    public final RoundedImageView ivAggIcon3;
    @NonNull
    public final ImageView ivGameBg;
    @NonNull
    public final TextView tvActivityDesc;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvTypeTag;

    /**
     * Arguments are stored in declared order; a subclass must pass them in exactly this order,
     * since several share a type and a swap would not fail to compile.
     */
    public ViewPlayingGameBigCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flGameAction, ItemGameActionView gameAction, RoundedImageView ivAggIcon1,
            RoundedImageView ivAggIcon2, RoundedImageView ivAggIcon3, ImageView ivGameBg, TextView tvActivityDesc,
            TextView tvGameName, TextView tvTypeTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGameAction = flGameAction;
        this.gameAction = gameAction;
        this.ivAggIcon1 = ivAggIcon1;
        this.ivAggIcon2 = ivAggIcon2;
        this.ivAggIcon3 = ivAggIcon3;
        this.ivGameBg = ivGameBg;
        this.tvActivityDesc = tvActivityDesc;
        this.tvGameName = tvGameName;
        this.tvTypeTag = tvTypeTag;
    }

    @NonNull
    public static ViewPlayingGameBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The single parameter and its type are mirrored into the proxy arrays with this method's
        // own key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55120, new Class[]{LayoutInflater.class}, ViewPlayingGameBigCardItemBinding.class);
        // A supported result replaces inflation entirely.
        if (result.isSupported) {
            return (ViewPlayingGameBigCardItemBinding) result.result;
        }
        // Goes on with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayingGameBigCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true is passed as (byte) 1, false as (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55119, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewPlayingGameBigCardItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardItemBinding) result.result;
        }
        // Supplies the default component before the final inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates view_playing_game_big_card_item, whatever the caller's parent.
        return ViewDataBinding.<ViewPlayingGameBigCardItemBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root's layout params from XML are not resolved.
        return ViewDataBinding.<ViewPlayingGameBigCardItemBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card_item, null, false, component);
    }

    public static ViewPlayingGameBigCardItemBinding bind(@NonNull View view) {
        // Wraps an already inflated view; the proxy is consulted first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55121, new Class[]{View.class}, ViewPlayingGameBigCardItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardItemBinding) result.result;
        }
        // Falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayingGameBigCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to have been inflated from view_playing_game_big_card_item.
        return (ViewPlayingGameBigCardItemBinding)bind(component, view, R.layout.view_playing_game_big_card_item);
    }
}
