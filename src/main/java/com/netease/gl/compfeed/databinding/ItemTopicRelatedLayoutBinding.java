/*
 * Gives typed access to the two views of layout item_topic_related_layout, a LinearLayout and a
 * TextView, and creates that binding either by inflating the layout or by attaching to a view that
 * is already inflated. Each public factory first hands its arguments to PatchProxy. If the proxy
 * reports the call as supported, its result is returned directly. Otherwise the factory supplies
 * DataBindingUtil's default component and delegates to a deprecated overload, which calls
 * ViewDataBinding with this layout's id. The view fields are filled once, in the constructor.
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

public abstract class ItemTopicRelatedLayoutBinding extends ViewDataBinding {
    /**
     * Redirect passed to PatchProxy by every static factory below. The subclass declares its own
     * static field of the same name, which hides this one, so the two are set independently.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * In the subclass this comes from slot 0 of the mapped views, which is the same view the
     * constructor receives as _root.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView topicName;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0, since it observes nothing.
     */
    public ItemTopicRelatedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root, TextView topicName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.topicName = topicName;
    }

    public static ItemTopicRelatedLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemTopicRelatedLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // When the proxy reports isSupported, its result is cast and returned as the binding, and
        // the default-component path below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30958, clsArr, (Class<?>) ItemTopicRelatedLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicRelatedLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTopicRelatedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so ViewDataBinding builds the binding registered for
        // item_topic_related_layout on the given view. component may be null.
        return (ItemTopicRelatedLayoutBinding) bind(component, view, R.layout.item_topic_related_layout);
    }

    @NonNull
    public static ItemTopicRelatedLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemTopicRelatedLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30957, clsArr, (Class<?>) ItemTopicRelatedLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicRelatedLayoutBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopicRelatedLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy's argument array, while the
        // signature array names the primitive boolean type.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = ItemTopicRelatedLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 30956, clsArr, (Class<?>) ItemTopicRelatedLayoutBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicRelatedLayoutBinding) proxy.result;
        }
        // When attachToRoot is true the inflated root is added to viewGroup; when false, viewGroup only
        // supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTopicRelatedLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemTopicRelatedLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_topic_related_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTopicRelatedLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root is added to no view and
        // receives no layout params from a parent.
        return (ItemTopicRelatedLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_topic_related_layout, (ViewGroup) null, false, component);
    }
}
