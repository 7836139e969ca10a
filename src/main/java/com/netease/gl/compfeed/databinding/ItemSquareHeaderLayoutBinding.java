/*
 * Declares the typed view fields of the item_square_header_layout layout and static entry points
 * that inflate it or bind an existing view. Each public entry point first offers its call to
 * PatchProxy.proxy and returns that result when isSupported. Otherwise it forwards to a deprecated
 * overload with DataBindingUtil's default component. That overload passes
 * R.layout.item_square_header_layout to ViewDataBinding.inflateInternal or bind. The constructor
 * is the only writer of the final view fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareHeaderLayoutBinding extends ViewDataBinding {
    /**
     * Static hook shared by every PatchProxy.proxy call below; assigning it affects all of them at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views of the inflated layout, each final and set once by the constructor; ivAction,
     * ivFrontAction, ivTip and ivTitle all share the ImageView type.
     */
    @NonNull
    public final android.widget.ImageView ivAction;
    @NonNull
    public final android.widget.ImageView ivFrontAction;
    @NonNull
    public final android.widget.ImageView ivTip;
    @NonNull
    public final android.widget.ImageView ivTitle;
    /**
     * A ConstraintLayout helper that references other views rather than holding them as children.
     */
    @NonNull
    public final androidx.constraintlayout.helper.widget.Layer layerAction;
    @NonNull
    public final android.widget.RelativeLayout rlTitleLayout;
    @NonNull
    public final android.widget.Space spaceView;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvChatRoomOnlineNum;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Parameters arrive already cast and in alphabetical field order. The four ImageView and three
     * TextView parameters are interchangeable to the compiler, so keeping this order is the only
     * guard against wiring a view to the wrong field.
     */
    public ItemSquareHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAction
        , android.widget.ImageView ivFrontAction
        , android.widget.ImageView ivTip
        , android.widget.ImageView ivTitle
        , androidx.constraintlayout.helper.widget.Layer layerAction
        , android.widget.RelativeLayout rlTitleLayout
        , android.widget.Space spaceView
        , android.widget.TextView tvAction
        , android.widget.TextView tvChatRoomOnlineNum
        , android.widget.TextView tvTitle
        ) {
        // Hands the root and local field count to ViewDataBinding before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.ivFrontAction = ivFrontAction;
        this.ivTip = ivTip;
        this.ivTitle = ivTitle;
        this.layerAction = layerAction;
        this.rlTitleLayout = rlTitleLayout;
        this.spaceView = spaceView;
        this.tvAction = tvAction;
        this.tvChatRoomOnlineNum = tvChatRoomOnlineNum;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ItemSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as the receiver because the method is static; a supported result is cast and
        // returned unchecked.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30823, new Class[]{LayoutInflater.class}, ItemSquareHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSquareHeaderLayoutBinding) result.result;
        } else {
            // Forwards to the two-argument overload, which inflates with no parent and
            // attachToRoot false.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30822, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSquareHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSquareHeaderLayoutBinding) result.result;
        } else {
            // Only this path hands root and attachToRoot to the inflater; with root null,
            // attachToRoot is ignored.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    public static ItemSquareHeaderLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30824, new Class[]{View.class}, ItemSquareHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSquareHeaderLayoutBinding) result.result;
        } else {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    /**
     * Final step of both public inflate paths; the result cast assumes the layout id resolves to
     * this binding type.
     */
    @Deprecated
    @NonNull
    public static ItemSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSquareHeaderLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_square_header_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (ItemSquareHeaderLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_square_header_layout, null, false, bindingComponent);
    }

    @Deprecated
    public static ItemSquareHeaderLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the component first, then the view and layout id, as ViewDataBinding.bind
        // expects.
        return (ItemSquareHeaderLayoutBinding) bind(bindingComponent, view, R.layout.item_square_header_layout);
    }
}
