/*
 * Declares the typed view fields for the image bubble layout: five head images with five paired
 * copies, a bubble row and a bubble text. It also provides the static inflate and bind routes to
 * them. Unlike the plain bubble binding it has no field for the root, so the subclass keeps that
 * view itself. Each non-deprecated route first consults PatchProxy, then supplies the default
 * binding component. It then hands on to a component-taking overload that reaches ViewDataBinding
 * with the widget_bubble_image layout id.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class WidgetBubbleImageBinding extends ViewDataBinding {

    
    /**
     * Null unless a replacement is installed, in which case the static routes return the proxy's
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView ivFive;
    @NonNull
    public final HeadImageView ivFiveCopy;
    @NonNull
    public final HeadImageView ivFour;
    @NonNull
    public final HeadImageView ivFourCopy;
    @NonNull
    public final HeadImageView ivOne;
    @NonNull
    public final HeadImageView ivOneCopy;
    @NonNull
    public final HeadImageView ivThree;
    @NonNull
    public final HeadImageView ivThreeCopy;
    @NonNull
    public final HeadImageView ivTwo;
    @NonNull
    public final HeadImageView ivTwoCopy;
    @NonNull
    public final LinearLayout layoutBubble;
    @NonNull
    public final TextView tvBubble;

    /**
     * Parameters are alphabetical by field, so each copy follows its original, and the subclass
     * must pass views in exactly this order.
     */
    public WidgetBubbleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeadImageView ivFive, HeadImageView ivFiveCopy, HeadImageView ivFour, HeadImageView ivFourCopy, HeadImageView ivOne, HeadImageView ivOneCopy, HeadImageView ivThree, HeadImageView ivThreeCopy, HeadImageView ivTwo, HeadImageView ivTwoCopy, LinearLayout layoutBubble, TextView tvBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFive = ivFive;
        this.ivFiveCopy = ivFiveCopy;
        this.ivFour = ivFour;
        this.ivFourCopy = ivFourCopy;
        this.ivOne = ivOne;
        this.ivOneCopy = ivOneCopy;
        this.ivThree = ivThree;
        this.ivThreeCopy = ivThreeCopy;
        this.ivTwo = ivTwo;
        this.ivTwoCopy = ivTwoCopy;
        this.layoutBubble = layoutBubble;
        this.tvBubble = tvBubble;
    }

    @NonNull
    public static WidgetBubbleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as byte 1 or 0 because the argument array holds
        // objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 72850 , new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, WidgetBubbleImageBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleImageBinding)result.result;
        }
        
        // Delegates to the four-argument overload, which inflates widget_bubble_image into root
        // and attaches only if asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetBubbleImageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72851 , new Class[]{LayoutInflater.class}, WidgetBubbleImageBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleImageBinding)result.result;
        }
        
        // No parent and no attach, so callers must add the returned root view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetBubbleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, which builds the binding that matches
        // this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_bubble_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetBubbleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_bubble_image, null, false, component);
    }

    public static WidgetBubbleImageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72852 , new Class[]{View.class}, WidgetBubbleImageBinding.class);
        if (result.isSupported) {
            return (WidgetBubbleImageBinding)result.result;
        }
        
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetBubbleImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the widget_bubble_image layout, because the base bind looks the
        // binding up by that layout id.
        return (WidgetBubbleImageBinding)bind(component, view, R.layout.widget_bubble_image);
    }
}
