/*
 * Holds the typed views of the version-2 circle tab layout: thirteen public final fields,
 * including a CustomTabLayout, a HomeViewPager, a StatusBarView, a loading widget and several
 * image and background views. Static factories either inflate fragment_circle_tab_v2_layout or
 * bind a view already inflated from it. Each non-deprecated factory first lets PatchProxy supply a
 * replacement result. If it does not, the factory forwards to a deprecated overload with
 * DataBindingUtil's default component, which ends in ViewDataBinding.bind or inflateInternal.
 * Fields are set only by the constructor, which FragmentCircleTabV2LayoutBindingImpl calls with
 * the views it has looked up.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle.view.SquareHeaderBgView;
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCircleTabV2LayoutBinding extends ViewDataBinding {
    /**
     * Patch redirect consulted by PatchProxy in the non-deprecated factories; the static factories
     * pass a null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final ImageView icPost;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSideBar;
    @NonNull
    public final SquareBackgroundView ivSquareBg;
    @NonNull
    public final SquareHeaderBgView ivSquareContentBg;
    @NonNull
    public final ImageView ivTopBarBg;
    @NonNull
    public final FrameLayout layoutTopBarBg;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final RedBookSidebarBadgeLayout vSideBarBadge;
    @NonNull
    public final View vTopBarBg;
    @NonNull
    public final HomeViewPager viewPager;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. Four of
     * them are ImageView, so passing them in a different order still compiles but assigns the
     * wrong views to the fields.
     */
    public FragmentCircleTabV2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTabLayout customTabLayout
            , ImageView icPost
            , ImageView ivSearch
            , ImageView ivSideBar
            , SquareBackgroundView ivSquareBg
            , SquareHeaderBgView ivSquareContentBg
            , ImageView ivTopBarBg
            , FrameLayout layoutTopBarBg
            , ListItemLoadWidget loadingWidget
            , StatusBarView statusBarView
            , RedBookSidebarBadgeLayout vSideBarBadge
            , View vTopBarBg
            , HomeViewPager viewPager) {
        // _localFieldCount is 0 from the subclass, since this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.customTabLayout = customTabLayout;
        this.icPost = icPost;
        this.ivSearch = ivSearch;
        this.ivSideBar = ivSideBar;
        this.ivSquareBg = ivSquareBg;
        this.ivSquareContentBg = ivSquareContentBg;
        this.ivTopBarBg = ivTopBarBg;
        this.layoutTopBarBg = layoutTopBarBg;
        this.loadingWidget = loadingWidget;
        this.statusBarView = statusBarView;
        this.vSideBarBadge = vSideBarBadge;
        this.vTopBarBg = vTopBarBg;
        this.viewPager = viewPager;
    }

    public static FragmentCircleTabV2LayoutBinding bind(@NonNull View view) {
        // When PatchProxy reports the call as supported, its result is returned directly;
        // otherwise binding continues with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28655, new Class[]{View.class}, FragmentCircleTabV2LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabV2LayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleTabV2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // component is the binding component. The non-deprecated overload passes the default component
        // here.
        return (FragmentCircleTabV2LayoutBinding) bind(component, view, R.layout.fragment_circle_tab_v2_layout);
    }

    @NonNull
    public static FragmentCircleTabV2LayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same patch check as in bind; the fallback inflates with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28654, new Class[]{LayoutInflater.class}, FragmentCircleTabV2LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabV2LayoutBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleTabV2LayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a Byte, for example true becomes 1, while the type list names
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28653, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCircleTabV2LayoutBinding.class);
        return result.isSupported ? (FragmentCircleTabV2LayoutBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleTabV2LayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is added to viewGroup. Otherwise viewGroup only supplies layout
        // params, and may be null.
        return (FragmentCircleTabV2LayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_tab_v2_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleTabV2LayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root comes back detached and without
        // parent-supplied layout params.
        return (FragmentCircleTabV2LayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_tab_v2_layout, (ViewGroup) null, false, component);
    }
}
