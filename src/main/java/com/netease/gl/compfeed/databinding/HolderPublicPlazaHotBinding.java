/*
 * Abstract binding for holder_public_plaza_hot that exposes a single PlazaHotCarouselBanner named
 * cards. Its static factories either inflate the layout or bind an existing view. The
 * non-deprecated ones first give the Robust PatchProxy redirect a chance to return a binding, then
 * delegate to the deprecated overloads using DataBindingUtil's default component. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.holder_public_plaza_hot and cast the
 * result.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget.PlazaHotCarouselBanner;

public abstract class HolderPublicPlazaHotBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final PlazaHotCarouselBanner cards;

    /**
     * cards is stored as given, and the subclass passes the view found under R.id.cards.
     */
    public HolderPublicPlazaHotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlazaHotCarouselBanner cards
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cards = cards;
    }

    @NonNull
    public static HolderPublicPlazaHotBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is wrapped in an Object array with a matching Class array, and null is
        // passed for the instance since the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29569, new Class[]{LayoutInflater.class}, HolderPublicPlazaHotBinding.class);
        if (result.isSupported) {
            return (HolderPublicPlazaHotBinding)result.result;
        }
        // Inflates detached: no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderPublicPlazaHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the redirect as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29568, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderPublicPlazaHotBinding.class);
        if (result.isSupported) {
            return (HolderPublicPlazaHotBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderPublicPlazaHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderPublicPlazaHotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_public_plaza_hot, root, attachToRoot, bindingComponent);
    }


    @Deprecated
    @NonNull
    public static HolderPublicPlazaHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with root null and attachToRoot false.
        return (HolderPublicPlazaHotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_public_plaza_hot, null, false, bindingComponent);
    }

    public static HolderPublicPlazaHotBinding bind(@NonNull View view) {
        // Hands the view to the redirect first, and a supported result replaces the default
        // binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29570, new Class[]{View.class}, HolderPublicPlazaHotBinding.class);
        if (result.isSupported) {
            return (HolderPublicPlazaHotBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderPublicPlazaHotBinding bind(@NonNull View view, @Nullable Object component) {
        // Does not inflate; it wraps view, which must come from this layout for the cast to hold.
        return (HolderPublicPlazaHotBinding)ViewDataBinding.bind(component, view, R.layout.holder_public_plaza_hot);
    }
}
