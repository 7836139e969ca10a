/*
 * Holds typed references to three views of the item_game_wiki_link_2_v2 layout (a RelativeLayout
 * container, an EllipsisTextView and a TextView) and offers static factories that either inflate
 * that layout or bind an existing view to it. Each one-argument or three-argument factory first
 * asks the Robust PatchProxy whether a patch handles the call. If no patch does, it fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes a
 * component. Those overloads pass the layout id to ViewDataBinding, which creates the generated
 * subclass, and that subclass's constructor hands the located views to the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiLink2V2Binding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the patch's result is returned instead of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final EllipsisTextView tvContent;
    @NonNull
    public final TextView tvTag;

    /**
     * The views arrive already located by the subclass. _localFieldCount goes straight to
     * ViewDataBinding and is 0 in the shown subclass, since the layout observes no fields.
     */
    public ItemGameWikiLink2V2Binding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, EllipsisTextView ellipsisTextView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlContainer = relativeLayout;
        this.tvContent = ellipsisTextView;
        this.tvTag = textView;
    }

    public static ItemGameWikiLink2V2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        // The call is static, so the instance argument is null and the isStatic flag is true. The
        // Class array describes the single View parameter so a patch can match this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30151, clsArr, ItemGameWikiLink2V2Binding.class);
        return proxy.isSupported ? (ItemGameWikiLink2V2Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiLink2V2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for the view against this layout id, and the
        // component may be null.
        return (ItemGameWikiLink2V2Binding) bind(component, view, R.layout.item_game_wiki_link_2_v2);
    }

    @NonNull
    public static ItemGameWikiLink2V2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 30150, clsArr, ItemGameWikiLink2V2Binding.class);
        // Falls back to the two-argument overload, which inflates with no parent and without
        // attaching.
        return proxy.isSupported ? (ItemGameWikiLink2V2Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiLink2V2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false,
        // while clsArr still declares the parameter as boolean. For example, attachToRoot=false
        // travels as (byte) 0.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect2, true, 30149, clsArr, ItemGameWikiLink2V2Binding.class);
        return proxy.isSupported ? (ItemGameWikiLink2V2Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiLink2V2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies the root's layout params. The view is added to the parent only when
        // attachToRoot is true.
        return (ItemGameWikiLink2V2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_link_2_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiLink2V2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attach false, no parent builds layout params for the root, and
        // the caller must add the returned view to a hierarchy itself.
        return (ItemGameWikiLink2V2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_link_2_v2, null, false, component);
    }
}
