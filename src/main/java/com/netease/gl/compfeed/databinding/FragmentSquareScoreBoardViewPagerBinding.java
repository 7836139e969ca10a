/*
 * Abstract binding for the score board view pager layout, storing its nine views as final fields
 * set by the constructor; among them are a ViewPagerFixed, a CustomTabLayout and two plain View
 * fields. Static inflate and bind entry points give callers a binding either from a LayoutInflater
 * or from a view that is already inflated. Each non-deprecated entry first asks the patch proxy
 * and returns the proxy's result when the call is supported. Otherwise it adds DataBindingUtil's
 * default component and calls a deprecated overload, which passes the layout id to
 * ViewDataBinding.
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
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class FragmentSquareScoreBoardViewPagerBinding extends ViewDataBinding {
    /**
     * Each proxied call passes the argument values, their Class types and this binding class as
     * the return type; isSupported on the result decides whether the real body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ViewPagerFixed boardViewItemPagerV2;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivViewRankListArrow;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutViewRankList;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final View tabLayoutBottomCover;
    @NonNull
    public final TextView tvViewRankList;

    /**
     * No checks are made on the views; each is stored unchanged, and _localFieldCount goes
     * straight to ViewDataBinding.
     */
    public FragmentSquareScoreBoardViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPagerFixed boardViewItemPagerV2
        , View divider
        , ImageView ivViewRankListArrow
        , LinearLayout layoutContainer
        , FrameLayout layoutRoot
        , LinearLayout layoutViewRankList
        , CustomTabLayout tabLayout
        , View tabLayoutBottomCover
        , TextView tvViewRankList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardViewItemPagerV2 = boardViewItemPagerV2;
        this.divider = divider;
        this.ivViewRankListArrow = ivViewRankListArrow;
        this.layoutContainer = layoutContainer;
        this.layoutRoot = layoutRoot;
        this.layoutViewRankList = layoutViewRankList;
        this.tabLayout = tabLayout;
        this.tabLayoutBottomCover = tabLayoutBottomCover;
        this.tvViewRankList = tvViewRankList;
    }

    @NonNull
    public static FragmentSquareScoreBoardViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as Byte 1 or 0, since the array holds only
        // objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29027, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSquareScoreBoardViewPagerBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardViewPagerBinding) result.result;
        }
        // Otherwise inflates with the default component, passing root and attachToRoot on
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreBoardViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29028, new Class[]{LayoutInflater.class}, FragmentSquareScoreBoardViewPagerBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardViewPagerBinding) result.result;
        }
        // With no parent given, this path always inflates detached, because the two-argument
        // overload passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreBoardViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot takes effect only with a non-null root, as for LayoutInflater itself.
        return androidx.databinding.ViewDataBinding.<FragmentSquareScoreBoardViewPagerBinding>inflateInternal(inflater, R.layout.fragment_square_score_board_view_pager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreBoardViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSquareScoreBoardViewPagerBinding>inflateInternal(inflater, R.layout.fragment_square_score_board_view_pager, null, false, component);
    }

    public static FragmentSquareScoreBoardViewPagerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29029, new Class[]{View.class}, FragmentSquareScoreBoardViewPagerBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardViewPagerBinding) result.result;
        }
        // Binds views already inflated from this layout instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSquareScoreBoardViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from this layout.
        return (FragmentSquareScoreBoardViewPagerBinding)bind(component, view, R.layout.fragment_square_score_board_view_pager);
    }
}
