/*
 * Exposes the views of the holder_component_quadruple layout as typed final fields and offers
 * static factories that inflate or bind that layout. Each public inflate and bind entry point
 * first offers the call to PatchProxy and returns the proxy's result when it reports the call as
 * supported. Otherwise the call falls through to the component-taking overload with
 * DataBindingUtil's default component. That overload hands the layout resource to ViewDataBinding,
 * which builds the concrete binding and fills the fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

/**
 * The class is abstract, so instances come only from the static factories or a subclass
 * constructor, and every view field is final and set exactly once there.
 */
public abstract class HolderComponentQuadrupleBinding extends ViewDataBinding {
    @NonNull
    public final SquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView iv0;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final LinearLayout ll0;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final EllipsisTextView tv0;

    @NonNull
    public final EllipsisTextView tv1;

    @NonNull
    public final EllipsisTextView tv2;

    @NonNull
    public final EllipsisTextView tv3;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to watch. The view
     * arguments are stored exactly as passed, so a subclass must supply them in this parameter
     * order, which does not follow their slot numbers in the layout.
     */
    public HolderComponentQuadrupleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SquareBlockHeaderLayout headerLayout, ImageView iv0,
            ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBg, LinearLayout ll0,
            LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, EllipsisTextView tv0,
            EllipsisTextView tv1, EllipsisTextView tv2, EllipsisTextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivBg = ivBg;
        this.ll0 = ll0;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @NonNull
    public static HolderComponentQuadrupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the Object array boxed as a Byte, 1 for true and 0 for false,
        // while the Class array still declares boolean.class. For example, attachToRoot=true
        // reaches the proxy as Byte 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29209, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentQuadrupleBinding.class);
        if (result.isSupported) {
            return (HolderComponentQuadrupleBinding) result.result;
        }
        // With no patch result, this delegates with the default component, so the four-argument
        // overload does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentQuadrupleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29210, new Class[]{LayoutInflater.class}, HolderComponentQuadrupleBinding.class);
        if (result.isSupported) {
            return (HolderComponentQuadrupleBinding) result.result;
        }
        // This path inflates without a parent, so the returned root is not attached and gets no
        // layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderComponentQuadrupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.holder_component_quadruple through the data binding
        // framework and passes root and attachToRoot on unchanged.
        return ViewDataBinding.<HolderComponentQuadrupleBinding>inflateInternal(inflater, R.layout.holder_component_quadruple, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderComponentQuadrupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is equivalent to the four-argument overload with a null root and attachToRoot
        // false.
        return ViewDataBinding.<HolderComponentQuadrupleBinding>inflateInternal(inflater, R.layout.holder_component_quadruple, null, false, component);
    }

    public static HolderComponentQuadrupleBinding bind(@NonNull View view) {
        // The view is expected to be the root of an already inflated holder_component_quadruple
        // layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29211, new Class[]{View.class}, HolderComponentQuadrupleBinding.class);
        if (result.isSupported) {
            return (HolderComponentQuadrupleBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentQuadrupleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited static bind resolves the binding for the given layout id, and its result
        // is cast down to this type.
        return (HolderComponentQuadrupleBinding)bind(component, view, R.layout.holder_component_quadruple);
    }

    /**
     * Every PatchProxy.proxy call in this class reads this static hook. When the proxy does not
     * report a call as supported, the normal inflate or bind path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
