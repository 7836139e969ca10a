/*
 * Gives the binding type and inflate and bind entry points for the medal divider layout. That
 * layout exposes no views, so the class carries only the shared hook and the static methods. Each
 * public entry point without a component argument first offers the call to PatchProxy through
 * changeQuickRedirect. When the hook reports isSupported, its result is returned; otherwise the
 * call goes on to the overload that supplies DataBindingUtil's default component. The component
 * overloads pass the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutMedalDividerVhBinding extends ViewDataBinding {
    /**
     * Static hook shared by all instances and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes no views: the only view, the root, is kept privately by the subclass.
     */
    public LayoutMedalDividerVhBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutMedalDividerVhBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives the hook the first chance to supply the binding before any inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31149, new Class[]{LayoutInflater.class}, LayoutMedalDividerVhBinding.class);
        if (result.isSupported) {
            return (LayoutMedalDividerVhBinding) result.result;
        }
        // Inflates detached from any parent, so the root has no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMedalDividerVhBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed for the hook's argument array, while the type array names boolean.class to match
        // the declared signature.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31148, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutMedalDividerVhBinding.class);
        if (result.isSupported) {
            return (LayoutMedalDividerVhBinding) result.result;
        }
        // With attachToRoot true, the inflated divider is added to root; the binding is returned
        // either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMedalDividerVhBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // The divider layout's id picks the binding class, which keeps this cast valid.
        return ViewDataBinding.<LayoutMedalDividerVhBinding>inflateInternal(inflater, R.layout.layout_medal_divider_vh, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMedalDividerVhBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Same as the four-argument form with a null root and no attachment.
        return ViewDataBinding.<LayoutMedalDividerVhBinding>inflateInternal(inflater, R.layout.layout_medal_divider_vh, null, false, component);
    }

    public static LayoutMedalDividerVhBinding bind(@NonNull View view) {
        // Lets the hook handle binding an existing view first; otherwise the default component is
        // used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31150, new Class[]{View.class}, LayoutMedalDividerVhBinding.class);
        if (result.isSupported) {
            return (LayoutMedalDividerVhBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMedalDividerVhBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the divider layout's id, so the result is the binding type made for this layout.
        return (LayoutMedalDividerVhBinding)bind(component, view, R.layout.layout_medal_divider_vh);
    }
}
