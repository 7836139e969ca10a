/*
 * Declares typed view fields for the holder_component_hot_board_new layout, plus static entry
 * points that inflate or bind that layout into a binding instance. Each public bind or inflate
 * overload first offers the call to PatchProxy and returns the proxy's result when it is
 * supported. Otherwise the overload adds DataBindingUtil's default component and forwards to a
 * deprecated overload, which calls ViewDataBinding with the layout resource ID. A subclass
 * supplies the actual views through the constructor, which stores them in final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Constructor parameters are ordered by field name, not by position in the layout. Several
 * neighbouring parameters share a type, so a subclass that swaps two of them still compiles but
 * wires the wrong views.
 */
public abstract class HolderComponentHotBoardNewBinding extends ViewDataBinding {
    /**
     * Static hook read by the bind overload and by every inflate overload that calls
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ScrollAbleViewPager boardViewPager2;

    /**
     * Typed as plain View, so only View methods are available without a cast; tabLayoutBottomCover
     * and tvAllBoardLoading are the same.
     */
    @NonNull
    public final View divider;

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

    @NonNull
    public final View tabLayoutBottomCover;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TextView tvAllBoard;

    @NonNull
    public final View tvAllBoardLoading;

    @NonNull
    public final TextView tvBoardName;
    /**
     * <p><b>描述</b>：组件——热榜</p>
     *
     */
    public HolderComponentHotBoardNewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ScrollAbleViewPager boardViewPager2, View divider,
            ImageView ivLoading1, ImageView ivLoading2, ImageView ivLoading3, ImageView ivLoading4,
            ImageView ivLoading5, ImageView ivLoadingTab, LinearLayout layoutLoading,
            LinearLayout llContent, CustomTabLayout tabLayout, View tabLayoutBottomCover,
            FrameLayout titleLayout, TextView tvAllBoard, View tvAllBoardLoading,
            TextView tvBoardName) {
        // Forwards the local field count to ViewDataBinding unchanged; the subclass in this
        // document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardViewPager2 = boardViewPager2;
        this.divider = divider;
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
        this.titleLayout = titleLayout;
        this.tvAllBoard = tvAllBoard;
        this.tvAllBoardLoading = tvAllBoardLoading;
        this.tvBoardName = tvBoardName;
    }

    public static HolderComponentHotBoardNewBinding bind(@NonNull View view) {
        // The proxy receives the view along with the declared parameter and return types. When it
        // reports isSupported, its result is cast and returned, and the default path below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29187, new Class[]{View.class}, HolderComponentHotBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewBinding)result.result;
        }
        // Falls back to DataBindingUtil's default DataBindingComponent, which may be null when
        // none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentHotBoardNewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for the holder_component_hot_board_new layout
        // ID. The cast assumes the view was inflated from that layout.
        return (HolderComponentHotBoardNewBinding)ViewDataBinding.bind(component, view, R.layout.holder_component_hot_board_new);
    }

    @NonNull
    public static HolderComponentHotBoardNewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29186, new Class[]{LayoutInflater.class}, HolderComponentHotBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewBinding)result.result;
        }
        // Continues through the two-argument component overload, which inflates with no parent and
        // with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentHotBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array carries the boolean as a Byte of 1 or 0, while the type list records
        // Boolean.TYPE, so the proxy still sees the method's real signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 29185, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentHotBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentHotBoardNewBinding)result.result;
        }
        // Passes root and attachToRoot through as given. When attachToRoot is true, the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentHotBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each inflate path ends either here or in the overload below, and both inflate
        // holder_component_hot_board_new through ViewDataBinding.inflateInternal.
        return (HolderComponentHotBoardNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_hot_board_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentHotBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against
        // a container, so the caller must set layout params on the view if they matter.
        return (HolderComponentHotBoardNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_hot_board_new, null, false, component);
    }
}
