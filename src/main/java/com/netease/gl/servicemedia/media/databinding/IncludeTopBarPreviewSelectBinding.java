/*
 * Declares typed access to the five views of the preview-select top bar: a back image, a
 * SuperCheckBox and three text views. The static factories pass
 * R.layout.include_top_bar_preview_select to ViewDataBinding and get back the concrete subclass
 * with these fields filled. The overloads without a component argument first let PatchProxy take
 * over the call. Otherwise they delegate to the component overloads with DataBindingUtil's default
 * component.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;

public abstract class IncludeTopBarPreviewSelectBinding extends ViewDataBinding {
    /**
     * Redirect shared by the three patchable static factories below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final SuperCheckBox cbCheck;
    @NonNull
    public final TextView tvBarDes;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTips;
    /**
     * The fields are final, so the views stay fixed for the life of the binding; the subclass
     * supplies them from its mapped bindings array.
     */
    public IncludeTopBarPreviewSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, SuperCheckBox cbCheck, TextView tvBarDes, TextView tvIndex, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.cbCheck = cbCheck;
        this.tvBarDes = tvBarDes;
        this.tvIndex = tvIndex;
        this.tvTips = tvTips;
    }
    @NonNull
    public static IncludeTopBarPreviewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as a Byte, 1 for true and 0 for false; a supported proxy result
        // replaces the normal inflate.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 103246, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeTopBarPreviewSelectBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarPreviewSelectBinding) proxy.result;
        }
        return IncludeTopBarPreviewSelectBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeTopBarPreviewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates straight to inflateInternal with this layout's resource id; no PatchProxy
        // check is made here.
        return ViewDataBinding.<IncludeTopBarPreviewSelectBinding>inflateInternal(inflater, R.layout.include_top_bar_preview_select, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeTopBarPreviewSelectBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 103247, new Class[]{LayoutInflater.class}, IncludeTopBarPreviewSelectBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarPreviewSelectBinding) proxy.result;
        }
        return IncludeTopBarPreviewSelectBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeTopBarPreviewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the inflated bar unattached to any parent.
        return ViewDataBinding.<IncludeTopBarPreviewSelectBinding>inflateInternal(inflater, R.layout.include_top_bar_preview_select, null, false, component);
    }
    public static IncludeTopBarPreviewSelectBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 103248, new Class[]{View.class}, IncludeTopBarPreviewSelectBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarPreviewSelectBinding) proxy.result;
        }
        return IncludeTopBarPreviewSelectBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeTopBarPreviewSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from include_top_bar_preview_select.
        return (IncludeTopBarPreviewSelectBinding)ViewDataBinding.bind(component, view, R.layout.include_top_bar_preview_select);
    }
}
