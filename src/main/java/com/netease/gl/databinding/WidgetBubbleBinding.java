/*
 * Declares the typed view fields for the bubble widget layout: six head images, a bubble row, the
 * root layout and a bubble text. It also provides the static ways to get a binding for that
 * layout. The inflate overloads and bind(View) fill in the default binding component and pass it
 * to the component-taking overloads, which inflate or bind the bubble layout through
 * ViewDataBinding. The concrete subclass finds the views and calls the constructor here.
 * Non-deprecated entry points first offer the call to PatchProxy, and a supported result is
 * returned in place of the normal path.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class WidgetBubbleBinding extends ViewDataBinding {

    
    /**
     * Shared by the static entry points; while it is null they take their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView ivFive;
    @NonNull
    public final HeadImageView ivFour;
    @NonNull
    public final HeadImageView ivOne;
    @NonNull
    public final HeadImageView ivThree;
    @NonNull
    public final HeadImageView ivTwo;
    @NonNull
    public final HeadImageView ivZero;
    @NonNull
    public final LinearLayout layoutBubble;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final TextView tvBubble;

    /**
     * Stores views the subclass has already found and cast; _localFieldCount goes on to
     * ViewDataBinding, which sizes its observable-field tracking with it.
     */
    public WidgetBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeadImageView ivFive, HeadImageView ivFour, HeadImageView ivOne, HeadImageView ivThree, HeadImageView ivTwo, HeadImageView ivZero, LinearLayout layoutBubble, RelativeLayout layoutRoot, TextView tvBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFive = ivFive;
        this.ivFour = ivFour;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.ivZero = ivZero;
        this.layoutBubble = layoutBubble;
        this.layoutRoot = layoutRoot;
        this.tvBubble = tvBubble;
    }

    @NonNull
    public static WidgetBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a byte, 1 for true and 0 for false, so it fits the proxy's
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 72846 , new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, WidgetBubbleBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleBinding)result.result;
        }
        
        // Falls through to the deprecated overload with the default component, so root and
        // attachToRoot reach inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72847 , new Class[]{LayoutInflater.class}, WidgetBubbleBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleBinding)result.result;
        }
        
        // Passes on with no parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_bubble, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_bubble, null, false, component);
    }

    public static WidgetBubbleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72848 , new Class[]{View.class}, WidgetBubbleBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleBinding)result.result;
        }
        
        // Uses the default component, then the base bind resolves the binding for the
        // widget_bubble layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetBubbleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (WidgetBubbleBinding)bind(component, view, R.layout.widget_bubble);
    }
}
