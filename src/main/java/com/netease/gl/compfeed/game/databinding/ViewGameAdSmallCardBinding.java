/*
 * Declares view references for the view_game_ad_small_card layout, plus static factories that
 * inflate or bind it. Each public factory first asks the patch hook through PatchProxy and returns
 * the hook's result when supported. Otherwise it falls through to an overload that takes a binding
 * component, supplying DataBindingUtil's default component. Those overloads call ViewDataBinding's
 * inflateInternal or bind with the layout id and cast the result. The constructor only stores the
 * five views a concrete subclass has already located.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ViewGameAdSmallCardBinding extends ViewDataBinding {
    /**
     * Static patch hook read by each PatchProxy call in this class; while it does not report a
     * call as supported, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flGameAction;

    @NonNull
    public final ItemGameActionView gameAction;

    @NonNull
    public final ImageView ivAdGameImage;

    @NonNull
    public final TextView tvAdSubtitle;

    @NonNull
    public final TextView tvAdTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views passed
     * in must already be found by the subclass.
     */
    public ViewGameAdSmallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flGameAction, ItemGameActionView gameAction, ImageView ivAdGameImage,
            TextView tvAdSubtitle, TextView tvAdTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGameAction = flGameAction;
        this.gameAction = gameAction;
        this.ivAdGameImage = ivAdGameImage;
        this.tvAdSubtitle = tvAdSubtitle;
        this.tvAdTitle = tvAdTitle;
    }

    @NonNull
    public static ViewGameAdSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The boolean true marks this as a static call, which is why null is passed as the
        // receiver.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55104, new Class[]{LayoutInflater.class}, ViewGameAdSmallCardBinding.class);
        if (result.isSupported) {
            return (ViewGameAdSmallCardBinding) result.result;
        }
        // Goes through the two-argument component overload, which inflates with a null root and
        // attachToRoot false, giving a detached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameAdSmallCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed as 1 or 0 so it fits into the Object[] argument array given to the
        // patch hook.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 55103, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewGameAdSmallCardBinding.class);
        if (result.isSupported) {
            return (ViewGameAdSmallCardBinding) result.result;
        }
        // Supplies the default component so the deprecated four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameAdSmallCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following LayoutInflater rules, a true attachToRoot adds the inflated view to root; with
        // false, root only supplies layout parameters.
        return ViewDataBinding.<ViewGameAdSmallCardBinding>inflateInternal(inflater, R.layout.view_game_ad_small_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewGameAdSmallCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false attach produce a view that the caller must add to a parent itself.
        return ViewDataBinding.<ViewGameAdSmallCardBinding>inflateInternal(inflater, R.layout.view_game_ad_small_card, null, false, component);
    }

    public static ViewGameAdSmallCardBinding bind(@NonNull View view) {
        // Consulted before binding; a supported result is returned without touching the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55105, new Class[]{View.class}, ViewGameAdSmallCardBinding.class);
        if (result.isSupported) {
            return (ViewGameAdSmallCardBinding) result.result;
        }
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameAdSmallCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from view_game_ad_small_card, so that
        // the binding looked up for it is of this type.
        return (ViewGameAdSmallCardBinding)bind(component, view, R.layout.view_game_ad_small_card);
    }
}
