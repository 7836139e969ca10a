/*
 * Declares eleven view references for the view_game_ad_small_card counterpart
 * view_heavy_activity_card, together with static factories that inflate that layout or bind an
 * existing view of it. Each public factory first asks the patch hook through PatchProxy, returning
 * the hook's result when it is supported. Otherwise the public factory delegates to a deprecated
 * overload that takes a binding component, passing DataBindingUtil's default component. Those
 * overloads call ViewDataBinding's inflateInternal or bind with the layout id and cast the result
 * to this type. The constructor only stores views that a concrete subclass has already located.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewHeavyActivityCardBinding extends ViewDataBinding {
    /**
     * Static patch hook read by each PatchProxy call in this class; while it does not report a
     * call as supported, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView btnLaunchFallback;

    @NonNull
    public final FrameLayout flButtonContainer;

    @NonNull
    public final ItemGameActionView gameAction;

    @NonNull
    public final RoundedImageView ivBackground;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvActivityDesc;

    @NonNull
    public final TextView tvActivityType;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBlackOverlay;

    @NonNull
    public final View viewGradient;

    /**
     * The parameter order fixes which located view lands in which field, so a subclass must pass
     * views in exactly this order.
     */
    public ViewHeavyActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLaunchFallback, FrameLayout flButtonContainer, ItemGameActionView gameAction,
            RoundedImageView ivBackground, ImageView ivGameIcon, TextView tvActivityDesc,
            TextView tvActivityType, TextView tvGameName, TextView tvTitle, View viewBlackOverlay,
            View viewGradient) {
        // _localFieldCount tells the base how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLaunchFallback = btnLaunchFallback;
        this.flButtonContainer = flButtonContainer;
        this.gameAction = gameAction;
        this.ivBackground = ivBackground;
        this.ivGameIcon = ivGameIcon;
        this.tvActivityDesc = tvActivityDesc;
        this.tvActivityType = tvActivityType;
        this.tvGameName = tvGameName;
        this.tvTitle = tvTitle;
        this.viewBlackOverlay = viewBlackOverlay;
        this.viewGradient = viewGradient;
    }

    @NonNull
    public static ViewHeavyActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The boolean true marks a static call, so null stands in for the receiver.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55108, new Class[]{LayoutInflater.class}, ViewHeavyActivityCardBinding.class);
        if (result.isSupported) {
            return (ViewHeavyActivityCardBinding) result.result;
        }
        // Uses the two-argument component overload, which inflates with a null root and
        // attachToRoot false, returning a detached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeavyActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed as 1 or 0 so it can go into the Object[] argument array for the patch
        // hook.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 55107, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewHeavyActivityCardBinding.class);
        if (result.isSupported) {
            return (ViewHeavyActivityCardBinding) result.result;
        }
        // Supplies the default component so the deprecated four-argument overload performs the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHeavyActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following LayoutInflater rules, a true attachToRoot adds the inflated view to root; with
        // false, root only provides layout parameters.
        return ViewDataBinding.<ViewHeavyActivityCardBinding>inflateInternal(inflater, R.layout.view_heavy_activity_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewHeavyActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attach, the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<ViewHeavyActivityCardBinding>inflateInternal(inflater, R.layout.view_heavy_activity_card, null, false, component);
    }

    public static ViewHeavyActivityCardBinding bind(@NonNull View view) {
        // Consulted before binding; a supported result is returned without touching the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55109, new Class[]{View.class}, ViewHeavyActivityCardBinding.class);
        if (result.isSupported) {
            return (ViewHeavyActivityCardBinding) result.result;
        }
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHeavyActivityCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from view_heavy_activity_card, so the
        // binding looked up for it is of this type.
        return (ViewHeavyActivityCardBinding)bind(component, view, R.layout.view_heavy_activity_card);
    }
}
