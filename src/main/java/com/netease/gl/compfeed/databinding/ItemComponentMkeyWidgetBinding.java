/*
 * Declares the binding type for the mkey widget layout and holds seventeen view references, set
 * once by the constructor. Three are ConstraintLayout containers, five are plain Views, five are
 * TextViews, three are ImageViews and one is an MkeyOtpWidget. Static inflate and bind factories
 * give PatchProxy the first chance to answer. Otherwise they forward to deprecated overloads that
 * inflate or bind item_component_mkey_widget through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.component.MkeyOtpWidget;

public abstract class ItemComponentMkeyWidgetBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field is filled from one slot of the array that the implementation builds with
     * mapBindings. Because the fields are final, every reference stays fixed for the life of the
     * binding.
     */
    @NonNull
    public final TextView btnOpen;
    @NonNull
    public final ImageView ivArrowRight;
    @NonNull
    public final ImageView ivMkeyIcon;
    @NonNull
    public final ImageView ivScanIcon;
    @NonNull
    public final ConstraintLayout layoutActivated;
    @NonNull
    public final ConstraintLayout layoutInactive;
    @NonNull
    public final ConstraintLayout layoutSkeleton;
    /**
     * The five skeleton fields are typed as plain View. Only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View skeletonArrow;
    @NonNull
    public final View skeletonOtp;
    @NonNull
    public final View skeletonProgress;
    @NonNull
    public final View skeletonScan;
    @NonNull
    public final View skeletonTitle;
    @NonNull
    public final TextView tvActivatedTitle;
    @NonNull
    public final TextView tvInactiveDesc;
    @NonNull
    public final TextView tvInactiveTitle;
    @NonNull
    public final TextView tvScan;
    /**
     * The implementation casts this field's slot to MkeyOtpWidget. If the layout puts a different
     * class under that id, construction throws ClassCastException.
     */
    @NonNull
    public final MkeyOtpWidget widgetOtp;

    public ItemComponentMkeyWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnOpen
        , ImageView ivArrowRight
        , ImageView ivMkeyIcon
        , ImageView ivScanIcon
        , ConstraintLayout layoutActivated
        , ConstraintLayout layoutInactive
        , ConstraintLayout layoutSkeleton
        , View skeletonArrow
        , View skeletonOtp
        , View skeletonProgress
        , View skeletonScan
        , View skeletonTitle
        , TextView tvActivatedTitle
        , TextView tvInactiveDesc
        , TextView tvInactiveTitle
        , TextView tvScan
        , MkeyOtpWidget widgetOtp
    ) {
        // Parameters come in the same order as the fields. A subclass must pass views in exactly
        // this order, because the five View and five TextView parameters share types and a swapped
        // pair would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.ivArrowRight = ivArrowRight;
        this.ivMkeyIcon = ivMkeyIcon;
        this.ivScanIcon = ivScanIcon;
        this.layoutActivated = layoutActivated;
        this.layoutInactive = layoutInactive;
        this.layoutSkeleton = layoutSkeleton;
        this.skeletonArrow = skeletonArrow;
        this.skeletonOtp = skeletonOtp;
        this.skeletonProgress = skeletonProgress;
        this.skeletonScan = skeletonScan;
        this.skeletonTitle = skeletonTitle;
        this.tvActivatedTitle = tvActivatedTitle;
        this.tvInactiveDesc = tvInactiveDesc;
        this.tvInactiveTitle = tvInactiveTitle;
        this.tvScan = tvScan;
        this.widgetOtp = widgetOtp;
    }

    //initialize
    @NonNull
    public static ItemComponentMkeyWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0, while the type array still names
        // boolean.class. A supported result is returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29865, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentMkeyWidgetBinding.class);
        if (result.isSupported) {
            return (ItemComponentMkeyWidgetBinding) result.result;
        }
        // With no redirect, this falls through to the four-argument overload using
        // DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComponentMkeyWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29866, new Class[]{LayoutInflater.class}, ItemComponentMkeyWidgetBinding.class);
        if (result.isSupported) {
            return (ItemComponentMkeyWidgetBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemComponentMkeyWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding created for it, cast to this type.
        return (ItemComponentMkeyWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_component_mkey_widget, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemComponentMkeyWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root, which the caller adds to a parent itself.
        return (ItemComponentMkeyWidgetBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_component_mkey_widget, null, false, bindingComponent);
    }
    //bind
    public static ItemComponentMkeyWidgetBinding bind(@NonNull android.view.View view) {
        // Binds views that are already inflated; the view passed in should be the root of this
        // layout. As with inflate, a supported PatchProxy result is returned first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29867, new Class[]{View.class}, ItemComponentMkeyWidgetBinding.class);
        if (result.isSupported) {
            return (ItemComponentMkeyWidgetBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemComponentMkeyWidgetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding over the existing hierarchy for the given layout
        // id instead of creating views.
        return (ItemComponentMkeyWidgetBinding) ViewDataBinding.bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_component_mkey_widget);
    }
}
