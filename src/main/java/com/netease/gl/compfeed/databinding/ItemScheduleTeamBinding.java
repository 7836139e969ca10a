/*
 * Holds typed references to the avatar and win images, the info container and the name text of the
 * item_schedule_team layout, along with static factories that produce them. The public one-view
 * bind and the one- and three-argument inflate consult PatchProxy first. When no patch answers,
 * they call the deprecated overloads with DataBindingUtil's default component, which pass
 * R.layout.item_schedule_team to ViewDataBinding. The concrete subclass finds the views and hands
 * them to this class's constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemScheduleTeamBinding extends ViewDataBinding {

    /**
     * Hook consulted by each PatchProxy.proxy call below; a null value lets the normal body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivWin;
    @NonNull
    public final LinearLayout llTeamInfo;
    @NonNull
    public final TextView tvName;

    /**
     * The subclass passes 0 for localFieldCount, so the runtime tracks no observable fields for
     * this binding.
     */
    public ItemScheduleTeamBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivAvatar, ImageView ivWin, LinearLayout llTeamInfo, TextView tvName) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivWin = ivWin;
        this.llTeamInfo = llTeamInfo;
        this.tvName = tvName;
    }

    public static ItemScheduleTeamBinding bind(@NonNull View view) {
        // A static call: the receiver is null, the static flag is true, and the parameter types
        // are listed so a patch can pick this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30520, new Class[]{View.class}, ItemScheduleTeamBinding.class);
        return proxy.isSupported ? (ItemScheduleTeamBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScheduleTeamBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30519, new Class[]{LayoutInflater.class}, ItemScheduleTeamBinding.class);
        return proxy.isSupported ? (ItemScheduleTeamBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScheduleTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_schedule_team layout; ViewDataBinding's
        // bind resolves the binding for that layout id.
        return (ItemScheduleTeamBinding) bind(component, view, R.layout.item_schedule_team);
    }

    @Deprecated
    @NonNull
    public static ItemScheduleTeamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the returned root has no parent layout
        // params.
        return (ItemScheduleTeamBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_schedule_team, (ViewGroup) null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemScheduleTeamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Parent and attach flag go straight to inflation; a null parent with attachToRoot true
        // cannot attach anything.
        return (ItemScheduleTeamBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_schedule_team, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ItemScheduleTeamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is packed as Byte 1 or 0 while the declared type stays Boolean.TYPE, so a
        // patch receives the flag in that boxed form.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, changeQuickRedirect, true, 30518, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemScheduleTeamBinding.class);
        // Attaching happens only when attachToRoot is true and viewGroup is non-null.
        return proxy.isSupported ? (ItemScheduleTeamBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
