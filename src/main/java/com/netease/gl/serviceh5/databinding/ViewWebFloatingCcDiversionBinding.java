/*
 * Holds typed references to the eight child views of the view_web_floating_cc_diversion layout:
 * four ImageViews, two SVGAImageViews and two TextViews. It also offers static factories that
 * inflate or bind that layout. The subclass assigns the final fields once, through the
 * constructor. The non-deprecated inflate and bind entry points consult PatchProxy with the
 * class's static hook first. Unless the hook supplies a result, they call a deprecated overload
 * with DataBindingUtil's default component, which ends in inflateInternal or bind for
 * R.layout.view_web_floating_cc_diversion.
 */
package com.netease.gl.serviceh5.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.serviceh5.R;

public abstract class ViewWebFloatingCcDiversionBinding extends ViewDataBinding {

    /**
     * Static hook shared by every proxied factory of this class. It is read at the start of each
     * call, so a later assignment affects later calls only.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivFgFrame;

    @NonNull
    public final ImageView ivFloatingClose;

    @NonNull
    public final ImageView ivLivingImg;

    @NonNull
    public final SVGAImageView svgaLivingHalo;

    @NonNull
    public final SVGAImageView svgaPlayingBeat;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Fields are stored in this parameter order. The subclass maps them from array slots in a
     * different order, so both must change together.
     */
    public ViewWebFloatingCcDiversionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBackground, ImageView ivFgFrame,
        ImageView ivFloatingClose, ImageView ivLivingImg, SVGAImageView svgaLivingHalo,
        SVGAImageView svgaPlayingBeat, TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivFgFrame = ivFgFrame;
        this.ivFloatingClose = ivFloatingClose;
        this.ivLivingImg = ivLivingImg;
        this.svgaLivingHalo = svgaLivingHalo;
        this.svgaPlayingBeat = svgaPlayingBeat;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewWebFloatingCcDiversionBinding inflate(
        @NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebFloatingCcDiversionBinding.changeQuickRedirect;
        // The argument array and the Class array must stay the same length and order, since they
        // describe the same single parameter to the hook.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111404, new Class[]{LayoutInflater.class}, ViewWebFloatingCcDiversionBinding.class);
        // A supported hook result is cast and returned as is. Otherwise the layout is inflated
        // with no parent and not attached.
        return result.isSupported ? (ViewWebFloatingCcDiversionBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWebFloatingCcDiversionBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebFloatingCcDiversionBinding.changeQuickRedirect;
        // The boolean is packed as a Byte of 1 or 0, while the type list still declares
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 111403, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewWebFloatingCcDiversionBinding.class);
        // Without a hook result, the call keeps the caller's root and attachToRoot and adds the
        // default component.
        return result.isSupported ? (ViewWebFloatingCcDiversionBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWebFloatingCcDiversionBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Skips the hook. A non-null root with attachToRoot true adds the inflated view to root,
        // and a non-null root with false only supplies layout parameters.
        return (ViewWebFloatingCcDiversionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_web_floating_cc_diversion, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewWebFloatingCcDiversionBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to a null parent with no attachment, so it behaves like the four-argument form
        // with those values.
        return (ViewWebFloatingCcDiversionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_web_floating_cc_diversion, null, false, component);
    }

    public static ViewWebFloatingCcDiversionBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebFloatingCcDiversionBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111405, new Class[]{View.class}, ViewWebFloatingCcDiversionBinding.class);
        // Binds an already inflated view rather than creating one, after the same hook check.
        return result.isSupported ? (ViewWebFloatingCcDiversionBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWebFloatingCcDiversionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to ViewDataBinding.bind, so the view must be the root of
        // view_web_floating_cc_diversion.
        return (ViewWebFloatingCcDiversionBinding) bind(component, view, R.layout.view_web_floating_cc_diversion);
    }
}
