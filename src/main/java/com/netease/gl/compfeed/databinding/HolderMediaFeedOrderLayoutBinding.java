/*
 * Abstract binding for holder_media_feed_order_layout that exposes its two TextViews as public
 * final fields and offers static factories to inflate or bind that layout. Each non-deprecated
 * factory first offers the call to the Robust PatchProxy redirect. If the redirect does not handle
 * it, the factory delegates to a deprecated overload with DataBindingUtil's default component.
 * That overload calls ViewDataBinding.inflateInternal or bind with the layout id and casts the
 * result, while the subclass supplies the view references through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class HolderMediaFeedOrderLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView orderBtn;

    @NonNull
    public final TextView orderTxt;

    /**
     * Receives views a subclass has already looked up, and passes _localFieldCount straight to
     * ViewDataBinding.
     */
    public HolderMediaFeedOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView orderBtn
        , TextView orderTxt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderBtn = orderBtn;
        this.orderTxt = orderTxt;
    }

    @NonNull
    public static HolderMediaFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported redirect supplies the binding to return, so the default inflation below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29561, new Class[]{LayoutInflater.class}, HolderMediaFeedOrderLayoutBinding.class);
        if (result.isSupported) {
            return (HolderMediaFeedOrderLayoutBinding)result.result;
        }
        // Delegates with no parent and attachToRoot false, so the returned root view is not added
        // to any ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderMediaFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean reaches the redirect boxed as a Byte of 1 or 0, while the class array still
        // declares it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29560, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderMediaFeedOrderLayoutBinding.class);
        if (result.isSupported) {
            return (HolderMediaFeedOrderLayoutBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderMediaFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal producing the binding class registered for this
        // layout id.
        return (HolderMediaFeedOrderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_media_feed_order_layout, root, attachToRoot, bindingComponent);
    }


    @Deprecated
    @NonNull
    public static HolderMediaFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HolderMediaFeedOrderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_media_feed_order_layout, null, false, bindingComponent);
    }

    public static HolderMediaFeedOrderLayoutBinding bind(@NonNull View view) {
        // The redirect is called with null for the instance, since the method is static, and its
        // result replaces the default bind when supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29562, new Class[]{View.class}, HolderMediaFeedOrderLayoutBinding.class);
        if (result.isSupported) {
            return (HolderMediaFeedOrderLayoutBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderMediaFeedOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view hierarchy instead of inflating a new one, and the cast holds only
        // if view is the root of this layout.
        return (HolderMediaFeedOrderLayoutBinding)ViewDataBinding.bind(component, view, R.layout.holder_media_feed_order_layout);
    }
}
