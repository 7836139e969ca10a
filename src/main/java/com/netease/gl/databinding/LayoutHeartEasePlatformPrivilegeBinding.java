/*
 * Holds typed references to the ten id-tagged views of the platform-privilege layout, which has
 * two privilege items, each with an icon, a name and a use button, plus a title and a decoration.
 * The static inflate and bind methods route through the parent's inflateInternal and bind with
 * that layout's resource id. The entry points without a component insert the default
 * DataBindingComponent, after first letting the Robust PatchProxy hook answer if a loaded patch
 * supports the call. A subclass assigns every view field once, in the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/**
 * This class holds all {@link View} objects with an ID in the inflated layout.
 */
public abstract class LayoutHeartEasePlatformPrivilegeBinding extends ViewDataBinding {

    /**
     * While null, each PatchProxy check falls through and the normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * btnUse, ivPrivilegeIcon, layoutPrivilegeItem1 and tvPrivilegeName belong to the first item;
     * the fields ending in 2 belong to the second item.
     */
    @NonNull
    public final TextView btnUse;
    @NonNull
    public final TextView btnUse2;
    @NonNull
    public final ImageView ivDecoration;
    /**
     * RoundedImageView, not plain ImageView, so the subclass casts its slot to that type.
     */
    @NonNull
    public final RoundedImageView ivPrivilegeIcon;
    @NonNull
    public final RoundedImageView ivPrivilegeIcon2;
    @NonNull
    public final FrameLayout layoutPrivilegeItem1;
    @NonNull
    public final FrameLayout layoutPrivilegeItem2;
    @NonNull
    public final TextView tvPrivilegeName;
    @NonNull
    public final TextView tvPrivilegeName2;
    @NonNull
    public final TextView tvWelfareTitle;
    /**
     * The five TextView parameters are told apart only by position. Swapping two of them in a
     * subclass call would put views in the wrong fields without any cast error.
     */
    public LayoutHeartEasePlatformPrivilegeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnUse, TextView btnUse2, ImageView ivDecoration,
        RoundedImageView ivPrivilegeIcon, RoundedImageView ivPrivilegeIcon2,
        FrameLayout layoutPrivilegeItem1, FrameLayout layoutPrivilegeItem2, TextView tvPrivilegeName,
        TextView tvPrivilegeName2, TextView tvWelfareTitle) {
        // The local field count is the number of observed fields; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUse = btnUse;
        this.btnUse2 = btnUse2;
        this.ivDecoration = ivDecoration;
        this.ivPrivilegeIcon = ivPrivilegeIcon;
        this.ivPrivilegeIcon2 = ivPrivilegeIcon2;
        this.layoutPrivilegeItem1 = layoutPrivilegeItem1;
        this.layoutPrivilegeItem2 = layoutPrivilegeItem2;
        this.tvPrivilegeName = tvPrivilegeName;
        this.tvPrivilegeName2 = tvPrivilegeName2;
        this.tvWelfareTitle = tvWelfareTitle;
    }

    @NonNull
    public static LayoutHeartEasePlatformPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        // A patch that supports this call supplies the binding, and nothing is inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72783, new Class[]{LayoutInflater.class}, LayoutHeartEasePlatformPrivilegeBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEasePlatformPrivilegeBinding) result.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeartEasePlatformPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, because the proxy takes its arguments as an
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72782, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutHeartEasePlatformPrivilegeBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEasePlatformPrivilegeBinding) result.result;
        }
        // The default component is fetched only when no patch has answered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHeartEasePlatformPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the privilege layout against root and returns its binding,
        // which is cast here. When attachToRoot is true, the view joins root.
        return (LayoutHeartEasePlatformPrivilegeBinding)inflateInternal(inflater, R.layout.layout_heart_ease_platform_privilege, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutHeartEasePlatformPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false, the view comes back detached, and the caller must place it
        // in a container.
        return (LayoutHeartEasePlatformPrivilegeBinding)inflateInternal(inflater, R.layout.layout_heart_ease_platform_privilege, null, false, component);
    }

    public static LayoutHeartEasePlatformPrivilegeBinding bind(@NonNull View view) {
        // A supported patch result is returned without binding the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72784, new Class[]{View.class}, LayoutHeartEasePlatformPrivilegeBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEasePlatformPrivilegeBinding) result.result;
        }
        // Passes the default component to the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHeartEasePlatformPrivilegeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The parent's bind uses the layout resource id to build the binding for this view.
        return (LayoutHeartEasePlatformPrivilegeBinding)bind(component, view, R.layout.layout_heart_ease_platform_privilege);
    }
}
