/*
 * Gives typed access to the eleven views of the merge_match_schedule_info layout: a background
 * image, a time and fight-description text, a MatchLivingActionView, and left and right team
 * images, names and win marks, grouped by a constraint Group. Static inflate and bind helpers
 * first ask PatchProxy, through changeQuickRedirect, for a replacement result and return it when
 * isSupported is true. Otherwise they add DataBindingUtil's default component and reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The library builds
 * the concrete subclass, which passes every located view into the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;

public abstract class MergeMatchScheduleInfoBinding extends ViewDataBinding {
    /**
     * A static hook consulted by every proxied method in this class before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Group groupTeam;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivLeftWin;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivRightWin;

    @NonNull
    public final TextView tvFightDesc;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final MatchLivingActionView vAction;

    /**
     * Views arrive already located and are stored as final fields, in the parameter order, which
     * is alphabetical; __localFieldCount goes to ViewDataBinding.
     */
    public MergeMatchScheduleInfoBinding(Object __bindingComponent, View __root, int __localFieldCount, Group groupTeam, ImageView ivBackground, ImageView ivLeft, ImageView ivLeftWin, ImageView ivRight, ImageView ivRightWin, TextView tvFightDesc, TextView tvLeft, TextView tvRight, TextView tvTime, MatchLivingActionView vAction) {
        super(__bindingComponent, __root, __localFieldCount);
        this.groupTeam = groupTeam;
        this.ivBackground = ivBackground;
        this.ivLeft = ivLeft;
        this.ivLeftWin = ivLeftWin;
        this.ivRight = ivRight;
        this.ivRightWin = ivRightWin;
        this.tvFightDesc = tvFightDesc;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTime = tvTime;
        this.vAction = vAction;
    }

    @NonNull
    public static MergeMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater, its type and the return class go to the proxy; a supported result is cast
        // and returned instead of inflating.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31322, new Class[]{LayoutInflater.class}, MergeMatchScheduleInfoBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMatchScheduleInfoBinding) proxyResult.result;
        }
        // Without a parent, the view ends up detached through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, inside the Object[] of arguments, with
        // Boolean.TYPE naming the parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31321, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MergeMatchScheduleInfoBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMatchScheduleInfoBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.merge_match_schedule_info under root, attaching only when attachToRoot
        // is true; component may be null.
        return ViewDataBinding.<MergeMatchScheduleInfoBinding>inflateInternal(inflater, R.layout.merge_match_schedule_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MergeMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Root is fixed to null and attach to false, so the result always has no parent.
        return ViewDataBinding.<MergeMatchScheduleInfoBinding>inflateInternal(inflater, R.layout.merge_match_schedule_info, null, false, component);
    }

    public static MergeMatchScheduleInfoBinding bind(@NonNull View view) {
        // Runs the same proxy check as the inflate methods before binding an existing view.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31323, new Class[]{View.class}, MergeMatchScheduleInfoBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMatchScheduleInfoBinding) proxyResult.result;
        }
        // Falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMatchScheduleInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast relies on this layout id.
        return (MergeMatchScheduleInfoBinding)bind(component, view, R.layout.merge_match_schedule_info);
    }
}
