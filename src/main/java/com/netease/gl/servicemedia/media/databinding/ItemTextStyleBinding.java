/*
 * Gives typed access to the views of one text style item: an outer frame, a style image, a
 * download icon, a circular loading progress view, a description label and a mask view. A concrete
 * binding passes them to the constructor. The static bind and inflate factories in the public
 * overloads first call PatchProxy.proxy with the static hook. When the result is not supported,
 * they continue to the overload that takes a binding component, using DataBindingUtil's default
 * component.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.servicemedia.media.R;

/**
 * Abstract base. Its final fields are set once from the views that the concrete binding passes in.
 */
public abstract class ItemTextStyleBinding extends ViewDataBinding {

    /**
     * Static hook passed into each PatchProxy.proxy call made by the factories below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout itemTextStyle;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivTextStyle;

    @NonNull
    public final CircleProgressView progressLoading;

    @NonNull
    public final TextView tvTextStyleDsc;

    @NonNull
    public final View vMask;

    /**
     * Copies each view into its field. _localFieldCount is handed to ViewDataBinding, and the
     * concrete binding passes 0.
     */
    public ItemTextStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout itemTextStyle, ImageView ivDownload, ImageView ivTextStyle,
            CircleProgressView progressLoading, TextView tvTextStyleDsc, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTextStyle = itemTextStyle;
        this.ivDownload = ivDownload;
        this.ivTextStyle = ivTextStyle;
        this.progressLoading = progressLoading;
        this.tvTextStyleDsc = tvTextStyleDsc;
        this.vMask = vMask;
    }

    /**
     * Binds a view that is already inflated. A supported proxy result is cast and returned as is;
     * otherwise binding goes through the default component.
     */
    public static ItemTextStyleBinding bind(@NonNull View view) {
        Class[] argsType = new Class[1];
        argsType[0] = View.class;
        ChangeQuickRedirect changeQuickRedirect = ItemTextStyleBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115757, argsType, ItemTextStyleBinding.class);
        if (proxy.isSupported) {
            return (ItemTextStyleBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextStyleBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ItemTextStyleBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_text_style);
    }

    @NonNull
    public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsType = new Class[1];
        argsType[0] = LayoutInflater.class;
        ChangeQuickRedirect changeQuickRedirect = ItemTextStyleBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 115756, argsType, ItemTextStyleBinding.class);
        if (proxy.isSupported) {
            return (ItemTextStyleBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsType = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] argList = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ItemTextStyleBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(argList, null, changeQuickRedirect, true, 115755, argsType, ItemTextStyleBinding.class);
        if (proxy.isSupported) {
            return (ItemTextStyleBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemTextStyleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_style, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemTextStyleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_style, null, false, _bindingComponent);
    }
}
