/*
 * Typed handle for R.layout.item_search_ask_ai_v4. It exposes the button container, the root
 * ConstraintLayout, an arrow image, an AI icon and the guide text. Compared with
 * ItemSearchAskAiBinding it adds ivArrow and names its icon ivIconAi, so callers must use the
 * class that matches the inflated layout. The entry points without a component let a patch hook
 * answer first. Otherwise they forward to the overloads that take a component, passing
 * DataBindingUtil's default, and those overloads inflate the layout or wrap an existing view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchAskAiV4Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout btnAskAI;
    @NonNull
    public final ConstraintLayout clContainer;
    /**
     * ItemSearchAskAiBinding has no such field; its only image field is ivIcon.
     */
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivIconAi;
    @NonNull
    public final TextView tvGuide;

    /**
     * The argument order must match the concrete subclass's call. The two ImageViews are adjacent,
     * so swapping their slots would still compile but would bind the wrong views.
     */
    public ItemSearchAskAiV4Binding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnAskAI, ConstraintLayout clContainer, ImageView ivArrow, ImageView ivIconAi, TextView tvGuide) {
        super(bindingComponent, root, localFieldCount);
        this.btnAskAI = btnAskAI;
        this.clContainer = clContainer;
        this.ivArrow = ivArrow;
        this.ivIconAi = ivIconAi;
        this.tvGuide = tvGuide;
    }

    @NonNull
    public static ItemSearchAskAiV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Byte objectArr = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, objectArr}, null, changeQuickRedirect, true, 30554, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchAskAiV4Binding.class);
        // Patched path: the hook's result is cast and returned without inflating.
        if (proxy.isSupported) {
            return (ItemSearchAskAiV4Binding) proxy.result;
        }
        // Otherwise falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAskAiV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the framework mapping this layout id to a subclass of this type.
        return (ItemSearchAskAiV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ask_ai_v4, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchAskAiV4Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30555, new Class[]{LayoutInflater.class}, ItemSearchAskAiV4Binding.class);
        if (proxy.isSupported) {
            return (ItemSearchAskAiV4Binding) proxy.result;
        }
        // Route with the default component and no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAskAiV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and never attached, so the caller must add the returned root.
        return (ItemSearchAskAiV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ask_ai_v4, null, false, component);
    }

    public static ItemSearchAskAiV4Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30556, new Class[]{View.class}, ItemSearchAskAiV4Binding.class);
        if (proxy.isSupported) {
            return (ItemSearchAskAiV4Binding) proxy.result;
        }
        // Forwards to the component overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchAskAiV4Binding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already set on view, or builds one; the cast assumes view was
        // inflated from item_search_ask_ai_v4.
        return (ItemSearchAskAiV4Binding) bind(component, view, R.layout.item_search_ask_ai_v4);
    }
}
