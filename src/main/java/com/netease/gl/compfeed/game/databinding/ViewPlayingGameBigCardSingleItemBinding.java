/*
 * Declares the eight view handles of the single-game big card and the static ways to get them from
 * a LayoutInflater or an existing view. Overloads that take no component add the default binding
 * component and pass the call to the deprecated overloads. Those overloads reach ViewDataBinding
 * with this card's layout resource. A subclass sets the final fields once, through the
 * constructor. Each public entry point that is not deprecated first lets the patch hook return a
 * result of its own.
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

public abstract class ViewPlayingGameBigCardSingleItemBinding extends ViewDataBinding {
    /**
     * Static patch hook handed to every proxy call in this class, one per public entry point that
     * is not deprecated.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.FrameLayout flGameAction;
    @NonNull
    public final com.netease.gl.service.base.gamecenter.ItemGameActionView gameAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCharacter;
    @NonNull
    public final android.widget.TextView tvBadge;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.view.View vBg;

    /**
     * The argument order is the contract for subclasses: the views must come in exactly this
     * order, already cast. _localFieldCount is passed to the parent as is, and the shown subclass
     * passes 0.
     */
    public ViewPlayingGameBigCardSingleItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout flGameAction
        , com.netease.gl.service.base.gamecenter.ItemGameActionView gameAction
        , androidx.appcompat.widget.AppCompatImageView ivCharacter
        , android.widget.TextView tvBadge
        , android.widget.TextView tvDescription
        , android.widget.TextView tvGameName
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.view.View vBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGameAction = flGameAction;
        this.gameAction = gameAction;
        this.ivCharacter = ivCharacter;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvGameName = tvGameName;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }

    @NonNull
    public static ViewPlayingGameBigCardSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater and its class are packed into arrays so the hook can match this overload. A
        // supported result is cast and returned, and no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55128, new Class[]{LayoutInflater.class}, ViewPlayingGameBigCardSingleItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardSingleItemBinding) result.result;
        }
        // Uses the overload that inflates with a null parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPlayingGameBigCardSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed to the hook as a Byte, 1 for true and 0 for false, because the
        // array holds only objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55127, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewPlayingGameBigCardSingleItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardSingleItemBinding) result.result;
        }
        // When attachToRoot is true, the tree is added to root. When it is false, root still
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false, so the root comes back detached and without parent layout
        // parameters.
        return (ViewPlayingGameBigCardSingleItemBinding) ViewDataBinding.inflateInternal(inflater,
            com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_single_item, null, false, component);
                }
    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation runs through the component that was passed in, which is the default one when
        // the call came from the overload above.
        return (ViewPlayingGameBigCardSingleItemBinding) ViewDataBinding.inflateInternal(inflater,
            com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_single_item, root, attachToRoot, component);
    }
    /**
     * Binds a view tree already inflated from this card's layout, but only after the patch hook
     * declines the call.
     */
    public static ViewPlayingGameBigCardSingleItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55129, new Class[]{View.class}, ViewPlayingGameBigCardSingleItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardSingleItemBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPlayingGameBigCardSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the given component and this card's layout id, then casts the result to this
        // binding type.
        return (ViewPlayingGameBigCardSingleItemBinding)ViewDataBinding.bind(component, view, com.netease.gl.compfeed.game.R.layout.view_playing_game_big_card_single_item);
    }
}
