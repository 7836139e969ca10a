/*
 * Gives typed access to the views of the v2 new-server-version holder layout, using the same
 * construction path as the first binding. The static inflate and bind entry points are guarded by
 * Robust's PatchProxy and fall back to deprecated overloads that pass the default
 * DataBindingComponent. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the v2 layout id, which construct the concrete subclass and fill the
 * fields. Here llContainer is the layout's root view itself.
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
import com.netease.gl.compfeed.circle2025.view.CircleGameDownloadButtonV2;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

/**
 * Binding for the holder_dual_colum_new_server_version_v2 layout. It has six views and no tvTitle.
 * The container is a RoundClipFrameLayout and the action button is
 * CircleGameDownloadButtonV2.
 */
public abstract class HolderDualColumNewServerVersionV2Binding extends ViewDataBinding {

    /**
     * Redirect hook for this class alone; a redirect set on the first binding's field does not
     * reach these methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RoundClipFrameLayout llContainer;
    @NonNull
    public final CircleGameDownloadButtonV2 tvGameAction;
    @NonNull
    public final TextView tvNow;
    @NonNull
    public final TextView tvOrigin;
    /**
     * Stores references only; with no title view there are six views, and a subclass must pass
     * them in exactly this order.
     */
    public HolderDualColumNewServerVersionV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, LinearLayout llBottom, RoundClipFrameLayout llContainer, CircleGameDownloadButtonV2 tvGameAction, TextView tvNow, TextView tvOrigin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.llBottom = llBottom;
        this.llContainer = llContainer;
        this.tvGameAction = tvGameAction;
        this.tvNow = tvNow;
        this.tvOrigin = tvOrigin;
    }

    @NonNull
    public static HolderDualColumNewServerVersionV2Binding inflate(@NonNull LayoutInflater inflater) {
        // When no redirect claims the call, inflates through the default component with no parent
        // and no attachment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29343, new Class[]{LayoutInflater.class}, HolderDualColumNewServerVersionV2Binding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionV2Binding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumNewServerVersionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the redirect as a Byte of 1 or 0; otherwise root and attachToRoot
        // forward unchanged to the four-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29342, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumNewServerVersionV2Binding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionV2Binding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumNewServerVersionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates holder_dual_colum_new_server_version_v2; if attachToRoot is true the new view
        // is added to root, otherwise root only shapes its layout params.
        return (HolderDualColumNewServerVersionV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_new_server_version_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumNewServerVersionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Shortcut for a null parent and attachToRoot false.
        return (HolderDualColumNewServerVersionV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_new_server_version_v2, null, false, component);
    }

    public static HolderDualColumNewServerVersionV2Binding bind(@NonNull View view) {
        // Binds an existing view inflated from the v2 layout, unless a redirect returns a binding
        // first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29344, new Class[]{View.class}, HolderDualColumNewServerVersionV2Binding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionV2Binding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumNewServerVersionV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view must come from the v2 layout.
        return (HolderDualColumNewServerVersionV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_dual_colum_new_server_version_v2);
    }
}
