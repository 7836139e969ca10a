/*
 * Abstract binding for the item_game_wiki_text_container_v2 layout that exposes the layout's two
 * LinearLayouts, llGameWiki and llMore, and offers static inflate and bind factories. The
 * one-argument and three-argument factories first ask the PatchProxy hook whether a patch handles
 * the call, and return its result if so. Otherwise they pass DataBindingUtil's default component
 * down to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding.inflateInternal or bind with the layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGameWikiTextContainerV2Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llGameWiki;

    @NonNull
    public final LinearLayout llMore;

    /**
     * Called by the concrete subclass with views it has already located. _localFieldCount is the
     * number of observed fields, and the subclass passes 0.
     */
    public ItemGameWikiTextContainerV2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llGameWiki, LinearLayout llMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGameWiki = llGameWiki;
        this.llMore = llMore;
    }

    @NonNull
    public static ItemGameWikiTextContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the two-argument overload, which inflates with a null parent and attachToRoot
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30174, new Class[]{LayoutInflater.class}, ItemGameWikiTextContainerV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextContainerV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiTextContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte to fit the Object array, 1 for true and 0 for false,
        // while the matching type entry stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30173, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameWikiTextContainerV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextContainerV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload has no patch check, so a patch on the three-argument overload does not affect
     * callers that reach this one directly.
     */
    @Deprecated
    @NonNull
    public static ItemGameWikiTextContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_container_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiTextContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_container_v2, null, false, component);
    }

    public static ItemGameWikiTextContainerV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30175, new Class[]{View.class}, ItemGameWikiTextContainerV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextContainerV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiTextContainerV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view; ViewDataBinding.bind
        // returns the base type, hence the cast.
        return (ItemGameWikiTextContainerV2Binding) bind(component, view, R.layout.item_game_wiki_text_container_v2);
    }
}
