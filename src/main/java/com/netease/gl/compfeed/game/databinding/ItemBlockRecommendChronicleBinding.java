/*
 * Gives typed access to the single ViewPagerFixed of the item_block_recommend_chronicle layout.
 * The binding is built either by inflating that layout or by binding an existing view.
 * Non-deprecated entry points ask the Robust patch hook first and return its result when a patch
 * supports the call. Otherwise they delegate to the deprecated overloads with the default
 * component, which pass the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class ItemBlockRecommendChronicleBinding extends ViewDataBinding {
    /**
     * Patch hook read by each static entry point below; with no supporting patch the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * viewPager is stored exactly as the subclass found it; it is the only view this binding
     * exposes.
     */
    public ItemBlockRecommendChronicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPagerFixed viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static ItemBlockRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch returns its own binding and skips inflation entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55032, new Class[]{LayoutInflater.class}, ItemBlockRecommendChronicleBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendChronicleBinding) proxy.result;
        }
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the patch hook as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55031, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockRecommendChronicleBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendChronicleBinding) proxy.result;
        }
        // Uses the default component; root may be null, in which case no parent layout params
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads converge here or below on item_block_recommend_chronicle.
        return (ItemBlockRecommendChronicleBinding)inflateInternal(inflater, R.layout.item_block_recommend_chronicle, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemBlockRecommendChronicleBinding)inflateInternal(inflater, R.layout.item_block_recommend_chronicle, null, false, component);
    }

    public static ItemBlockRecommendChronicleBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55033, new Class[]{View.class}, ItemBlockRecommendChronicleBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendChronicleBinding) proxy.result;
        }
        // The view must come from item_block_recommend_chronicle, because the layout id is what
        // bind uses to create the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockRecommendChronicleBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemBlockRecommendChronicleBinding)bind(component, view, R.layout.item_block_recommend_chronicle);
    }
}
