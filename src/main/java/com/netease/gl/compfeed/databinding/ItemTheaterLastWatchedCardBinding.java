/*
 * Gives typed access to the seven views of the item_theater_last_watched_card layout, whose root
 * is the RelativeLayout rlLastWatched. The binding can be created by inflating the layout or by
 * binding an existing view. The constructor sets the view fields once from views that
 * ItemTheaterLastWatchedCardBindingImpl supplies in slot order. Every undeprecated static method
 * first asks Robust's PatchProxy, through the static changeQuickRedirect, to handle the call. If
 * the result is not isSupported, the method continues to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with DataBindingUtil's default
 * component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.R;

public abstract class ItemTheaterLastWatchedCardBinding extends ViewDataBinding {

    /**
     * Read by PatchProxy.proxy at the start of each undeprecated static method. Being static, it
     * is shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout rlLastWatched;

    @NonNull
    public final TextView tvContinuePlay;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores views the subclass has already looked up, so each field is fixed for the life of the
     * binding. The subclass passes localFieldCount 0 because nothing is observed.
     */
    public ItemTheaterLastWatchedCardBinding(Object bindingComponent, View view, int localFieldCount,ImageView ivCover,LinearLayout llAction,LinearLayout llTitle,RelativeLayout rlLastWatched,TextView tvContinuePlay,TextView tvHint,TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivCover = ivCover;
        this.llAction = llAction;
        this.llTitle = llTitle;
        this.rlLastWatched = rlLastWatched;
        this.tvContinuePlay = tvContinuePlay;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTheaterLastWatchedCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30941, new Class[]{LayoutInflater.class}, ItemTheaterLastWatchedCardBinding.class);
        if (proxy.isSupported) {
            return (ItemTheaterLastWatchedCardBinding) proxy.result;
        }
        // Continues to the two-argument deprecated overload, which inflates without a parent and
        // with attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTheaterLastWatchedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Packs attachToRoot into PatchProxy's argument array as the byte 1 or 0. The fallback
        // call is unaffected and still gets the boolean.
        Byte zByte = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, zByte}, (Object) null, changeQuickRedirect, true, 30940, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTheaterLastWatchedCardBinding.class);
        // A null viewGroup leaves attachToRoot with no parent to act on.
        return proxy.isSupported ? (ItemTheaterLastWatchedCardBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTheaterLastWatchedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates by this layout's resource id and casts the binding that inflateInternal returns
        // to this type.
        return (ItemTheaterLastWatchedCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_theater_last_watched_card, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTheaterLastWatchedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The returned root has no parent, so the caller must place binding.getRoot() into a view
        // hierarchy.
        return (ItemTheaterLastWatchedCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_theater_last_watched_card, null, false, component);
    }

    public static ItemTheaterLastWatchedCardBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30942, new Class[]{View.class}, ItemTheaterLastWatchedCardBinding.class);
        if (proxy.isSupported) {
            return (ItemTheaterLastWatchedCardBinding) proxy.result;
        }
        // Falls back to bind(view, component) with the default component when the proxy result is
        // not isSupported.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTheaterLastWatchedCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here tells data binding which binding class to create for the view.
        return (ItemTheaterLastWatchedCardBinding) bind(component, view, R.layout.item_theater_last_watched_card);
    }
}
