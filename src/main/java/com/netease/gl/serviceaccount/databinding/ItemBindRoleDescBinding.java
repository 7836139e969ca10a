/*
 * Declares the binding type for item_bind_role_desc. It exposes a DashLineView, an
 * AppCompatImageView and two TextViews, one of them holding a step label. Static factories either
 * inflate that layout or wrap a view already inflated from it. The public factories ask the Robust
 * PatchProxy first and return a supported result directly. Otherwise they add DataBindingUtil's
 * default component and go to the deprecated overloads, whose ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind calls build the concrete subclass that fills these fields.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.role.widget.DashLineView;

public abstract class ItemBindRoleDescBinding extends ViewDataBinding {
    /**
     * Robust patch hook checked at the start of each public static factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DashLineView dlv;
    @NonNull
    public final AppCompatImageView ivDesc;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvStep;

    /**
     * The fourth view argument goes to tvStep, not tvDesc, so callers must keep this order.
     * localFieldCount goes to ViewDataBinding for observed-field tracking.
     */
    public ItemBindRoleDescBinding(Object bindingComponent, View view, int localFieldCount, DashLineView dashLineView, AppCompatImageView appCompatImageView, TextView textView, TextView stepTextView) {
        super(bindingComponent, view, localFieldCount);
        this.dlv = dashLineView;
        this.ivDesc = appCompatImageView;
        this.tvDesc = textView;
        this.tvStep = stepTextView;
    }

    @NonNull
    public static ItemBindRoleDescBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call; a supported result replaces
        // the normal inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96906, new Class[]{LayoutInflater.class}, ItemBindRoleDescBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleDescBinding) result.result;
        }
        // Delegates to the deprecated overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindRoleDescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot reaches the proxy as a Byte, 1 for true and 0 for false, while the declared
        // type stays the primitive boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The proxy gets both the arguments and their declared types, so it can match this
        // three-argument overload.
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 96905, paramTypes, ItemBindRoleDescBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleDescBinding) result.result;
        }
        // With attachToRoot true the root is added to viewGroup. With attachToRoot false, viewGroup only supplies layout
        // params and may be null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleDescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_bind_role_desc through the given component and returns its
        // binding; the cast holds only if that binding derives from this class.
        return (ItemBindRoleDescBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_desc, viewGroup, attachToRoot, component);
    }

    public static ItemBindRoleDescBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96907, new Class[]{View.class}, ItemBindRoleDescBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleDescBinding) result.result;
        }
        // With no supported patch, binds through the deprecated overload using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindRoleDescBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_bind_role_desc instead of inflating a new one;
        // the layout id selects the binding class.
        return (ItemBindRoleDescBinding) ViewDataBinding.bind(component, view, R.layout.item_bind_role_desc);
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleDescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null parent and attachToRoot false, so the root
        // returns unattached and has no layout params from a parent.
        return (ItemBindRoleDescBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_desc, null, false, component);
    }
}
