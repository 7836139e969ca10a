/*
 * Holds typed references to the nine views of the activity_role_album_preview layout, with static
 * factories that either inflate that layout or wrap a view that already exists. The patchable
 * factories first call PatchProxy.proxy and return its result when isSupported is set. Otherwise
 * they pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. A subclass supplies the views
 * through the constructor and implements the binding logic.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ActivityRoleAlbumPreviewBinding extends ViewDataBinding {
    /**
     * Static hook passed to PatchProxy.proxy by the three patchable factories, each with its own
     * fixed index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is final and is assigned once in the constructor from the argument with the same
     * name.
     */
    @NonNull
    public final android.widget.RelativeLayout content;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.LinearLayout llBottomViewgroup;
    @NonNull
    public final android.widget.RelativeLayout rlTopBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGameName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPictureTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRoleInfo;
    /**
     * Declared as the project's ViewPagerFixed, so the layout element must be that class or a
     * subclass of it for a cast to succeed.
     */
    @NonNull
    public final com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed viewpager;

    /**
     * The argument order must match the parameter list exactly. Two ImageViews, two
     * RelativeLayouts and three AppCompatTextViews share types, so swapping any two of them still
     * compiles but binds the wrong view.
     */
    public ActivityRoleAlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout content
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivMore
        , android.widget.LinearLayout llBottomViewgroup
        , android.widget.RelativeLayout rlTopBar
        , androidx.appcompat.widget.AppCompatTextView tvGameName
        , androidx.appcompat.widget.AppCompatTextView tvPictureTime
        , androidx.appcompat.widget.AppCompatTextView tvRoleInfo
        , com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed viewpager
    ) {
        // _localFieldCount sets the size of the superclass's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.llBottomViewgroup = llBottomViewgroup;
        this.rlTopBar = rlTopBar;
        this.tvGameName = tvGameName;
        this.tvPictureTime = tvPictureTime;
        this.tvRoleInfo = tvRoleInfo;
        this.viewpager = viewpager;
    }

    @Deprecated
    @NonNull
    public static ActivityRoleAlbumPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot have their usual LayoutInflater meaning; the cast is valid because
        // this layout id maps to a subclass of this type.
        return (ActivityRoleAlbumPreviewBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.activity_role_album_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRoleAlbumPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (true becomes 1, false becomes 0) for the proxy's
        // argument array; a supported result is cast and returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72401, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ActivityRoleAlbumPreviewBinding.class);
        if (result.isSupported) {
             return (ActivityRoleAlbumPreviewBinding)result.result;
        }
        // Not patched: delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRoleAlbumPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return (ActivityRoleAlbumPreviewBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.activity_role_album_preview, null, false, component);
    }

    @NonNull
    public static ActivityRoleAlbumPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same patch check, with the inflater as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72402, new Class[]{android.view.LayoutInflater.class}, ActivityRoleAlbumPreviewBinding.class);
        if (result.isSupported) {
             return (ActivityRoleAlbumPreviewBinding)result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRoleAlbumPreviewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an existing view; the layout id tells the binding machinery which layout the view
        // came from.
        return (ActivityRoleAlbumPreviewBinding)bind(component, view, com.netease.gl.R.layout.activity_role_album_preview);
    }
    public static ActivityRoleAlbumPreviewBinding bind(@NonNull android.view.View view) {
        // Same patch check as the inflate factories, with the view as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72403, new Class[]{android.view.View.class}, ActivityRoleAlbumPreviewBinding.class);
        if (result.isSupported) {
             return (ActivityRoleAlbumPreviewBinding)result.result;
        }
        // Not patched: binds with the default component through the deprecated overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
