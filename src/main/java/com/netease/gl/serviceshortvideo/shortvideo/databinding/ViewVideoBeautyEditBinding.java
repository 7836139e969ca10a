/*
 * Gives typed access to the six views of the view_video_beauty_edit layout: a BeautyContainer, a
 * bottom RelativeLayout and four ImageViews. The public inflate and bind methods first let
 * PatchProxy answer through changeQuickRedirect. When it does not, they forward to the deprecated
 * overloads with DataBindingUtil's default component. Those overloads pass
 * R.layout.view_video_beauty_edit to ViewDataBinding, and ViewVideoBeautyEditBindingImpl fills the
 * fields.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;

public abstract class ViewVideoBeautyEditBinding extends ViewDataBinding {

    /**
     * Patch hook passed to PatchProxy.proxy, with a distinct method number, by
     * inflate(LayoutInflater), the three-argument inflate and bind(View).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final BeautyContainer beautyContainer;
    @NonNull
    public final RelativeLayout bottomVideoControl;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivFullScreenBottom;
    @NonNull
    public final ImageView ivPlayBottom;
    @NonNull
    public final ImageView ivSure;

    /**
     * The subclass passes the views already cast to these types from its bindings array, and the
     * fields keep them for the lifetime of the binding.
     */
    public ViewVideoBeautyEditBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, BeautyContainer beautyContainer, RelativeLayout bottomVideoControl,
                                         ImageView ivClose, ImageView ivFullScreenBottom,
                                         ImageView ivPlayBottom, ImageView ivSure
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.beautyContainer = beautyContainer;
        this.bottomVideoControl = bottomVideoControl;
        this.ivClose = ivClose;
        this.ivFullScreenBottom = ivFullScreenBottom;
        this.ivPlayBottom = ivPlayBottom;
        this.ivSure = ivSure;


    }


    @NonNull
    public static ViewVideoBeautyEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch is asked first. Without a supported result, the call goes to the two-argument
        // overload with a null parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120394, new Class[]{LayoutInflater.class}, ViewVideoBeautyEditBinding.class);
        if (proxyResult.isSupported) {
            return (ViewVideoBeautyEditBinding) proxyResult.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against an optional parent. Passing true for attachToRoot adds the inflated view to
     * root.
     */
    @NonNull
    public static ViewVideoBeautyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean boxed as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 120393, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoBeautyEditBinding.class);
        if (proxyResult.isSupported) {
            return (ViewVideoBeautyEditBinding) proxyResult.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    /**
     * The overload that actually inflates when a parent may be given. The component may be null.
     */
    @Deprecated
    @NonNull
    public static ViewVideoBeautyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVideoBeautyEditBinding>inflateInternal(inflater, R.layout.view_video_beauty_edit, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewVideoBeautyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to a null root and false for attachToRoot, so the returned views are never
        // attached to a parent here.
        return ViewDataBinding.<ViewVideoBeautyEditBinding>inflateInternal(inflater, R.layout.view_video_beauty_edit, null, false, component);
    }


    /**
     * Binds a view that was inflated elsewhere, again letting the patch answer first.
     */
    public static ViewVideoBeautyEditBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120395, new Class[]{View.class}, ViewVideoBeautyEditBinding.class);
        if (proxyResult.isSupported) {
            return (ViewVideoBeautyEditBinding) proxyResult.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVideoBeautyEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The result comes back typed as ViewDataBinding, so it is cast to this class.
        return (ViewVideoBeautyEditBinding)bind(component, view, R.layout.view_video_beauty_edit);
    }
}
