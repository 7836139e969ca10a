/*
 * Declares the typed handle for the AI stream output proxy layout, whose one exposed view is the
 * FrameLayout flRoot, together with static ways to obtain it. The inflate and bind overloads
 * without a component first let a patch hook answer. If the hook declines, they forward to the
 * overloads that take a component, passing DataBindingUtil's default. Those overloads inflate
 * R.layout.item_search_ai_stream_output_proxy or wrap an existing view, and the framework returns
 * the matching concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchAiStreamOutputProxyBinding extends ViewDataBinding {

    /**
     * Patch hook checked by the static methods below before they run their normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view of the layout; it is final and set once in the constructor.
     */
    @NonNull
    public final FrameLayout flRoot;

    public ItemSearchAiStreamOutputProxyBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flRoot) {
        // localFieldCount tells the base class how many observable fields it watches.
        super(bindingComponent, root, localFieldCount);
        this.flRoot = flRoot;
    }

    @NonNull
    public static ItemSearchAiStreamOutputProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Byte objectArr = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, objectArr}, null, changeQuickRedirect, true, 30546, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchAiStreamOutputProxyBinding.class);
        // If a patch handles the call, its result becomes the binding and normal inflation is
        // skipped.
        if (proxy.isSupported) {
            return (ItemSearchAiStreamOutputProxyBinding) proxy.result;
        }
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAiStreamOutputProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return (ItemSearchAiStreamOutputProxyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ai_stream_output_proxy, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchAiStreamOutputProxyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30547, new Class[]{LayoutInflater.class}, ItemSearchAiStreamOutputProxyBinding.class);
        if (proxy.isSupported) {
            return (ItemSearchAiStreamOutputProxyBinding) proxy.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAiStreamOutputProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // itself.
        return (ItemSearchAiStreamOutputProxyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ai_stream_output_proxy, null, false, component);
    }

    public static ItemSearchAiStreamOutputProxyBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30548, new Class[]{View.class}, ItemSearchAiStreamOutputProxyBinding.class);
        if (proxy.isSupported) {
            return (ItemSearchAiStreamOutputProxyBinding) proxy.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchAiStreamOutputProxyBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already set on view, or builds one; the layout id tells the
        // framework which binding class to create.
        return (ItemSearchAiStreamOutputProxyBinding) bind(component, view, R.layout.item_search_ai_stream_output_proxy);
    }
}
