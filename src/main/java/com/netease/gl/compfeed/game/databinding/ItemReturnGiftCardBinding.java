/*
 * Typed view holder for the return gift card layout, exposing twelve views: a game action view, a
 * background and game icon, three gift icons, the tag and icon rows, two text views and two plain
 * views, all set once in the constructor. The static inflate and bind methods are the entry
 * points. Each public one first lets a Robust patch return the binding. Otherwise it falls back to
 * a deprecated overload that passes R.layout.item_return_gift_card and a component to the data
 * binding runtime.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemReturnGiftCardBinding extends ViewDataBinding {

    /**
     * Null by default; when a patch is set, the PatchProxy calls below may hand their methods to
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ItemGameActionView itemGameActionView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final ImageView ivGiftIcon1;

    @NonNull
    public final ImageView ivGiftIcon2;

    @NonNull
    public final ImageView ivGiftIcon3;

    @NonNull
    public final LinearLayout llGameTag;

    @NonNull
    public final LinearLayout llGiftIcons;

    @NonNull
    public final TextView tvGameTag;

    @NonNull
    public final TextView tvGiftTitle;

    @NonNull
    public final View vBorder;

    @NonNull
    public final View vGradient;

    /**
     * Receives views the concrete binding already found; each becomes a final field, and
     * _localFieldCount goes to the base class.
     */
    public ItemReturnGiftCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ItemGameActionView itemGameActionView, ImageView ivBackground,
            ImageView ivGameIcon, ImageView ivGiftIcon1, ImageView ivGiftIcon2,
            ImageView ivGiftIcon3, LinearLayout llGameTag, LinearLayout llGiftIcons,
            TextView tvGameTag, TextView tvGiftTitle, View vBorder, View vGradient) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGameActionView = itemGameActionView;
        this.ivBackground = ivBackground;
        this.ivGameIcon = ivGameIcon;
        this.ivGiftIcon1 = ivGiftIcon1;
        this.ivGiftIcon2 = ivGiftIcon2;
        this.ivGiftIcon3 = ivGiftIcon3;
        this.llGameTag = llGameTag;
        this.llGiftIcons = llGiftIcons;
        this.tvGameTag = tvGameTag;
        this.tvGiftTitle = tvGiftTitle;
        this.vBorder = vBorder;
        this.vGradient = vGradient;
    }

    @NonNull
    public static ItemReturnGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Parameter types let a patch match exactly this overload.
        Class[] clzArray = {android.view.LayoutInflater.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 55068, clzArray, ItemReturnGiftCardBinding.class);
        // A patch that handles the call fully replaces the normal inflation.
        if (proxyResult.isSupported) {
            return (ItemReturnGiftCardBinding) proxyResult.result;
        }
        // Unpatched, the layout is inflated with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clzArray = {android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while clzArray keeps
        // boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 55067, clzArray, ItemReturnGiftCardBinding.class);
        if (proxyResult.isSupported) {
            return (ItemReturnGiftCardBinding) proxyResult.result;
        }
        // Delegates with the default component; root and attachToRoot keep their LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReturnGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates the layout and returns the binding registered for its id.
        return ViewDataBinding.<ItemReturnGiftCardBinding>inflateInternal(inflater, R.layout.item_return_gift_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemReturnGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ItemReturnGiftCardBinding>inflateInternal(inflater, R.layout.item_return_gift_card, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the binding is looked up by layout id.
     */
    public static ItemReturnGiftCardBinding bind(@NonNull View view) {
        Class[] clzArray = {android.view.View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 55069, clzArray, ItemReturnGiftCardBinding.class);
        if (proxyResult.isSupported) {
            return (ItemReturnGiftCardBinding) proxyResult.result;
        }
        // Reached only when no patch supplied a result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReturnGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding, so it is cast to this type.
        return (ItemReturnGiftCardBinding)bind(component, view, R.layout.item_return_gift_card);
    }
}
