/*
 * Declares the button, description and progress views of the item_game_action_new_game_block
 * layout as public fields, and offers static factories that inflate that layout or bind a view
 * that is already inflated. The overloads without a component first hand the call to PatchProxy
 * and return its result when it reports the call handled. Otherwise they add DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with R.layout.item_game_action_new_game_block. The
 * subclass for this layout supplies the three views through the constructor.
 */
package com.netease.gl.servicebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

/**
 * Fields are final and assigned once, so they keep pointing at the views of the tree this binding
 * was built from.
 */
public abstract class ItemGameActionNewGameBlockBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final TextView gameActionDesc;
    @NonNull
    public final GameProgressBar progressBar;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The subclass in
     * this package passes 0.
     */
    public ItemGameActionNewGameBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameActionBtn, TextView gameActionDesc, GameProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.gameActionDesc = gameActionDesc;
        this.progressBar = progressBar;
    }

    @Deprecated
    @NonNull
    public static ItemGameActionNewGameBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root receives no layout
        // parameters from a parent.
        return (ItemGameActionNewGameBlockBinding)inflateInternal(inflater, R.layout.item_game_action_new_game_block, null, false, component);
    }

    @NonNull
    public static ItemGameActionNewGameBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater and its Class are given to PatchProxy so that a replacement can be matched
        // to this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 88072, new Class[]{LayoutInflater.class}, ItemGameActionNewGameBlockBinding.class);
        if (result.isSupported) {
            return (ItemGameActionNewGameBlockBinding)result.result;
        } else {
            // Delegates with the default component from DataBindingUtil, which may be null if none
            // was set.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemGameActionNewGameBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, because PatchProxy receives its arguments as an
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 88071, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameActionNewGameBlockBinding.class);
        if (result.isSupported) {
            return (ItemGameActionNewGameBlockBinding)result.result;
        } else {
            // Forwards root and attachToRoot unchanged. When attachToRoot is false, root only
            // supplies layout parameters.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameActionNewGameBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameActionNewGameBlockBinding)inflateInternal(inflater, R.layout.item_game_action_new_game_block, root, attachToRoot, component);
    }

    public static ItemGameActionNewGameBlockBinding bind(@NonNull View view) {
        // Same PatchProxy check as the inflate overloads. A handled result is cast to this type
        // and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 88073, new Class[]{View.class}, ItemGameActionNewGameBlockBinding.class);
        if (result.isSupported) {
            return (ItemGameActionNewGameBlockBinding)result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameActionNewGameBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere against this layout resource.
        return (ItemGameActionNewGameBlockBinding)bind(component, view, R.layout.item_game_action_new_game_block);
    }
}
