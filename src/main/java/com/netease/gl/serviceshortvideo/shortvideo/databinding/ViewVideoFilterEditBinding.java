/*
 * Gives typed access to the views of the view_video_filter_edit layout: close and confirm
 * ImageViews, a RecyclerView and two RelativeLayouts. The public factories let PatchProxy answer
 * through changeQuickRedirect first. Otherwise they pass DataBindingUtil's default component to
 * the deprecated overloads, which name R.layout.view_video_filter_edit. The constructor only
 * stores the views a concrete subclass passes in.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ViewVideoFilterEditBinding extends ViewDataBinding {

    /**
     * Patch hook passed to PatchProxy.proxy by the three non-deprecated entry points, each with
     * its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivSure;
    @NonNull
    public final RecyclerView rcvFilterTypes;
    @NonNull
    public final RelativeLayout rlBottomBar;
    @NonNull
    public final RelativeLayout rlFilterTypes;

    /**
     * The views arrive in a fixed order and must be passed in that same order. _localFieldCount
     * goes straight to ViewDataBinding.
     */
    public ViewVideoFilterEditBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ImageView ivClose, ImageView ivSure,
                                         RecyclerView rcvFilterTypes, RelativeLayout rlBottomBar,

                                         RelativeLayout rlFilterTypes
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivClose = ivClose;
        this.ivSure = ivSure;
        this.rcvFilterTypes = rcvFilterTypes;
        this.rlBottomBar = rlBottomBar;
        this.rlFilterTypes = rlFilterTypes;

    }

    /**
     * Inflates with no parent. The fallback ends in the two-argument overload, which passes a null
     * root and false for attachToRoot.
     */
    @NonNull
    public static ViewVideoFilterEditBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120398, new Class[]{LayoutInflater.class}, ViewVideoFilterEditBinding.class);
        // If the patch handles the call, its binding is returned as is and no layout is inflated
        // here.
        if (proxyResult.isSupported) {
            return (ViewVideoFilterEditBinding) proxyResult.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against an optional parent. The boolean decides whether the view is attached to
     * root or only takes layout params from it.
     */
    @NonNull
    public static ViewVideoFilterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean boxed as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 120397, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoFilterEditBinding.class);
        if (proxyResult.isSupported) {
            return (ViewVideoFilterEditBinding) proxyResult.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    /**
     * The overload that actually inflates when a parent is given. The component may be null.
     */
    @Deprecated
    @NonNull
    public static ViewVideoFilterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVideoFilterEditBinding>inflateInternal(inflater, R.layout.view_video_filter_edit, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewVideoFilterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with a null root and false for attachToRoot.
        return ViewDataBinding.<ViewVideoFilterEditBinding>inflateInternal(inflater, R.layout.view_video_filter_edit, null, false, component);
    }


    /**
     * Wraps an existing view of this layout, trying the patch before the default path.
     */
    public static ViewVideoFilterEditBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120399, new Class[]{View.class}, ViewVideoFilterEditBinding.class);
        if (proxyResult.isSupported) {
            return (ViewVideoFilterEditBinding) proxyResult.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVideoFilterEditBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding as a ViewDataBinding, so it is cast to this
        // class.
        return (ViewVideoFilterEditBinding)bind(component, view, R.layout.view_video_filter_edit);
    }
}
