/*
 * Holds typed references to the views of the holder_component_score_board_new layout and provides
 * static factories that inflate or bind it. The references cover a scrollable pager, a
 * CustomTabLayout, title and content containers, several image views and three views typed only as
 * View. Each public factory gives PatchProxy the first chance to answer and returns its result
 * when the call is reported as supported. Otherwise it forwards to the matching deprecated
 * overload with DataBindingUtil's default component, and that overload passes the layout id to
 * ViewDataBinding. Instances come from those factories or from a subclass that supplies every view
 * through the constructor.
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
 * The class is abstract, and its fields are final and assigned once in the constructor, so the set
 * of views never changes for the life of the binding.
 */
public abstract class HolderComponentScoreBoardNewBinding extends ViewDataBinding {
    @NonNull
    public final ScrollAbleViewPager boardViewPager;

    /**
     * This field is declared as plain View, so callers get only View methods without a cast. The
     * same holds for tabLayoutBottomCover and tvAllBoardLoading.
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
     * _localFieldCount sets how many observable fields ViewDataBinding tracks. The fourteen views
     * follow it in parameter order, and each one is stored into the field of the same name without
     * any checks.
     */
    public HolderComponentScoreBoardNewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ScrollAbleViewPager boardViewPager, View divider,
            ImageView ivLoading1, ImageView ivLoading2, ImageView ivLoading3,
            ImageView ivLoadingTab, LinearLayout layoutLoading, LinearLayout llContent,
            CustomTabLayout tabLayout, View tabLayoutBottomCover, FrameLayout titleLayout,
            TextView tvAllBoard, View tvAllBoardLoading, TextView tvBoardName) {
        // The superclass must be set up with the root and component before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardViewPager = boardViewPager;
        this.divider = divider;
        this.ivLoading1 = ivLoading1;
        this.ivLoading2 = ivLoading2;
        this.ivLoading3 = ivLoading3;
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

    @NonNull
    public static HolderComponentScoreBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, true as 1 and false as 0, because the proxy takes an
        // Object array. The Class array still lists boolean.class for that argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29217, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentScoreBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentScoreBoardNewBinding) result.result;
        }
        // This is the normal path when no patch answers: the default component plus the caller's
        // root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentScoreBoardNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form is proxied separately from the three-argument form, so a patch
        // can replace either one on its own.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29218, new Class[]{LayoutInflater.class}, HolderComponentScoreBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentScoreBoardNewBinding) result.result;
        }
        // Without a parent the inflated root is not attached, so the caller decides where to add
        // it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderComponentScoreBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.holder_component_score_board_new and returns the
        // binding that the data binding framework creates for that layout.
        return ViewDataBinding.<HolderComponentScoreBoardNewBinding>inflateInternal(inflater, R.layout.holder_component_score_board_new, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderComponentScoreBoardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as above with a null parent and attachToRoot false.
        return ViewDataBinding.<HolderComponentScoreBoardNewBinding>inflateInternal(inflater, R.layout.holder_component_score_board_new, null, false, component);
    }

    public static HolderComponentScoreBoardNewBinding bind(@NonNull View view) {
        // Binding works on a view that has already been inflated, so the view should be the root
        // of the score board layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29219, new Class[]{View.class}, HolderComponentScoreBoardNewBinding.class);
        if (result.isSupported) {
            return (HolderComponentScoreBoardNewBinding) result.result;
        }
        // Unpatched calls use the default component, matching the inflate paths.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentScoreBoardNewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of the inherited static bind for this layout id is cast to this class.
        return (HolderComponentScoreBoardNewBinding)bind(component, view, R.layout.holder_component_score_board_new);
    }

    /**
     * This static hook is read by every proxied factory in this class. While the proxy reports
     * calls as unsupported, the calls run their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
