/*
 * Gives typed access to the five child views of the item_circle_feed_cps_custom_game_action
 * layout: a LinearLayout button with an ImageView and TextView, a GameProgressBar and a
 * GameMergeLoading view. It also offers static inflate and bind entry points that return the
 * binding. Overloads without a component argument ask PatchProxy.proxy first and return its result
 * when supported. Otherwise they call the overload with DataBindingUtil's default component, which
 * passes the layout id to ViewDataBinding and casts the returned binding to this type.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemCircleFeedCpsCustomGameActionBinding extends ViewDataBinding {
    /**
     * Used by each proxied method here; the isSupported flag of the PatchProxy result built with
     * it picks between the proxy's value and the normal code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The clickable action container; its icon and label are held in ivGameActionBtn and
     * tvGameActionBtn.
     */
    @NonNull
    public final LinearLayout gameActionBtn;
    @NonNull
    public final ImageView ivGameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final TextView tvGameActionBtn;

    /**
     * A subclass must pass the views in this order (button, icon, loading view, progress bar,
     * text) since each parameter is stored straight into the matching field; localFieldCount goes
     * on to ViewDataBinding.
     */
    public ItemCircleFeedCpsCustomGameActionBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, ImageView imageView, GameMergeLoading gameMergeLoading, GameProgressBar gameProgressBar, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = linearLayout;
        this.ivGameActionBtn = imageView;
        this.pgLoading = gameMergeLoading;
        this.progressBar = gameProgressBar;
        this.tvGameActionBtn = textView;
    }

    @Deprecated
    public static ItemCircleFeedCpsCustomGameActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding over a view that is already inflated from this layout, with the
        // component the caller supplies.
        return (ItemCircleFeedCpsCustomGameActionBinding) ViewDataBinding.bind(component, view, R.layout.item_circle_feed_cps_custom_game_action);
    }

    @NonNull
    public static ItemCircleFeedCpsCustomGameActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A supported proxy result is cast and returned as is; otherwise inflation continues with
        // the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80474, new Class[]{LayoutInflater.class}, ItemCircleFeedCpsCustomGameActionBinding.class);
        return proxy.isSupported ? (ItemCircleFeedCpsCustomGameActionBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCircleFeedCpsCustomGameActionBinding bind(@NonNull View view) {
        // Same rule as the single-argument inflate: proxy result if supported, else bind with the
        // default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80475, new Class[]{View.class}, ItemCircleFeedCpsCustomGameActionBinding.class);
        return proxy.isSupported ? (ItemCircleFeedCpsCustomGameActionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCircleFeedCpsCustomGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false; the caller adds the root
        // to a hierarchy.
        return (ItemCircleFeedCpsCustomGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_circle_feed_cps_custom_game_action, null, false, component);
    }

    @NonNull
    public static ItemCircleFeedCpsCustomGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The proxy's Object array cannot hold a primitive, so attachToRoot is boxed as Byte 1 for
        // true or 0 for false, while its type is given as Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80473, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCircleFeedCpsCustomGameActionBinding.class);
        return proxy.isSupported ? (ItemCircleFeedCpsCustomGameActionBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCircleFeedCpsCustomGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root joins viewGroup right away; with false, viewGroup only
        // lends layout params, and null lends none.
        return (ItemCircleFeedCpsCustomGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_circle_feed_cps_custom_game_action, viewGroup, attachToRoot, component);
    }
}
