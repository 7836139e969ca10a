/*
 * Declares the binding for item_search_recomment_title_layout, which exposes no view fields, and
 * the static ways to create it. The overloads without a component argument first offer the call to
 * PatchProxy through changeQuickRedirect. Otherwise they pass DataBindingUtil's default component
 * to the deprecated overloads. Those overloads name the layout id to
 * ViewDataBinding.inflateInternal or the base class bind and cast the result to this type.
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

public abstract class ItemSearchRecommentTitleLayoutBinding extends ViewDataBinding {

    /**
     * No view references are passed because the layout has no views with ids bound to fields; only
     * the component, root and observed-field count reach ViewDataBinding.
     */
    public ItemSearchRecommentTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ItemSearchRecommentTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The argument array and its Class types describe this call to the redirect; a static call
        // is flagged true with a null target.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30723, new Class[]{LayoutInflater.class}, ItemSearchRecommentTitleLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentTitleLayoutBinding) result.result;
        } else {
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemSearchRecommentTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the Object argument array, with
        // Boolean.TYPE kept in the signature array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30722, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchRecommentTitleLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentTitleLayoutBinding) result.result;
        } else {
            // viewGroup supplies layout params, and attachToRoot decides whether the inflated root is also
            // attached to it.
            return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemSearchRecommentTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The null parent and false flag leave the inflated root unattached and without parent
        // layout params.
        return (ItemSearchRecommentTitleLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_recomment_title_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchRecommentTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflation is tied to one layout id, which keeps the cast to this type consistent.
        return (ItemSearchRecommentTitleLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_recomment_title_layout, viewGroup, attachToRoot, component);
    }

    public static ItemSearchRecommentTitleLayoutBinding bind(@NonNull View view) {
        // When the redirect does not handle the call, the view is bound with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30724, new Class[]{View.class}, ItemSearchRecommentTitleLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentTitleLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemSearchRecommentTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the view against item_search_recomment_title_layout, so a view
        // from another layout would not produce this type.
        return (ItemSearchRecommentTitleLayoutBinding) bind(component, view, R.layout.item_search_recomment_title_layout);
    }
    /**
     * Static hook consulted by the inflate overloads with one and three arguments and by the
     * one-argument bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
