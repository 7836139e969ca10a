/*
 * Declares the typed view holder for the widget_chat_label_setting_item layout, exposing nine
 * views as public final fields. Instances come from static inflate and bind factories. Each
 * convenience factory first calls PatchProxy.proxy and returns the proxied result when it reports
 * isSupported. Otherwise it falls back to a deprecated overload that supplies
 * DataBindingUtil.getDefaultComponent() and calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The Impl subclass looks up each view and passes it to
 * this constructor in a fixed order.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetChatLabelSettingItemBinding extends ViewDataBinding {
    /**
     * Static redirect read by every PatchProxy.proxy call in this class, including the static
     * factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view of the layout: the Impl subclass fills it from slot 0 of the mapped views, not
     * from an id in its table.
     */
    @NonNull
    public final ConstraintLayout groupLabel;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivRed;

    /**
     * Container whose id maps to slot 4. The three tag text views sit in slots 5 to 7.
     */
    @NonNull
    public final LinearLayout labelLayout;

    /**
     * Text view with the id textView2, taken from slot 1 of the mapped views.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvLabelEmpty;

    @NonNull
    public final TextView tvTag0;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    /**
     * Keeps the views the subclass found. The argument order must match the casts in the subclass,
     * where bindings[2] is ivArrow and bindings[8] is ivRed.
     */
    public WidgetChatLabelSettingItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout groupLabel, ImageView ivArrow, ImageView ivRed, LinearLayout labelLayout, TextView textView2, TextView tvLabelEmpty, TextView tvTag0, TextView tvTag1, TextView tvTag2) {
        super(bindingComponent, view, localFieldCount);
        this.groupLabel = groupLabel;
        this.ivArrow = ivArrow;
        this.ivRed = ivRed;
        this.labelLayout = labelLayout;
        this.textView2 = textView2;
        this.tvLabelEmpty = tvLabelEmpty;
        this.tvTag0 = tvTag0;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
    }

    /**
     * Inflates with a null parent and attachToParent false through the one-argument-plus-component
     * overload, so the caller attaches the root itself.
     */
    @NonNull
    public static WidgetChatLabelSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78794, new Class[]{LayoutInflater.class}, WidgetChatLabelSettingItemBinding.class);
        if (proxy.isSupported) {
            return (WidgetChatLabelSettingItemBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The boolean travels to the proxy as a Byte, 1 or 0, alongside Boolean.TYPE in the type
     * array. If no patch handles the call, the default component is added and the four-argument
     * overload runs.
     */
    @NonNull
    public static WidgetChatLabelSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78793, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetChatLabelSettingItemBinding.class);
        if (proxy.isSupported) {
            return (WidgetChatLabelSettingItemBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a binding for a view already inflated from widget_chat_label_setting_item, since
     * that layout id is what the deprecated overload passes to ViewDataBinding.bind.
     */
    public static WidgetChatLabelSettingItemBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78795, new Class[]{View.class}, WidgetChatLabelSettingItemBinding.class);
        if (proxy.isSupported) {
            return (WidgetChatLabelSettingItemBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetChatLabelSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetChatLabelSettingItemBinding) ViewDataBinding.bind(component, view, R.layout.widget_chat_label_setting_item);
    }

    @Deprecated
    @NonNull
    public static WidgetChatLabelSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Final step for inflation with a parent. The component may be null.
        return (WidgetChatLabelSettingItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_chat_label_setting_item, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WidgetChatLabelSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as above, but with no parent and no attachment.
        return (WidgetChatLabelSettingItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_chat_label_setting_item, null, false, component);
    }
}
