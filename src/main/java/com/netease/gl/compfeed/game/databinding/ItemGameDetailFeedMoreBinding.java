/*
 * Binding type for the item_game_detail_feed_more layout; it exposes no view fields, only the root
 * view held by ViewDataBinding. The static inflate and bind overloads follow one chain: each short
 * form first lets PatchProxy answer the call. If PatchProxy does not answer, the short form adds
 * DataBindingUtil's default component and calls the component-taking form, which inflates or binds
 * by this layout's resource id.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ItemGameDetailFeedMoreBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * No view references are passed, because the layout declares no id-tagged children that need
     * fields.
     */
    public ItemGameDetailFeedMoreBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @NonNull
    public static ItemGameDetailFeedMoreBinding inflate (@NonNull LayoutInflater layoutInflater){
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        // When the PatchProxy result reports isSupported, its value is cast and returned;
        // otherwise the default inflate path runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 55044, clsArr, ItemGameDetailFeedMoreBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailFeedMoreBinding) result.result;
        }
        // Inflates with no parent and the default component, which is null unless one was
        // registered.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameDetailFeedMoreBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        // attachToRoot is sent to PatchProxy as a Byte holding 1 or 0, while clsArr names boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55043, clsArr, ItemGameDetailFeedMoreBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailFeedMoreBinding) result.result;
        }
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameDetailFeedMoreBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component){
        // Inflates item_game_detail_feed_more into root, attaching only if attachToRoot is true;
        // the cast relies on that layout mapping to this binding type.
        return (ItemGameDetailFeedMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_feed_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameDetailFeedMoreBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object component){
        // No parent is given, so the inflated root has no parent layout params yet.
        return (ItemGameDetailFeedMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_feed_more, null, false, component);
    }

    public static ItemGameDetailFeedMoreBinding bind (@NonNull View view){
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55045, clsArr, ItemGameDetailFeedMoreBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailFeedMoreBinding) result.result;
        }
        // Binds an existing view of this layout when PatchProxy does not take the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameDetailFeedMoreBinding bind (@NonNull View view, @Nullable Object component){
        // The view must have been inflated from item_game_detail_feed_more, since the layout id
        // decides which binding class is built.
        return (ItemGameDetailFeedMoreBinding) bind(component, view, R.layout.item_game_detail_feed_more);
    }
}
