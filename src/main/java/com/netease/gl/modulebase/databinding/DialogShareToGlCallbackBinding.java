/*
 * Gives typed access to the tvRequestShareAppName and tvStayInGl TextViews of the
 * dialog_share_to_gl_callback layout, and static factories to inflate or bind it. The three
 * factories without a component argument route through PatchProxy.proxy with changeQuickRedirect
 * first and return its result only when it is supported. The fallback is a deprecated overload
 * using DataBindingUtil.getDefaultComponent(), which reaches ViewDataBinding with
 * R.layout.dialog_share_to_gl_callback.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public abstract class DialogShareToGlCallbackBinding extends ViewDataBinding {

    /**
     * Static and mutable, so whatever value it holds at call time is what the next factory call
     * passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvRequestShareAppName;

    @NonNull
    public final TextView tvStayInGl;

    /**
     * Both TextViews arrive already resolved and are kept as final fields; nothing is looked up
     * here.
     */
    public DialogShareToGlCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRequestShareAppName,
                                             TextView tvStayInGl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRequestShareAppName = tvRequestShareAppName;
        this.tvStayInGl = tvStayInGl;
    }

    @NonNull
    public static DialogShareToGlCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // A Byte of 1 or 0 stands in for the boolean inside the Object[]; false, for instance,
        // becomes (byte) 0.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, patch, true, 80449, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogShareToGlCallbackBinding.class);
        // The proxy's result is cast and returned as is when it is supported.
        if (result.isSupported) {
            return (DialogShareToGlCallbackBinding) result.result;
        } else {
            // Otherwise inflates with the default component, honouring root and attachToRoot.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogShareToGlCallbackBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patch, true, 80450, new Class[]{LayoutInflater.class}, DialogShareToGlCallbackBinding.class);
        if (result.isSupported) {
            return (DialogShareToGlCallbackBinding) result.result;
        } else {
            // Ends in inflateInternal with a null parent and attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogShareToGlCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_share_to_gl_callback and casts to this binding type.
        return ViewDataBinding.<DialogShareToGlCallbackBinding>inflateInternal(inflater, R.layout.dialog_share_to_gl_callback, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogShareToGlCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Leaves the new view detached; attaching it is up to the caller.
        return ViewDataBinding.<DialogShareToGlCallbackBinding>inflateInternal(inflater, R.layout.dialog_share_to_gl_callback, null, false, component);
    }

    /**
     * Wraps a view that already exists; the default component is used unless the proxy supplies a
     * result.
     */
    public static DialogShareToGlCallbackBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patch, true, 80451, new Class[]{View.class}, DialogShareToGlCallbackBinding.class);
        if (result.isSupported) {
            return (DialogShareToGlCallbackBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogShareToGlCallbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have come from R.layout.dialog_share_to_gl_callback.
        return (DialogShareToGlCallbackBinding) bind(component, view, R.layout.dialog_share_to_gl_callback);
    }
}
