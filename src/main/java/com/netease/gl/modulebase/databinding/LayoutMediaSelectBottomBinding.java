package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

/**
 * Holds the views of layout_media_select_bottom as typed fields, which the Impl subclass supplies.
 * Each static entry point first offers the call to a Robust patch and otherwise falls through to
 * the data binding library.
 */
public abstract class LayoutMediaSelectBottomBinding extends ViewDataBinding {
    /**
     * Robust patch hook. Nothing in this class assigns it. Every PatchProxy call below is checked
     * against it, and when the result is not supported the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView previewSelectRv;
    @NonNull
    public final TextView tvDragTip;
    @NonNull
    public final TextView tvMediaCount;
    @NonNull
    public final TextView tvMediaCountPre;
    @NonNull
    public final TextView tvNext;

    /**
     * Each field is assigned once here. Four parameters share the TextView type, so a swapped
     * argument in the Impl constructor still compiles but puts the wrong view in the field.
     */
    public LayoutMediaSelectBottomBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView previewSelectRv, TextView tvDragTip,
            TextView tvMediaCount, TextView tvMediaCountPre, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewSelectRv = previewSelectRv;
        this.tvDragTip = tvDragTip;
        this.tvMediaCount = tvMediaCount;
        this.tvMediaCountPre = tvMediaCountPre;
        this.tvNext = tvNext;
    }

    /**
     * Binds the specified {@code view} with the default binding component,
     * unless a patch handles the call.
     *
     * @param view The view elements descend from.
     * @return The generated binding corresponding to the specified {@code view}.
     */
    public static LayoutMediaSelectBottomBinding bind(@NonNull View view) {
        // Returning early on a supported result skips the default-component bind entirely. The
        // patch result must therefore already be a complete binding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80587, new Class[]{View.class}, LayoutMediaSelectBottomBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutMediaSelectBottomBinding) proxyResult.result;
        }
        // Falls back to the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Create an instance of the binding class for the specified {@code view}.
     * <p>
     * This method is intended for use by data binding components.  Generally one
     * of the {@link #bind(View)} methods should be used instead.
     *
     * @param view             The view elements descend from.
     * @param bindingComponent The binding component.
     * @return The generated binding corresponding to the specified {@code view}.
     *         The returned instance may be a descendant class of this class.
     */
    @Deprecated
    public static LayoutMediaSelectBottomBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id ties this bind to layout_media_select_bottom. The cast relies on the
        // library returning this layout's binding type for the view.
        return (LayoutMediaSelectBottomBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_media_select_bottom);
    }

    /**
     * Inflates the layout with the default binding component, unless a patch
     * handles the call.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The generated binding for the inflated views.
     */
    @NonNull
    public static LayoutMediaSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind(View). A supported result replaces the inflation.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80586, new Class[]{LayoutInflater.class}, LayoutMediaSelectBottomBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutMediaSelectBottomBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into {@code root} with the default binding component,
     * unless a patch handles the call.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The view group containing the generated views.
     * @param attachToRoot Whether to attach the views to the root view.
     * @return The generated binding for the inflated views.
     */
    @NonNull
    public static LayoutMediaSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The patch receives the flag boxed as a Byte, 1 for true and 0 for false, while the type
        // array declares Boolean.TYPE. The argument and type arrays must stay in the same order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80585, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutMediaSelectBottomBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutMediaSelectBottomBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Create an instance of the binding class for the specified {@code view}.
     * <p>
     * This method is intended for use by data binding components.  Generally one
     * of the {@link #inflate(LayoutInflater, ViewGroup, boolean)} methods
     * should be used instead.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param root             The view group containing the generated views.
     * @param attachToRoot     Whether to attach the views to the root view.
     * @param bindingComponent The binding component.
     * @return The generated binding corresponding to the specified {@code view}.
     *         The returned instance may be a descendant class of this class.
     */
    @Deprecated
    @NonNull
    public static LayoutMediaSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters. When it is true, the
        // inflated views are added to root.
        return (LayoutMediaSelectBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_select_bottom, root, attachToRoot, bindingComponent);
    }

    /**
     * Create an instance of the binding class for the specified {@code view}.
     * <p>
     * This method is intended for use by data binding components.  Generally one
     * of the {@link #inflate(LayoutInflater, ViewGroup, boolean)} methods
     * should be used instead.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param bindingComponent The binding component.
     * @return The generated binding corresponding to the specified {@code view}.
     *         The returned instance may be a descendant class of this class.
     */
    @Deprecated
    @NonNull
    public static LayoutMediaSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and no attaching, the layout's root-level layout_* attributes are not
        // applied, and the caller must add the returned root view itself.
        return (LayoutMediaSelectBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_select_bottom, null, false, bindingComponent);
    }
}
