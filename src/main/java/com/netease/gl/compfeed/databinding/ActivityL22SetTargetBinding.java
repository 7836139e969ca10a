/*
 * Exposes the status bar and the frame container of the activity_l22_set_target layout as non-null
 * fields, with static ways to inflate or bind that layout. The inflate and bind entries that take
 * no component go through the Robust patch proxy first. If no patch handles the call, they fall to
 * deprecated overloads using DataBindingUtil's default component, which reach ViewDataBinding to
 * build the concrete binding. The root RelativeLayout gets no field of its own here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityL22SetTargetBinding extends ViewDataBinding {

    /**
     * Patch hook for this class's proxied static methods; the original body runs when it does not
     * handle a call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final StatusBarView statusBar;

    /**
     * Only callable from a subclass; flContainer and statusBar are stored exactly as passed, after
     * ViewDataBinding receives the component, root and observed field count.
     */
    public ActivityL22SetTargetBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout flContainer
        , StatusBarView statusBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.statusBar = statusBar;
    }

    @NonNull
    public static ActivityL22SetTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy reports isSupported, its result replaces the whole call; otherwise
        // inflation goes through the default component with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28119, new Class[]{LayoutInflater.class}, ActivityL22SetTargetBinding.class);
        return result.isSupported ? (ActivityL22SetTargetBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the proxy takes an
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 28118, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityL22SetTargetBinding.class);
        return result.isSupported ? (ActivityL22SetTargetBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates the layout resource and returns the binding built for it;
        // attachToRoot decides whether the new view is added to root.
        return (ActivityL22SetTargetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_l22_set_target, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root's layout params from the layout are
        // not applied until it is added somewhere.
        return (ActivityL22SetTargetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_l22_set_target, null, false, component);
    }

    public static ActivityL22SetTargetBinding bind(@NonNull View view) {
        // Reuses an existing view from this layout; the proxied path and the fallback both end
        // with a binding around that view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28120, new Class[]{View.class}, ActivityL22SetTargetBinding.class);
        return result.isSupported ? (ActivityL22SetTargetBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityL22SetTargetBinding bind(@NonNull View view, @Nullable Object component) {
        // The component goes first and the layout resource id last, matching the base bind
        // signature.
        return (ActivityL22SetTargetBinding)bind(component, view, R.layout.activity_l22_set_target);
    }
}
