/*
 * Declares the typed holder for the game task activity introduction dialog, with static factories
 * that create or attach it. It exposes a scroll container, three text views and a bottom gap view,
 * each assigned once by the constructor. A concrete subclass finds these views and passes them in.
 * The parameterless-component factories each consult PatchProxy first, then pass DataBindingUtil's
 * default component to an overload. That overload inflates or binds the
 * dialog_game_task_act_introduct layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The root view gets no field here; only the five inner views are exposed.
 */
public abstract class DialogGameTaskActIntroductBinding extends ViewDataBinding {

    /**
     * Shared by every static factory below as the input to PatchProxy's decision.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.ScrollView slInfo;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvKnow;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vBottomGap;

    /**
     * Parameters are in alphabetical field order, not layout order, so the subclass must pass
     * views in this order.
     */
    public DialogGameTaskActIntroductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ScrollView slInfo
        , android.widget.TextView tvInfo
        , android.widget.TextView tvKnow
        , android.widget.TextView tvTitle
        , android.view.View vBottomGap
    ) {
        // The superclass is initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.slInfo = slInfo;
        this.tvInfo = tvInfo;
        this.tvKnow = tvKnow;
        this.tvTitle = tvTitle;
        this.vBottomGap = vBottomGap;
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0; when PatchProxy reports support, its result is
        // cast and returned without inflating.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28343, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)patchProxyResult.result;
        }
        // Without a patch, the default component is used.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root, and the returned
        // binding still refers to the dialog's own views.
        return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_game_task_act_introduct, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument variant of the same PatchProxy check.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28344, new Class[]{LayoutInflater.class}, com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)patchProxyResult.result;
        }
        // Goes through the overload that passes no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the view
        // itself.
        return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_game_task_act_introduct, null, false, component);
    }
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding bind(@NonNull View view) {
        // PatchProxy may replace the lookup entirely.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28345, new Class[]{View.class}, com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)patchProxyResult.result;
        }
        // Default component, as in the inflate factories.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding against this layout id for a view that already exists.
        return (com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding)bind(component, view, com.netease.gl.compfeed.R.layout.dialog_game_task_act_introduct);
    }
}
