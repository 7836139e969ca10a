/*
 * Declares the fields of the include_self_header_vip_layout binding and the static factory methods
 * that build one. Most fields are views. homePageBucket, levelBucket and welfareBucket instead
 * hold ItemSelfHeaderBucketActionBinding objects, one binding per nested layout. The inflate and
 * bind overloads without a component give a Robust patch the first chance through PatchProxy and
 * otherwise add DataBindingUtil's default component. The deprecated overloads then pass the layout
 * id to ViewDataBinding and cast what comes back.
 */
package com.netease.gl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class IncludeSelfHeaderVipLayoutBinding extends ViewDataBinding {
    /**
     * Shared by every factory method below; each passes it to PatchProxy along with a null target,
     * since they are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.LinearLayout actionBucket;
    /**
     * A nested binding, not a view: callers reach the included layout's own fields through it.
     */
    @NonNull
    public final com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding homePageBucket;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarBg;
    @NonNull
    public final ImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivV;
    @NonNull
    public final ImageView ivVBg;
    @NonNull
    public final com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding levelBucket;
    @NonNull
    public final android.widget.TextView loginButton;
    @NonNull
    public final android.widget.TextView tvNick;
    @NonNull
    public final com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding welfareBucket;

    /**
     * Subclasses must supply the eleven values in this exact order, including the three nested
     * bindings, because the fields are assigned by position.
     */
    public IncludeSelfHeaderVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionBucket
        , com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding homePageBucket
        , ImageView ivAvatar
        , ImageView ivAvatarBg
        , ImageView ivPrivilegeHead
        , ImageView ivV
        , ImageView ivVBg
        , com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding levelBucket
        , android.widget.TextView loginButton
        , android.widget.TextView tvNick
        , com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding welfareBucket
    ) {
        // The base class is initialised with the component, root and local field count before the
        // fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBucket = actionBucket;
        this.homePageBucket = homePageBucket;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivV = ivV;
        this.ivVBg = ivVBg;
        this.levelBucket = levelBucket;
        this.loginButton = loginButton;
        this.tvNick = tvNick;
        this.welfareBucket = welfareBucket;
    }

    @NonNull
    public static IncludeSelfHeaderVipLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A loaded Robust patch may take over this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72595, new Class[]{android.view.LayoutInflater.class}, IncludeSelfHeaderVipLayoutBinding.class);
        // A patch-supplied binding is returned directly, skipping inflation.
        if (result.isSupported) {
            return (IncludeSelfHeaderVipLayoutBinding)result.result;
        }
        // Falls through to the two-argument inflate, which uses no parent and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeSelfHeaderVipLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while Boolean.TYPE in the
        // class array still names the parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72594, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, IncludeSelfHeaderVipLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeSelfHeaderVipLayoutBinding)result.result;
        }
        // The caller's root and attachToRoot are kept; only the default component is supplied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeSelfHeaderVipLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root is used only for layout parameters and the
        // returned root view is not added to it.
        return (IncludeSelfHeaderVipLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.include_self_header_vip_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeSelfHeaderVipLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent, so the result is always detached.
        return (IncludeSelfHeaderVipLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.include_self_header_vip_layout, null, false, component);
    }

    public static IncludeSelfHeaderVipLayoutBinding bind(@NonNull android.view.View view) {
        // Binds to a view tree that already exists instead of inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72596, new Class[]{android.view.View.class}, IncludeSelfHeaderVipLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeSelfHeaderVipLayoutBinding)result.result;
        }
        // Supplies the default component and continues to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSelfHeaderVipLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build, and the cast assumes the view
        // was inflated from include_self_header_vip_layout.
        return (IncludeSelfHeaderVipLayoutBinding)bind(component, view, com.netease.gl.R.layout.include_self_header_vip_layout);
    }
}
