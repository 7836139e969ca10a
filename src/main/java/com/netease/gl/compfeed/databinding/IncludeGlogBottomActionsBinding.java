/*
 * Declares the abstract binding for the bottom action bar: seven public view fields, each set once
 * by the constructor, plus static entry points that return a concrete binding. The one-argument
 * bind and the one- and three-argument inflate first offer the call to PatchProxy. When it does
 * not handle the call, they pass DataBindingUtil.getDefaultComponent() to the matching deprecated
 * overload. That overload does the actual binding or inflation against
 * R.layout.include_glog_bottom_actions through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;

/**
 * Abstract, so the concrete binding supplies executeBindings and the dirty-state handling, and
 * callers get instances only through the static methods.
 */
public abstract class IncludeGlogBottomActionsBinding extends ViewDataBinding {
    /**
     * Patch hook read by the non-deprecated static methods; when PatchProxy reports a call as
     * unsupported, the method's own fallback runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the layout; the implementation fills it from slot 0 of the mapped views.
     */
    @NonNull
    public final RelativeLayout actions;
    @NonNull
    public final View comment;
    @NonNull
    public final View emojiOne;
    @NonNull
    public final View emojiTwo;
    @NonNull
    public final LinearLayout like;
    @NonNull
    public final View likeImg;
    @NonNull
    public final TextView tvLikeCount;

    /**
     * localFieldCount is the observed-field count forwarded to ViewDataBinding. Views are assigned by position,
     * so callers must keep this parameter order.
     */
    public IncludeGlogBottomActionsBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout actions, View comment, View emojiOne, View emojiTwo, LinearLayout like, View likeImg, TextView tvLikeCount) {
        super(bindingComponent, view, localFieldCount);
        this.actions = actions;
        this.comment = comment;
        this.emojiOne = emojiOne;
        this.emojiTwo = emojiTwo;
        this.like = like;
        this.likeImg = likeImg;
        this.tvLikeCount = tvLikeCount;
    }

    public static IncludeGlogBottomActionsBinding bind(@NonNull View view) {
        // The argument array and the class array must describe the same parameters in the same
        // order, here a single View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 29703, new Class[]{View.class}, IncludeGlogBottomActionsBinding.class);
        // A handled call returns the hook's result cast to this type; otherwise the view is bound
        // with the default component.
        return !proxy.isSupported ? bind(view, DataBindingUtil.getDefaultComponent()) : (IncludeGlogBottomActionsBinding) proxy.result;
    }

    @Deprecated
    public static IncludeGlogBottomActionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view through the layout ID; the cast relies on that layout
        // producing a subclass of this class.
        return (IncludeGlogBottomActionsBinding) bind(component, view, R.layout.include_glog_bottom_actions);
    }

    @NonNull
    public static IncludeGlogBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 29702, new Class[]{LayoutInflater.class}, IncludeGlogBottomActionsBinding.class);
        // Unhandled calls delegate to the two-argument overload, which inflates with no parent.
        return !proxy.isSupported ? inflate(layoutInflater, DataBindingUtil.getDefaultComponent()) : (IncludeGlogBottomActionsBinding) proxy.result;
    }

    @NonNull
    public static IncludeGlogBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the hook's argument array, while Boolean.TYPE stays
        // its declared type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 29701, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeGlogBottomActionsBinding.class);
        return !proxy.isSupported ? inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent()) : (IncludeGlogBottomActionsBinding) proxy.result;
    }

    @Deprecated
    @NonNull
    public static IncludeGlogBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to viewGroup only when attachToRoot is
        // true, and returns the binding created for its root.
        return (IncludeGlogBottomActionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_glog_bottom_actions, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeGlogBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false for attachment leaves the inflated root detached, so the caller
        // must add getRoot() to a container itself.
        return (IncludeGlogBottomActionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_glog_bottom_actions, (ViewGroup) null, false, component);
    }
}
