package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

/**
 * Typed access to the ten id-bearing views of activity_bind_role_simple_float. Every public static
 * entry point first offers the call to the patch dispatcher through changeQuickRedirect. It falls
 * back to the default binding component only when no patch claims the call.
 */
public abstract class ActivityBindRoleSimpleFloatBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CustomRecycleView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final YXFBusyIndicatorView tvActionLoading;

    @NonNull
    public final Space tvActionPlaceholder;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final View vMask;

    /**
     * The ten views are matched by position in field-name order, from ivClose to vMask. Swapping
     * two arguments of the same type, such as the three TextViews, still compiles but binds the
     * wrong view.
     */
    public ActivityBindRoleSimpleFloatBinding(Object component, View view, int index, ImageView ivClose, CustomRecycleView recyclerView, StatusBarView statusBar, DragDownToolbar toolbar, TextView tvAction, YXFBusyIndicatorView tvActionLoading, Space tvActionPlaceholder, TextView tvAgreement, TextView tvTip, View vMask) {
        super(component, view, index);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvActionLoading = tvActionLoading;
        this.tvActionPlaceholder = tvActionPlaceholder;
        this.tvAgreement = tvAgreement;
        this.tvTip = tvTip;
        this.vMask = vMask;
    }

    /**
     * This method receives a {@link View} that contains the Views to be bound. The
     * Views are marked with {@code bind} attributes. A new instance of the binding class will be
     * created and returned, or an existing binding instance might be reused and returned.
     *
     * @param view   The {@link View} containing the binding data.
     *
     * @return A new or existing instance of the binding class.
     */
    public static ActivityBindRoleSimpleFloatBinding bind(@NonNull View view) {
        // If changeQuickRedirect holds a patch for this method, the patch's result is returned in
        // place of the normal binding. The argument array and the Class array must list the
        // parameters in the same order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96647, new Class[]{View.class}, ActivityBindRoleSimpleFloatBinding.class);
        // Only a result marked isSupported is used.
        if (result.isSupported) {
            return (ActivityBindRoleSimpleFloatBinding) result.result;
        }
        // No patch applied, so bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives a {@link View} that contains the Views to be bound. The
    * Views are marked with {@code bind} attributes. A new instance of the binding class will be
    * created and returned, or an existing binding instance might be reused and returned.
    *
    * @param view      The {@link View} containing the binding data.
    * @param component The bindingComponent that should be used while inflating layout file.
    *
    * @return A new or existing instance of the binding class.
    *
    */
    @Deprecated
    public static ActivityBindRoleSimpleFloatBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class is created. The cast holds only while this id
        // stays paired with this class.
        return (ActivityBindRoleSimpleFloatBinding) ViewDataBinding.bind(component, view, R.layout.activity_bind_role_simple_float);
    }

    /**
    * This method will inflate and bind a {@link View} bound to a newly
    * allocated {@link ViewDataBinding} object. This allows data binding during
    * inflation, without an intermediate {@link View} being added to the hierarchy
    * and later removed.
    *
    * @param inflater A LayoutInflater to inflate the layout file.
    *
    *
    * @return The root View in the newly inflated hierarchy, bound to a newly
    *         allocated {@link ViewDataBinding} object.
    */
    @NonNull
    public static ActivityBindRoleSimpleFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind. A supported result is returned without inflating anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96646, new Class[]{LayoutInflater.class}, ActivityBindRoleSimpleFloatBinding.class);
        if (result.isSupported) {
            return (ActivityBindRoleSimpleFloatBinding) result.result;
        }
        // No parent is given, so the root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method will inflate and bind a {@link View} and {@link ViewDataBinding} to a provided parent.
    *
    * @param inflater A LayoutInflater to inflate the layout file.
    * @param parent The parent ViewGroup to attach the newly inflated view.
    * @param attachToParent Whether the newly inflated view should be attached.
    *
    *
    * @return The root View in the newly inflated hierarchy, bound to a newly
    *         allocated {@link ViewDataBinding} object.
    */
    @NonNull
    public static ActivityBindRoleSimpleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // the flag is handed to the patch dispatcher boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96645, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityBindRoleSimpleFloatBinding.class);
        // A supported result skips inflation entirely.
        if (result.isSupported) {
            return (ActivityBindRoleSimpleFloatBinding) result.result;
        }
        // With attachToParent true the root is added to parent. With a null parent the flag has no
        // effect and the root is returned unattached.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method will inflate and bind a {@link View} and {@link ViewDataBinding} to a provided parent.
    *
    * @param inflater A LayoutInflater to inflate the layout file.
    * @param parent The parent ViewGroup to attach the newly inflated view.
    * @param attachToParent Whether the newly inflated view should be attached.
    * @param component The bindingComponent that should be used while inflating layout file.
    *
    * @return The root View in the newly inflated hierarchy, bound to a newly
    *         allocated {@link ViewDataBinding} object.
    */
    @Deprecated
    @NonNull
    public static ActivityBindRoleSimpleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate overload ends here. parent and attachToParent reach the inflater
        // unchanged, together with this layout id.
        return ViewDataBinding.<ActivityBindRoleSimpleFloatBinding>inflateInternal(inflater, R.layout.activity_bind_role_simple_float, parent, attachToParent, component);
    }

    /**
    * This method will inflate and bind a {@link View} bound to a newly
    * allocated {@link ViewDataBinding} object. This allows data binding during
    * inflation, without an intermediate {@link View} being added to the hierarchy
    * and later removed.
    *
    * @param inflater A LayoutInflater to inflate the layout file.
    * @param component The bindingComponent that should be used while inflating layout file.
    *
    * @return The root View in the newly inflated hierarchy, bound to a newly
    *         allocated {@link ViewDataBinding} object.
    */
    @Deprecated
    @NonNull
    public static ActivityBindRoleSimpleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and false. The caller must add the returned root to a
        // hierarchy itself.
        return ViewDataBinding.<ActivityBindRoleSimpleFloatBinding>inflateInternal(inflater, R.layout.activity_bind_role_simple_float, null, false, component);
    }
}
