/*
 * Exposes the views of the activity_act_task_game_role_select layout as typed fields on a
 * data-binding object, and offers static inflate and bind entry points that produce it. The
 * overloads without a component fetch the default binding component from DataBindingUtil and pass
 * it to the overloads that take a component. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The concrete binding they return is cast to
 * this abstract type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityActTaskGameRoleSelectBinding extends ViewDataBinding {

    /**
     * Checked by the PatchProxy calls in the public static inflate and bind methods; when a call
     * reports isSupported, its result is returned instead of running the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and set once in the constructor, so it points at the same view for
     * the binding's whole life; the NonNull marks let callers use the views without null checks.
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
    public final TextView tvPrizeTip;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vOuter;

    /**
     * Stores the views handed in by the subclass, which has already found them in the layout;
     * _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public ActivityActTaskGameRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout csView, FrameLayout flContent, ImageView ivClose, RelativeLayout llBottom, LinearLayout llEmpty, RecyclerView rvRoleList, DragDownToolbar toolbar, ConstraintLayout topLayout, TextView tvBindMore, TextView tvConfirm, TextView tvEmptyTips, TextView tvPrizeTip, TextView tvSubTitle, TextView tvTitle, View vOuter) {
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
        this.tvPrizeTip = tvPrizeTip;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vOuter = vOuter;
    }

    /**
     * Inflates without a parent view, using the default binding component.
     */
    @NonNull
    public static ActivityActTaskGameRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27970, new Class[]{LayoutInflater.class}, ActivityActTaskGameRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityActTaskGameRoleSelectBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the layout
     * is added to root, while with false root only supplies layout parameters.
     */
    @NonNull
    public static ActivityActTaskGameRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27969, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityActTaskGameRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityActTaskGameRoleSelectBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked Deprecated; the component goes straight to inflateInternal together with this
     * layout's id.
     */
    @Deprecated
    @NonNull
    public static ActivityActTaskGameRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityActTaskGameRoleSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_act_task_game_role_select, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityActTaskGameRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityActTaskGameRoleSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_act_task_game_role_select, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityActTaskGameRoleSelectBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27971, new Class[]{View.class}, ActivityActTaskGameRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityActTaskGameRoleSelectBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component, the view and this layout's id to ViewDataBinding.bind and casts the
     * binding it returns.
     */
    @Deprecated
    public static ActivityActTaskGameRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityActTaskGameRoleSelectBinding) ViewDataBinding.bind(component, view, R.layout.activity_act_task_game_role_select);
    }
}
