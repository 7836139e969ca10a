/*
 * Abstract binding for the item_posted_topic_in_search_child_view layout. It exposes that layout's
 * image, linear layout, divider and text views as final fields. Each static inflate and bind
 * factory first offers the call to PatchProxy and returns the patched result when it is supported.
 * Otherwise the factory falls through to the default DataBindingComponent, and then to
 * ViewDataBinding's inflateInternal or bind with this layout's resource id. The concrete subclass
 * supplies the views from its mapped bindings array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemPostedTopicInSearchChildViewBinding extends ViewDataBinding {

    /**
     * Passed as the redirect to every PatchProxy call in the static factories. Because it is
     * static, one value governs all calls made through this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivRightIcon;
    @NonNull
    public final LinearLayout llTopicLayout;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final TextView tvTopic;


    /**
     * Receives views the subclass has already located, so nothing is looked up here. The order of
     * arguments must match the order of the subclass's casts.
     */
    public ItemPostedTopicInSearchChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRightIcon
        , android.widget.LinearLayout llTopicLayout
        , android.view.View rightDivider
        , android.widget.TextView tvTopic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightIcon = ivRightIcon;
        this.llTopicLayout = llTopicLayout;
        this.rightDivider = rightDivider;
        this.tvTopic = tvTopic;
    }

    @NonNull
    public static ItemPostedTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Static factories pass null as the receiver, and the arguments travel in an Object array
        // whose order matches the Class array beside it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 30427, new Class[]{LayoutInflater.class},
                ItemPostedTopicInSearchChildViewBinding.class);
        return proxy.isSupported
                ? (ItemPostedTopicInSearchChildViewBinding) proxy.result
                :  inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPostedTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects. The Class array still declares boolean.class for that position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 30426,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemPostedTopicInSearchChildViewBinding.class);
        return proxy.isSupported
                ? (ItemPostedTopicInSearchChildViewBinding) proxy.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPostedTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout by its resource id. With attachToRoot true the new view is added to
        // root; with false, root only supplies layout parameters.
        return (ItemPostedTopicInSearchChildViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_posted_topic_in_search_child_view, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemPostedTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root view is
        // not attached anywhere.
        return (ItemPostedTopicInSearchChildViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_posted_topic_in_search_child_view, null, false, bindingComponent);
    }
    public static ItemPostedTopicInSearchChildViewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 30428, new Class[]{View.class},
                ItemPostedTopicInSearchChildViewBinding.class);
        // When the patch does not handle the call, the default component from DataBindingUtil is
        // used.
        return proxy.isSupported
                ? (ItemPostedTopicInSearchChildViewBinding) proxy.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPostedTopicInSearchChildViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated, checked against this layout's id; the cast
        // assumes the result has this binding type.
        return (ItemPostedTopicInSearchChildViewBinding)bind(bindingComponent, view, R.layout.item_posted_topic_in_search_child_view);
    }
}
