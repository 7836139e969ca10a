/*
 * Gives typed access to the views of the view_ratio_trim layout and the static entry points that
 * create the binding. Each ratio option is a LinearLayout holding an ImageView and a TextView, so
 * there are eighteen public final view fields, all set once in the constructor. The three
 * non-deprecated entry points first offer the call to PatchProxy through changeQuickRedirect. When
 * the patch does not handle the call, they pass DataBindingUtil's default component to the
 * deprecated overloads, which hand R.layout.view_ratio_trim to ViewDataBinding.
 * ViewRatioTrimBindingImpl supplies the views and the rebind bookkeeping.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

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
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ViewRatioTrimBinding extends ViewDataBinding {

    /**
     * Patch hook shared by the static entry points. Each of them passes it to PatchProxy.proxy
     * together with its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ratioIv12;
    @NonNull
    public final ImageView ratioIv169;
    @NonNull
    public final ImageView ratioIv21;
    @NonNull
    public final ImageView ratioIv43;
    @NonNull
    public final ImageView ratioIv916;
    @NonNull
    public final ImageView ratioIvOrigin;
    @NonNull
    public final LinearLayout ratioLayout12;
    @NonNull
    public final LinearLayout ratioLayout169;
    @NonNull
    public final LinearLayout ratioLayout21;
    @NonNull
    public final LinearLayout ratioLayout43;
    @NonNull
    public final LinearLayout ratioLayout916;
    @NonNull
    public final LinearLayout ratioLayoutOrigin;
    @NonNull
    public final TextView ratioTv12;
    @NonNull
    public final TextView ratioTv169;
    @NonNull
    public final TextView ratioTv21;
    @NonNull
    public final TextView ratioTv43;
    @NonNull
    public final TextView ratioTv916;
    @NonNull
    public final TextView ratioTvOrigin;

    /**
     * Stores the views that the subclass found by index. ViewRatioTrimBindingImpl passes 0 for
     * _localFieldCount because it observes no fields.
     */
    public ViewRatioTrimBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, ImageView ratioIv12, ImageView ratioIv169, ImageView ratioIv21,
                                   ImageView ratioIv43, ImageView ratioIv916, ImageView ratioIvOrigin, LinearLayout ratioLayout12,
                                   LinearLayout ratioLayout169, LinearLayout ratioLayout21,
                                   LinearLayout ratioLayout43, LinearLayout ratioLayout916,
                                   LinearLayout ratioLayoutOrigin, TextView ratioTv12, TextView ratioTv169,
                                   TextView ratioTv21, TextView ratioTv43, TextView ratioTv916, TextView ratioTvOrigin
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ratioIv12 = ratioIv12;
        this.ratioIv169 = ratioIv169;
        this.ratioIv21 = ratioIv21;
        this.ratioIv43 = ratioIv43;
        this.ratioIv916 = ratioIv916;
        this.ratioIvOrigin = ratioIvOrigin;
        this.ratioLayout12 = ratioLayout12;
        this.ratioLayout169 = ratioLayout169;
        this.ratioLayout21 = ratioLayout21;
        this.ratioLayout43 = ratioLayout43;
        this.ratioLayout916 = ratioLayout916;
        this.ratioLayoutOrigin = ratioLayoutOrigin;
        this.ratioTv12 = ratioTv12;
        this.ratioTv169 = ratioTv169;
        this.ratioTv21 = ratioTv21;
        this.ratioTv43 = ratioTv43;
        this.ratioTv916 = ratioTv916;
        this.ratioTvOrigin = ratioTvOrigin;

    }

    /**
     * Inflates the layout with no parent. The fallback ends in the two-argument overload, which
     * passes a null root and false for attachToRoot.
     */
    @NonNull
    public static ViewRatioTrimBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120390, new Class[]{LayoutInflater.class}, ViewRatioTrimBinding.class);
        // A supported result means the patch has produced the binding, so the default inflation is
        // skipped.
        if (proxyResult.isSupported) {
            return (ViewRatioTrimBinding) proxyResult.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against an optional parent. With attachToRoot true the view is added to root;
     * otherwise root only supplies layout params.
     */
    @NonNull
    public static ViewRatioTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean boxed as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 120389, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewRatioTrimBinding.class);
        if (proxyResult.isSupported) {
            return (ViewRatioTrimBinding) proxyResult.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    /**
     * One of the two overloads that actually inflate. Every inflate path ends either here or in
     * the two-argument form below, and both name R.layout.view_ratio_trim.
     */
    @Deprecated
    @NonNull
    public static ViewRatioTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRatioTrimBinding>inflateInternal(inflater, R.layout.view_ratio_trim, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewRatioTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRatioTrimBinding>inflateInternal(inflater, R.layout.view_ratio_trim, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The fallback resolves the default component and
     * delegates to the deprecated overload.
     */
    public static ViewRatioTrimBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120391, new Class[]{View.class}, ViewRatioTrimBinding.class);
        if (proxyResult.isSupported) {
            return (ViewRatioTrimBinding) proxyResult.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRatioTrimBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for R.layout.view_ratio_trim and returns it as
        // a ViewDataBinding, which is why the cast is needed.
        return (ViewRatioTrimBinding)bind(component, view, R.layout.view_ratio_trim);
    }


}
