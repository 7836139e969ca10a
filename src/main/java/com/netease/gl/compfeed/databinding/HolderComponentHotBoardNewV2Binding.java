/*
 * Declares view fields for the holder_component_hot_board_new_v2 layout, plus static bind and
 * inflate entry points that produce a binding for it. It follows the same path as the non-V2
 * binding. Each public overload first offers the call to PatchProxy, and only when the proxy does
 * not support it does the overload add DataBindingUtil's default component and forward to a
 * deprecated overload that calls ViewDataBinding with the v2 layout ID. The constructor takes
 * twelve views; it has none of the divider, title layout or all-board views that the other binding
 * declares.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

/**
 * Constructor parameters are ordered by field name. Several neighbours share the ImageView or
 * LinearLayout type, so a subclass that swaps two of them still compiles but wires the wrong
 * views.
 */
public abstract class HolderComponentHotBoardNewV2Binding extends ViewDataBinding {
    /**
     * Static hook read by the bind overload and by every inflate overload that calls
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ScrollAbleViewPager boardViewPager2;

    @NonNull
    public final ImageView ivLoading1;

    @NonNull
    public final ImageView ivLoading2;

    @NonNull
    public final ImageView ivLoading3;

    @NonNull
    public final ImageView ivLoading4;

    @NonNull
    public final ImageView ivLoading5;

    @NonNull
    public final ImageView ivLoadingTab;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final CustomTabLayout tabLayout;

    /**
     * Declared as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View tabLayoutBottomCover;

    @NonNull
    public final TextView tvBoardName;
    /**
     * <p><b>描述</b>：组件——热榜</p>
     */
    public HolderComponentHotBoardNewV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ScrollAbleViewPager boardViewPager2, ImageView ivLoading1,
            ImageView ivLoading2, ImageView ivLoading3, ImageView ivLoading4,
            ImageView ivLoading5, ImageView ivLoadingTab, LinearLayout layoutLoading,
            LinearLayout llContent, CustomTabLayout tabLayout, View tabLayoutBottomCover,
            TextView tvBoardName) {
        // The local field count goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardViewPager2 = boardViewPager2;
        this.ivLoading1 = ivLoading1;
        this.ivLoading2 = ivLoading2;
        this.ivLoading3 = ivLoading3;
        this.ivLoading4 = ivLoading4;
        this.ivLoading5 = ivLoading5;
        this.ivLoadingTab = ivLoadingTab;
        this.layoutLoading = layoutLoading;
        this.llContent = llContent;
        this.tabLayout = tabLayout;
        this.tabLayoutBottomCover = tabLayoutBottomCover;
        this.tvBoardName = tvBoardName;
    }

    public static HolderComponentHotBoardNewV2Binding bind(@NonNull View view) {
        // When the proxy reports isSupported, its result is cast and returned, and the
        // default-component path below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29191, new Class[]{View.class}, HolderComponentHotBoardNewV2Binding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewV2Binding)result.result;
        }
        // Uses DataBindingUtil's default DataBindingComponent, which may be null when none has
        // been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentHotBoardNewV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding for holder_component_hot_board_new_v2 and casts it to this class,
        // so the view must come from that layout.
        return (HolderComponentHotBoardNewV2Binding)ViewDataBinding.bind(component, view, R.layout.holder_component_hot_board_new_v2);
    }

    @NonNull
    public static HolderComponentHotBoardNewV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29190, new Class[]{LayoutInflater.class}, HolderComponentHotBoardNewV2Binding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewV2Binding)result.result;
        }
        // Goes on through the two-argument component overload, which inflates with no parent and
        // with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentHotBoardNewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type list
        // records Boolean.TYPE, so the proxy sees the real signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 29189, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentHotBoardNewV2Binding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewV2Binding)result.result;
        }
        // When attachToRoot is true, the inflated view is added to root; either way, root is the
        // parent used to resolve the layout's root attributes.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentHotBoardNewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each inflate path ends either here or in the overload below, and both inflate the v2
        // layout through ViewDataBinding.inflateInternal.
        return (HolderComponentHotBoardNewV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_hot_board_new_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentHotBoardNewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root's layout_ attributes are not resolved against a container,
        // so layout params must be set by whoever adds the view.
        return (HolderComponentHotBoardNewV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_hot_board_new_v2, null, false, component);
    }
}
