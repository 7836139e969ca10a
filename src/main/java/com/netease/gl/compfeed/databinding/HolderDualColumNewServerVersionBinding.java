/*
 * Gives holder code typed, final references to seven views of the
 * holder_dual_colum_new_server_version layout. Callers get an instance through the static inflate
 * or bind overloads. Each non-deprecated overload first asks Robust's PatchProxy whether a
 * redirect in changeQuickRedirect takes the call; if not, it falls through to a deprecated
 * overload with the default DataBindingComponent. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass that
 * fills the fields.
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
import com.netease.gl.compfeed.circle.view.CircleGameDownloadButton;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class HolderDualColumNewServerVersionBinding extends ViewDataBinding {

    /**
     * Robust redirect hook shared by the static methods below; when no redirect claims a call,
     * PatchProxy returns isSupported false and the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RoundClipLinearLayout llContainer;
    @NonNull
    public final CircleGameDownloadButton tvGameAction;
    @NonNull
    public final TextView tvNow;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvTitle;
    /**
     * Only stores the view references, which the subclass passes already cast from its bindings
     * array; _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public HolderDualColumNewServerVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, LinearLayout llBottom, RoundClipLinearLayout llContainer, CircleGameDownloadButton tvGameAction, TextView tvNow, TextView tvOrigin, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.llBottom = llBottom;
        this.llContainer = llContainer;
        this.tvGameAction = tvGameAction;
        this.tvNow = tvNow;
        this.tvOrigin = tvOrigin;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HolderDualColumNewServerVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // When no redirect answers, inflation uses the default component with no parent, so the
        // returned root is not attached to anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29339, new Class[]{LayoutInflater.class}, HolderDualColumNewServerVersionBinding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumNewServerVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean reaches the redirect boxed as a Byte of 1 or 0 while the type array lists
        // Boolean.TYPE; otherwise the call forwards unchanged with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29338, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumNewServerVersionBinding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumNewServerVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource; if attachToRoot is false, a non-null root only
        // supplies layout params for the new view.
        return (HolderDualColumNewServerVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_new_server_version, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumNewServerVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (HolderDualColumNewServerVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_new_server_version, null, false, component);
    }

    public static HolderDualColumNewServerVersionBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout using the default component, unless a
        // redirect returns a binding first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29340, new Class[]{View.class}, HolderDualColumNewServerVersionBinding.class);
        return result.isSupported ? (HolderDualColumNewServerVersionBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumNewServerVersionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view must have been inflated from this layout.
        return (HolderDualColumNewServerVersionBinding) ViewDataBinding.bind(component, view, R.layout.holder_dual_colum_new_server_version);
    }
}
