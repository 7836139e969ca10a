/*
 * Exposes the red packet, scroll-up task and VIP entrance views of the left container layout and
 * supplies the static inflate and bind factories for it. Each factory without a component argument
 * first hands its arguments and its numeric id to PatchProxy and returns the patched binding when
 * one is supported. Otherwise it adds DataBindingUtil's default component and calls the deprecated
 * overload. That overload calls ViewDataBinding with the merge_task_view_left_container layout id
 * and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.springRedPacket.RedPackEntranceView;
import com.netease.gl.compfeed.discovery.vip.VipActEntranceView;
import com.netease.gl.compfeed.immerseVideo.MilestoneScrollUpTaskEntryView;

public abstract class MergeTaskViewLeftContainerBinding extends ViewDataBinding {

    /**
     * Read by every proxied factory here and handed to PatchProxy alongside that factory's id and
     * parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RedPackEntranceView vRedPackEntrance;
    @NonNull
    public final MilestoneScrollUpTaskEntryView vScrollUpEntrance;
    @NonNull
    public final VipActEntranceView vVipEntrance;
    /**
     * The three entrance views are stored in final fields, so a binding always refers to the views
     * it was built with.
     */
    public MergeTaskViewLeftContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RedPackEntranceView vRedPackEntrance
        , MilestoneScrollUpTaskEntryView vScrollUpEntrance
        , VipActEntranceView vVipEntrance
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vRedPackEntrance = vRedPackEntrance;
        this.vScrollUpEntrance = vScrollUpEntrance;
        this.vVipEntrance = vVipEntrance;
    }
    @NonNull
    public static MergeTaskViewLeftContainerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskViewLeftContainerBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class};
        // Passing null and true marks this as a static call; clsArr lists the single
        // LayoutInflater parameter for matching.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31402, clsArr, MergeTaskViewLeftContainerBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskViewLeftContainerBinding) patchProxyResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeTaskViewLeftContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The primitive flag becomes a Byte of 1 or 0 so it can go into the Object array;
        // Boolean.TYPE in clsArr still records it as a boolean parameter.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeTaskViewLeftContainerBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31401, clsArr, MergeTaskViewLeftContainerBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskViewLeftContainerBinding) patchProxyResult.result;
        }
        // Without a patch, the caller's root and attachToRoot reach inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MergeTaskViewLeftContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding returned for this layout id extends this class.
        return (MergeTaskViewLeftContainerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_view_left_container, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MergeTaskViewLeftContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the caller must add the views to a container
        // itself.
        return (MergeTaskViewLeftContainerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_view_left_container, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout, behind the same PatchProxy check as
     * the inflate factories.
     */
    public static MergeTaskViewLeftContainerBinding bind(@NonNull android.view.View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskViewLeftContainerBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31403, clsArr, MergeTaskViewLeftContainerBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskViewLeftContainerBinding) patchProxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeTaskViewLeftContainerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the given view.
        return (MergeTaskViewLeftContainerBinding)bind(component, view, R.layout.merge_task_view_left_container);
    }
}
