/*
 * Typed access to the views of layout fragment_u5_map_comment: a ListItemLoadWidget named
 * emptyView and a RecyclerView, each held in a final field. Its static bind and inflate factories
 * first give PatchProxy, through changeQuickRedirect, the chance to return a result. When
 * isSupported is false they add DataBindingUtil's default component and fall through to deprecated
 * overloads that pass R.layout.fragment_u5_map_comment to ViewDataBinding. Because the class is
 * abstract, each factory returns the concrete subclass the library creates for that layout, cast
 * to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentU5MapCommentBinding extends ViewDataBinding {

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * A subclass supplies both views already resolved from the layout; they are kept unchanged,
     * and _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public FragmentU5MapCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
    }
    public static FragmentU5MapCommentBinding bind(@NonNull View view) {
        // A supporting patch short-circuits the method; null as the target and true as the flag
        // mark the call as static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29074, new Class[]{View.class}, FragmentU5MapCommentBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapCommentBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentU5MapCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding a view that was not inflated from fragment_u5_map_comment fails the library's
        // layout check or this cast.
        return (FragmentU5MapCommentBinding)bind(bindingComponent, view, R.layout.fragment_u5_map_comment);
    }
    @NonNull
    public static FragmentU5MapCommentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29073, new Class[]{LayoutInflater.class}, FragmentU5MapCommentBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapCommentBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentU5MapCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as Byte 1 or 0 so it fits the Object array handed to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29072, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5MapCommentBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapCommentBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentU5MapCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing true for attachToRoot with a null root breaks LayoutInflater's rule that
        // attaching needs a parent.
        return (FragmentU5MapCommentBinding)inflateInternal(inflater, R.layout.fragment_u5_map_comment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentU5MapCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and no attach, leaving the inflated root detached for the caller to
        // place.
        return (FragmentU5MapCommentBinding)inflateInternal(inflater, R.layout.fragment_u5_map_comment, null, false, bindingComponent);
    }

    /**
     * Null unless assigned, and read by the proxy check at the top of the non-deprecated
     * factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
