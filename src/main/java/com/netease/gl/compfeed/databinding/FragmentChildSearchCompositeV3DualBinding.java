/*
 * Declares the view handles of the composite V3 dual search fragment layout and the static ways to
 * obtain a binding for it. The inflate overloads without a component fetch DataBindingUtil's
 * default component and hand off to the deprecated overloads, which call inflateInternal with this
 * layout's id. bind takes the same route through the base bind with the layout id, for a view
 * already inflated from this layout. Each non-deprecated entry first asks PatchProxy, and a result
 * marked supported is returned as-is. A concrete subclass supplies the nine views through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentChildSearchCompositeV3DualBinding extends ViewDataBinding {
    /**
     * Shared by the three non-deprecated static entry points; each passes its arguments, their
     * types and its own number, and returns the proxy result when it is marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

    @NonNull
    public final android.widget.FrameLayout flFilterLoading;

    @NonNull
    public final android.widget.ImageView ivFilterLoading;

    @NonNull
    public final com.netease.gl.compfeed.search.widget.SearchFilterViewNew searchFilterView;

    @NonNull
    public final com.netease.gl.compfeed.search.widget.SearchParentNewLayout searchParent;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

    @NonNull
    public final android.view.View vDivider;

    @NonNull
    public final android.view.View vToolbarPlaceholder;

    @NonNull
    public final com.netease.gl.compfeed.search.widget.SearchVideoCardView videoCard;

    /**
     * The subclass passes the views in this order after casting them out of its bindings array;
     * _localFieldCount is the number of observable fields the base class tracks for change
     * callbacks.
     */
    public FragmentChildSearchCompositeV3DualBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView
        , android.widget.FrameLayout flFilterLoading
        , android.widget.ImageView ivFilterLoading
        , com.netease.gl.compfeed.search.widget.SearchFilterViewNew searchFilterView
        , com.netease.gl.compfeed.search.widget.SearchParentNewLayout searchParent
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBarView
        , android.view.View vDivider
        , android.view.View vToolbarPlaceholder
        , com.netease.gl.compfeed.search.widget.SearchVideoCardView videoCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.flFilterLoading = flFilterLoading;
        this.ivFilterLoading = ivFilterLoading;
        this.searchFilterView = searchFilterView;
        this.searchParent = searchParent;
        this.statusBarView = statusBarView;
        this.vDivider = vDivider;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
        this.videoCard = videoCard;
    }

    @NonNull
    public static FragmentChildSearchCompositeV3DualBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28548, new Class[]{LayoutInflater.class}, FragmentChildSearchCompositeV3DualBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchCompositeV3DualBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChildSearchCompositeV3DualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still names the primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28547, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChildSearchCompositeV3DualBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchCompositeV3DualBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChildSearchCompositeV3DualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; the returned binding still
        // wraps this layout's own root.
        return (FragmentChildSearchCompositeV3DualBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_child_search_composite_v3_dual, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChildSearchCompositeV3DualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, the same path the single-argument inflate ends on.
        return (FragmentChildSearchCompositeV3DualBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_child_search_composite_v3_dual, null, false, component);
    }

    public static FragmentChildSearchCompositeV3DualBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28549, new Class[]{View.class}, FragmentChildSearchCompositeV3DualBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchCompositeV3DualBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildSearchCompositeV3DualBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build around the given view.
        return (FragmentChildSearchCompositeV3DualBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_child_search_composite_v3_dual);
    }

}
