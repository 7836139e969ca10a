/*
 * Abstract binding for the item_game_search layout that exposes seven of its views as final
 * fields. These are three TextViews, three ImageViews and one ItemGameActionView. Instances come
 * from the inflate overloads, which create the views, or from bind, which wraps an existing view.
 * The short overloads fill in DataBindingUtil's default component and forward to the deprecated
 * versions. Those call ViewDataBinding with the layout id, and ViewDataBinding builds the concrete
 * subclass. Every non-deprecated entry first gives PatchProxy a chance to return a different
 * result.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ItemGameSearchBinding extends ViewDataBinding {

    /**
     * This shared redirect is handed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.TextView gamaDesc;
    @NonNull
    public final android.widget.TextView gamaDescMarket;
    @NonNull
    public final com.netease.gl.service.base.gamecenter.ItemGameActionView gameAction;
    @NonNull
    public final android.widget.ImageView gameAngle;
    @NonNull
    public final android.widget.ImageView gameAngleZennoRio;
    @NonNull
    public final android.widget.ImageView gameImg;
    @NonNull
    public final android.widget.TextView gameName;

    /**
     * The subclass passes the views in the same order as the fields, so the argument order here
     * must stay in step with its casts.
     */
    public ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView gamaDesc
        , android.widget.TextView gamaDescMarket
        , com.netease.gl.service.base.gamecenter.ItemGameActionView gameAction
        , android.widget.ImageView gameAngle
        , android.widget.ImageView gameAngleZennoRio
        , android.widget.ImageView gameImg
        , android.widget.TextView gameName
    ) {
        // The parent records the binding component, root and observable-field count before the
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.gamaDesc = gamaDesc;
        this.gamaDescMarket = gamaDescMarket;
        this.gameAction = gameAction;
        this.gameAngle = gameAngle;
        this.gameAngleZennoRio = gameAngleZennoRio;
        this.gameImg = gameImg;
        this.gameName = gameName;
    }

    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109209, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameSearchBinding.class);
        // When supported, the proxy's result is cast and returned, and the default path is
        // skipped.
        if (result.isSupported) {
            return (ItemGameSearchBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_game_search into root. The view is attached only when attachToRoot is
        // true, and the returned binding is cast to this type.
        return (ItemGameSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_search, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109210, new Class[]{LayoutInflater.class}, ItemGameSearchBinding.class);
        if (result.isSupported) {
            return (ItemGameSearchBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach return a view that is not placed in any ViewGroup.
        return (ItemGameSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_search, null, false, component);
    }

    public static ItemGameSearchBinding bind(@NonNull android.view.View view) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109211, new Class[]{View.class}, ItemGameSearchBinding.class);
        if (result.isSupported) {
            return (ItemGameSearchBinding) result.result;
        }
        // PATCH_END
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameSearchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from item_game_search rather than creating a new one. The
        // layout id selects the concrete binding class.
        return (ItemGameSearchBinding)ViewDataBinding.bind(component, view, com.netease.gl.servicegamecenter.R.layout.item_game_search);
    }
}
