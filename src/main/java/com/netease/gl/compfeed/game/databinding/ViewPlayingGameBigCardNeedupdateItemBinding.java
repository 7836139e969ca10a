/*
 * Declares the eight view handles of the update-needed big game card and the static ways to get
 * them. Each inflate or bind overload that takes no component supplies the default binding
 * component and passes the call to the deprecated overload with a component. Those overloads pass
 * this card's layout resource to ViewDataBinding. A subclass fills the final fields once, through
 * the constructor. Every non-deprecated entry point first asks the patch hook whether to return
 * its result instead.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ViewPlayingGameBigCardNeedupdateItemBinding extends ViewDataBinding {
    /**
     * Static hook shared by every entry point of this class, and passed to each proxy call before
     * the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivGameIcon;
    @NonNull
    public final android.widget.TextView tvBadge;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvGameAction;
    @NonNull
    public final android.widget.TextView tvHighlightText;
    @NonNull
    public final android.widget.TextView tvWatermark;
    @NonNull
    public final android.view.View vBg;
    @NonNull
    public final android.view.View vGradientOverlay;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and the shown
     * subclass passes 0. The views must arrive already cast, in exactly this parameter order.
     */
    public ViewPlayingGameBigCardNeedupdateItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivGameIcon
        , android.widget.TextView tvBadge
        , android.widget.TextView tvDescription
        , android.widget.TextView tvGameAction
        , android.widget.TextView tvHighlightText
        , android.widget.TextView tvWatermark
        , android.view.View vBg
        , android.view.View vGradientOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvGameAction = tvGameAction;
        this.tvHighlightText = tvHighlightText;
        this.tvWatermark = tvWatermark;
        this.vBg = vBg;
        this.vGradientOverlay = vGradientOverlay;
    }

    @NonNull
    public static ViewPlayingGameBigCardNeedupdateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument goes into an Object array together with its class so the hook can match the
        // signature. A supported result is cast and returned, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55124, new Class[]{LayoutInflater.class}, ViewPlayingGameBigCardNeedupdateItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardNeedupdateItemBinding) result.result;
        }
        // Inflates with no parent and without attaching to one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPlayingGameBigCardNeedupdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the hook as a Byte, 1 for true and 0 for false, because the
        // argument array holds objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55123, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewPlayingGameBigCardNeedupdateItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardNeedupdateItemBinding) result.result;
        }
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters to the new root view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardNeedupdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and has no parent
        // layout parameters.
        return (ViewPlayingGameBigCardNeedupdateItemBinding) ViewDataBinding.inflateInternal(inflater,
            com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_needupdate_item, null, false, component);
                }
    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardNeedupdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component passed in is the one the binding uses; the overload above supplies the
        // default one.
        return (ViewPlayingGameBigCardNeedupdateItemBinding) ViewDataBinding.inflateInternal(inflater,
            com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_needupdate_item, root, attachToRoot, component);
    }
    /**
     * For a view tree already inflated from this card's layout. The patch hook is asked first here
     * too.
     */
    public static ViewPlayingGameBigCardNeedupdateItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55125, new Class[]{View.class}, ViewPlayingGameBigCardNeedupdateItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardNeedupdateItemBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPlayingGameBigCardNeedupdateItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through the given component using this card's layout id, then casts the result to
        // this binding type.
        return (ViewPlayingGameBigCardNeedupdateItemBinding)ViewDataBinding.bind(component, view, com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_needupdate_item);
    }
}
