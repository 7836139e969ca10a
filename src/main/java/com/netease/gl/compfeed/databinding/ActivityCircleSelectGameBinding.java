/*
 * Declares the typed view references for the circle game-selection layout and the static entry
 * points that create or attach a binding for it. Every inflate and bind path ends in
 * inflateInternal or bind with R.layout.activity_circle_select_game, and the generated subclass
 * supplies the concrete views. The public overloads without a component first give an installed
 * Robust patch the chance to return its own result. Only when no patch applies do they fall
 * through to the deprecated overloads with the default DataBindingComponent.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityCircleSelectGameBinding extends ViewDataBinding {

    /**
     * Robust sets this field when a patch is loaded; while it stays null, the proxy calls report
     * unsupported and the normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout flFragmentContainer;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGroupType;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout searchLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvGroupType;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewMask;
    /**
     * The subclass calls this after mapping the layout, passing the views in exactly this
     * parameter order and the count of observable fields it watches.
     */
    public ActivityCircleSelectGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout contentLayout, FrameLayout flFragmentContainer, LinearLayout groupLayout,
        ImageView ivBack, ImageView ivClose, ImageView ivGroupType, LinearLayout rootLayout,
        FrameLayout searchLayout, StatusBarView statusBar, TextView tvGroupType, TextView tvTitle,
        View viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.flFragmentContainer = flFragmentContainer;
        this.groupLayout = groupLayout;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivGroupType = ivGroupType;
        this.rootLayout = rootLayout;
        this.searchLayout = searchLayout;
        this.statusBar = statusBar;
        this.tvGroupType = tvGroupType;
        this.tvTitle = tvTitle;
        this.viewMask = viewMask;
    }

    @NonNull
    public static ActivityCircleSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
        // A patch result, when supported, is cast and returned as is, without inflating anything
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true,27990, new Class[]{LayoutInflater.class},
                ActivityCircleSelectGameBinding.class);
        if (result.isSupported) {
            return (ActivityCircleSelectGameBinding) result.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCircleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so that it fits into the Object array handed to
        // the patch proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag},null, changeQuickRedirect,true,27989, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityCircleSelectGameBinding.class);
        if (result.isSupported) {
            return (ActivityCircleSelectGameBinding) result.result;
        }
        // With attachToRoot true and a non-null root, the inflated tree becomes a child of root;
        // the binding still refers to the layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCircleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the component and returns the binding that
        // belongs to it, already typed by the explicit type argument.
        return ViewDataBinding.<ActivityCircleSelectGameBinding>inflateInternal(inflater, R.layout.activity_circle_select_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCircleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null parent and false gives a detached tree, so the caller must add
        // binding.getRoot() to a container itself.
        return ViewDataBinding.<ActivityCircleSelectGameBinding>inflateInternal(inflater, R.layout.activity_circle_select_game, null, false, component);
    }

    /**
     * Use this for a view that was already inflated from this layout, for example one found in an
     * existing hierarchy.
     */
    public static ActivityCircleSelectGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true,27991, new Class[]{View.class},
                ActivityCircleSelectGameBinding.class);
        if (result.isSupported) {
            return (ActivityCircleSelectGameBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCircleSelectGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from activity_circle_select_game; the layout id
        // passed here selects which binding class is built.
        return (ActivityCircleSelectGameBinding)bind(component, view, R.layout.activity_circle_select_game);
    }
}
