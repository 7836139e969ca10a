/*
 * Keeps typed references to six views of the view_post_select_role_layout layout, including a
 * CircleImageView, and provides the static inflate and bind entry points for that layout. The two
 * inflate calls and the single-argument bind first let PatchProxy.proxy return a result. If it
 * reports none as supported, they fall through to a deprecated overload using the default binding
 * component. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_post_select_role_layout and narrow the result by cast. The view fields are filled
 * only by the constructor, from views the subclass extracts.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ViewPostSelectRoleLayoutBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy.proxy call below; the patched result is used only when PatchProxy
     * marks it supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The subclass hands over views it has already found, in this exact parameter order; swapping
     * two arguments of the same type, such as gameRole and tvRoleInfo, would compile yet wire the
     * wrong view.
     */
    public ViewPostSelectRoleLayoutBinding(Object bindingComponent, View root, int localFieldCount, View divider,
                                              TextView gameRole, ImageView ivArrow, CircleImageView ivAvatar, RelativeLayout rlSelectRole,
                                              TextView tvRoleInfo) {
        // localFieldCount is forwarded untouched, and every view is stored in a final field right
        // after the parent is set up.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.gameRole = gameRole;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.rlSelectRole = rlSelectRole;
        this.tvRoleInfo = tvRoleInfo;
    }

    @NonNull
    public final View divider;
    @NonNull
    public final TextView gameRole;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Typed as CircleImageView rather than ImageView, so the subclass must cast its avatar slot to
     * that class.
     */
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlSelectRole;
    @NonNull
    public final TextView tvRoleInfo;

    @NonNull
    public static ViewPostSelectRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The array holds the single inflater argument, null stands for the missing receiver of
        // this static method, and the Class arrays describe the signature for PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26773, new Class[]{LayoutInflater.class}, ViewPostSelectRoleLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectRoleLayoutBinding) result.result;
        } else {
            // Falls back to detached inflation through the deprecated overload that supplies no
            // parent.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ViewPostSelectRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, true as 1 and false as 0, while boolean.class still
        // names the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 26772, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostSelectRoleLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectRoleLayoutBinding) result.result;
        }
        // Reached only when the patch hook declines; root and attachToRoot are forwarded with the
        // default component appended.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is given, the inflated tree becomes a child of root;
        // the cast narrows the ViewDataBinding that comes back.
        return (ViewPostSelectRoleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_role_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectRoleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates without a parent and unattached.
        return (ViewPostSelectRoleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_role_layout, null, false, bindingComponent);
    }

    /**
     * Binds to a view already built from this layout rather than inflating again, after the same
     * patch check the inflate methods use.
     */
    public static ViewPostSelectRoleLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 26774, new Class[]{View.class}, ViewPostSelectRoleLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectRoleLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostSelectRoleLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Fetches the binding for view under this layout id and casts it to this type.
        return (ViewPostSelectRoleLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_post_select_role_layout);
    }

}
