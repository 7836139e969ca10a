/*
 * Abstract binding for layout_creation_item, which is made of a FrameLayout, a TextView and a
 * plain View. It exposes those three as final fields set by the constructor and offers inflate and
 * bind entry points. Each non-deprecated entry point first consults the patch proxy through the
 * shared changeQuickRedirect hook. If no patch handles the call, it delegates to the overload that
 * uses DataBindingUtil's default component, which calls into ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class LayoutCreationItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flEntrance;
    @NonNull
    public final TextView tvEntrance;
    @NonNull
    public final View viewRedEntrance;

    /**
     * Callers pass the three views already resolved from the layout, in the order flEntrance,
     * tvEntrance, viewRedEntrance.
     */
    public LayoutCreationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flEntrance
        , TextView tvEntrance
        , View viewRedEntrance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEntrance = flEntrance;
        this.tvEntrance = tvEntrance;
        this.viewRedEntrance = viewRedEntrance;
    }

    @NonNull
    public static LayoutCreationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // If the patch proxy supports this call, its result is returned. Otherwise inflation goes
        // through the overload with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72751,
                new Class[]{LayoutInflater.class}, LayoutCreationItemBinding.class);
        if (result.isSupported) {
            return (LayoutCreationItemBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, because the proxy takes an object array.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 72750,
                new Class[]{LayoutInflater.class, android.view.ViewGroup.class, boolean.class},
                LayoutCreationItemBinding.class);
        if (result.isSupported) {
            return (LayoutCreationItemBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.layout_creation_item through inflateInternal and casts the library's
        // result to this type.
        return (LayoutCreationItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutCreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and does not attach, so the caller must add the returned root view to a
        // hierarchy.
        return (LayoutCreationItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_item, null, false, bindingComponent);
    }

    public static LayoutCreationItemBinding bind(@NonNull View view) {
        // Checks the patch proxy first; if the call is not supported, the view is bound with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72752,
                new Class[]{View.class}, LayoutCreationItemBinding.class);
        if (result.isSupported) {
            return (LayoutCreationItemBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCreationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view, naming layout_creation_item as the layout it came from.
        return (LayoutCreationItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.layout_creation_item);
    }

    // Patch生成的属性
    public static ChangeQuickRedirect changeQuickRedirect;
}
