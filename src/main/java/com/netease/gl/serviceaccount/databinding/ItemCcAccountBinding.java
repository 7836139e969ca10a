/*
 * Holds the six view references of the item_cc_account layout and provides static factories to
 * inflate that layout or bind a view already inflated from it. The fields are assigned once in the
 * constructor and stay final, so a binding always points at the same views. Each non-deprecated
 * factory asks PatchProxy.proxy first and returns the redirect's result when isSupported is set.
 * Otherwise it adds DataBindingUtil's default component and delegates to a deprecated overload
 * that calls into ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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

public abstract class ItemCcAccountBinding extends ViewDataBinding {
    /**
     * Null by default. The PatchProxy.proxy calls below pass it to let an installed redirect
     * handle the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final RelativeLayout layoutCcAccount;

    @NonNull
    public final TextView tvCcTag;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvName;

    public ItemCcAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flAvatar
        , AppCompatImageView ivAvatar
        , RelativeLayout layoutCcAccount
        , TextView tvCcTag
        , TextView tvEmail
        , TextView tvName
    ) {
        // The Impl subclass passes the root view as layoutCcAccount and a local field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.layoutCcAccount = layoutCcAccount;
        this.tvCcTag = tvCcTag;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCcAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Arguments are passed as an Object array with a matching Class array. The true flag and
        // null receiver mark the call as static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96926, new Class[]{LayoutInflater.class}, ItemCcAccountBinding.class);
        if (result.isSupported) {
            return (ItemCcAccountBinding)result.result;
        }
        // The default component goes to the two-argument form, which inflates detached from any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCcAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean attachToRoot travels as a Byte of 1 or 0, while Boolean.TYPE in the class
        // array describes it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 96925, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemCcAccountBinding.class);
        if (result.isSupported) {
            return (ItemCcAccountBinding)result.result;
        }
        // Parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCcAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_cc_account into root when attachToRoot is true and returns
        // the binding for the new root view.
        return ViewDataBinding.<ItemCcAccountBinding>inflateInternal(inflater, R.layout.item_cc_account, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCcAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, and the root's parent
        // layout parameters are not applied.
        return ViewDataBinding.<ItemCcAccountBinding>inflateInternal(inflater, R.layout.item_cc_account, null, false, component);
    }

    public static ItemCcAccountBinding bind(@NonNull View view) {
        // Returns the redirect's binding if it handles the call; otherwise it binds with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96927, new Class[]{View.class}, ItemCcAccountBinding.class);
        if (result.isSupported) {
            return (ItemCcAccountBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCcAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_cc_account layout for the cast to this
        // class to hold.
        return (ItemCcAccountBinding)bind(component, view, R.layout.item_cc_account);
    }
}
