/*
 * Abstract binding for the item_game_wiki_text_item layout that exposes its two EllipsisTextView
 * fields, tvFirst and tvSecond. Callers use the static inflate or bind factories. The
 * non-deprecated ones check the PatchProxy hook and return a patched result when one is supported.
 * Otherwise they fall through to a deprecated overload with DataBindingUtil's default component,
 * which hands the layout resource id to ViewDataBinding to inflate or wrap the view.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiTextItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EllipsisTextView tvFirst;

    @NonNull
    public final EllipsisTextView tvSecond;

    /**
     * The text views arrive already resolved, and since the fields are final they stay fixed for
     * the life of the binding.
     */
    public ItemGameWikiTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EllipsisTextView tvFirst, EllipsisTextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @NonNull
    public static ItemGameWikiTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view is not attached and its layout params are
        // not resolved against any parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30178, new Class[]{LayoutInflater.class}, ItemGameWikiTextItemBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte; for example, true becomes (byte) 1
        // and false becomes (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30177, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameWikiTextItemBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_item, null, false, component);
    }

    public static ItemGameWikiTextItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated rather than creating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30179, new Class[]{View.class}, ItemGameWikiTextItemBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiTextItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast to this class.
        return (ItemGameWikiTextItemBinding) bind(component, view, R.layout.item_game_wiki_text_item);
    }
}
