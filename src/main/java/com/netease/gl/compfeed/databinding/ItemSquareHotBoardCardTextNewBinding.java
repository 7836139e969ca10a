/*
 * Exposes the six views of the hot board card text layout as public fields, and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Each factory
 * without a component argument first offers the call to the Robust PatchProxy and returns the
 * proxy's result if the proxy reports the call as supported. Otherwise it forwards to a deprecated
 * overload, using DataBindingUtil's default component. Those overloads pass the layout id to
 * ViewDataBinding's inflateInternal or bind. The view fields are set once, through the
 * constructor, and are final after that.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSquareHotBoardCardTextNewBinding extends ViewDataBinding {

    /**
     * Static hook shared by the PatchProxy calls in the three non-deprecated factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view reference is supplied by the constructor's caller and cannot be reassigned.
     */
    @NonNull
    public final ImageView ivCorner;
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final ImageView ivIndex;
    @NonNull
    public final TextView tvCorner;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields to track. The
     * view arguments that follow must arrive in the order their fields are declared.
     */
    public ItemSquareHotBoardCardTextNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCorner
        , ImageView ivHot
        , ImageView ivIndex
        , TextView tvCorner
        , TextView tvIndex
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCorner = ivCorner;
        this.ivHot = ivHot;
        this.ivIndex = ivIndex;
        this.tvCorner = tvCorner;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSquareHotBoardCardTextNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object
        // argument array. The Class array still declares Boolean.TYPE for the parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 30826, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemSquareHotBoardCardTextNewBinding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewBinding) result.result;
        }
        // With no patch in place, the call falls through to the overload below with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareHotBoardCardTextNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new views are attached to root only when attachToRoot is true. When root is null,
        // LayoutInflater has no parent against which to resolve the root view's layout params.
        return ViewDataBinding.<ItemSquareHotBoardCardTextNewBinding>inflateInternal(inflater, R.layout.item_square_hot_board_card_text_new, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSquareHotBoardCardTextNewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30827, new Class[]{LayoutInflater.class}, ItemSquareHotBoardCardTextNewBinding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewBinding) result.result;
        }
        // The single-argument form inflates without a parent and never attaches, using the
        // overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareHotBoardCardTextNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the inflated root detached, so the caller must add it to a
        // parent.
        return ViewDataBinding.<ItemSquareHotBoardCardTextNewBinding>inflateInternal(inflater, R.layout.item_square_hot_board_card_text_new, null, false, component);
    }

    public static ItemSquareHotBoardCardTextNewBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30828, new Class[]{View.class}, ItemSquareHotBoardCardTextNewBinding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewBinding) result.result;
        }
        // Wraps an existing view instead of inflating a new one, again after checking the patch
        // hook.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSquareHotBoardCardTextNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_square_hot_board_card_text_new.
        return (ItemSquareHotBoardCardTextNewBinding)bind(component, view, R.layout.item_square_hot_board_card_text_new);
    }
}
