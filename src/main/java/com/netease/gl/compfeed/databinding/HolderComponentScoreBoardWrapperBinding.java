/*
 * Holds typed references to the views of holder_component_score_board_wrapper: a content container
 * plus a loading layout made of a tab image and three row images. Static factories inflate or bind
 * that layout. Each public factory first asks the Robust patch proxy whether a patched body should
 * answer. If not, it forwards to its deprecated overload with the default DataBindingComponent,
 * which calls the ViewDataBinding helpers with this layout's id.
 * HolderComponentScoreBoardWrapperBindingImpl finds the views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentScoreBoardWrapperBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hook that every static factory here hands to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLoading1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLoading2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLoading3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLoadingTab;
    @NonNull
    public final android.widget.LinearLayout layoutLoading;

    /**
     * The int passes through to ViewDataBinding as the count of observable local fields, 0 from
     * the Impl; the view fields are final and set only here.
     */
    public HolderComponentScoreBoardWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentContainer, androidx.appcompat.widget.AppCompatImageView ivLoading1, androidx.appcompat.widget.AppCompatImageView ivLoading2, androidx.appcompat.widget.AppCompatImageView ivLoading3, androidx.appcompat.widget.AppCompatImageView ivLoadingTab, android.widget.LinearLayout layoutLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.ivLoading1 = ivLoading1;
        this.ivLoading2 = ivLoading2;
        this.ivLoading3 = ivLoading3;
        this.ivLoadingTab = ivLoadingTab;
        this.layoutLoading = layoutLoading;
    }

    @NonNull
    public static HolderComponentScoreBoardWrapperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as byte 1 or 0 so it can sit in the Object[] argument array for the
        // proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // an installed Robust patch may take over this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29221,
                new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE},
                HolderComponentScoreBoardWrapperBinding.class);
        // A supported result means a patch handled the call; its value is cast and returned in
        // place of inflating.
        if (result.isSupported) {
            return (HolderComponentScoreBoardWrapperBinding) result.result;
        }
        // Unpatched path: inflate with the process-wide default component, which is null unless
        // the app has set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentScoreBoardWrapperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.holder_component_score_board_wrapper into root,
        // attaching only if attachToRoot is true, and returns the binding built for it.
        return androidx.databinding.ViewDataBinding.<HolderComponentScoreBoardWrapperBinding>inflateInternal(inflater, R.layout.holder_component_score_board_wrapper, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderComponentScoreBoardWrapperBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same proxy check as the three-argument overload, with only the inflater in the argument
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29222,
                new Class[]{android.view.LayoutInflater.class},
                HolderComponentScoreBoardWrapperBinding.class);
        if (result.isSupported) {
            return (HolderComponentScoreBoardWrapperBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentScoreBoardWrapperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach false, the root's layout params are not resolved against a
        // parent, and the caller must add the view itself.
        return androidx.databinding.ViewDataBinding.<HolderComponentScoreBoardWrapperBinding>inflateInternal(inflater, R.layout.holder_component_score_board_wrapper, null, false, bindingComponent);
    }

    public static HolderComponentScoreBoardWrapperBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, again letting a patch answer first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29223,
                new Class[]{View.class},
                HolderComponentScoreBoardWrapperBinding.class);
        if (result.isSupported) {
            return (HolderComponentScoreBoardWrapperBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentScoreBoardWrapperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the data binding mapper pick the binding class for that
        // layout; the cast relies on it being this type.
        return (HolderComponentScoreBoardWrapperBinding) bind(bindingComponent, view, R.layout.holder_component_score_board_wrapper);
    }
}
