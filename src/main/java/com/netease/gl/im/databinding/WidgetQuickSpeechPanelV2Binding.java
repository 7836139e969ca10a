/*
 * Declares the typed view fields of the second quick speech panel layout and the static entry
 * points that produce them. Each public inflate or bind first offers the call to PatchProxy, and
 * if the proxy reports it as supported, the proxy's result is returned. Otherwise the call goes on
 * to a deprecated overload with DataBindingUtil's default component. That overload inflates or
 * binds R.layout.widget_quick_speech_panel_v2, so every path ends on that one layout id. The view
 * fields are final and are set once, in the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class WidgetQuickSpeechPanelV2Binding extends ViewDataBinding {

    /**
     * Each static entry point reads this field once into a local and passes it to PatchProxy as
     * the redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivSure;
    @NonNull
    public final FrameLayout layoutAddWord;
    @NonNull
    public final RecyclerView tabList;
    @NonNull
    public final TextView tvAddWord;

    /**
     * Stores each view as given. _localFieldCount goes to ViewDataBinding, and the Impl subclass
     * passes 0.
     */
    public WidgetQuickSpeechPanelV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView contentList
        , ImageView ivBack
        , ImageView ivSetting
        , ImageView ivSure
        , FrameLayout layoutAddWord
        , RecyclerView tabList
        , TextView tvAddWord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentList = contentList;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.ivSure = ivSure;
        this.layoutAddWord = layoutAddWord;
        this.tabList = tabList;
        this.tvAddWord = tvAddWord;
    }

    @NonNull
    public static WidgetQuickSpeechPanelV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can sit in the Object
        // array for PatchProxy. The Class array still declares it as boolean.class. For
        // attachToRoot = true the array is {inflater, root, 1}.
        Byte attachToRoot0 = attachToRoot ? (byte)1 : (byte)0;
        Object[] inflate = new Object[]{inflater,root,attachToRoot0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(inflate, null, redirect, true, 78825, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetQuickSpeechPanelV2Binding.class);
        // A supported proxy result is cast and returned unchanged. Otherwise inflation goes on
        // with the default component.
        return result.isSupported ? (WidgetQuickSpeechPanelV2Binding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetQuickSpeechPanelV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the v2 layout with root as the parent and attaches it only when attachToRoot is
        // true. The cast assumes this layout id maps to this binding type.
        return (WidgetQuickSpeechPanelV2Binding)inflateInternal(inflater, R.layout.widget_quick_speech_panel_v2, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetQuickSpeechPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 78826, new Class[]{LayoutInflater.class}, WidgetQuickSpeechPanelV2Binding.class);
        // Follows the same path as the three-argument form, but with no parent. It delegates to
        // the two-argument deprecated overload.
        return result.isSupported ? (WidgetQuickSpeechPanelV2Binding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetQuickSpeechPanelV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attach set to false, so the returned root has no parent until
        // the caller adds it.
        return (WidgetQuickSpeechPanelV2Binding)inflateInternal(inflater, R.layout.widget_quick_speech_panel_v2, null, false, component);
    }

    public static WidgetQuickSpeechPanelV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 78827, new Class[]{View.class}, WidgetQuickSpeechPanelV2Binding.class);
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component when the proxy does not handle the call.
        return result.isSupported ? (WidgetQuickSpeechPanelV2Binding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetQuickSpeechPanelV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and the v2 layout id to ViewDataBinding.bind and casts the binding it
        // returns.
        return (WidgetQuickSpeechPanelV2Binding)bind(component, view, R.layout.widget_quick_speech_panel_v2);
    }
}
