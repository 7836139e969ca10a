/*
 * Gives typed access to the nine views of the item_merge_red_packet_milestone layout, and static
 * factories that either inflate that layout or bind a view already inflated from it. The public
 * one- and three-argument factories first offer the call to PatchProxy.proxy with the shared
 * changeQuickRedirect, and return the proxy's result when it reports the call as supported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which do
 * the work through ViewDataBinding.bind or inflateInternal with this layout id. A concrete
 * subclass supplies the view fields through the constructor.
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

public abstract class ItemMergeRedPacketMilestoneBinding extends ViewDataBinding {
    /**
     * Every factory in this class hands this field to PatchProxy.proxy, which decides whether a
     * patch replaces the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and set once by the constructor; the Impl fills them by casting
     * entries of its mapped view array.
     */
    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View vBackground;

    @NonNull
    public final View vMask;

    /**
     * The parameters are positional and must line up with the casts in the subclass's super call:
     * four image views, three text views, then vBackground and vMask. localFieldCount is the
     * number of observable fields the base class tracks, and the Impl passes 0.
     */
    public ItemMergeRedPacketMilestoneBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivFinish, ImageView ivHighlight, ImageView ivIcon, ImageView ivLock, TextView tvAction, TextView tvName, TextView tvValue, View vBackground, View vMask) {
        super(bindingComponent, view, localFieldCount);
        this.ivFinish = ivFinish;
        this.ivHighlight = ivHighlight;
        this.ivIcon = ivIcon;
        this.ivLock = ivLock;
        this.tvAction = tvAction;
        this.tvName = tvName;
        this.tvValue = tvValue;
        this.vBackground = vBackground;
        this.vMask = vMask;
    }

    public static ItemMergeRedPacketMilestoneBinding bind(@NonNull View view) {
        // The proxy gets the arguments, a null target with true because this method is static, the
        // parameter types and the return type. If it reports isSupported, its result is returned
        // as is and the default path below never runs.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30376, new Class[]{View.class}, ItemMergeRedPacketMilestoneBinding.class);
        if (redirect.isSupported) {
            return (ItemMergeRedPacketMilestoneBinding) redirect.result;
        }
        // When no patch handles the call, this delegates with the process-wide default component,
        // which is null unless one was set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMergeRedPacketMilestoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding registered for this layout
        // id.
        return (ItemMergeRedPacketMilestoneBinding) ViewDataBinding.bind(component, view, R.layout.item_merge_red_packet_milestone);
    }

    @NonNull
    public static ItemMergeRedPacketMilestoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30375, new Class[]{LayoutInflater.class}, ItemMergeRedPacketMilestoneBinding.class);
        if (redirect.isSupported) {
            return (ItemMergeRedPacketMilestoneBinding) redirect.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMergeRedPacketMilestoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed so it can sit in the proxy's Object[] argument list beside the
        // other two arguments.
        Object valueOf = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 30374, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMergeRedPacketMilestoneBinding.class);
        if (redirect.isSupported) {
            return (ItemMergeRedPacketMilestoneBinding) redirect.result;
        }
        // The same call with the default component; viewGroup may be null only when attachToRoot
        // is false.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMergeRedPacketMilestoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is attached to viewGroup. When attachToRoot is false, viewGroup
        // may still be null.
        return (ItemMergeRedPacketMilestoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_merge_red_packet_milestone, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMergeRedPacketMilestoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container, so the caller must add it to a parent.
        return (ItemMergeRedPacketMilestoneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_merge_red_packet_milestone, (ViewGroup) null, false, component);
    }
}
