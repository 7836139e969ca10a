/*
 * Holds non-null references to the seven views of the item_sleep_task_reward layout and provides
 * static bind and inflate helpers for it. These views are a bubble image, a rounded icon, title
 * and tips text, and three plain views for a left bar, right bar and circle. Each non-deprecated
 * helper lets the Robust PatchProxy hook take over the call first. Without a patch, it passes
 * DataBindingUtil's default component to a deprecated overload. That overload asks ViewDataBinding
 * for the binding tied to R.layout.item_sleep_task_reward and casts the result to this type.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSleepTaskRewardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBubble;
    @NonNull
    public final RoundedImageView ivIcon;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBarLeft;
    @NonNull
    public final View vBarRight;
    @NonNull
    public final View vCircle;
    /**
     * Redirect slot shared by every proxied helper in this class; a supported proxy result
     * short-circuits the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stores the looked-up views in the order the subclass supplies them; the root and
     * localFieldCount go to ViewDataBinding unchanged.
     */
    public ItemSleepTaskRewardBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView ivBubble, final RoundedImageView ivIcon, final TextView tvTips, final TextView tvTitle, final View vBarLeft, final View vBarRight, final View vCircle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBubble = ivBubble;
        this.ivIcon = ivIcon;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vBarLeft = vBarLeft;
        this.vBarRight = vBarRight;
        this.vCircle = vCircle;
    }

    public static ItemSleepTaskRewardBinding bind(@NonNull final View view) {
        // Offers the call to the hook with its argument and argument types; if the hook reports
        // isSupported, its result is cast and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, ItemSleepTaskRewardBinding.changeQuickRedirect, true, 30756, new Class[]{View.class}, ItemSleepTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardBinding) result.result;
        }
        // Falls back to the default component, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSleepTaskRewardBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Looks up the binding through this layout id, so the view should be the root of an
        // item_sleep_task_reward inflation.
        return (ItemSleepTaskRewardBinding)ViewDataBinding.bind(o, view, R.layout.item_sleep_task_reward);
    }

    @NonNull
    public static ItemSleepTaskRewardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, ItemSleepTaskRewardBinding.changeQuickRedirect, true, 30755, new Class[]{LayoutInflater.class}, ItemSleepTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardBinding) result.result;
        }
        // Inflates without a parent, so the new root is neither attached nor given parent layout
        // params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSleepTaskRewardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The boolean is passed to the hook as a byte, 1 for true and 0 for false, beside the
        // Boolean.TYPE entry in the type list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf((byte)(b ? 1 : 0))}, null, ItemSleepTaskRewardBinding.changeQuickRedirect, true, 30754, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSleepTaskRewardBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardBinding) result.result;
        }
        // Unpatched path: the same parent and attach flag, plus the default component.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSleepTaskRewardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // Passing true with a non-null parent attaches the inflated root to that parent.
        return (ItemSleepTaskRewardBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_sleep_task_reward, viewGroup, b, o);
    }

    @Deprecated
    @NonNull
    public static ItemSleepTaskRewardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // A null parent and false make this match the parent-less inflate.
        return (ItemSleepTaskRewardBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_sleep_task_reward, null, false, o);
    }
}
