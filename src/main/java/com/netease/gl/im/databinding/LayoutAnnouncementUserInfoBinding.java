/*
 * Gives typed access to the views of the announcement user-info layout: an avatar image, a
 * container and three text views, each held in a final field that the constructor sets once. The
 * static bind method wraps a view that is already inflated, and the inflate overloads build the
 * view tree from the layout resource. Each non-deprecated entry point first offers the call to
 * PatchProxy through changeQuickRedirect and returns the proxy's result when it reports the call
 * as supported. Otherwise it passes DataBindingUtil's default component to a deprecated overload,
 * and that overload does the work through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class LayoutAnnouncementUserInfoBinding extends ViewDataBinding {
    /**
     * Static redirect hook read by every proxied static entry point of this class; it starts as
     * null and is separate from the field of the same name in the subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    public final HeadImageView ivAvatar;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTime;

    /**
     * Receives views that the subclass has already looked up in the inflated tree and stores them;
     * the component, root and local field count go to ViewDataBinding unchanged.
     */
    public LayoutAnnouncementUserInfoBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, HeadImageView ivAvatar, RelativeLayout rlUserInfo, TextView tvInfo,
                                             TextView tvNick, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.rlUserInfo = rlUserInfo;
        this.tvInfo = tvInfo;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }

    public static LayoutAnnouncementUserInfoBinding bind(@NonNull View view) {
        // The argument array and the class array must list the parameters in the same order as the
        // signature, and the static flag is true because there is no instance to pass.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, LayoutAnnouncementUserInfoBinding.changeQuickRedirect, true, 78402, new Class[]{View.class}, LayoutAnnouncementUserInfoBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutAnnouncementUserInfoBinding) proxyResult.result;
        }
        // Falls through to the two-argument overload with the default component, so callers of
        // this method never need to supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAnnouncementUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding from the layout id, so this cast holds only
        // when the view was really inflated from layout_announcement_user_info.
        return (LayoutAnnouncementUserInfoBinding) ViewDataBinding.bind(component, view, R.layout.layout_announcement_user_info);
    }

    @NonNull
    public static LayoutAnnouncementUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, LayoutAnnouncementUserInfoBinding.changeQuickRedirect, true, 78401, new Class[]{LayoutInflater.class}, LayoutAnnouncementUserInfoBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutAnnouncementUserInfoBinding) proxyResult.result;
        }
        // Goes through the two-argument inflate, which uses no parent and attachToRoot false, so
        // the returned root has no layout params from a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAnnouncementUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the class array
        // still declares the parameter as Boolean.TYPE.
        Byte boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, LayoutAnnouncementUserInfoBinding.changeQuickRedirect, true, 78400, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutAnnouncementUserInfoBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutAnnouncementUserInfoBinding) proxyResult.result;
        }
        // When attachToRoot is true, the root is attached to viewGroup. When attachToRoot is false, viewGroup still
        // supplies layout params, and a null viewGroup gives neither.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAnnouncementUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast depends on that
        // binding being an instance of this class.
        return (LayoutAnnouncementUserInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_announcement_user_info, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutAnnouncementUserInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and the caller
        // must add it to a view hierarchy.
        return (LayoutAnnouncementUserInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_announcement_user_info, null, false, component);
    }
}
