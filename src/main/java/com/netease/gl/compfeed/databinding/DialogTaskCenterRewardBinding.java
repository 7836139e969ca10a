/*
 * Declares the view fields of the reward dialog layout and the static factories that produce a
 * binding for it. Each public inflate or bind overload first offers its arguments to PatchProxy,
 * and returns the proxy's result when the proxy reports support. Otherwise it fills in
 * DataBindingUtil's default component and delegates to a deprecated overload that names
 * R.layout.dialog_task_center_reward. The five view fields are final and are set once, by a
 * constructor that a concrete subclass calls after it has located the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogTaskCenterRewardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDesc;

    /**
     * The count goes to ViewDataBinding. The views are stored exactly as passed, in the same order
     * as the parameters, which subclasses must follow when they pick array slots.
     */
    public DialogTaskCenterRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recyclerView, TextView title, TextView tvAction, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static DialogTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the Class array must match this signature entry by entry. The
        // true flag with a null target matches a static method; the instance invalidateAll in the
        // subclass passes false and this instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28460, new Class[]{LayoutInflater.class}, DialogTaskCenterRewardBinding.class);
        if (result.isSupported) {
            return (DialogTaskCenterRewardBinding) result.result;
        }
        // With no parent given, this path ends in the two-argument overload below, which inflates
        // the layout unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the Object array as a Byte, 1 for true and 0 for false, while the
        // Class array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28459, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogTaskCenterRewardBinding.class);
        if (result.isSupported) {
            return (DialogTaskCenterRewardBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end in this method or in the next one, so the layout id appears
        // here, in the next overload and in bind.
        return ViewDataBinding.<DialogTaskCenterRewardBinding>inflateInternal(inflater, R.layout.dialog_task_center_reward, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false mean the returned root view is not added to any
        // ViewGroup.
        return ViewDataBinding.<DialogTaskCenterRewardBinding>inflateInternal(inflater, R.layout.dialog_task_center_reward, null, false, component);
    }

    public static DialogTaskCenterRewardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28461, new Class[]{View.class}, DialogTaskCenterRewardBinding.class);
        if (result.isSupported) {
            return (DialogTaskCenterRewardBinding) result.result;
        }
        // Wraps a view that is already inflated instead of inflating one; the view should come
        // from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTaskCenterRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning a binding that belongs to the
        // dialog_task_center_reward layout id.
        return (DialogTaskCenterRewardBinding)bind(component, view, R.layout.dialog_task_center_reward);
    }
}
