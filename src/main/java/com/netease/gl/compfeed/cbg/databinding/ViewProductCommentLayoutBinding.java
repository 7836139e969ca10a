/*
 * Declares the binding type for the product comment layout, which exposes seven views; two of them
 * are nested bindings for an inner comment item. Static inflate and bind entry points are
 * provided. The non-deprecated overloads first ask PatchProxy and return its result when it is
 * supported. Otherwise they fall through, with the default binding component, to the deprecated
 * overloads, which inflate or bind view_product_comment_layout directly.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding;

public abstract class ViewProductCommentLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is a nested binding rather than a View, so callers reach its views through that
     * binding's own fields.
     */
    @NonNull
    public final com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding firstComment;
    @NonNull
    public final View more;
    @NonNull
    public final View moreAction;
    @NonNull
    public final TextView moreTip;
    @NonNull
    public final com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding secondComment;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * A subclass must pass the views in this parameter order; the implementation supplies each one
     * from its mapped slot in the bindings array.
     */
    public ViewProductCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding firstComment
        , View more
        , View moreAction
        , TextView moreTip
        , com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding secondComment
        , TextView title
        , RelativeLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstComment = firstComment;
        this.more = more;
        this.moreAction = moreAction;
        this.moreTip = moreTip;
        this.secondComment = secondComment;
        this.title = title;
        this.topLayout = topLayout;
    }

    @NonNull
    public static ViewProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the class array
        // still names boolean. A supported result is cast and returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 14793, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductCommentLayoutBinding) result.result;
        }
        // The fallback uses the default component, so any binding adapters registered on it apply
        // to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14794, new Class[]{LayoutInflater.class}, ViewProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductCommentLayoutBinding) result.result;
        }
        // Delegates to the two-argument form, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, and the cast
        // narrows that binding to this type.
        return (ViewProductCommentLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.view_product_comment_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a hierarchy itself.
        return ViewDataBinding.<ViewProductCommentLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.view_product_comment_layout, null, false, component);
    }

    public static ViewProductCommentLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14795, new Class[]{View.class}, ViewProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductCommentLayoutBinding) result.result;
        }
        // Wraps a view that was already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProductCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing this layout's id ties the lookup to view_product_comment_layout rather than to
        // whatever layout the view came from.
        return (ViewProductCommentLayoutBinding)bind(component, view, com.netease.gl.compfeed.cbg.R.layout.view_product_comment_layout);
    }
}
