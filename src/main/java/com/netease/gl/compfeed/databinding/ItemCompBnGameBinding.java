/*
 * Abstract binding for the item_comp_bn_game layout that exposes one ImageView, ivGame, as a
 * public final field. It offers static factories to inflate the layout or bind an existing view.
 * The non-deprecated factories first run the Robust PatchProxy check and return a patched result
 * when one is supported. Otherwise they fall through to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads call inflateInternal or bind with
 * R.layout.item_comp_bn_game and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCompBnGameBinding extends ViewDataBinding {
    /**
     * Robust patch hook consulted by each proxied factory below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGame;
    /**
     * The implementation passes 0 for _localFieldCount, as it watches no observable fields.
     */
    public ItemCompBnGameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivGame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGame = ivGame;
    }
    @NonNull
    public static ItemCompBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 for true and 0 for false, while the Class array keeps
        // Boolean.TYPE for signature matching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29853, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCompBnGameBinding.class);
        if (!proxyResult.isSupported) {
            // When no patch handles the call, the default DataBindingComponent is used, which may
            // be null.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemCompBnGameBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemCompBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (ItemCompBnGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comp_bn_game, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCompBnGameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29854, new Class[]{LayoutInflater.class}, ItemCompBnGameBinding.class);
        if (!proxyResult.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemCompBnGameBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemCompBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no parent layout params until it is
        // attached.
        return (ItemCompBnGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comp_bn_game, null, false, component);
    }

    public static ItemCompBnGameBinding bind(@NonNull View view) {
        // A supported proxy result replaces the normal bind.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29855, new Class[]{View.class}, ItemCompBnGameBinding.class);
        if (!proxyResult.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemCompBnGameBinding)proxyResult.result;
        }
    }

    @Deprecated
    public static ItemCompBnGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, using the layout id to select the binding for it.
        return (ItemCompBnGameBinding)bind(component, view, R.layout.item_comp_bn_game);
    }

}
