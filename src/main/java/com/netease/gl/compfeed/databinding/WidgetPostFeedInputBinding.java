/*
 * Declares the six view fields for the post feed input layout, plus static helpers that inflate it
 * or bind an existing view to it. The three public helpers first pass their arguments to
 * PatchProxy through changeQuickRedirect and return its result when the call is handled. Otherwise
 * they supply DataBindingUtil's default component to the matching deprecated overload. Those
 * overloads pass R.layout.widget_post_feed_input to inflateInternal or to ViewDataBinding's bind
 * and cast the result to this class. Subclasses supply the views through the constructor in its
 * fixed parameter order.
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

public abstract class WidgetPostFeedInputBinding extends ViewDataBinding {
    /**
     * The null target in each PatchProxy call here reflects that every helper using this redirect
     * is static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final android.widget.ImageView ivAt;
    @NonNull
    public final android.widget.ImageView ivEmotion;
    @NonNull
    public final android.widget.ImageView ivTopic;
    @NonNull
    public final android.widget.ImageView ivVote;
    @NonNull
    public final android.widget.TextView tvFinish;
    @NonNull
    public final android.widget.TextView tvTextCount;
    /**
     * Stores each view exactly as passed; the four ImageViews share one type, so swapping their
     * order would compile but wire the wrong views.
     */
    public WidgetPostFeedInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAt
        , android.widget.ImageView ivEmotion
        , android.widget.ImageView ivTopic
        , android.widget.ImageView ivVote
        , android.widget.TextView tvFinish
        , android.widget.TextView tvTextCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAt = ivAt;
        this.ivEmotion = ivEmotion;
        this.ivTopic = ivTopic;
        this.ivVote = ivVote;
        this.tvFinish = tvFinish;
        this.tvTextCount = tvTextCount;
    }



    @NonNull
    public static WidgetPostFeedInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0, while Boolean.TYPE in the Class array records
        // the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,changeQuickRedirect,true, 31910, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetPostFeedInputBinding.class);
        if (result.isSupported){
            // A handled call returns the redirect's result unchanged apart from this cast.
            return (WidgetPostFeedInputBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetPostFeedInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and casts the returned
        // binding.
        return (WidgetPostFeedInputBinding)inflateInternal(inflater, R.layout.widget_post_feed_input, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetPostFeedInputBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect,true, 31911, new Class[]{LayoutInflater.class}, WidgetPostFeedInputBinding.class);
        if (result.isSupported){
            return (WidgetPostFeedInputBinding)result.result;
        }
        // Ends in the deprecated overload with a null parent, so the inflated view is never
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetPostFeedInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetPostFeedInputBinding)inflateInternal(inflater, R.layout.widget_post_feed_input, null, false, component);
    }
    public static WidgetPostFeedInputBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect,true, 31912, new Class[]{View.class}, WidgetPostFeedInputBinding.class);
        if (result.isSupported){
            return (WidgetPostFeedInputBinding)result.result;
        }
        // Binds a view that already exists rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetPostFeedInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetPostFeedInputBinding)bind(component, view, R.layout.widget_post_feed_input);
    }
}
