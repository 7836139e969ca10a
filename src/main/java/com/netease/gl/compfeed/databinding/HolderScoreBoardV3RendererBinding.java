/*
 * Declares the fourteen views of the holder_score_board_v3_renderer layout as public final fields,
 * with static factories that either inflate that layout or bind an already inflated view. The one-
 * and three-argument inflate methods and the one-argument bind each ask PatchProxy first and
 * return its result when it is marked supported. Otherwise they forward to the deprecated
 * overloads with DataBindingUtil's default component. Those overloads hand the layout id to
 * ViewDataBinding and cast what it returns to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class HolderScoreBoardV3RendererBinding extends ViewDataBinding {

    /**
     * Static hook handed to every PatchProxy.proxy call below, together with the call's argument
     * values, their classes and the return class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ScrollAbleViewPager boardViewPagerV3;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final AppCompatImageView ivLoading1;
    @NonNull
    public final AppCompatImageView ivLoading2;
    @NonNull
    public final AppCompatImageView ivLoading3;
    @NonNull
    public final AppCompatImageView ivLoadingAllBoard;
    @NonNull
    public final AppCompatImageView ivLoadingTab;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView tvAllBoard;
    @NonNull
    public final TextView tvAllBoardForBlock;
    @NonNull
    public final TextView tvBoardName;
    @NonNull
    public final View vTabDivider;
    /**
     * Views arrive already found and typed. A subclass picks which mapped slot feeds each
     * parameter, so its super call must list them in exactly this order. _localFieldCount goes
     * straight to the base class.
     */
    public HolderScoreBoardV3RendererBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollAbleViewPager boardViewPagerV3
        , FrameLayout flTitle
        , AppCompatImageView ivLoading1
        , AppCompatImageView ivLoading2
        , AppCompatImageView ivLoading3
        , AppCompatImageView ivLoadingAllBoard
        , AppCompatImageView ivLoadingTab
        , LinearLayout layoutLoading
        , LinearLayout layoutTitle
        , CustomTabLayout tabLayout
        , TextView tvAllBoard
        , TextView tvAllBoardForBlock
        , TextView tvBoardName
        , View vTabDivider
    ) {
        // Each field is assigned once here and is final, so the views a binding exposes never
        // change for its lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardViewPagerV3 = boardViewPagerV3;
        this.flTitle = flTitle;
        this.ivLoading1 = ivLoading1;
        this.ivLoading2 = ivLoading2;
        this.ivLoading3 = ivLoading3;
        this.ivLoadingAllBoard = ivLoadingAllBoard;
        this.ivLoadingTab = ivLoadingTab;
        this.layoutLoading = layoutLoading;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.tvAllBoard = tvAllBoard;
        this.tvAllBoardForBlock = tvAllBoardForBlock;
        this.tvBoardName = tvBoardName;
        this.vTabDivider = vTabDivider;
    }

@NonNull
    public static HolderScoreBoardV3RendererBinding inflate(@NonNull LayoutInflater inflater) {
        // The method is static, so null is passed where an instance would go. On an unsupported
        // result it falls through to the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29597, new Class[]{LayoutInflater.class}, HolderScoreBoardV3RendererBinding.class);
        if (result.isSupported) {
            return (HolderScoreBoardV3RendererBinding) result.result;
        }
        // Lands in the two-argument overload, which inflates with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    
    }

    @NonNull
    public static HolderScoreBoardV3RendererBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, to fit the Object array.
        // The Class array still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29596, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderScoreBoardV3RendererBinding.class);
        if (result.isSupported) {
            return (HolderScoreBoardV3RendererBinding) result.result;
        }
        // The default component fills the fourth argument, so callers never pass one themselves.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());    
    }
    @NonNull
    @Deprecated
    public static HolderScoreBoardV3RendererBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout id, attaches the result to parent only when
        // attachToParent is true, and returns the binding for the new root.
        return ViewDataBinding.<HolderScoreBoardV3RendererBinding>inflateInternal(inflater, R.layout.holder_score_board_v3_renderer, parent, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static HolderScoreBoardV3RendererBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and no attach, so the root's layout parameters are not
        // resolved against any parent.
        return ViewDataBinding.<HolderScoreBoardV3RendererBinding>inflateInternal(inflater, R.layout.holder_score_board_v3_renderer, null, false, component);
    }



    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static HolderScoreBoardV3RendererBinding bind(@NonNull View view) {
        // Same patch check as the inflate methods. The view is the only argument recorded, with
        // View.class as its type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29598, new Class[]{View.class}, HolderScoreBoardV3RendererBinding.class);
        if (result.isSupported) {
            return (HolderScoreBoardV3RendererBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());    
    }
    @Deprecated
    public static HolderScoreBoardV3RendererBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for view. The cast relies on
        // that id being this class's layout.
        return (HolderScoreBoardV3RendererBinding)bind(bindingComponent, view, R.layout.holder_score_board_v3_renderer);
    }
}
