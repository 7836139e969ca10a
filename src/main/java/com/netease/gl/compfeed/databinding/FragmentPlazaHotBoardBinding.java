/*
 * Holds typed references to the five views of the hot board layout and offers static factories
 * that inflate that layout or wrap an existing view in a binding. The patchable entry points check
 * PatchProxy first. Otherwise they pass DataBindingUtil's default component to the
 * component-taking forms, which call inflateInternal or ViewDataBinding's bind with
 * R.layout.fragment_plaza_hot_board. Fields are final and assigned once in the constructor, from
 * the views the subclass maps.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class FragmentPlazaHotBoardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivBackground;

    /**
     * FragmentPlazaHotBoardBindingImpl fills this from bindings[0], so it is the layout's root
     * view itself, while the other four fields are views inside it.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * FragmentPlazaHotBoardBindingImpl passes its casts in this parameter order. Reordering these
     * parameters without changing those casts would store views in the wrong fields or fail a
     * cast.
     */
    public FragmentPlazaHotBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivBackground
        , ConstraintLayout layoutRoot
        , RecyclerView recyclerView
        , TextView tvMore
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentPlazaHotBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported PatchProxy result is returned as the binding, and the default inflate is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28911, new Class[]{LayoutInflater.class}, FragmentPlazaHotBoardBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaHotBoardBinding) result.result;
        }
        // Falls back to DataBindingUtil's default component with no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlazaHotBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, in PatchProxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28910, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentPlazaHotBoardBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaHotBoardBinding) result.result;
        }
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlazaHotBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, inflateInternal adds the new root to parent; otherwise parent
        // is only passed along to the inflate.
        return androidx.databinding.ViewDataBinding.<FragmentPlazaHotBoardBinding>inflateInternal(inflater, R.layout.fragment_plaza_hot_board, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPlazaHotBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds binding's root view to a container itself.
        return androidx.databinding.ViewDataBinding.<FragmentPlazaHotBoardBinding>inflateInternal(inflater, R.layout.fragment_plaza_hot_board, null, false, component);
    }

    public static FragmentPlazaHotBoardBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, with PatchProxy checked first as in the inflate
        // methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28912, new Class[]{View.class}, FragmentPlazaHotBoardBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaHotBoardBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlazaHotBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from fragment_plaza_hot_board, the layout id passed
        // here.
        return (FragmentPlazaHotBoardBinding)bind(component, view, R.layout.fragment_plaza_hot_board);
    }
}
