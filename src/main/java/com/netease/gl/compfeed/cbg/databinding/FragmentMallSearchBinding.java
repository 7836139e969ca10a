/*
 * Gives typed access to the views of the fragment_mall_search layout: a status bar, a title row
 * with back button, search input with clear and cancel controls, a sort row with three options, a
 * source selector, an owner view and a container for product content. Callers get an instance by
 * binding an existing view or by inflating the layout. The non-deprecated bind and inflate
 * overloads first offer the call to the patch proxy. When no patch handles it, they fall through
 * to the overload that takes a binding component, passing the library's default component. The
 * deprecated overloads call ViewDataBinding directly with R.layout.fragment_mall_search, and
 * FragmentMallSearchBindingImpl supplies every view through the constructor.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.mall.ui.view.ProductOwnerView;
import com.netease.gl.compfeed.widget.SafeTouchEditText;
import com.netease.gl.glbase.ui.widget.StatusBarView;

/**
 * Abstract holder of final view references, each assigned once in the constructor and never
 * reassigned; FragmentMallSearchBindingImpl is the concrete form that fills them.
 */
public abstract class FragmentMallSearchBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the proxied methods
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final SafeTouchEditText etSearch;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout layoutSearchInput;
    @NonNull
    public final RelativeLayout layoutSelectorSource;
    @NonNull
    public final LinearLayout layoutSort;
    @NonNull
    public final RelativeLayout layoutSortComment;
    @NonNull
    public final RelativeLayout layoutSortDownload;
    @NonNull
    public final RelativeLayout layoutSortTime;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final RelativeLayout layoutUserView;
    @NonNull
    public final FrameLayout productFragmentContainer;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMallSearchFilterName;
    @NonNull
    public final TextView tvSortComment;
    @NonNull
    public final TextView tvSortDownload;
    @NonNull
    public final TextView tvSortTime;
    @NonNull
    public final ProductOwnerView userView;
    @NonNull
    public final View vIcSearch;

    /**
     * Passes the component, the root and the count of observed local fields to ViewDataBinding,
     * then stores each view. The parameter order must match the order in which
     * FragmentMallSearchBindingImpl casts its binding slots, or views land in the wrong fields or
     * fail the cast.
     */
    public FragmentMallSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, SafeTouchEditText etSearch,
            FrameLayout flClear, ImageView ivBack, RelativeLayout layoutSearchInput, RelativeLayout layoutSelectorSource,
            LinearLayout layoutSort, RelativeLayout layoutSortComment, RelativeLayout layoutSortDownload,
            RelativeLayout layoutSortTime, RelativeLayout layoutTitle, RelativeLayout layoutUserView,
            FrameLayout productFragmentContainer, StatusBarView statusBar, TextView tvCancel,
            TextView tvMallSearchFilterName, TextView tvSortComment, TextView tvSortDownload, TextView tvSortTime,
            ProductOwnerView userView, View vIcSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flClear = flClear;
        this.ivBack = ivBack;
        this.layoutSearchInput = layoutSearchInput;
        this.layoutSelectorSource = layoutSelectorSource;
        this.layoutSort = layoutSort;
        this.layoutSortComment = layoutSortComment;
        this.layoutSortDownload = layoutSortDownload;
        this.layoutSortTime = layoutSortTime;
        this.layoutTitle = layoutTitle;
        this.layoutUserView = layoutUserView;
        this.productFragmentContainer = productFragmentContainer;
        this.statusBar = statusBar;
        this.tvCancel = tvCancel;
        this.tvMallSearchFilterName = tvMallSearchFilterName;
        this.tvSortComment = tvSortComment;
        this.tvSortDownload = tvSortDownload;
        this.tvSortTime = tvSortTime;
        this.userView = userView;
        this.vIcSearch = vIcSearch;
    }

    /**
     * Asks the patch proxy first and returns a supported result as is, skipping the library.
     * Otherwise it delegates with DataBindingUtil.getDefaultComponent(), so the binding gets
     * whatever default component the app registered.
     */
    public static FragmentMallSearchBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14671,
                new Class[]{View.class}, FragmentMallSearchBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallSearchBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMallSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding resolves the view against R.layout.fragment_mall_search; the cast relies
        // on the view being the root of that layout.
        return (FragmentMallSearchBinding)bind(component, view, R.layout.fragment_mall_search);
    }

    @NonNull
    public static FragmentMallSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy-then-default pattern as bind; with no patch it ends in the deprecated
        // inflate(inflater, component), which inflates without a parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14670,
                new Class[]{LayoutInflater.class}, FragmentMallSearchBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallSearchBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // The proxy's argument array holds objects, so the flag is boxed as a Byte: true becomes
        // Byte 1 and false Byte 0, while the Class array still declares boolean.class.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, attachFlag}, null,
                changeQuickRedirect, true, 14669,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMallSearchBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentMallSearchBinding) proxyResult.result;
        }
        // Reached only when the proxy reports no patch; the boolean parameter itself is forwarded,
        // not the boxed Byte.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMallSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_mall_search against container; with
        // attachToParent false the container only shapes layout params and the root stays
        // detached.
        return (FragmentMallSearchBinding)inflateInternal(inflater, R.layout.fragment_mall_search, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMallSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null container and false, so the root comes back with no parent, and the caller
        // must add it to a hierarchy itself.
        return (FragmentMallSearchBinding)inflateInternal(inflater, R.layout.fragment_mall_search, null, false, component);
    }
}
