/*
 * Exposes the sixteen named views of the view_recommend_chronicle layout as final fields. Several
 * of them are typed only as plain View, and one is a ConstraintLayout Group. Static factories
 * produce a binding by inflating the layout or by wrapping an existing root. Each one first asks
 * PatchProxy for a supported replacement, then falls back to a deprecated overload that passes the
 * layout resource and the default component to ViewDataBinding, which creates the concrete
 * subclass and assigns all the fields through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

/**
 * Abstract, so callers depend on this type while ViewDataBinding provides the subclass that fills
 * the fields.
 */
public abstract class ViewRecommendChronicleBinding extends ViewDataBinding {

    /**
     * Static patch hook handed to PatchProxy.proxy in each patched factory below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bgBlur, bgBorder and divider are typed as plain View, so only View methods such as
     * visibility and background are available without a cast.
     */
    @NonNull
    public final View bgBlur;

    @NonNull
    public final View bgBorder;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * per-view visibility changes on those views can be overridden by it.
     */
    @NonNull
    public final Group gameGroup;

    /**
     * Typed as plain View, so callers cannot reach any container API through this field without
     * casting.
     */
    @NonNull
    public final View gameLayout;

    /**
     * Holds the ItemGameActionView instance found in the layout; its behaviour lives in that
     * class, not in this binding.
     */
    @NonNull
    public final ItemGameActionView itemGameActionView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final TextView tvGameDesc;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three base arguments go to ViewDataBinding. The sixteen views follow in alphabetical
     * field order, and because many share the View or TextView type, a wrong order would still
     * compile but bind the wrong views.
     */
    public ViewRecommendChronicleBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgBlur, View bgBorder, View divider, Group gameGroup, View gameLayout, ItemGameActionView itemGameActionView, ImageView ivBackground, ImageView ivGame, ImageView ivTag, LinearLayout llTag, TextView tvAd, TextView tvGameDesc, TextView tvGameName, TextView tvSubTitle, TextView tvTag, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgBlur = bgBlur;
        this.bgBorder = bgBorder;
        this.divider = divider;
        this.gameGroup = gameGroup;
        this.gameLayout = gameLayout;
        this.itemGameActionView = itemGameActionView;
        this.ivBackground = ivBackground;
        this.ivGame = ivGame;
        this.ivTag = ivTag;
        this.llTag = llTag;
        this.tvAd = tvAd;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
        this.tvSubTitle = tvSubTitle;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // This is a static method, so no target object is passed. If the proxy reports a supported
        // result, that object is returned cast to this type instead of inflating.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, obj, changeQuickRedirect2, true, 55140, clsArr, ViewRecommendChronicleBinding.class);
        return proxy.isSupported ? (ViewRecommendChronicleBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as a Byte of 1 or 0 because PatchProxy receives its arguments as Objects; the type
        // array still says boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, obj, changeQuickRedirect2, true, 55139, clsArr, ViewRecommendChronicleBinding.class);
        // Example: inflate(inflater, parent, true) with no supported patch inflates the layout and
        // adds it to parent through the four-argument overload.
        return proxy.isSupported ? (ViewRecommendChronicleBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is false, the inflated view is returned without
        // being added to root.
        return (ViewRecommendChronicleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recommend_chronicle, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewRecommendChronicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching.
        return (ViewRecommendChronicleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recommend_chronicle, null, false, component);
    }

    public static ViewRecommendChronicleBinding bind(@NonNull View view) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, obj, changeQuickRedirect2, true, 55141, clsArr, ViewRecommendChronicleBinding.class);
        // Wraps an existing root view of this layout. A supported patch result takes the place of
        // the default lookup.
        return proxy.isSupported ? (ViewRecommendChronicleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecommendChronicleBinding bind(@NonNull View view, @Nullable Object component) {
        // component may be null; the layout id tells ViewDataBinding which binding to create for
        // the view.
        return (ViewRecommendChronicleBinding) ViewDataBinding.bind(component, view, R.layout.view_recommend_chronicle);
    }
}
