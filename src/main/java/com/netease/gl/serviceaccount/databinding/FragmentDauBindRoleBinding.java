/*
 * Holds fourteen view references from the fragment_dau_bind_role layout and offers static
 * factories that inflate that layout or bind a view already inflated from it. Each public factory
 * first hands the call to PatchProxy and returns the patch result when isSupported is true.
 * Otherwise it calls a deprecated overload with DataBindingUtil's default component, which ends in
 * ViewDataBinding.inflateInternal or bind using R.layout.fragment_dau_bind_role. Subclasses supply
 * the views through the constructor, which only stores them.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentDauBindRoleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.Button btnVerify;
    @NonNull
    public final android.widget.EditText editRoleId;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.RelativeLayout ivClear;
    @NonNull
    public final android.widget.RelativeLayout layoutServerDown;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llContainerTop;
    @NonNull
    public final android.widget.LinearLayout llFindIds;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView rivBanner;
    @NonNull
    public final android.widget.TextView tvInputBindTitle;
    @NonNull
    public final android.widget.TextView tvSelectServerHint;
    @NonNull
    public final android.widget.TextView tvServerIp;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The views arrive in the same order as the fields. Neighbours of the same type, such as
     * btnSend and btnVerify, would not be caught by the compiler if swapped, so the order is part
     * of the contract with subclasses.
     */
    public FragmentDauBindRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSend
        , android.widget.Button btnVerify
        , android.widget.EditText editRoleId
        , android.widget.ImageView ivBanner
        , android.widget.RelativeLayout ivClear
        , android.widget.RelativeLayout layoutServerDown
        , android.widget.LinearLayout llContainer
        , android.widget.LinearLayout llContainerTop
        , android.widget.LinearLayout llFindIds
        , com.netease.gl.service.base.roundedimageview.RoundedImageView rivBanner
        , android.widget.TextView tvInputBindTitle
        , android.widget.TextView tvSelectServerHint
        , android.widget.TextView tvServerIp
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount tells the base class how many observable fields to track;
        // FragmentDauBindRoleBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.btnVerify = btnVerify;
        this.editRoleId = editRoleId;
        this.ivBanner = ivBanner;
        this.ivClear = ivClear;
        this.layoutServerDown = layoutServerDown;
        this.llContainer = llContainer;
        this.llContainerTop = llContainerTop;
        this.llFindIds = llFindIds;
        this.rivBanner = rivBanner;
        this.tvInputBindTitle = tvInputBindTitle;
        this.tvSelectServerHint = tvSelectServerHint;
        this.tvServerIp = tvServerIp;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentDauBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch, this inflates with no parent and attachToRoot false through the
        // two-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96754, new Class[]{LayoutInflater.class}, FragmentDauBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentDauBindRoleBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentDauBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the argument array, with true becoming 1 and false
        // becoming 0, while the type listed alongside it stays Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 96753, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentDauBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentDauBindRoleBinding) result.result;
        } else {
            // root may be null; with attachToRoot false the inflated tree comes back unattached,
            // and with true it is added to root.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static FragmentDauBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal chooses the binding class from the layout id, so this cast fits only
        // while that id yields this class or a subclass.
        return (FragmentDauBindRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dau_bind_role, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentDauBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (FragmentDauBindRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dau_bind_role, null, false, bindingComponent);
    }
    public static FragmentDauBindRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96755, new Class[]{View.class}, FragmentDauBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentDauBindRoleBinding) result.result;
        } else {
            // Wraps a view that already exists instead of inflating a new tree.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static FragmentDauBindRoleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding through the layout id, so the view must have been inflated from
        // fragment_dau_bind_role for the cast to fit.
        return (FragmentDauBindRoleBinding)bind(bindingComponent, view, R.layout.fragment_dau_bind_role);
    }
}
