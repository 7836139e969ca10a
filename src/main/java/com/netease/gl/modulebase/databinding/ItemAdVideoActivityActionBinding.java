/*
 * Gives typed access to the five views of the item_ad_video_activity_action layout: a ProgressBar,
 * the RelativeLayout container, a GameMergeLoading view, an icon ImageView and a text TextView. It
 * also offers static inflate and bind entry points that return the binding. Each overload without
 * a component argument first calls PatchProxy.proxy and returns that result when it is supported.
 * Otherwise it delegates to the overload taking DataBindingUtil's default component, which passes
 * the layout id to ViewDataBinding and casts what comes back to this type.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public abstract class ItemAdVideoActivityActionBinding extends ViewDataBinding {
    /**
     * Read by every proxied entry point below; whether the PatchProxy result it produces is
     * supported decides between the proxy's value and the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar downloadProgressbar;
    @NonNull
    public final RelativeLayout itemBtnRl;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final ImageView progressBarIconIv;
    @NonNull
    public final TextView progressBarTextTv;

    /**
     * The parameters are in a fixed order (progress bar, container, loading view, icon, text), and
     * a subclass must pass views in that order for each field to receive the right type;
     * localFieldCount goes straight to ViewDataBinding.
     */
    public ItemAdVideoActivityActionBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar progressBar, RelativeLayout relativeLayout, GameMergeLoading gameMergeLoading, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.downloadProgressbar = progressBar;
        this.itemBtnRl = relativeLayout;
        this.pgLoading = gameMergeLoading;
        this.progressBarIconIv = imageView;
        this.progressBarTextTv = textView;
    }

    @Deprecated
    public static ItemAdVideoActivityActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that was already inflated from item_ad_video_activity_action rather than
        // creating a new one; the component is taken as given.
        return (ItemAdVideoActivityActionBinding) ViewDataBinding.bind(component, view, R.layout.item_ad_video_activity_action);
    }

    @NonNull
    public static ItemAdVideoActivityActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // On a supported proxy result that result is cast and returned; otherwise the default
        // component is fetched and the two-argument inflate below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80470, new Class[]{LayoutInflater.class}, ItemAdVideoActivityActionBinding.class);
        return proxy.isSupported ? (ItemAdVideoActivityActionBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdVideoActivityActionBinding bind(@NonNull View view) {
        // Same choice as the single-argument inflate: proxy result if supported, otherwise bind
        // with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80471, new Class[]{View.class}, ItemAdVideoActivityActionBinding.class);
        return proxy.isSupported ? (ItemAdVideoActivityActionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdVideoActivityActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the item root is detached and gets no
        // parent layout params; a list adapter or caller must place it.
        return (ItemAdVideoActivityActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ad_video_activity_action, null, false, component);
    }

    @NonNull
    public static ItemAdVideoActivityActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed into a Byte for the proxy's argument array, true as 1 and false as
        // 0, and is described to the proxy as Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80469, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemAdVideoActivityActionBinding.class);
        return proxy.isSupported ? (ItemAdVideoActivityActionBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdVideoActivityActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to viewGroup at once; when false,
        // viewGroup only contributes layout params.
        return (ItemAdVideoActivityActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ad_video_activity_action, viewGroup, attachToRoot, component);
    }
}
