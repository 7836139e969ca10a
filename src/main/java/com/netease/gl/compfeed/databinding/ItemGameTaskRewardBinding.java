/*
 * Declares typed handles for the views of layout item_game_task_reward and static entry points
 * that either inflate that layout or attach to a view already inflated from it. Each public entry
 * point first offers the call to PatchProxy.proxy, and if the result reports isSupported, that
 * result is returned as the binding. Otherwise the call forwards with DataBindingUtil's default
 * component to a deprecated overload, which passes the layout id to ViewDataBinding and casts the
 * result to this type. The view fields are final and set once in the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.immerseVideo.view.TaskMiniProgressEmphasizeView;

public abstract class ItemGameTaskRewardBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call in this class; whether a call is taken over depends
     * only on the isSupported flag that call returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutTip;
    @NonNull
    public final View mainLayout;
    @NonNull
    public final TaskMiniProgressEmphasizeView taskRewardProgressEmphasizeView;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvRewardRemain;
    @NonNull
    public final TextView tvTaskDayValue;
    @NonNull
    public final TextView tvTaskValue;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBgIcon;
    @NonNull
    public final View vInfoParent;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks; the views arrive already cast by the subclass and are stored as given.
     */
    public ItemGameTaskRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , FrameLayout layoutTip
        , View mainLayout
        , TaskMiniProgressEmphasizeView taskRewardProgressEmphasizeView
        , TextView tvAction
        , TextView tvDescription
        , TextView tvReward
        , TextView tvRewardRemain
        , TextView tvTaskDayValue
        , TextView tvTaskValue
        , TextView tvTitle
        , View vBgIcon
        , View vInfoParent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutTip = layoutTip;
        this.mainLayout = mainLayout;
        this.taskRewardProgressEmphasizeView = taskRewardProgressEmphasizeView;
        this.tvAction = tvAction;
        this.tvDescription = tvDescription;
        this.tvReward = tvReward;
        this.tvRewardRemain = tvRewardRemain;
        this.tvTaskDayValue = tvTaskDayValue;
        this.tvTaskValue = tvTaskValue;
        this.tvTitle = tvTitle;
        this.vBgIcon = vBgIcon;
        this.vInfoParent = vInfoParent;
    }

    @NonNull
    public static ItemGameTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object array,
        // while the Class array still lists boolean.class to describe the declared signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30117, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskRewardBinding) result.result;
        }
        // With a non-null root and attachToRoot false, the root only supplies layout parameters,
        // which is standard LayoutInflater behavior.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_game_task_reward into root as requested and returns the binding for the
        // inflated view; bindingComponent may be null.
        return ViewDataBinding.<ItemGameTaskRewardBinding>inflateInternal(inflater, R.layout.item_game_task_reward, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGameTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30118, new Class[]{LayoutInflater.class}, ItemGameTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskRewardBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object unused) {
        // With a null parent the inflated root gets no layout parameters from a parent until it is
        // added to one.
        return ViewDataBinding.<ItemGameTaskRewardBinding>inflateInternal(inflater, R.layout.item_game_task_reward, null, false, unused);
    }

    public static ItemGameTaskRewardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30119, new Class[]{View.class}, ItemGameTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskRewardBinding) result.result;
        }
        // Same redirect check as the inflate entry points, then binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameTaskRewardBinding bind(@NonNull View view, @Nullable Object unused) {
        // The cast assumes view is the root of an item_game_task_reward layout.
        return (ItemGameTaskRewardBinding)bind(unused, view, R.layout.item_game_task_reward);
    }
}
