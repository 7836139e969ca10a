/*
 * Exposes the four views of the view_circle_component_incentive_guide layout and the static entry
 * points that inflate or bind it. For each non-deprecated entry, a result that PatchProxy.proxy
 * marks supported is returned directly. Otherwise the call goes to a deprecated overload with
 * DataBindingUtil's default component, which hands this layout's resource id to ViewDataBinding.
 * The fields are final and filled once by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewCircleComponentIncentiveGuideBinding extends ViewDataBinding {
    /**
     * Handed to every PatchProxy.proxy call in this class; it is never set here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RoundedImageView ivImg0;

    @NonNull
    public final RoundedImageView ivImg1;

    /**
     * Stores the header, background image and two rounded images in the order passed; ivImg0 and
     * ivImg1 share a type, so their arguments can be swapped without a compile error.
     */
    public ViewCircleComponentIncentiveGuideBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SquareBlockHeaderLayout headerLayout, ImageView ivBg,
        RoundedImageView ivImg0, RoundedImageView ivImg1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.ivBg = ivBg;
        this.ivImg0 = ivImg0;
        this.ivImg1 = ivImg1;
    }

    @NonNull
    public static ViewCircleComponentIncentiveGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot becomes Byte 1 or 0 inside the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(
            new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 31521,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
            ViewCircleComponentIncentiveGuideBinding.class);
        // A supported result is cast and returned; otherwise the four-argument overload inflates
        // into root, attaching only if attachToRoot is true.
        if (result.isSupported) {
            return (ViewCircleComponentIncentiveGuideBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCircleComponentIncentiveGuideBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Without a supported proxy result, the layout is inflated parentless and unattached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31522,
            new Class[]{LayoutInflater.class}, ViewCircleComponentIncentiveGuideBinding.class);
        if (result.isSupported) {
            return (ViewCircleComponentIncentiveGuideBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCircleComponentIncentiveGuideBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means no parent supplies layout params for the root view.
        return ViewDataBinding.<ViewCircleComponentIncentiveGuideBinding>inflateInternal(inflater, R.layout.view_circle_component_incentive_guide, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewCircleComponentIncentiveGuideBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Passes root, attachToRoot and the component through unchanged, with this layout's
        // resource id.
        return ViewDataBinding.<ViewCircleComponentIncentiveGuideBinding>inflateInternal(inflater, R.layout.view_circle_component_incentive_guide, root, attachToRoot, component);
    }

    /**
     * The view must be the inflated root of view_circle_component_incentive_guide, since the
     * result is cast to this class.
     */
    public static ViewCircleComponentIncentiveGuideBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31523,
            new Class[]{View.class}, ViewCircleComponentIncentiveGuideBinding.class);
        if (result.isSupported) {
            return (ViewCircleComponentIncentiveGuideBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCircleComponentIncentiveGuideBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind is typed to ViewDataBinding, so the result is cast down.
        return (ViewCircleComponentIncentiveGuideBinding)bind(component, view, R.layout.view_circle_component_incentive_guide);
    }
}
