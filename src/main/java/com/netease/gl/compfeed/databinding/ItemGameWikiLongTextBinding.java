/*
 * Exposes the single content TextView of item_game_wiki_long_text and provides static bind and
 * inflate factories. The non-deprecated factories consult the Robust PatchProxy first. When no
 * patch handles the call, they substitute DataBindingUtil's default component and forward to the
 * deprecated overloads, which give the layout id to ViewDataBinding to create the concrete
 * binding.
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

public abstract class ItemGameWikiLongTextBinding extends ViewDataBinding {
    /**
     * Shared by every proxy call here. A patched method's result replaces the normal body only
     * when the proxy reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvContent;

    /**
     * tvContent is the only view with an id in this layout, and the subclass fills it from slot 1
     * of its mapped views.
     */
    public ItemGameWikiLongTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = textView;
    }

    public static ItemGameWikiLongTextBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        // Static call: null target, isStatic true, and a one-entry Class array naming View so a
        // patch can identify this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30155, clsArr, ItemGameWikiLongTextBinding.class);
        return proxy.isSupported ? (ItemGameWikiLongTextBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiLongTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated from item_game_wiki_long_text. The layout id tells ViewDataBinding
        // which binding type to produce.
        return (ItemGameWikiLongTextBinding) bind(component, view, R.layout.item_game_wiki_long_text);
    }

    @NonNull
    public static ItemGameWikiLongTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 30154, clsArr, ItemGameWikiLongTextBinding.class);
        // Without a patch, this inflates detached, with no parent.
        return proxy.isSupported ? (ItemGameWikiLongTextBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiLongTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 or 0) for the proxy arguments, even though clsArr
        // declares the type as boolean.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect2, true, 30153, clsArr, ItemGameWikiLongTextBinding.class);
        // The parent and attach flag pass through unchanged along with the default component.
        return proxy.isSupported ? (ItemGameWikiLongTextBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiLongTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The parent is used for layout params. The view is attached to it only when attachToRoot is true.
        return (ItemGameWikiLongTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_long_text, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiLongTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attach false, the caller gets a detached root and must add it to
        // a view hierarchy.
        return (ItemGameWikiLongTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_long_text, null, false, component);
    }
}
