/*
 * Abstract binding for the refresh-header item that exposes its loading view and tip text, with
 * static factories to inflate or bind the layout. Every overload ends at
 * ViewDataBinding.inflateInternal or bind with R.layout.item_comm_refresh_header. The
 * non-deprecated overloads first let the hot-patch proxy return a result, then pass
 * DataBindingUtil's default component. The concrete subclass fills the two view fields through the
 * constructor.
 */
package com.netease.glbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;
import com.netease.glbase.R;

public abstract class ItemCommRefreshHeaderBinding extends ViewDataBinding {

    @NonNull
    public final PullDownLoadingView ivLoading;


    @NonNull
    public final TextView tvTip;


    /**
     * _localFieldCount goes straight to ViewDataBinding. The subclass passes 0 because this layout
     * observes no fields.
     */
    public ItemCommRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PullDownLoadingView ivLoading
        , TextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.tvTip = tvTip;
    }
    @NonNull
    public static ItemCommRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // still declares boolean.class, so the proxy sees the primitive signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 137411,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemCommRefreshHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (ItemCommRefreshHeaderBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCommRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates against root. With attachToRoot false the view only takes root's layout params
        // and is not added to it.
        return (ItemCommRefreshHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comm_refresh_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCommRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 137412,
                new Class[]{LayoutInflater.class}, ItemCommRefreshHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (ItemCommRefreshHeaderBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCommRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attach, so the returned root has no parent layout params.
        return (ItemCommRefreshHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comm_refresh_header, null, false, component);
    }
    public static ItemCommRefreshHeaderBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 137413,
                new Class[]{View.class}, ItemCommRefreshHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (ItemCommRefreshHeaderBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommRefreshHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, checking it against the item_comm_refresh_header
        // layout.
        return (ItemCommRefreshHeaderBinding)bind(component, view, R.layout.item_comm_refresh_header);
    }

    /**
     * Hot-patch redirect read by PatchProxy in the non-deprecated factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
