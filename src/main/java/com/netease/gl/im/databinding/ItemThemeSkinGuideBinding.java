/*
 * Inflates or binds the theme-skin guide item layout, item_theme_skin_guide, giving typed access
 * to its top image, its RelativeLayout container and its guide text. Each public entry point lets
 * PatchProxy take the call first and returns the patched result when it is supported. Otherwise
 * the inflate overloads supply DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal, while bind ends in ViewDataBinding.bind, both with this one
 * layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemThemeSkinGuideBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGuideTop;
    @NonNull
    public final RelativeLayout rlGuide;
    @NonNull
    public final TextView tvSkinGuide;

    /**
     * The three views arrive already cast by the concrete subclass and are stored once in final
     * fields.
     */
    public ItemThemeSkinGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivGuideTop, RelativeLayout rlGuide, TextView tvSkinGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuideTop = ivGuideTop;
        this.rlGuide = rlGuide;
        this.tvSkinGuide = tvSkinGuide;
    }


    @NonNull
    public static ItemThemeSkinGuideBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78329, new Class[]{LayoutInflater.class}, ItemThemeSkinGuideBinding.class);
        if (result.isSupported) {
            // A supported patch result is cast straight to this binding type, so the patch must
            // return an instance of it.
            return (ItemThemeSkinGuideBinding) result.result;
        } else {
            // Uses the two-argument deprecated overload, which inflates with no parent and does
            // not attach.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemThemeSkinGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the Object[] arguments, while
        // boolean.class keeps the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78328, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemThemeSkinGuideBinding.class);
        if (result.isSupported) {
            return (ItemThemeSkinGuideBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemThemeSkinGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Layout inflation and creation of the concrete binding for item_theme_skin_guide both
        // happen inside inflateInternal.
        return ViewDataBinding.<ItemThemeSkinGuideBinding>inflateInternal(inflater, R.layout.item_theme_skin_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemThemeSkinGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag give a detached view tree whose root the caller attaches.
        return ViewDataBinding.<ItemThemeSkinGuideBinding>inflateInternal(inflater, R.layout.item_theme_skin_guide, null, false, component);
    }

    public static ItemThemeSkinGuideBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78330, new Class[]{View.class}, ItemThemeSkinGuideBinding.class);
        if (result.isSupported) {
            return (ItemThemeSkinGuideBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemThemeSkinGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view of this layout rather than creating new views.
        return (ItemThemeSkinGuideBinding) bind(component, view, R.layout.item_theme_skin_guide);
    }
}
