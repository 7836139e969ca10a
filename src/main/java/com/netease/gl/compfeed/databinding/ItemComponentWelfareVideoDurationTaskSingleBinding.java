/*
 * Holds the award image, the award background and four text views of one layout as public final
 * fields, each set once in the constructor, and offers static factories that return a binding. The
 * non-deprecated inflate and bind overloads first ask the Robust PatchProxy for a patched result.
 * If there is none, they add DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. Without a patch, every factory therefore
 * ends in inflateInternal or bind with the same layout resource.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentWelfareVideoDurationTaskSingleBinding extends ViewDataBinding {
public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final ImageView ivAward;
    @NonNull
    public final ImageView ivAwardBg;
    @NonNull
    public final TextView tvAward;
    @NonNull
    public final TextView tvTipsDay;
    @NonNull
    public final TextView tvTipsPre;
    @NonNull
    public final TextView tvTipsSuf;
    /**
     * The subclass passes views in this parameter order, so each argument must line up with its
     * field; _localFieldCount is the number of observed fields the base class tracks.
     */
    public ItemComponentWelfareVideoDurationTaskSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAward
        , ImageView ivAwardBg
        , TextView tvAward
        , TextView tvTipsDay
        , TextView tvTipsPre
        , TextView tvTipsSuf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAward = ivAward;
        this.ivAwardBg = ivAwardBg;
        this.tvAward = tvAward;
        this.tvTipsDay = tvTipsDay;
        this.tvTipsPre = tvTipsPre;
        this.tvTipsSuf = tvTipsSuf;
    }

    @NonNull
    public static ItemComponentWelfareVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29938, new Class[]{LayoutInflater.class}, ItemComponentWelfareVideoDurationTaskSingleBinding.class);
        // When a loaded patch handles the call, its result is returned as is and the default
        // component is never looked up.
        if (proxyResult.isSupported) {
            return (ItemComponentWelfareVideoDurationTaskSingleBinding) proxyResult.result;
        }

        // Without a patch, the default component set through DataBindingUtil is used, and that
        // component may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentWelfareVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed because PatchProxy takes its arguments as an Object array, while
        // the Class array still names the primitive boolean type so the signature matches.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29937, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentWelfareVideoDurationTaskSingleBinding.class);
        if (proxyResult.isSupported) {
            return (ItemComponentWelfareVideoDurationTaskSingleBinding) proxyResult.result;
        }

        // Delegates with the caller's root and attach flag unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemComponentWelfareVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach set to false inflates the view detached, so the caller must
        // add binding.getRoot() to a parent itself.
        return (ItemComponentWelfareVideoDurationTaskSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_component_welfare_video_duration_task_single, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemComponentWelfareVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under the given root and returns the binding for the
        // layout's top view; with attachToRoot true, the view is added to root during inflation.
        return (ItemComponentWelfareVideoDurationTaskSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_component_welfare_video_duration_task_single, root, attachToRoot, bindingComponent);
    }
    public static ItemComponentWelfareVideoDurationTaskSingleBinding bind(@NonNull View view) {
        // Same patch check as in inflate, keyed on the view alone.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29939, new Class[]{View.class}, ItemComponentWelfareVideoDurationTaskSingleBinding.class);
        if (proxyResult.isSupported) {
            return (ItemComponentWelfareVideoDurationTaskSingleBinding) proxyResult.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemComponentWelfareVideoDurationTaskSingleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout to a new binding instead of inflating a
        // fresh tree.
        return (ItemComponentWelfareVideoDurationTaskSingleBinding)bind(bindingComponent, view, R.layout.item_component_welfare_video_duration_task_single);
    }
}
