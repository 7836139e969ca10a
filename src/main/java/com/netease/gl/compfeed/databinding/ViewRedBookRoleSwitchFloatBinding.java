/*
 * Gives typed access to the avatar CircleImageView, the nickname TextView and the
 * switchRoleImageView ImageView of the view_red_book_role_switch_float layout, together with
 * static factories that inflate that layout or bind an existing instance. Each public
 * non-deprecated factory first tries PatchProxy.proxy with changeQuickRedirect and returns its
 * result when isSupported is true. Otherwise it supplies DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload, which calls ViewDataBinding with
 * R.layout.view_red_book_role_switch_float. The three fields are final, so they hold exactly the
 * views passed to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ViewRedBookRoleSwitchFloatBinding extends ViewDataBinding {
    /**
     * Static hook consulted by each PatchProxy.proxy call in this class; when the call reports
     * isSupported false the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final ImageView switchRoleImageView;

    /**
     * _localFieldCount is passed to ViewDataBinding for observed-field tracking; the
     * implementation supplies 0.
     */
    public ViewRedBookRoleSwitchFloatBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CircleImageView avatar, TextView nickname,
            ImageView switchRoleImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nickname = nickname;
        this.switchRoleImageView = switchRoleImageView;
    }

    @NonNull
    public static ViewRedBookRoleSwitchFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // Arguments and their classes are passed as parallel arrays so PatchProxy can match this
        // overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31730, new Class[]{LayoutInflater.class}, ViewRedBookRoleSwitchFloatBinding.class);
        if (proxyResult.isSupported) return (ViewRedBookRoleSwitchFloatBinding)proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRedBookRoleSwitchFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached; the caller must add
        // getRoot() to a container.
        return ViewDataBinding.<ViewRedBookRoleSwitchFloatBinding>inflateInternal(inflater, R.layout.view_red_book_role_switch_float, null, false, component);
    }

    @NonNull
    public static ViewRedBookRoleSwitchFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed into a Byte of 1 or 0 for the Object array PatchProxy expects.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31729, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewRedBookRoleSwitchFloatBinding.class);
        if (proxyResult.isSupported) return (ViewRedBookRoleSwitchFloatBinding)proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRedBookRoleSwitchFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated views become children of root.
        return ViewDataBinding.<ViewRedBookRoleSwitchFloatBinding>inflateInternal(inflater, R.layout.view_red_book_role_switch_float, root, attachToRoot, component);
    }

    /**
     * Builds the binding over an existing view instead of inflating new ones.
     */
    public static ViewRedBookRoleSwitchFloatBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31731, new Class[]{View.class}, ViewRedBookRoleSwitchFloatBinding.class);
        if (proxyResult.isSupported) return (ViewRedBookRoleSwitchFloatBinding)proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRedBookRoleSwitchFloatBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects the binding class, and the base-typed result is cast back to this
        // type.
        return (ViewRedBookRoleSwitchFloatBinding)bind(component, view, R.layout.view_red_book_role_switch_float);
    }
}
