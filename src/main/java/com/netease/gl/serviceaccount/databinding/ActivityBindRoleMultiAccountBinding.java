package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceaccount.R;

/**
 * Typed access to the views of activity_bind_role_multi_account. Each public static entry point
 * first offers the call to the patch dispatcher through changeQuickRedirect. It falls back to the
 * default binding component only when no patch claims the call.
 */
public abstract class ActivityBindRoleMultiAccountBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final StatusBarView statusBar;

    /**
     * Arguments are matched by position, so a caller must pass llContainer before statusBar. index
     * is handed unchanged to ViewDataBinding.
     */
    public ActivityBindRoleMultiAccountBinding(Object component, View view, int index, LinearLayout llContainer, StatusBarView statusBar) {
        super(component, view, index);
        this.llContainer = llContainer;
        this.statusBar = statusBar;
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
    public static ActivityBindRoleMultiAccountBinding bind(@NonNull View view) {
        // If changeQuickRedirect holds a patch for this method, the patch's result replaces the
        // normal path. The Object array and the Class array must list the arguments in the same
        // order as the parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96643, new Class[]{View.class}, ActivityBindRoleMultiAccountBinding.class);
        // A result is used only when isSupported is set. Otherwise result.result is ignored.
        if (result.isSupported) {
            return (ActivityBindRoleMultiAccountBinding) result.result;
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
    public static ActivityBindRoleMultiAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class gets built. The cast holds only while this id
        // stays paired with this class.
        return (ActivityBindRoleMultiAccountBinding) ViewDataBinding.bind(component, view, R.layout.activity_bind_role_multi_account);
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
    public static ActivityBindRoleMultiAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind. A supported result is returned as is and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96642, new Class[]{LayoutInflater.class}, ActivityBindRoleMultiAccountBinding.class);
        if (result.isSupported) {
            return (ActivityBindRoleMultiAccountBinding) result.result;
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
    public static ActivityBindRoleMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // the flag is handed to the patch dispatcher boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96641, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityBindRoleMultiAccountBinding.class);
        // A supported result skips inflation entirely.
        if (result.isSupported) {
            return (ActivityBindRoleMultiAccountBinding) result.result;
        }
        // With attachToParent true the root is added to parent. With a null parent the flag has no
        // effect and the root comes back unattached.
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
    public static ActivityBindRoleMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // All inflate overloads end here. parent and attachToParent reach the inflater unchanged,
        // together with this layout id.
        return ViewDataBinding.<ActivityBindRoleMultiAccountBinding>inflateInternal(inflater, R.layout.activity_bind_role_multi_account, parent, attachToParent, component);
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
    public static ActivityBindRoleMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and false. The caller must place the returned root
        // into a hierarchy itself.
        return ViewDataBinding.<ActivityBindRoleMultiAccountBinding>inflateInternal(inflater, R.layout.activity_bind_role_multi_account, null, false, component);
    }
}
