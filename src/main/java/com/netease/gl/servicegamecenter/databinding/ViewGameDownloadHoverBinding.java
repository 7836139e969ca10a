/*
 * Exposes the eleven views of the download hover layout as final fields and provides static bind
 * and inflate entry points for it. The views run from the outer container down to the state icons
 * and the download count text. The single-view bind and the one- and three-argument inflate
 * methods first give a Robust hot patch the chance to answer. Otherwise they pass
 * DataBindingUtil's default component to deprecated overloads, which call the ViewDataBinding base
 * helpers with the view_game_download_hover resource.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.cc.svgaplayer.SVGAImageView;

public abstract class ViewGameDownloadHoverBinding extends ViewDataBinding {
    /**
     * Outer container; the implementation casts binding slot 0, the root, into it.
     */
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flDownloadNum;
    @NonNull
    public final FrameLayout flStateIcon;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivHoverBallBackground;
    @NonNull
    public final ImageView ivStateIcon;
    @NonNull
    public final RelativeLayout rlBall;
    /**
     * SVGAImageView from the svgaplayer library, kept alongside the plain ImageView ivStateIcon.
     */
    @NonNull
    public final SVGAImageView sivStateIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDownloadNum;
    /**
     * Held as a plain View, so callers get only View methods without a cast.
     */
    @NonNull
    public final View vOvalBackground;

    /**
     * Patch hook read by the PatchProxy checks in bind(View) and in the one- and three-argument
     * inflate methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes each view already cast by the implementation, in this parameter order, which differs
     * from the slot order in the implementation's id map; when the layout changes, keep both in
     * step.
     */
    public ViewGameDownloadHoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout flContainer, FrameLayout flDownloadNum, FrameLayout flStateIcon,
                                        ImageView ivBackground, ImageView ivHoverBallBackground,
                                        ImageView ivStateIcon, RelativeLayout rlBall, SVGAImageView sivStateIcon,
                                        TextView tvContent, TextView tvDownloadNum, View vOvalBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.flDownloadNum = flDownloadNum;
        this.flStateIcon = flStateIcon;
        this.ivBackground = ivBackground;
        this.ivHoverBallBackground = ivHoverBallBackground;
        this.ivStateIcon = ivStateIcon;
        this.rlBall = rlBall;
        this.sivStateIcon = sivStateIcon;
        this.tvContent = tvContent;
        this.tvDownloadNum = tvDownloadNum;
        this.vOvalBackground = vOvalBackground;
    }

    public static ViewGameDownloadHoverBinding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[]{View.class};
        Object[] args = new Object[]{view};
        // If a patch answers, its object is returned as the binding and the layout is never
        // touched.
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109263,
                parameterTypes, ViewGameDownloadHoverBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadHoverBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameDownloadHoverBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view of this layout through the base class with the
        // given component, which may be null.
        return (ViewGameDownloadHoverBinding)bind(component, view, com.netease.gl.servicegamecenter.R.layout.view_game_download_hover);
    }

    @NonNull
    public static ViewGameDownloadHoverBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class};
        Object[] args = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109262,
                parameterTypes, ViewGameDownloadHoverBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadHoverBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameDownloadHoverBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot travels as a Byte, so false becomes Byte 0 in the argument array, matching
        // the boolean.class entry in the type array.
        Object[] args = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109261,
                parameterTypes, ViewGameDownloadHoverBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadHoverBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameDownloadHoverBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters
        // and the inflated view stays detached.
        return (ViewGameDownloadHoverBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_download_hover,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewGameDownloadHoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a parent.
        return (ViewGameDownloadHoverBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_download_hover, null, false, component);
    }
}
