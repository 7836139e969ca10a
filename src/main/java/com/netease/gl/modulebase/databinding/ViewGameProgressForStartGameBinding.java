/*
 * Holds final references to the five views of the view_game_progress_for_start_game layout: a
 * download icon, two progress bars and two text views. It also gives static ways to inflate that
 * layout or to wrap a view already inflated from it. Each non-deprecated entry first asks
 * PatchProxy, through changeQuickRedirect, whether a patch handles the call, and returns that
 * result if so. Otherwise it forwards to a deprecated overload that adds DataBindingUtil's default
 * component. That overload hands the layout id to ViewDataBinding, which creates the concrete
 * subclass.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ViewGameProgressForStartGameBinding extends ViewDataBinding {
    /**
     * Shared by the three patched entries below; while PatchProxy finds no patch through it,
     * isSupported is false and each method runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView downloadIv;
    @NonNull
    public final TextView downloadProgressTv;
    @NonNull
    public final ProgressBar downloadProgressbar;
    @NonNull
    public final TextView downloadSpeedTv;
    @NonNull
    public final ProgressBar pbDefalutLoadingProgress;
    /**
     * Called through super from a subclass, which must pass each view in this parameter order; the
     * fields are final, so a wrong assignment cannot be corrected later.
     */
    public ViewGameProgressForStartGameBinding(Object _bindingComponent, View _root, int
            _localFieldCount, ImageView downloadIv, TextView downloadProgressTv, ProgressBar downloadProgressbar,
            TextView downloadSpeedTv, ProgressBar pbDefalutLoadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadIv = downloadIv;
        this.downloadProgressTv = downloadProgressTv;
        this.downloadProgressbar = downloadProgressbar;
        this.downloadSpeedTv = downloadSpeedTv;
        this.pbDefalutLoadingProgress = pbDefalutLoadingProgress;
    }
    @NonNull
    public static ViewGameProgressForStartGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch the layout is inflated with no parent and is not attached, so the caller
        // must add the returned root wherever it belongs.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80610, new Class[]{LayoutInflater.class}, ViewGameProgressForStartGameBinding.class);
        if(_result.isSupported) {
            return (ViewGameProgressForStartGameBinding) _result.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameProgressForStartGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        // boxed as Byte for the patch dispatch
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // root, when non-null, lends layout params to the inflated root; attachToRoot decides
        // whether the new view is also added to it.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 80609, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewGameProgressForStartGameBinding.class);
        if(_result.isSupported) {
            return (ViewGameProgressForStartGameBinding) _result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGameProgressForStartGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Carries no patch check; inflateInternal inflates the layout id and returns the binding
        // object made for it.
        return ViewDataBinding.<ViewGameProgressForStartGameBinding>inflateInternal(inflater, R.layout.view_game_progress_for_start_game, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewGameProgressForStartGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        return ViewDataBinding.<ViewGameProgressForStartGameBinding>inflateInternal(inflater, R.layout.view_game_progress_for_start_game, null, false, component);
    }

    public static ViewGameProgressForStartGameBinding bind(@NonNull View view) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80611, new Class[]{View.class}, ViewGameProgressForStartGameBinding.class);
        if(_result.isSupported) {
            return (ViewGameProgressForStartGameBinding) _result.result;
        }

        // view must come from this layout, since the layout id passed on is what selects the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameProgressForStartGameBinding bind(@NonNull View view, @Nullable Object
            component) {
        return (ViewGameProgressForStartGameBinding)ViewDataBinding.<ViewGameProgressForStartGameBinding>bind(component, view, R.layout.view_game_progress_for_start_game);
    }
}
