/*
 * Binds the view_lucky_bag_float layout, exposing two FrameLayouts, four ImageViews and two
 * StrokeTextViews as final fields, with static inflate and bind factories. The plain factories
 * give a Robust patch the first chance to return a binding. Otherwise they delegate to the
 * deprecated component-taking overloads with DataBindingUtil's default component. Those overloads
 * pass R.layout.view_lucky_bag_float to ViewDataBinding, whose resulting binding object supplies
 * the views to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ViewLuckyBagFloatBinding extends ViewDataBinding {
    /**
     * Redirect hook read by PatchProxy in each non-deprecated factory; with no patch present, the
     * factories fall through to their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView bgLuckyBag;

    @NonNull
    public final FrameLayout flCountdown;

    @NonNull
    public final FrameLayout flLuckyBag;

    @NonNull
    public final ImageView ivBtnLuckyBagFloat;

    @NonNull
    public final ImageView ivLightFloat;

    @NonNull
    public final ImageView ivLuckyBagFloat;

    @NonNull
    public final StrokeTextView stvCountdown;

    @NonNull
    public final StrokeTextView tvCountdown;

    /**
     * Positional assignment: the four ImageViews, two FrameLayouts and two StrokeTextViews each
     * share a type, so the caller's argument order alone keeps, for example, stvCountdown and
     * tvCountdown from being swapped.
     */
    public ViewLuckyBagFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgLuckyBag, FrameLayout flCountdown, FrameLayout flLuckyBag, ImageView ivBtnLuckyBagFloat, ImageView ivLightFloat, ImageView ivLuckyBagFloat, StrokeTextView stvCountdown, StrokeTextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLuckyBag = bgLuckyBag;
        this.flCountdown = flCountdown;
        this.flLuckyBag = flLuckyBag;
        this.ivBtnLuckyBagFloat = ivBtnLuckyBagFloat;
        this.ivLightFloat = ivLightFloat;
        this.ivLuckyBagFloat = ivLuckyBagFloat;
        this.stvCountdown = stvCountdown;
        this.tvCountdown = tvCountdown;
    }
    @NonNull
    public static ViewLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch answers, its binding is returned directly and the layout is not inflated by
        // this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31658,
                new Class[]{LayoutInflater.class}, ViewLuckyBagFloatBinding.class);
        if (result.isSupported) return (ViewLuckyBagFloatBinding) result.result;
        // Ends in inflateInternal with no parent and attachToRoot false, leaving the caller to
        // place the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while boolean.class
        // still names the parameter type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 31657, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewLuckyBagFloatBinding.class);
        if (result.isSupported) return (ViewLuckyBagFloatBinding) result.result;
        // Keeps the caller's root and attach choice and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view joins root; with false, root is used only for
        // layout parameters.
        return ViewDataBinding.<ViewLuckyBagFloatBinding>inflateInternal(inflater, R.layout.view_lucky_bag_float, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and no attach, so the view gets no parent-derived layout parameters.
        return ViewDataBinding.<ViewLuckyBagFloatBinding>inflateInternal(inflater, R.layout.view_lucky_bag_float, null, false, bindingComponent);
    }
    public static ViewLuckyBagFloatBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31659,
                new Class[]{View.class}, ViewLuckyBagFloatBinding.class);
        // A supported patch result short-circuits the bind below.
        if (result.isSupported) return (ViewLuckyBagFloatBinding) result.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLuckyBagFloatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind resolves the view against this layout id, and the returned ViewDataBinding
        // is cast down to this type.
        return (ViewLuckyBagFloatBinding)bind(bindingComponent, view, R.layout.view_lucky_bag_float);
    }
}
