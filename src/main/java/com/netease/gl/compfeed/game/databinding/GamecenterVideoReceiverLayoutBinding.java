/*
 * Gives typed access to the views of the gamecenter_video_receiver_layout layout: a RelativeLayout
 * container, a DefaultGestureView and a ViewStubProxy around the stub that holds the player view.
 * Each bind or inflate entry point that takes no binding component first asks the Robust
 * PatchProxy whether a loaded patch handles the call, and returns that result if so. Otherwise it
 * adds DataBindingUtil's default component and forwards to a deprecated overload. That overload
 * reaches ViewDataBinding.bind or inflateInternal with this layout id. A concrete subclass finds
 * the views and hands them in once through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView;
import com.netease.gl.compfeed.game.R;

public abstract class GamecenterVideoReceiverLayoutBinding extends ViewDataBinding {
    // Robust hotfix redirect; a loaded patch may take over the proxied methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final DefaultGestureView gestureView;
    @NonNull
    public final ViewStubProxy viewStubPlayerView;

    /**
     * Keeps the views exactly as the subclass passes them and forwards localFieldCount to
     * ViewDataBinding unchanged.
     */
    public GamecenterVideoReceiverLayoutBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout container, DefaultGestureView gestureView, ViewStubProxy viewStubPlayerView) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.gestureView = gestureView;
        this.viewStubPlayerView = viewStubPlayerView;
    }

    public static GamecenterVideoReceiverLayoutBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // The call passes no receiver because the method is static. When isSupported is true, a
        // patch has taken over and its result replaces the normal bind.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54956, paramTypes, GamecenterVideoReceiverLayoutBinding.class);
        if (proxy.isSupported) {
            return (GamecenterVideoReceiverLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GamecenterVideoReceiverLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view tree by this layout id and casts the result, with no
        // patch check on this path.
        return (GamecenterVideoReceiverLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.gamecenter_video_receiver_layout);
    }

    @NonNull
    public static GamecenterVideoReceiverLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54955, paramTypes, GamecenterVideoReceiverLayoutBinding.class);
        if (proxy.isSupported) {
            return (GamecenterVideoReceiverLayoutBinding) proxy.result;
        }
        // Falls through to the two-argument inflate, which inflates with no parent and does not
        // attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GamecenterVideoReceiverLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent reaches the proxy as a Byte, 1 for true and 0 for false, while paramTypes
        // still declares boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54954, paramTypes, GamecenterVideoReceiverLayoutBinding.class);
        if (proxy.isSupported) {
            return (GamecenterVideoReceiverLayoutBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GamecenterVideoReceiverLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null viewGroup supplies layout params to the inflated root. When attachToParent is
        // true, the root is also added to that parent.
        return (GamecenterVideoReceiverLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.gamecenter_video_receiver_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GamecenterVideoReceiverLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToParent false, so the root
        // comes back unattached.
        return (GamecenterVideoReceiverLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.gamecenter_video_receiver_layout, null, false, bindingComponent);
    }
}
