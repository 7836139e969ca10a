/*
 * Gives typed access to the views of the dialog_game_reversation layout. These are a game image,
 * name and description, a loading-line text, a bottom row, an ItemGameActionView, and a close
 * image. Each public factory first lets a Robust patch handle the call through PatchProxy.proxy
 * and returns the patch's result when it supports the call. Otherwise the convenience overloads
 * add the default binding component and delegate to the deprecated overloads, which inflate or
 * bind the layout through ViewDataBinding. The concrete subclass fills the view fields once, in
 * constructor order.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class DialogGameReversationBinding extends ViewDataBinding {
    /**
     * Patch redirect read by each PatchProxy.proxy call here; the static factories pass null as
     * the receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvLoadingLine;

    /**
     * Arguments are positional. The two ImageViews and the three TextViews share types, so
     * swapping any of them would compile and attach the wrong view.
     */
    public DialogGameReversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ItemGameActionView gameAction, ImageView ivClose, ImageView ivGame, LinearLayout llBottom, TextView tvGame,
                                           TextView tvGameDesc, TextView tvLoadingLine) {
        // The subclass passes 0 as the observed local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.gameAction = gameAction;
        this.ivClose = ivClose;
        this.ivGame = ivGame;
        this.llBottom = llBottom;
        this.tvGame = tvGame;
        this.tvGameDesc = tvGameDesc;
        this.tvLoadingLine = tvLoadingLine;
    }

    @NonNull
    public static DialogGameReversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72434,
                new Class[]{LayoutInflater.class}, DialogGameReversationBinding.class);
        if (result.isSupported) {
            return (DialogGameReversationBinding) result.result;
        }
        // Unpatched path: inflates with no parent and without attaching, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGameReversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        // The attach flag goes into the argument array as a Byte of 1 or 0, while the type array
        // lists boolean.class, so the patch sees the declared signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 72433,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogGameReversationBinding.class);
        if (result.isSupported) {
            return (DialogGameReversationBinding) result.result;
        }
        // Forwards parent and attach flag unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameReversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a hierarchy itself.
        return (DialogGameReversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_reversation, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogGameReversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Standard LayoutInflater rules apply: a non-null root with attachToRoot false only lends
        // layout parameters, and true adds the views to root.
        return (DialogGameReversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_reversation, root, attachToRoot, component);
    }

    /**
     * Binds an already-inflated view of this layout instead of creating new views.
     */
    public static DialogGameReversationBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72435,
                new Class[]{View.class}, DialogGameReversationBinding.class);
        if (result.isSupported) {
            return (DialogGameReversationBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGameReversationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view.
        return (DialogGameReversationBinding) ViewDataBinding.bind(component, view, R.layout.dialog_game_reversation);
    }
}
