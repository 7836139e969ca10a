/*
 * Holds typed references to the fourteen views of the layout_message_feed_action_v2 layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each public entry point first hands its arguments to PatchProxy.proxy and returns the proxy's
 * result when that result reports isSupported. Otherwise the call falls through to the overload
 * that takes a binding component, passing DataBindingUtil.getDefaultComponent(). Those component
 * overloads give the layout resource id to ViewDataBinding, which produces the binding and calls
 * the constructor here with the views it found.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class LayoutMessageFeedActionV2Binding extends ViewDataBinding {

    /**
     * Static hook read by every PatchProxy.proxy call in this class; it is passed through as it
     * stands and nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final CircleImageView ivStateMachineHead1;
    @NonNull
    public final CircleImageView ivStateMachineHead2;
    @NonNull
    public final CircleImageView ivStateMachineHead3;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final LinearLayout llCommenter;
    @NonNull
    public final LinearLayout llCommenterHead;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final RelativeLayout rlComment;
    @NonNull
    public final RelativeLayout rlLike;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final View vDivider;

    /**
     * Receives views already located in the inflated hierarchy. The argument order must match the
     * casts the subclass makes from its bindings array, or a field would receive the view from the
     * wrong slot. The fields are final and set only here, so they stay fixed for the life of the
     * binding.
     */
    public LayoutMessageFeedActionV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivComment, ImageView ivLike, CircleImageView ivStateMachineHead1,
            CircleImageView ivStateMachineHead2, CircleImageView ivStateMachineHead3,
            LinearLayout llAction, LinearLayout llCommenter, LinearLayout llCommenterHead,
            LinearLayout llLike, RelativeLayout rlComment, RelativeLayout rlLike, TextView tvComment,
            TextView tvLike, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivStateMachineHead1 = ivStateMachineHead1;
        this.ivStateMachineHead2 = ivStateMachineHead2;
        this.ivStateMachineHead3 = ivStateMachineHead3;
        this.llAction = llAction;
        this.llCommenter = llCommenter;
        this.llCommenterHead = llCommenterHead;
        this.llLike = llLike;
        this.rlComment = rlComment;
        this.rlLike = rlLike;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.vDivider = vDivider;
    }

    @NonNull
    public static LayoutMessageFeedActionV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMessageFeedActionV2Binding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // The arguments and their declared parameter types go to the proxy with no receiver
        // object; when the result is not supported, normal inflation runs below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78445, paramTypes, LayoutMessageFeedActionV2Binding.class);
        if (result.isSupported) {
            return (LayoutMessageFeedActionV2Binding) result.result;
        }
        // Inflates with no parent and without attaching, because the two-argument component
        // overload passes a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMessageFeedActionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 for true and 0 for false so it fits the
        // Object[] argument array, while the parameter type list still names the primitive
        // boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = LayoutMessageFeedActionV2Binding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 78444, paramTypes, LayoutMessageFeedActionV2Binding.class);
        if (result.isSupported) {
            return (LayoutMessageFeedActionV2Binding) result.result;
        }
        // With attachToRoot true the inflated layout is added to root; with false, root is not
        // given the new views as children.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMessageFeedActionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no parent to attach to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_feed_action_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutMessageFeedActionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false, so the
        // returned root view has no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_feed_action_v2, null, false, component);
    }

    /**
     * Wraps a view inflated elsewhere from this layout instead of inflating a new one.
     */
    public static LayoutMessageFeedActionV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMessageFeedActionV2Binding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78446, paramTypes, LayoutMessageFeedActionV2Binding.class);
        if (result.isSupported) {
            return (LayoutMessageFeedActionV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMessageFeedActionV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The expected layout id is passed along with the view; the cast assumes the view was
        // inflated from layout_message_feed_action_v2.
        return (LayoutMessageFeedActionV2Binding)bind(component, view, R.layout.layout_message_feed_action_v2);
    }
}
