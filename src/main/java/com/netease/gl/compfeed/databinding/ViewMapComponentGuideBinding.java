/*
 * Binds the view_map_component_guide layout. It exposes a Barrier, an inner ConstraintLayout, an
 * arrow ImageView, a plain View, three RoundedImageViews, a Space and a TextView as final fields.
 * The plain inflate and bind factories first ask PatchProxy whether a Robust patch returns the
 * binding. Failing that, they call the deprecated overloads with DataBindingUtil's default
 * component. Those overloads give R.layout.view_map_component_guide to ViewDataBinding, which
 * creates the binding whose constructor stores these views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewMapComponentGuideBinding extends ViewDataBinding {
    /**
     * Static redirect hook consulted by the three non-deprecated factories; with no patch present,
     * they run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Barrier avatarBarrier;

    @NonNull
    public final ConstraintLayout guideView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final View redDot;

    @NonNull
    public final RoundedImageView rivAvatar1;

    @NonNull
    public final RoundedImageView rivAvatar2;

    @NonNull
    public final RoundedImageView rivAvatar3;

    @NonNull
    public final Space spaceStart;

    @NonNull
    public final TextView tvGuide;

    /**
     * Fields are filled by position. rivAvatar1, rivAvatar2 and rivAvatar3 share one type, so
     * swapped arguments would compile yet bind the avatars in the wrong order.
     */
    public ViewMapComponentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier avatarBarrier, ConstraintLayout guideView, ImageView ivArrow, View redDot, RoundedImageView rivAvatar1, RoundedImageView rivAvatar2, RoundedImageView rivAvatar3, Space spaceStart, TextView tvGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarBarrier = avatarBarrier;
        this.guideView = guideView;
        this.ivArrow = ivArrow;
        this.redDot = redDot;
        this.rivAvatar1 = rivAvatar1;
        this.rivAvatar2 = rivAvatar2;
        this.rivAvatar3 = rivAvatar3;
        this.spaceStart = spaceStart;
        this.tvGuide = tvGuide;
    }
    @NonNull
    public static ViewMapComponentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Argument boxed for the patch check; a supported result becomes the returned binding
        // without inflating anything here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31662,
                new Class[]{LayoutInflater.class}, ViewMapComponentGuideBinding.class);
        if (result.isSupported) return (ViewMapComponentGuideBinding) result.result;
        // Routes to inflateInternal with no parent and attachToRoot false, so the root view is
        // returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMapComponentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean goes in as a Byte of 1 or 0, while the Class array keeps boolean.class as
        // the declared type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 31661, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewMapComponentGuideBinding.class);
        if (result.isSupported) return (ViewMapComponentGuideBinding) result.result;
        // Passes the caller's parent and attach flag through unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMapComponentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing root with attachToRoot true inserts the view into it; with false, root only
        // contributes layout parameters.
        return ViewDataBinding.<ViewMapComponentGuideBinding>inflateInternal(inflater, R.layout.view_map_component_guide, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewMapComponentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and no attach, the inflated root has no container-derived layout
        // parameters.
        return ViewDataBinding.<ViewMapComponentGuideBinding>inflateInternal(inflater, R.layout.view_map_component_guide, null, false, bindingComponent);
    }
    public static ViewMapComponentGuideBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31663,
                new Class[]{View.class}, ViewMapComponentGuideBinding.class);
        // When a patch supports bind, its binding is returned and the lookup below is skipped.
        if (result.isSupported) return (ViewMapComponentGuideBinding) result.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMapComponentGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind resolves the given view under this layout id, and its ViewDataBinding
        // result is cast down to this type.
        return (ViewMapComponentGuideBinding)bind(bindingComponent, view, R.layout.view_map_component_guide);
    }
}
