/*
 * Gives typed access to the six views of the square metrics item: two guidelines, two images and
 * two text views. It also supplies static factories to inflate that layout or bind an existing
 * view from it. Each public factory lets the Robust PatchProxy answer first when the proxy reports
 * the call as supported. Otherwise it delegates to a deprecated overload with DataBindingUtil's
 * default component, which hands the layout id to ViewDataBinding's inflateInternal or bind. The
 * fields are set only through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareMetricsBinding extends ViewDataBinding {

    /**
     * Static hook passed to the PatchProxy call in each non-deprecated factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Guideline fields are ConstraintLayout positioning helpers. They are exposed like the
     * other views, so callers can move them at runtime.
     */
    @NonNull
    public final Guideline guideText;
    @NonNull
    public final Guideline guideTopMargin;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;

    /**
     * _localFieldCount is forwarded to ViewDataBinding. The six views must follow in field
     * declaration order, guideText first and tvSecond last.
     */
    public ItemSquareMetricsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideText
        , Guideline guideTopMargin
        , ImageView ivBackground
        , ImageView ivBottom
        , TextView tvFirst
        , TextView tvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideText = guideText;
        this.guideTopMargin = guideTopMargin;
        this.ivBackground = ivBackground;
        this.ivBottom = ivBottom;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @NonNull
    public static ItemSquareMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is stored as a Byte, 1 or 0, to fit the Object array, and is typed as
        // Boolean.TYPE in the signature array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 30834, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemSquareMetricsBinding.class);
        if (result.isSupported) {
            return (ItemSquareMetricsBinding) result.result;
        }
        // Without a supported patch, the default component is filled in and the work moves to the
        // overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_square_metrics under root, attaching the result only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemSquareMetricsBinding>inflateInternal(inflater, R.layout.item_square_metrics, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSquareMetricsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as the three-argument form, but for the parentless overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30835, new Class[]{LayoutInflater.class}, ItemSquareMetricsBinding.class);
        if (result.isSupported) {
            return (ItemSquareMetricsBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached root that the caller must add to a parent.
        return ViewDataBinding.<ItemSquareMetricsBinding>inflateInternal(inflater, R.layout.item_square_metrics, null, false, component);
    }

    public static ItemSquareMetricsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30836, new Class[]{View.class}, ItemSquareMetricsBinding.class);
        if (result.isSupported) {
            return (ItemSquareMetricsBinding) result.result;
        }
        // Binds an already inflated view with the default component instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSquareMetricsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is item_square_metrics.
        return (ItemSquareMetricsBinding)bind(component, view, R.layout.item_square_metrics);
    }
}
