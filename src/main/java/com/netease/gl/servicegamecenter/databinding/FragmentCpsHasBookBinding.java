/*
 * Holds typed references to five views of the fragment_cps_has_book layout: a list, its loading
 * widget, a tips label and a settings row with its link text. It also offers static factories that
 * inflate that layout or bind an existing view from it. The constructor assigns each field once.
 * The public non-deprecated factories first give PatchProxy the chance to return a result.
 * Otherwise they pass DataBindingUtil's default component to deprecated overloads that call
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class FragmentCpsHasBookBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call here. It is static because the guarded methods are
     * static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView goSetting;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView myBookList;
    @NonNull
    public final TextView myBookTips;
    @NonNull
    public final RelativeLayout openWechatNotify;

    /**
     * Receives views the subclass already cast from its bindings array. localFieldCount is handed
     * to ViewDataBinding unchanged, and the Impl uses 0.
     */
    public FragmentCpsHasBookBinding(Object bindingComponent, View view, int localFieldCount, TextView goSetting, ListItemLoadWidget loadingWidget, RecyclerView myBookList, TextView myBookTips, RelativeLayout openWechatNotify) {
        super(bindingComponent, view, localFieldCount);
        this.goSetting = goSetting;
        this.loadingWidget = loadingWidget;
        this.myBookList = myBookList;
        this.myBookTips = myBookTips;
        this.openWechatNotify = openWechatNotify;
    }

    @NonNull
    public static FragmentCpsHasBookBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported PatchProxy result is returned directly and stops the default path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109090, new Class[]{LayoutInflater.class}, FragmentCpsHasBookBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCpsHasBookBinding) proxyResult.result;
        }
        // Inflates with no parent and no attach, so the fragment or other caller must add the
        // returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCpsHasBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // attachToParent travels as a Byte, 1 for true and 0 for false, inside the Object[].
        // Boolean.TYPE keeps its declared type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, group, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109089, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCpsHasBookBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCpsHasBookBinding) proxyResult.result;
        }
        // With attachToParent false, group only sizes the root through its layout parameters. With
        // true, the root is also added to group.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCpsHasBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object bindingComponent) {
        // This is the only overload here that inflates fragment_cps_has_book into a given parent,
        // such as a fragment container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cps_has_book, group, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentCpsHasBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent, so root layout parameters from XML are dropped until the
        // view is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cps_has_book, (ViewGroup) null, false, bindingComponent);
    }

    public static FragmentCpsHasBookBinding bind(@NonNull View view) {
        // view should be the root of an inflated fragment_cps_has_book layout. PatchProxy may
        // handle the call first.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109091, new Class[]{View.class}, FragmentCpsHasBookBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCpsHasBookBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCpsHasBookBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for view by this layout id and casts it to this abstract type.
        return (FragmentCpsHasBookBinding) bind(bindingComponent, view, R.layout.fragment_cps_has_book);
    }
}
