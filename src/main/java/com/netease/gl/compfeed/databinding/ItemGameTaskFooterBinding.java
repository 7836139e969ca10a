/*
 * Declares the binding type for the item_game_task_footer layout, exposing its single TextView as
 * tvContent. Static bind and inflate overloads resolve or create the binding, taking the default
 * component from DataBindingUtil when none is given, while a concrete subclass supplies the view.
 * The non-deprecated overloads first let PatchProxy replace their result.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGameTaskFooterBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvContent;

    /**
     * The subclass passes the local field count and the TextView, which this final field holds
     * from then on.
     */
    public ItemGameTaskFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    /**
     * view must be the root of an item_game_task_footer layout; the call delegates to the
     * two-argument overload with the default component.
     */
    public static ItemGameTaskFooterBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30115, new Class[]{View.class}, ItemGameTaskFooterBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskFooterBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameTaskFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the binding for the view and layout id, and the cast
        // assumes it is of this type.
        return (ItemGameTaskFooterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_task_footer);
    }

    @NonNull
    public static ItemGameTaskFooterBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30114, new Class[]{LayoutInflater.class}, ItemGameTaskFooterBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskFooterBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameTaskFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte 1 or 0 for the argument array; when PatchProxy does not
        // take the call, control falls through to the four-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30113, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameTaskFooterBinding.class);
        if (result.isSupported) {
            return (ItemGameTaskFooterBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameTaskFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated layout is added to root only when attachToRoot is true; otherwise root may
        // still be non-null and serves only as context for the inflation.
        return (ItemGameTaskFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_task_footer, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameTaskFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null root with false returns a detached view with no parent to supply layout
        // params.
        return (ItemGameTaskFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_task_footer, null, false, bindingComponent);
    }

}
