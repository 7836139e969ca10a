/*
 * Inflates or wraps the include_feed_detail_content_text_to_image_publish layout, which exposes no
 * child view fields, so callers reach its content only through the root view. Each public factory
 * first offers the call to PatchProxy through the static changeQuickRedirect hook and returns a
 * patched result when one is supported. Otherwise it moves on to a deprecated overload using
 * DataBindingUtil's default component, which gives ViewDataBinding the layout id to inflate or
 * bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class IncludeFeedDetailContentTextToImagePublishBinding extends ViewDataBinding {
    /**
     * Passed to PatchProxy by every public inflate and bind overload; when no patch supports the
     * call, the default path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only forwards to ViewDataBinding, since this binding holds no view references; the
     * implementation passes 0 observed fields.
     */
    public IncludeFeedDetailContentTextToImagePublishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Unless a patch answers, forwards to inflate(inflater, component) with the default component,
     * which inflates with no parent and does not attach.
     */
    @NonNull
    public static IncludeFeedDetailContentTextToImagePublishBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentTextToImagePublishBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 29674, clsArr, IncludeFeedDetailContentTextToImagePublishBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentTextToImagePublishBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is handed to PatchProxy as a Byte of 1 or 0, while clsArr declares it boolean.
     * Without a patch, the call goes to the four-argument overload; a null root leaves the
     * inflated view without a parent.
     */
    @NonNull
    public static IncludeFeedDetailContentTextToImagePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ViewGroup viewGroup = root;
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentTextToImagePublishBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 29673, clsArr, IncludeFeedDetailContentTextToImagePublishBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentTextToImagePublishBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate overloads end in ViewDataBinding.inflateInternal with
     * R.layout.include_feed_detail_content_text_to_image_publish, casting its binding to this
     * type.
     */
    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentTextToImagePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeFeedDetailContentTextToImagePublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_text_to_image_publish, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with no parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentTextToImagePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeFeedDetailContentTextToImagePublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_text_to_image_publish, (ViewGroup) null, false, component);
    }

    /**
     * For a view already inflated from this layout; without a patch, it forwards to bind(view,
     * component) with the default component.
     */
    public static IncludeFeedDetailContentTextToImagePublishBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentTextToImagePublishBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 29675, clsArr, IncludeFeedDetailContentTextToImagePublishBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentTextToImagePublishBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding by this layout's id, so view must be the root of the publish layout.
     */
    @Deprecated
    public static IncludeFeedDetailContentTextToImagePublishBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeFeedDetailContentTextToImagePublishBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_text_to_image_publish);
    }
}
