/*
 * Gives typed access to the views of layout_score_comment_header: a filter LinearLayout, two
 * filter TextViews and a title TextView. Every inflate and bind overload ends at
 * ViewDataBinding.inflateInternal or the base-class bind with that layout id and casts the result
 * to this type. The short overloads first offer the call to PatchProxy.proxy, returning its result
 * when supported, and otherwise supply DataBindingUtil.getDefaultComponent() to the deprecated
 * component overloads.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Each view field is final and set once by the constructor, so callers read views directly instead
 * of looking them up by id.
 */
public abstract class LayoutScoreCommentHeaderBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final TextView tvFilter1;
    @NonNull
    public final TextView tvFilter2;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views must arrive in this order; the concrete subclass passes them from its mapped array
     * along with a local field count of 0.
     */
    public LayoutScoreCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llFilter
        , TextView tvFilter1
        , TextView tvFilter2
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFilter = llFilter;
        this.tvFilter1 = tvFilter1;
        this.tvFilter2 = tvFilter2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutScoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the matching class array let the hook match this signature; null
        // is the receiver because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31173, new Class[]{LayoutInflater.class}, LayoutScoreCommentHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentHeaderBinding) result.result;
        }
        // Delegates with the default component, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutScoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into the argument array as a Byte of 1 or 0, while its class entry
        // is Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31172, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutScoreCommentHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentHeaderBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutScoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return (LayoutScoreCommentHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_comment_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutScoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the new view detached and without parent layout
        // parameters.
        return (LayoutScoreCommentHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_comment_header, null, false, component);
    }

    public static LayoutScoreCommentHeaderBinding bind(@NonNull View view) {
        // Unlike inflate, bind wraps a view that already exists instead of creating one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31174, new Class[]{View.class}, LayoutScoreCommentHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentHeaderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScoreCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base-class bind returning a binding for
        // R.layout.layout_score_comment_header.
        return (LayoutScoreCommentHeaderBinding)bind(component, view, R.layout.layout_score_comment_header);
    }
}
