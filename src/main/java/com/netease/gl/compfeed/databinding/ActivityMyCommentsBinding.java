/*
 * Exposes the three views of the activity_my_comments layout that carry ids (the fragment
 * container, the toolbar wrapper and the toolbar) as final fields, and offers static factories
 * that either inflate that layout or bind a view that is already inflated. Each non-deprecated
 * factory first calls the patch proxy with its own method number and parameter types. Only when
 * the proxy reports no replacement does it supply the default binding component and fall through
 * to the matching deprecated overload. Those overloads do the real work through ViewDataBinding
 * with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityMyCommentsBinding extends ViewDataBinding {
    /**
     * Passed to every patch proxy call in this class; the result's isSupported flag decides
     * whether the proxy's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final RelativeLayout toolLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives views already located and cast by the subclass; _localFieldCount tells the base
     * class how many observable local fields to track.
     */
    public ActivityMyCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentLayout, RelativeLayout toolLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentLayout = fragmentLayout;
        this.toolLayout = toolLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The patch proxy receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28146, paramTypes, ActivityMyCommentsBinding.class);
        // A supported result is cast and returned as is, and no layout is inflated.
        if (proxy.isSupported) {
            return (ActivityMyCommentsBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the parent only supplies layout parameters; the cast holds
        // because this layout resolves to this binding type.
        return (ActivityMyCommentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_comments, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28147, paramTypes, ActivityMyCommentsBinding.class);
        if (proxy.isSupported) {
            return (ActivityMyCommentsBinding) proxy.result;
        }
        // The default component is looked up here, so callers of this overload never supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attach, so the returned root has no parent layout parameters
        // until it is added to a container.
        return (ActivityMyCommentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_comments, null, false, component);
    }

    public static ActivityMyCommentsBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28148, paramTypes, ActivityMyCommentsBinding.class);
        if (proxy.isSupported) {
            return (ActivityMyCommentsBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base bind with this layout id, so the view is bound as
        // activity_my_comments.
        return (ActivityMyCommentsBinding) bind(component, view, R.layout.activity_my_comments);
    }
}
