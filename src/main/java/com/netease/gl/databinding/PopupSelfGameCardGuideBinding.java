/*
 * Declares the binding for the self game card guide popup, exposing a CoverageView and a tip
 * ImageView as public final fields. The static inflate and bind methods are how callers get an
 * instance. The non-deprecated overloads first consult PatchProxy, then delegate to the deprecated
 * ones with DataBindingUtil's default component, which inflate R.layout.popup_self_game_card_guide
 * or bind an already inflated view.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.ui.widget.customview.CoverageView;

public abstract class PopupSelfGameCardGuideBinding extends ViewDataBinding {
    /**
     * Shared by the static entry points below; each passes a null receiver and marks the call as
     * static to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CoverageView coverageView;

    @NonNull
    public final ImageView ivTipImage;

    /**
     * Stores the two views as given; a subclass supplies them from its mapped bindings array.
     */
    public PopupSelfGameCardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoverageView coverageView
        , ImageView ivTipImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverageView = coverageView;
        this.ivTipImage = ivTipImage;
    }

    @NonNull
    public static PopupSelfGameCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy result is supported, its stored result is cast and returned, and
        // inflation is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72831, new Class[]{LayoutInflater.class}, PopupSelfGameCardGuideBinding.class);
        if (result.isSupported) {
            return (PopupSelfGameCardGuideBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupSelfGameCardGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean travels boxed as a Byte of 1 or 0 in the argument array; the declared
        // parameter type is still boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72830, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupSelfGameCardGuideBinding.class);
        if (result.isSupported) {
            return (PopupSelfGameCardGuideBinding) result.result;
        }
        // Hands on the same root and attach flag, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupSelfGameCardGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot false it only supplies layout parameters, and the
        // caller adds the inflated view itself.
        return ViewDataBinding.<PopupSelfGameCardGuideBinding>inflateInternal(inflater, R.layout.popup_self_game_card_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PopupSelfGameCardGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the popup's root view comes back
        // detached.
        return ViewDataBinding.<PopupSelfGameCardGuideBinding>inflateInternal(inflater, R.layout.popup_self_game_card_guide, null, false, component);
    }

    public static PopupSelfGameCardGuideBinding bind(@NonNull View view) {
        // A supported proxy result is returned directly and the view is not bound.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72832, new Class[]{View.class}, PopupSelfGameCardGuideBinding.class);
        if (result.isSupported) {
            return (PopupSelfGameCardGuideBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupSelfGameCardGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a popup_self_game_card_guide layout.
        return (PopupSelfGameCardGuideBinding)bind(component, view, R.layout.popup_self_game_card_guide);
    }
}
