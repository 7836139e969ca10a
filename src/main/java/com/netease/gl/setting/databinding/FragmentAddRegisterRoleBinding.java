/*
 * Holds typed references to the twelve views with ids in the add-role fragment layout, and
 * supplies the static entry points that inflate or bind that layout. Each non-deprecated entry
 * first offers the call to PatchProxy and returns its result if the call is reported as supported.
 * Otherwise it fills in the default DataBindingComponent and forwards to the matching deprecated
 * overload, which calls ViewDataBinding with R.layout.fragment_add_register_role. A concrete
 * subclass collects the views and passes them to the constructor, which stores each one once in a
 * final field.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

/**
 * 添加角色
 */
public abstract class FragmentAddRegisterRoleBinding extends ViewDataBinding {
    /**
     * Static redirect passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button btnVerifyRole;
    @NonNull
    public final EditText editRoleId;
    @NonNull
    public final ImageView ivBanner;
    /**
     * Typed as RelativeLayout, so code that uses it gets View and layout methods, not ImageView
     * ones.
     */
    @NonNull
    public final RelativeLayout ivClear;
    @NonNull
    public final RelativeLayout layoutServerDown;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llContainerTop;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvInputTitle;
    @NonNull
    public final TextView tvSelectServerHint;
    @NonNull
    public final TextView tvServerIp;
    @NonNull
    public final TextView tvTitle;

    public FragmentAddRegisterRoleBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button btnVerifyRole,
            EditText editRoleId,
            ImageView ivBanner,
            RelativeLayout ivClear,
            RelativeLayout layoutServerDown,
            LinearLayout llContainer,
            LinearLayout llContainerTop,
            Toolbar toolbar,
            TextView tvInputTitle,
            TextView tvSelectServerHint,
            TextView tvServerIp,
            TextView tvTitle) {
        // Passes the count of observable local fields up to ViewDataBinding; the view fields are
        // assigned afterwards and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerifyRole = btnVerifyRole;
        this.editRoleId = editRoleId;
        this.ivBanner = ivBanner;
        this.ivClear = ivClear;
        this.layoutServerDown = layoutServerDown;
        this.llContainer = llContainer;
        this.llContainerTop = llContainerTop;
        this.toolbar = toolbar;
        this.tvInputTitle = tvInputTitle;
        this.tvSelectServerHint = tvSelectServerHint;
        this.tvServerIp = tvServerIp;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentAddRegisterRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments are boxed into an Object[] with a matching Class[] so PatchProxy can match
        // the signature; the last argument names the return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132316, new Class[]{LayoutInflater.class}, FragmentAddRegisterRoleBinding.class);
        if (result.isSupported) {
            return (FragmentAddRegisterRoleBinding) result.result;
        }
        // Forwards to the deprecated two-argument overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddRegisterRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[], while its Class[] entry
        // stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132315, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAddRegisterRoleBinding.class);
        if (result.isSupported) {
            return (FragmentAddRegisterRoleBinding) result.result;
        }
        // The default component comes from DataBindingUtil, so callers never supply one
        // themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddRegisterRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides what is inflated; root and attachToRoot are handled as
        // LayoutInflater handles them.
        return ViewDataBinding.<FragmentAddRegisterRoleBinding>inflateInternal(inflater, R.layout.fragment_add_register_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAddRegisterRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout parameters are not applied until the caller
        // adds the view to a container.
        return ViewDataBinding.<FragmentAddRegisterRoleBinding>inflateInternal(inflater, R.layout.fragment_add_register_role, null, false, component);
    }

    public static FragmentAddRegisterRoleBinding bind(@NonNull View view) {
        // Meant for a view that was already inflated from this layout, as opposed to inflating a
        // new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132317, new Class[]{View.class}, FragmentAddRegisterRoleBinding.class);
        if (result.isSupported) {
            return (FragmentAddRegisterRoleBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddRegisterRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_add_register_role.
        return (FragmentAddRegisterRoleBinding) bind(component, view, R.layout.fragment_add_register_role);
    }
}
