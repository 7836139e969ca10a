/*
 * Gives typed access to the views of the item_guess_search layout: a title TextView and a
 * RecyclerView. Each public inflate and bind method first calls PatchProxy.proxy with
 * changeQuickRedirect. If the result reports isSupported, that result is returned as is. Otherwise
 * the call falls through to a deprecated overload that passes DataBindingUtil's default component
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout. The concrete
 * subclass ItemGuessSearchBindingImpl in this package finds the two views and passes them to the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGuessSearchBinding extends ViewDataBinding {
    /**
     * Shared by every static method here and handed to each PatchProxy.proxy call. The returned
     * isSupported flag decides whether the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView rvGames;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the view references the subclass found. localFieldCount is the number of
     * observable fields ViewDataBinding tracks, and ItemGuessSearchBindingImpl passes 0.
     */
    public ItemGuessSearchBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.rvGames = recyclerView;
        this.tvTitle = textView;
    }

    @NonNull
    public static ItemGuessSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The arguments, their declared types and the return class all go to PatchProxy. The
        // target is null because the method is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect2, true, 30274, clsArr, ItemGuessSearchBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchBinding) proxy.result;
        }
        // Goes through the overload that inflates with a null parent and attachToRoot false, so
        // the root gets no layout params from a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuessSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot goes into the Object[] argument array boxed as a Byte, 1 for true and 0 for
        // false. The type array still records Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, (Object) null, changeQuickRedirect2, true, 30273, clsArr, ItemGuessSearchBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchBinding) proxy.result;
        }
        // Fallback when no patch handles the call. The explicit parent and attach flag are passed
        // through unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGuessSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup supplies layout params to the root. The root is attached to it only when attachToRoot is
        // true.
        return (ItemGuessSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_guess_search, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload called with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemGuessSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGuessSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_guess_search, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of creating a new one.
     */
    public static ItemGuessSearchBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect2, true, 30275, clsArr, ItemGuessSearchBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchBinding) proxy.result;
        }
        // Without a patch, delegates with DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuessSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the given view.
        return (ItemGuessSearchBinding) ViewDataBinding.bind(component, view, R.layout.item_guess_search);
    }
}
