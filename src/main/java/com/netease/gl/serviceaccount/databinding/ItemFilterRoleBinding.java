/*
 * Binds the item_filter_role layout to typed view references. A concrete subclass hands the
 * constructor the fifteen views it found, and the static inflate and bind entry points build a
 * binding or attach one to an existing view. Each public entry point first asks PatchProxy,
 * through the shared changeQuickRedirect field, whether it supports the call. Only when the result
 * is not supported does the entry point fall through to DataBindingUtil's default component and
 * the overload that passes R.layout.item_filter_role to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemFilterRoleBinding extends ViewDataBinding {

    /**
     * Static redirect handed to each PatchProxy.proxy call in this class; the isSupported flag of
     * the returned result decides whether the proxied value or the normal path is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The views are final and set once in the constructor, and the NonNull annotations promise
     * callers that none is null, so a subclass has to supply all fifteen.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconRole;
    @NonNull
    public final ImageView iconThirdParty;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final RelativeLayout rlChannel;
    @NonNull
    public final RelativeLayout rlThirdParty;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvGoBindChannel;
    @NonNull
    public final TextView tvGoBindThirdParty;
    @NonNull
    public final TextView tvNotSupportBindChannel;
    @NonNull
    public final TextView tvNotSupportBindThirdParty;
    @NonNull
    public final TextView tvRoleTips;
    @NonNull
    public final TextView tvSelectAccount;
    @NonNull
    public final TextView tvThirdParty;
    @NonNull
    public final TextView tvTop;

    /**
     * Stores the views in the order given, so callers must pass them in exactly this parameter
     * order; swapping two views of the same type, such as tvTop and tvThirdParty, still compiles
     * but binds the wrong widget.
     */
    public ItemFilterRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageView iconRole, ImageView iconThirdParty, ImageView ivQuestion,
        RelativeLayout rlChannel, RelativeLayout rlThirdParty, RelativeLayout rlTop,
        TextView tvGoBindChannel, TextView tvGoBindThirdParty, TextView tvNotSupportBindChannel,
        TextView tvNotSupportBindThirdParty, TextView tvRoleTips, TextView tvSelectAccount,
        TextView tvThirdParty, TextView tvTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconRole = iconRole;
        this.iconThirdParty = iconThirdParty;
        this.ivQuestion = ivQuestion;
        this.rlChannel = rlChannel;
        this.rlThirdParty = rlThirdParty;
        this.rlTop = rlTop;
        this.tvGoBindChannel = tvGoBindChannel;
        this.tvGoBindThirdParty = tvGoBindThirdParty;
        this.tvNotSupportBindChannel = tvNotSupportBindChannel;
        this.tvNotSupportBindThirdParty = tvNotSupportBindThirdParty;
        this.tvRoleTips = tvRoleTips;
        this.tvSelectAccount = tvSelectAccount;
        this.tvThirdParty = tvThirdParty;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ItemFilterRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy result reports isSupported, its result object is cast and returned
        // instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 84990, new Class[]{LayoutInflater.class}, ItemFilterRoleBinding.class);
        if (result.isSupported) {
            return (ItemFilterRoleBinding) result.result;
        } else {
            // Default path: no parent and no attachment, using the default component from
            // DataBindingUtil.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemFilterRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0 while the type list names
        // Boolean.TYPE, so both arrays must stay aligned position by position if this signature
        // changes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 84989, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemFilterRoleBinding.class);
        if (result.isSupported) {
            return (ItemFilterRoleBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemFilterRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id through ViewDataBinding, which returns the binding typed to this
        // class; with a non-null root, attachToRoot true adds the view to it, and false only uses
        // root for layout parameters.
        return ViewDataBinding.<ItemFilterRoleBinding>inflateInternal(inflater, R.layout.item_filter_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemFilterRoleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no parent, so the inflated root has no parent and
        // its layout parameters are not resolved against one.
        return ViewDataBinding.<ItemFilterRoleBinding>inflateInternal(inflater, R.layout.item_filter_role, null, false, component);
    }

    public static ItemFilterRoleBinding bind(@NonNull View view) {
        // A patched binding is returned when the proxy supports the call; otherwise the view is
        // bound with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 84991, new Class[]{View.class}, ItemFilterRoleBinding.class);
        if (result.isSupported) {
            return (ItemFilterRoleBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemFilterRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the protected ViewDataBinding.bind with this layout id, and the cast
        // expects a view inflated from item_filter_role.
        return (ItemFilterRoleBinding)bind(component, view, R.layout.item_filter_role);
    }
}
