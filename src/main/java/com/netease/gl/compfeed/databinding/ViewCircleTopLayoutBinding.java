/*
 * Declares the binding for the circle top layout, whose only exposed view is a RecyclerView. It
 * also provides the static inflate and bind entry points for R.layout.view_circle_top_layout. The
 * plain overloads give the installed patch the first chance to answer and otherwise pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads delegate to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The view field is final and is set once
 * by the subclass constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewCircleTopLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewConfig;



    /**
     * Only one view is held. The subclass passes the root itself, so recyclerViewConfig is the
     * whole layout.
     */
    public ViewCircleTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerViewConfig
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewConfig = recyclerViewConfig;
    }


    @NonNull
    public static ViewCircleTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled patch call returns its result cast to this type and skips inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31530, new Class[]{LayoutInflater.class}, ViewCircleTopLayoutBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopLayoutBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCircleTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it can sit in the Object
        // array beside the inflater and parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 31529, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCircleTopLayoutBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCircleTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no effect. With a root and true, the inflated
        // RecyclerView is added to that root.
        return (ViewCircleTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_circle_top_layout, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ViewCircleTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the caller receives a detached RecyclerView and must add it
        // to a hierarchy itself.
        return (ViewCircleTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_circle_top_layout, null, false, component);
    }

    public static ViewCircleTopLayoutBinding bind(@NonNull View view) {
        // As in the inflate entry points, a handled patch call short-circuits the lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31531, new Class[]{View.class}, ViewCircleTopLayoutBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCircleTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to build for the given view.
        return (ViewCircleTopLayoutBinding)bind(component, view, R.layout.view_circle_top_layout);
    }
}
