/*
 * Holds the six typed views of the item_red_book_square_header_layout layout, plus static methods
 * that bind an existing view or inflate the layout. Each non-deprecated bind or inflate first
 * gives PatchProxy.proxy the chance to return a result. If that result is not supported, the
 * method calls its deprecated overload with DataBindingUtil's default component. Those overloads
 * reach ViewDataBinding.bind or inflateInternal with this layout's id and cast the returned
 * binding to this type. The constructor only stores the views in the order they are passed.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRedBookSquareHeaderLayoutBinding extends ViewDataBinding {

    /**
     * Static hook handed to the PatchProxy.proxy call in every non-deprecated bind and inflate
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivFrontAction;

    @NonNull
    public final Layer layerAction;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvChatRoomOnlineNum;

    @NonNull
    public final EmojiAppCompatTextView tvTitle;

    /**
     * Views arrive in the alphabetical order of the field names. The two ImageViews and the two
     * TextViews can be swapped by mistake without any compile error.
     */
    public ItemRedBookSquareHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAction, ImageView ivFrontAction, Layer layerAction, TextView tvAction, TextView tvChatRoomOnlineNum, EmojiAppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.ivFrontAction = ivFrontAction;
        this.layerAction = layerAction;
        this.tvAction = tvAction;
        this.tvChatRoomOnlineNum = tvChatRoomOnlineNum;
        this.tvTitle = tvTitle;
    }

    /**
     * The view is expected to be the root of an inflated item_red_book_square_header_layout. The
     * work is done by the two-argument bind.
     */
    public static ItemRedBookSquareHeaderLayoutBinding bind(@NonNull View view) {
        // Null receiver and the true flag mark a static method; the arrays name a single View
        // parameter and this class as the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30496, new Class[]{View.class}, ItemRedBookSquareHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareHeaderLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returns a binding of this type for this layout id.
        return (ItemRedBookSquareHeaderLayoutBinding) bind(component, view, R.layout.item_red_book_square_header_layout);
    }

    @NonNull
    public static ItemRedBookSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns the proxy's result when it is supported, and otherwise inflates with no parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30495, new Class[]{LayoutInflater.class}, ItemRedBookSquareHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareHeaderLayoutBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes the boolean as a Byte (1 or 0) for the argument array, while Boolean.TYPE still
        // names the declared type.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 30494, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareHeaderLayoutBinding) proxy.result;
        }
        // When attachToRoot is true, the root is also added to viewGroup. The binding is returned either way.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_red_book_square_header_layout under viewGroup, honouring attachToRoot, and
        // returns the binding made for its root.
        return (ItemRedBookSquareHeaderLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_header_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes no parent and false, so the root is not attached and gets no layout params from a
        // parent.
        return (ItemRedBookSquareHeaderLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_header_layout, null, false, component);
    }
}
