/*
 * Abstract binding for the nim_message_item_bot layout that exposes the layout's root LinearLayout
 * as llBotContainer. All four inflate overloads end in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in the three-argument bind on an already inflated view.
 * The non-deprecated forms supply DataBindingUtil's default component, and each of them first lets
 * a PatchProxy redirect return a binding in its place.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class NimMessageItemBotBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The root view, handed in by the subclass constructor and set only once.
     */
    @NonNull
    public final android.widget.LinearLayout llBotContainer;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and it is passed
     * unchanged to ViewDataBinding.
     */
    public NimMessageItemBotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llBotContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBotContainer = llBotContainer;
    }

    @NonNull
    public static NimMessageItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy's argument array, while its
        // declared type stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78547, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimMessageItemBotBinding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotBinding) proxyResult.result;
        }
        // Delegates to the deprecated four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimMessageItemBotBinding inflate(@NonNull LayoutInflater inflater) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78548, new Class[]{LayoutInflater.class}, NimMessageItemBotBinding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotBinding) proxyResult.result;
        }
        // The two-argument overload passes a null parent and attachToRoot false, so the new view
        // is not attached to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimMessageItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout parameters when it is not null.
        return androidx.databinding.ViewDataBinding.<NimMessageItemBotBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_message_item_bot, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimMessageItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NimMessageItemBotBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_message_item_bot, null, false, component);
    }

    public static NimMessageItemBotBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78549, new Class[]{View.class}, NimMessageItemBotBinding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotBinding) proxyResult.result;
        }
        // Delegates to the deprecated overload, adding the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimMessageItemBotBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from nim_message_item_bot, since that layout id
        // is what the base bind is given.
        return (NimMessageItemBotBinding)bind(component, view, com.netease.gl.im.R.layout.nim_message_item_bot);
    }
}
