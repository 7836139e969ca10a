/*
 * Typed handle for the match zone layout and static factories for it. The handle holds five views:
 * a nested scroll view, a header layout, a content frame, a RecyclerView and a loading widget.
 * Each factory without a component lets a PatchProxy patch answer first. Otherwise it adds
 * DataBindingUtil.getDefaultComponent() and reaches a deprecated overload, which passes
 * R.layout.fragment_match_zone to ViewDataBinding. ViewDataBinding then builds the concrete
 * subclass, which supplies the views through this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchNestedScrollView;
import com.netease.gl.compfeed.match.view.MatchZoneHeaderLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentMatchZoneBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView compRecyclerView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final MatchZoneHeaderLayout headerLayout;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final MatchNestedScrollView nsRoot;


    // change quick redirect block
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The concrete subclass casts each array slot to these parameter types. A view placed in the
     * wrong slot therefore fails with a ClassCastException when the binding is constructed.
     */
    public FragmentMatchZoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView compRecyclerView
        , FrameLayout contentLayout
        , MatchZoneHeaderLayout headerLayout
        , ListItemLoadWidget loadWidget
        , MatchNestedScrollView nsRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compRecyclerView = compRecyclerView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.loadWidget = loadWidget;
        this.nsRoot = nsRoot;
    }

    @NonNull
    public static FragmentMatchZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch supports this static call, its result is returned directly, and neither the
        // default component nor the layout is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28879, new Class[]{LayoutInflater.class}, FragmentMatchZoneBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneBinding) result.result;
        }
        // No parent and no attaching on this path, so the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the patch argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28878, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMatchZoneBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneBinding) result.result;
        }
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMatchZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate chains reach ViewDataBinding.inflateInternal with the same layout id, so
        // every overload yields a binding of this layout.
        return (FragmentMatchZoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_zone, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMatchZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the root view gets no layout parameters
        // from a parent.
        return (FragmentMatchZoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_zone, null, false, bindingComponent);
    }

    public static FragmentMatchZoneBinding bind(@NonNull View view) {
        // Binds an existing view tree rather than inflating. A patch may answer first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28880, new Class[]{View.class}, FragmentMatchZoneBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMatchZoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which concrete binding to create for view.
        return (FragmentMatchZoneBinding) bind(bindingComponent, view, R.layout.fragment_match_zone);
    }
}
