/*
 * Typed holder for the seven views of layout_game_detail_download_view: a download progress bar, a
 * start icon and label, an action text, a tips text, and two containers, a LinearLayout and a
 * ConstraintLayout. Callers inflate the layout or bind an existing view, and every route reaches
 * ViewDataBinding.bind or inflateInternal with this layout id to build the concrete subclass. The
 * undeprecated factories try PatchProxy with changeQuickRedirect first and fall back to the
 * default data binding component.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class LayoutGameDetailDownloadViewBinding extends ViewDataBinding {
    /**
     * Redirect checked by PatchProxy; unless it takes a call, each undeprecated factory uses its
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar downloadProgressbar;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final LinearLayout layoutDownload;
    @NonNull
    public final ConstraintLayout layoutProgress;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDownloadTips;
    @NonNull
    public final TextView tvStart;

    /**
     * The subclass passes the views in after mapping them; the two container fields are the ones
     * that hold the others.
     */
    public LayoutGameDetailDownloadViewBinding(Object component, View root, int index, ProgressBar progressBar, ImageView ivStart2, LinearLayout layoutDownload2, ConstraintLayout constraintLayout, TextView tvAction2, TextView tvDownloadTips2, TextView tvStart2) {
        super(component, root, index);
        this.downloadProgressbar = progressBar;
        this.ivStart = ivStart2;
        this.layoutDownload = layoutDownload2;
        this.layoutProgress = constraintLayout;
        this.tvAction = tvAction2;
        this.tvDownloadTips = tvDownloadTips2;
        this.tvStart = tvStart2;
    }

    /**
     * Binds an existing view of this layout with the default component, unless the proxy returns
     * the binding.
     */
    public static LayoutGameDetailDownloadViewBinding bind(@NonNull View view) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80571, new Class[]{View.class}, LayoutGameDetailDownloadViewBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = bind(view, DataBindingUtil.getDefaultComponent());
        }
        // The proxy hands back an Object, so the single cast covers both branches.
        return (LayoutGameDetailDownloadViewBinding) obj;
    }

    @NonNull
    public static LayoutGameDetailDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80570, new Class[]{LayoutInflater.class}, LayoutGameDetailDownloadViewBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            // Inflates without a parent and without attaching, through the deprecated overload.
            obj = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameDetailDownloadViewBinding) obj;
    }

    @Deprecated
    public static LayoutGameDetailDownloadViewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to choose the generated binding class for the view.
        return (LayoutGameDetailDownloadViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_game_detail_download_view);
    }

    @Deprecated
    @NonNull
    public static LayoutGameDetailDownloadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the inflated views detached and without container layout
        // parameters.
        return (LayoutGameDetailDownloadViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_detail_download_view, null, false, component);
    }

    @NonNull
    public static LayoutGameDetailDownloadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object obj;
        // The flag travels as a Byte of 1 or 0 in the argument array, declared as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80569, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameDetailDownloadViewBinding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameDetailDownloadViewBinding) obj;
    }

    @Deprecated
    @NonNull
    public static LayoutGameDetailDownloadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated views are added to parent, so a null parent only
        // works with false.
        return (LayoutGameDetailDownloadViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_detail_download_view, parent, attachToParent, component);
    }
}
