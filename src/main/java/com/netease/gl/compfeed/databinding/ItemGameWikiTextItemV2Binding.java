/*
 * Abstract binding for item_game_wiki_text_item_v2 that holds two LinearLayout rows, llFirst and
 * llSecond, and the EllipsisTextViews tvFirst and tvSecond. Its static factories come in two
 * tiers. The public inflate and bind overloads first let the PatchProxy hook supply a result. The
 * deprecated overloads take an explicit component and call into ViewDataBinding with the layout
 * id. When the hook does not handle a call, the public overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated tier, so every unpatched path ends in
 * inflateInternal or bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiTextItemV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final EllipsisTextView tvFirst;

    @NonNull
    public final EllipsisTextView tvSecond;

    /**
     * The argument order here is llFirst, llSecond, tvFirst, tvSecond, which differs from the
     * order of the subclass's bindings array, so callers must match views by name, not by slot.
     */
    public ItemGameWikiTextItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFirst, LinearLayout llSecond, EllipsisTextView tvFirst, EllipsisTextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @NonNull
    public static ItemGameWikiTextItemV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the deprecated two-argument overload with a null parent and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30182, new Class[]{LayoutInflater.class}, ItemGameWikiTextItemV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiTextItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The hook receives attachToRoot as new Byte(1) for true or new Byte(0) for false, with
        // Boolean.TYPE in the parallel type array so the signature still reads as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30181, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameWikiTextItemV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiTextItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_item_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiTextItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_text_item_v2, null, false, component);
    }

    public static ItemGameWikiTextItemV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30183, new Class[]{View.class}, ItemGameWikiTextItemV2Binding.class);
        if (result.isSupported) {
            return (ItemGameWikiTextItemV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiTextItemV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The resource id selects the binding class for view, and ViewDataBinding.bind returns the
        // base type, hence the cast.
        return (ItemGameWikiTextItemV2Binding) bind(component, view, R.layout.item_game_wiki_text_item_v2);
    }
}
