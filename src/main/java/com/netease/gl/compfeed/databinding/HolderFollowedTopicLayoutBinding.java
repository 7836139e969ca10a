/*
 * Typed holder for the followed-topic row, exposing the topic layout container, icon, icon tip,
 * info and name views as final fields set once in the constructor. Static inflate and bind methods
 * resolve holder_followed_topic_layout through the data binding library; the overloads without a
 * component first go through PatchProxy and, when it does not handle the call, delegate with
 * DataBindingUtil's default component. The class is abstract, so callers get an instance only from
 * these factories.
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

public abstract class HolderFollowedTopicLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llTopicLayout;

    @NonNull
    public final ImageView topicIcon;

    @NonNull
    public final TextView topicIconTip;

    @NonNull
    public final TextView topicInfo;

    @NonNull
    public final TextView topicName;

    /**
     * Parameters come in alphabetical field order rather than layout order; the subclass picks the
     * matching array slot for each, so adding a view means updating both classes.
     */
    public HolderFollowedTopicLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llTopicLayout, ImageView topicIcon,
            TextView topicIconTip, TextView topicInfo, TextView topicName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTopicLayout = llTopicLayout;
        this.topicIcon = topicIcon;
        this.topicIconTip = topicIconTip;
        this.topicInfo = topicInfo;
        this.topicName = topicName;
    }

    @NonNull
    public static HolderFollowedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy handles the call its result is returned directly and no inflation
        // happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29553, new Class[]{LayoutInflater.class}, HolderFollowedTopicLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFollowedTopicLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFollowedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed to a Byte of 1 or 0 for the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29552, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFollowedTopicLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFollowedTopicLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFollowedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library choose the matching implementation; root may be null when
        // attachToRoot is false.
        return ViewDataBinding.<HolderFollowedTopicLayoutBinding>inflateInternal(inflater, R.layout.holder_followed_topic_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFollowedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<HolderFollowedTopicLayoutBinding>inflateInternal(inflater, R.layout.holder_followed_topic_layout, null, false, component);
    }

    public static HolderFollowedTopicLayoutBinding bind(@NonNull View view) {
        // A handled proxy call returns its result without touching view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29554, new Class[]{View.class}, HolderFollowedTopicLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFollowedTopicLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFollowedTopicLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view being the root of an inflated holder_followed_topic_layout,
        // since the library returns a general ViewDataBinding.
        return (HolderFollowedTopicLayoutBinding)bind(component, view, R.layout.holder_followed_topic_layout);
    }
}
