/*
 * Typed view binding for the activity_cooperative_game_details layout, exposing that layout's
 * FrameLayout as cooperativeGameDetailsLayout. The three non-deprecated entry points first pass
 * their arguments to PatchProxy along with the redirect held in changeQuickRedirect, and return
 * its result when isSupported is true. Otherwise each one forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads give the layout id to ViewDataBinding,
 * which inflates or binds the views and returns the concrete subclass, cast here to this type.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ActivityCooperativeGameDetailsBinding extends ViewDataBinding {
    /**
     * Starts as null, like any unassigned static field; each non-deprecated static method reads it
     * once and hands it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout cooperativeGameDetailsLayout;

    /**
     * Inflates with an explicit binding component; as with LayoutInflater, the new views join root
     * only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCooperativeGameDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cooperative_game_details, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCooperativeGameDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cooperative_game_details, null, false, component);
    }

    public static ActivityCooperativeGameDetailsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // A null target with the true flag describes a static call, and the Class array lists the
        // parameter types for the redirect to match.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 54888, paramTypes, ActivityCooperativeGameDetailsBinding.class);
        // Unless the redirect supplies a result, bind(view) behaves exactly like bind(view,
        // DataBindingUtil.getDefaultComponent()).
        return result.isSupported ? (ActivityCooperativeGameDetailsBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind receives this layout's id and the result is cast to this type, so the
     * view is expected to come from activity_cooperative_game_details.
     */
    @Deprecated
    public static ActivityCooperativeGameDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCooperativeGameDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_cooperative_game_details);
    }

    @NonNull
    public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 54887, paramTypes, ActivityCooperativeGameDetailsBinding.class);
        return result.isSupported ? (ActivityCooperativeGameDetailsBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag travels in the Object[] boxed as a Byte, 1 for true and 0 for false, while
        // paramTypes still declares Boolean.TYPE; for example, attachToRoot = false is sent as
        // Byte 0.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 54886, paramTypes, ActivityCooperativeGameDetailsBinding.class);
        return result.isSupported ? (ActivityCooperativeGameDetailsBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The field is final, so the view handed over here stays fixed for the life of the binding.
     */
    public ActivityCooperativeGameDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cooperativeGameDetailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cooperativeGameDetailsLayout = cooperativeGameDetailsLayout;
    }
}
