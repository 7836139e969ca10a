/*
 * Gives typed access to the nine child views of the quick speech panel layout: two RecyclerViews,
 * one ImageView and six TextViews, all held as final fields set by the constructor. The static
 * inflate and bind methods create or attach a binding for R.layout.widget_quick_speech_panel.
 * Those without a component argument first let PatchProxy answer the call; otherwise they supply
 * DataBindingUtil's default component before forwarding to the deprecated overloads, which call
 * the ViewDataBinding helpers.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetQuickSpeechPanelBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final RecyclerView tabList;

    /**
     * This field is typed as an ImageView, unlike the other tv-prefixed fields, which are
     * TextViews.
     */
    @NonNull
    public final ImageView tvAddCategory;

    @NonNull
    public final TextView tvAddWord;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvDeleteCategory;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvNewCategoryAddWord;

    @NonNull
    public final TextView tvSure;

    /**
     * The parameters are taken in alphabetical field order. A subclass must pass the views in
     * exactly this sequence, because several share the TextView type and a swap would still
     * compile.
     */
    public WidgetQuickSpeechPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView contentList, RecyclerView tabList, ImageView tvAddCategory, TextView tvAddWord, TextView tvBack,
        TextView tvDeleteCategory, TextView tvEdit, TextView tvNewCategoryAddWord, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentList = contentList;
        this.tabList = tabList;
        this.tvAddCategory = tvAddCategory;
        this.tvAddWord = tvAddWord;
        this.tvBack = tvBack;
        this.tvDeleteCategory = tvDeleteCategory;
        this.tvEdit = tvEdit;
        this.tvNewCategoryAddWord = tvNewCategoryAddWord;
        this.tvSure = tvSure;
    }

    @NonNull
    public static WidgetQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater},
                null, changeQuickRedirect, true, 78822, new Class[]{LayoutInflater.class}, WidgetQuickSpeechPanelBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetQuickSpeechPanelBinding) $classInflater.result;
        }
        // Inflates detached from any parent, as inflate(inflater, null, false) would.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetQuickSpeechPanelBinding>inflateInternal(inflater, R.layout.widget_quick_speech_panel, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while boolean.class stays
        // in the type array so the redirect sees the declared signature.
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater,
            root,new Byte((byte) (attachToRoot? 1:0)),},
                null, changeQuickRedirect, true, 78821, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetQuickSpeechPanelBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetQuickSpeechPanelBinding) $classInflater.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the layout root's params are not applied until the caller
        // attaches it.
        return ViewDataBinding.<WidgetQuickSpeechPanelBinding>inflateInternal(inflater, R.layout.widget_quick_speech_panel, null, false, component);
    }

    public static WidgetQuickSpeechPanelBinding bind(@NonNull View view) {
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{view},
                null, changeQuickRedirect, true, 78823, new Class[]{View.class}, WidgetQuickSpeechPanelBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetQuickSpeechPanelBinding) $classInflater.result;
        }
        // Uses the default component, as every non-deprecated entry here does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetQuickSpeechPanelBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetQuickSpeechPanelBinding) bind(component, view, R.layout.widget_quick_speech_panel);
    }
}
