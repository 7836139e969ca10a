/*
 * Abstract binding for the self page layout, exposing two nested include bindings, a header
 * background image, an AbilityCardContainer, a Space for the status bar and a ControlScrollView.
 * It only stores what a subclass passes in. Building one goes through static inflate or bind,
 * which check PatchProxy for a Robust patch first. If no patch handles the call, they forward the
 * default DataBindingComponent to overloads that call ViewDataBinding with
 * R.layout.fragment_self_page.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.self.ability.AbilityCardContainer;
import com.netease.gl.self.ui.view.ControlScrollView;

public abstract class FragmentSelfPageBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binding of an included header layout, so its own views are reached through this object
     * rather than as direct fields here.
     */
    @NonNull
    public final IncludeSelfHeaderLayoutBinding includeHeaderLayout;

    /**
     * Likewise an included toolbar layout binding; both include fields are final and set only by
     * the constructor.
     */
    @NonNull
    public final IncludeSelfToolBarLayoutBinding includeSelfToolBar;

    @NonNull
    public final ImageView ivHeaderBg;

    @NonNull
    public final AbilityCardContainer selfAbilityContainer;

    /**
     * Held as a Space, which reserves room in the layout without drawing anything.
     */
    @NonNull
    public final Space statusBarHeight;

    @NonNull
    public final ControlScrollView svContent;

    /**
     * The parameter order (the two include bindings, then the four views) is the order a subclass
     * must use; each value is stored in the matching final field.
     */
    public FragmentSelfPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeSelfHeaderLayoutBinding includeHeaderLayout,
            IncludeSelfToolBarLayoutBinding includeSelfToolBar, ImageView ivHeaderBg,
            AbilityCardContainer selfAbilityContainer, Space statusBarHeight,
            ControlScrollView svContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHeaderLayout = includeHeaderLayout;
        this.includeSelfToolBar = includeSelfToolBar;
        this.ivHeaderBg = ivHeaderBg;
        this.selfAbilityContainer = selfAbilityContainer;
        this.statusBarHeight = statusBarHeight;
        this.svContent = svContent;
    }

    @NonNull
    public static FragmentSelfPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte 1 or 0 in the argument array against a declared
        // Boolean.TYPE. When a patch supports the call, its result is cast and returned without
        // inflating.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72545, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSelfPageBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSelfPageBinding) patchProxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelfPageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72546, new Class[]{LayoutInflater.class}, FragmentSelfPageBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSelfPageBinding) patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelfPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return (FragmentSelfPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_self_page, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSelfPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentSelfPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_self_page, null, false, component);
    }

    public static FragmentSelfPageBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72547, new Class[]{View.class}, FragmentSelfPageBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSelfPageBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelfPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that was inflated from fragment_self_page rather than creating
        // one.
        return (FragmentSelfPageBinding) ViewDataBinding.bind(component, view, R.layout.fragment_self_page);
    }
}
