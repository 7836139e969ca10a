/*
 * Declares the views of a role-selection layout as public final fields and gives static ways to
 * get that binding, either by inflating the layout resource or by binding a view that is already
 * inflated. The constructor only stores the views a subclass found and does no lookup itself. Each
 * inflate or bind entry that takes no component first asks PatchProxy.proxy whether the call is
 * handled elsewhere and returns that result if so. Otherwise it forwards to the overload that
 * takes DataBindingUtil's default component, which calls into ViewDataBinding with
 * R.layout.activity_game_card_role_select.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityGameCardRoleSelectBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; a subclass that declares its
     * own field of this name hides this one inside that subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is set once in the constructor and marked non-null; the caller's argument
     * order decides which layout view fills which field.
     */
    @NonNull
    public final ConstraintLayout csView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvRoleList;

    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvBindMore;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvEmptyTips;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vOuter;

    public ActivityGameCardRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout csView, FrameLayout flContent, ImageView ivClose, RelativeLayout llBottom,
        LinearLayout llEmpty, RecyclerView rvRoleList, DragDownToolbar toolbar, ConstraintLayout topLayout,
        TextView tvBindMore, TextView tvConfirm, TextView tvEmptyTips, TextView tvSubTitle, TextView tvTitle,
        View vOuter) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.csView = csView;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.llEmpty = llEmpty;
        this.rvRoleList = rvRoleList;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvBindMore = tvBindMore;
        this.tvConfirm = tvConfirm;
        this.tvEmptyTips = tvEmptyTips;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vOuter = vOuter;
    }

    @NonNull
    public static ActivityGameCardRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object[]
        // given to the hook, while argTypes still lists boolean.class.
        Byte attachToRootBox = new Byte((byte)(attachToRoot?1:0));
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The true argument marks a static call, which is why null is passed where an instance
        // would go.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBox}, null, redirect, true, 77458, argTypes, ActivityGameCardRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityGameCardRoleSelectBinding) result.result;
        }
        // Reached only when the hook did not handle the call; the original boolean is forwarded,
        // not the Byte.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameCardRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 77459, argTypes, ActivityGameCardRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityGameCardRoleSelectBinding) result.result;
        }
        // This path passes no parent, so the layout is inflated without a container and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameCardRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityGameCardRoleSelectBinding>inflateInternal(inflater, R.layout.activity_game_card_role_select, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameCardRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns the binding for it.
        return ViewDataBinding.<ActivityGameCardRoleSelectBinding>inflateInternal(inflater, R.layout.activity_game_card_role_select, root, attachToRoot, component);
    }

    public static ActivityGameCardRoleSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 77460, argTypes, ActivityGameCardRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityGameCardRoleSelectBinding) result.result;
        }
        // Same hook check as the inflate paths, then binding with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameCardRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding for the view and layout id; the cast
        // assumes the view is the root of activity_game_card_role_select.
        return (ActivityGameCardRoleSelectBinding)bind(component, view, R.layout.activity_game_card_role_select);
    }
}
