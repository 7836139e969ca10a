/*
 * Declares the binding type for item_bind_role_account, exposing its root LinearLayout and a
 * MiddleEllipsizeTextView for the account text. Static factories either inflate that layout or
 * wrap a view already inflated from it. The public factories first let the Robust PatchProxy
 * answer, and otherwise add DataBindingUtil's default component and go to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, which builds the concrete subclass that fills the two fields.
 */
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
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView;
import com.netease.gl.serviceaccount.R;

public abstract class ItemBindRoleAccountBinding extends ViewDataBinding {
    /**
     * Robust patch hook read by the public static factories; while the proxy reports the call
     * unsupported, each factory runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final MiddleEllipsizeTextView tvAccount;

    /**
     * Stores the root layout and the account text view found by the concrete binding;
     * localFieldCount goes to ViewDataBinding for observed-field tracking.
     */
    public ItemBindRoleAccountBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, MiddleEllipsizeTextView middleEllipsizeTextView) {
        super(bindingComponent, view, localFieldCount);
        this.layoutRoot = linearLayout;
        this.tvAccount = middleEllipsizeTextView;
    }

    @NonNull
    public static ItemBindRoleAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call; a supported result is
        // returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96898, new Class[]{LayoutInflater.class}, ItemBindRoleAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleAccountBinding) result.result;
        }
        // Goes to the deprecated overload that inflates with a null parent and attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindRoleAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // For the proxy, attachToRoot is boxed as a Byte (true gives 1, false gives 0), while the
        // declared type stays Boolean.TYPE.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 96897, paramTypes, ItemBindRoleAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleAccountBinding) result.result;
        }
        // With attachToRoot true the root is added to viewGroup. With attachToRoot false, viewGroup only supplies layout
        // params and may be null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_bind_role_account through the given component; the cast
        // relies on that layout's binding class deriving from this type.
        return (ItemBindRoleAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_account, viewGroup, attachToRoot, component);
    }

    public static ItemBindRoleAccountBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96899, new Class[]{View.class}, ItemBindRoleAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleAccountBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindRoleAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view from item_bind_role_account without inflating; ViewDataBinding
        // uses the layout id to choose the binding class.
        return (ItemBindRoleAccountBinding) ViewDataBinding.bind(component, view, R.layout.item_bind_role_account);
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Equivalent to the four-argument inflate with no parent and attachToRoot false, so the
        // root comes back detached.
        return (ItemBindRoleAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_account, null, false, component);
    }
}
