/*
 * Typed handle for the ask-AI search item layout. It exposes the button container, the root
 * ConstraintLayout, the icon and the guide text as final fields. The inflate and bind entry points
 * without a component first let a patch hook return a binding. If the hook declines, they forward
 * to the overloads that take a component, passing DataBindingUtil's default. Those overloads
 * inflate R.layout.item_search_ask_ai or wrap an existing view, and the framework supplies the
 * concrete subclass.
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

public abstract class ItemSearchAskAiBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are final and filled once in the constructor, from the view slots the concrete
     * subclass chooses.
     */
    @NonNull
    public final LinearLayout btnAskAI;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvGuide;

    public ItemSearchAskAiBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnAskAI, ConstraintLayout clContainer, ImageView ivIcon, TextView tvGuide) {
        // The base class keeps the root and the count of watched fields.
        super(bindingComponent, root, localFieldCount);
        this.btnAskAI = btnAskAI;
        this.clContainer = clContainer;
        this.ivIcon = ivIcon;
        this.tvGuide = tvGuide;
    }

    @NonNull
    public static ItemSearchAskAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Byte objectArr = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, objectArr}, null, changeQuickRedirect, true, 30550, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchAskAiBinding.class);
        // If the patch hook handles the call, its result is returned and inflation does not run.
        if (proxy.isSupported) {
            return (ItemSearchAskAiBinding) proxy.result;
        }
        // Path without a component: uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAskAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether root becomes the parent or only supplies layout params.
        return (ItemSearchAskAiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ask_ai, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchAskAiBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30551, new Class[]{LayoutInflater.class}, ItemSearchAskAiBinding.class);
        if (proxy.isSupported) {
            return (ItemSearchAskAiBinding) proxy.result;
        }
        // Same fallback as above, for the overload with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAskAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller adds the returned view.
        return (ItemSearchAskAiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ask_ai, null, false, component);
    }

    public static ItemSearchAskAiBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30552, new Class[]{View.class}, ItemSearchAskAiBinding.class);
        if (proxy.isSupported) {
            return (ItemSearchAskAiBinding) proxy.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchAskAiBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already set on view, or builds one for item_search_ask_ai.
        return (ItemSearchAskAiBinding) bind(component, view, R.layout.item_search_ask_ai);
    }
}
