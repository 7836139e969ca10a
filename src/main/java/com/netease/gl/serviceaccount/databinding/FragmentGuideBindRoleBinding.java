/*
 * Holds seven view references from the fragment_guide_bind_role layout and offers static factories
 * that inflate that layout or bind a view already inflated from it. Each public factory first
 * hands the call to PatchProxy and returns the patch result when isSupported is true. Otherwise it
 * calls a deprecated overload with DataBindingUtil's default component, which ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_guide_bind_role.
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

// 引导绑定角色
public abstract class FragmentGuideBindRoleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.netease.gl.service.base.widget.CircleImageView ivIcon;
    @NonNull
    public final com.netease.gl.service.base.widget.lightdialog.DragDownToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Typed as a plain View, so callers get only View methods from it without a cast.
     */
    @NonNull
    public final android.view.View vMask;

    /**
     * The views come in field order; FragmentGuideBindRoleBindingImpl fills them from mapped
     * slots, for example vMask from slot 1.
     */
    public FragmentGuideBindRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.netease.gl.service.base.widget.CircleImageView ivIcon
        , com.netease.gl.service.base.widget.lightdialog.DragDownToolbar toolbar
        , android.widget.TextView tvAction
        , android.widget.TextView tvContent
        , android.widget.TextView tvTitle
        , android.view.View vMask
    ) {
        // The local field count goes to the base class, which sizes its field tracking with it;
        // the Impl subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }

    @NonNull
    public static FragmentGuideBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch, this inflates with no parent and attachToRoot false through the
        // two-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96758, new Class[]{LayoutInflater.class}, FragmentGuideBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentGuideBindRoleBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentGuideBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the boolean as a Byte, true as 1 and false as 0, for the argument array, while the
        // type array still lists Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 96757, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGuideBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentGuideBindRoleBinding) result.result;
        } else {
            // A null root is allowed; attachToRoot decides whether the inflated tree is added to
            // root or returned on its own.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static FragmentGuideBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class from the layout id, so the cast fits only while
        // that id yields this class or a subclass.
        return (FragmentGuideBindRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guide_bind_role, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentGuideBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (FragmentGuideBindRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guide_bind_role, null, false, bindingComponent);
    }
    public static FragmentGuideBindRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96759, new Class[]{View.class}, FragmentGuideBindRoleBinding.class);
        if (result.isSupported) {
            return (FragmentGuideBindRoleBinding) result.result;
        } else {
            // Wraps an existing view instead of inflating a new one.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static FragmentGuideBindRoleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from fragment_guide_bind_role, since the binding is resolved through
        // that layout id before the cast.
        return (FragmentGuideBindRoleBinding)bind(bindingComponent, view, R.layout.fragment_guide_bind_role);
    }
}
