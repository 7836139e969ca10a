/*
 * Gives typed access to the five views of layout_game_action_view_for_search: an icon, an action
 * frame, a loading view, a progress bar and a status text. Callers get an instance by inflating
 * the layout or by binding a view that already holds it. Each route ends in ViewDataBinding.bind
 * or inflateInternal with this layout's id, which build the concrete subclass and pass the views
 * it finds into the constructor. The three undeprecated entry points first ask PatchProxy whether
 * changeQuickRedirect takes the call, and use the default data binding component only when it does
 * not.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class LayoutGameActionViewForSearchBinding extends ViewDataBinding {
    /**
     * Static redirect that PatchProxy checks in every undeprecated factory; while it leaves a call
     * unsupported, the normal inflate or bind path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutAction;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final TextView tvGameStatus;

    /**
     * The concrete subclass calls this after mapping the layout and passes each view in; index
     * goes to ViewDataBinding unchanged.
     */
    public LayoutGameActionViewForSearchBinding(Object component, View root, int index, ImageView iconImage, FrameLayout layoutGame, GameMergeLoading gameMergeLoading, GameProgressBar progressBar2, TextView tvStatus) {
        super(component, root, index);
        this.ivIcon = iconImage;
        this.layoutAction = layoutGame;
        this.pgLoading = gameMergeLoading;
        this.progressBar = progressBar2;
        this.tvGameStatus = tvStatus;
    }

    /**
     * Binds a view that already holds this layout, using the default component, unless the proxy
     * returns the result itself.
     */
    public static LayoutGameActionViewForSearchBinding bind(@NonNull View view) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80563, new Class[]{View.class}, LayoutGameActionViewForSearchBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = bind(view, DataBindingUtil.getDefaultComponent());
        }
        // The proxy result is typed Object, so both branches meet here on a single cast.
        return (LayoutGameActionViewForSearchBinding) obj;
    }

    @NonNull
    public static LayoutGameActionViewForSearchBinding inflate(@NonNull LayoutInflater inflater) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80562, new Class[]{LayoutInflater.class}, LayoutGameActionViewForSearchBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            // The one-argument form inflates with no parent and no attaching, through the
            // deprecated overload below.
            obj = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameActionViewForSearchBinding) obj;
    }

    @Deprecated
    public static LayoutGameActionViewForSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutGameActionViewForSearchBinding) ViewDataBinding.bind(component, view, R.layout.layout_game_action_view_for_search);
    }

    @Deprecated
    @NonNull
    public static LayoutGameActionViewForSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the inflated root is added to no container
        // and gets no container layout parameters.
        return (LayoutGameActionViewForSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_action_view_for_search, null, false, component);
    }

    @NonNull
    public static LayoutGameActionViewForSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object obj;
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array,
        // while its declared type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80561, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameActionViewForSearchBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameActionViewForSearchBinding) obj;
    }

    @Deprecated
    @NonNull
    public static LayoutGameActionViewForSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the root is added to parent, so parent must then be non-null
        // for LayoutInflater to succeed.
        return (LayoutGameActionViewForSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_action_view_for_search, parent, attachToParent, component);
    }
}
