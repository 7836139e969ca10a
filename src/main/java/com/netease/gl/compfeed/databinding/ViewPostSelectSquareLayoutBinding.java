/*
 * Holds typed references to the views of the square picker layout (an arrow image, an info
 * LinearLayout, the LinearLayout row, a rounded avatar and an info text) and provides static
 * factories that inflate that layout or wrap a view already inflated from it. Each non-deprecated
 * factory first routes the call through PatchProxy. When the proxy does not report the call as
 * supported, the factory falls back to a deprecated overload that supplies DataBindingUtil's
 * default component. Those overloads give ViewDataBinding this layout's id, and the binding it
 * returns fills the final fields through the constructor below.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewPostSelectSquareLayoutBinding extends ViewDataBinding {
    /**
     * Public and static; each factory reads it at call time, so assigning it affects only calls
     * made afterwards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields are final and assigned once in the constructor, so each keeps referring to
     * the same view for the binding's lifetime.
     */
    @NonNull
    public final ImageView ivSquareArrow;
    @NonNull
    public final LinearLayout llSquareInfo;
    @NonNull
    public final LinearLayout rlSelectSquare;
    @NonNull
    public final RoundedImageView squareAvatar;
    @NonNull
    public final TextView squareInfo;

    public ViewPostSelectSquareLayoutBinding(Object component, View root, int localFieldCount,
                                                ImageView ivSquareArrow, LinearLayout llSquareInfo,
                                                LinearLayout rlSelectSquare, RoundedImageView squareAvatar, TextView squareInfo) {
        // component, root and localFieldCount are forwarded to ViewDataBinding as given; this
        // class keeps only the five views.
        super(component, root, localFieldCount);
        
        this.ivSquareArrow = ivSquareArrow;
        this.llSquareInfo = llSquareInfo;
        this.rlSelectSquare = rlSelectSquare;
        this.squareAvatar = squareAvatar;
        this.squareInfo = squareInfo;
    }
    
    /**
     * Inflates without a parent. The fallback goes through the component overload, which passes a
     * null parent and attachToRoot false.
     */
    @NonNull

    public static ViewPostSelectSquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class};
        // The argument array and paramTypes line up one to one, and the null target marks a static
        // call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31714, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.class);
        // A supported proxy result is cast and returned in place of inflating the layout.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates view_post_select_square_layout through ViewDataBinding.inflateInternal. With
     * attachToRoot true the views are added to root, and with a null root there is no parent to
     * derive layout params from.
     */
    @Deprecated
    @NonNull

    public static ViewPostSelectSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_square_layout, root, attachToRoot, component);
    }

    @NonNull

    public static ViewPostSelectSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0, while the declared parameter type stays
        // Boolean.TYPE.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 31713, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.class);
        // Falls back to the four-argument overload with the caller's parent and attach flag plus
        // the default component.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to the four-argument overload with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull

    public static ViewPostSelectSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_square_layout, null, false, component);
    }

    /**
     * Wraps an existing view of this layout rather than inflating new views; PatchProxy is
     * consulted first, as in inflate.
     */
    public static ViewPostSelectSquareLayoutBinding bind(@NonNull View view) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31715, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding.class);
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here decides which binding ViewDataBinding.bind produces for the
        // view.
        return (com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_post_select_square_layout);
    }
}
