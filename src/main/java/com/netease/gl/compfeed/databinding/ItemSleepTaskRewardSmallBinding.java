/*
 * Binds the eight views of the item_sleep_task_reward_small layout and exposes static helpers that
 * create or attach this binding. These views are a bubble, a rounded icon inside a RelativeLayout
 * container, title and tips text, and left bar, right bar and circle views. Every non-deprecated
 * helper first gives the Robust PatchProxy hook the chance to return its own result. Without a
 * patch, the helper forwards to a deprecated overload with DataBindingUtil's default component,
 * and that overload calls ViewDataBinding with R.layout.item_sleep_task_reward_small.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public abstract class ItemSleepTaskRewardSmallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBubble;
    @NonNull
    public final RoundedImageView ivIcon;
    @NonNull
    public final RelativeLayout layoutRewardIcon;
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
     * Static redirect read by each proxied helper here; when the proxy reports isSupported, the
     * helper returns the proxy's result instead of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Takes the root and the eight child views from the subclass in parameter order; all views are
     * required non-null, and layoutRewardIcon is the container that groups the icon views.
     */
    public ItemSleepTaskRewardSmallBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView ivBubble, final RoundedImageView ivIcon, final RelativeLayout layoutRewardIcon, final TextView tvTips, final TextView tvTitle, final View vBarLeft, final View vBarRight, final View vCircle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBubble = ivBubble;
        this.ivIcon = ivIcon;
        this.layoutRewardIcon = layoutRewardIcon;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vBarLeft = vBarLeft;
        this.vBarRight = vBarRight;
        this.vCircle = vCircle;
    }

    public static ItemSleepTaskRewardSmallBinding bind(@NonNull final View view) {
        // Passes the view and its type to the hook; a supported result is cast and returned at
        // once.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, ItemSleepTaskRewardSmallBinding.changeQuickRedirect, true, 30760, new Class[]{View.class}, ItemSleepTaskRewardSmallBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardSmallBinding) result.result;
        }
        // Uses the default component, which is null unless the app has registered one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSleepTaskRewardSmallBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The binding is resolved from this layout id, so the view should be the root of an
        // item_sleep_task_reward_small inflation.
        return (ItemSleepTaskRewardSmallBinding)ViewDataBinding.bind(o, view, R.layout.item_sleep_task_reward_small);
    }

    @NonNull
    public static ItemSleepTaskRewardSmallBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, ItemSleepTaskRewardSmallBinding.changeQuickRedirect, true, 30759, new Class[]{LayoutInflater.class}, ItemSleepTaskRewardSmallBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardSmallBinding) result.result;
        }
        // No parent is given, so the root comes back detached and without parent layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSleepTaskRewardSmallBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The boolean argument is boxed as a byte, 1 or 0, while the class list names the
        // primitive boolean type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf((byte)(b ? 1 : 0))}, null, ItemSleepTaskRewardSmallBinding.changeQuickRedirect, true, 30758, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSleepTaskRewardSmallBinding.class);
        if (result.isSupported) {
            return (ItemSleepTaskRewardSmallBinding) result.result;
        }
        // Without a patch, forwards the parent and attach flag unchanged, plus the default
        // component.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSleepTaskRewardSmallBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // A non-null parent provides layout params, and true also adds the root to that parent.
        return (ItemSleepTaskRewardSmallBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_sleep_task_reward_small, viewGroup, b, o);
    }

    @Deprecated
    @NonNull
    public static ItemSleepTaskRewardSmallBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Fixed null parent and false, matching the inflate that takes only an inflater.
        return (ItemSleepTaskRewardSmallBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_sleep_task_reward_small, null, false, o);
    }
}
