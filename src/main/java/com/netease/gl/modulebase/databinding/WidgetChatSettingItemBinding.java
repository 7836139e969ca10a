/*
 * Gives typed access to the twelve views of the chat setting item layout: title and tip texts, a
 * text row, arrow, guide and toggle icons, a red dot, a divider and the root RelativeLayout.
 * Callers get the binding from the static factories, which either inflate
 * R.layout.widget_chat_setting_item or wrap a view already inflated from it. Each of the three
 * public factories lets PatchProxy.proxy answer first and otherwise falls back to a deprecated
 * overload with DataBindingUtil.getDefaultComponent(). The constructor takes all twelve views in
 * one call and stores them in final fields.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.modulebase.R;

public abstract class WidgetChatSettingItemBinding extends ViewDataBinding {
    // Robust hot-patch hook; a loaded patch may redirect the proxied calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The divider is typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * flAfterTitle is held as a FrameLayout container.
     */
    @NonNull
    public final FrameLayout flAfterTitle;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivToggle;

    /**
     * llText and llTitle are the two LinearLayout rows.
     */
    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * rlRoot is the layout's root view and the same view that is passed as _root.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    /**
     * tvText uses EllipsisTextView from the glbase widgets, unlike the plain TextViews tvTip and
     * tvTitle.
     */
    @NonNull
    public final EllipsisTextView tvText;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * vRedDot is a plain View like divider.
     */
    @NonNull
    public final View vRedDot;

    /**
     * The parameters follow the field order, so a caller must pass the views in exactly this
     * order; _localFieldCount goes to ViewDataBinding.
     */
    public WidgetChatSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        View divider, FrameLayout flAfterTitle, ImageView ivArrow, ImageView ivGuide,
                                        ImageView ivToggle, LinearLayout llText, LinearLayout llTitle, RelativeLayout rlRoot,
                                        EllipsisTextView tvText, TextView tvTip, TextView tvTitle, View vRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flAfterTitle = flAfterTitle;
        this.ivArrow = ivArrow;
        this.ivGuide = ivGuide;
        this.ivToggle = ivToggle;
        this.llText = llText;
        this.llTitle = llTitle;
        this.rlRoot = rlRoot;
        this.tvText = tvText;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vRedDot = vRedDot;
    }

    @NonNull
    public static WidgetChatSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup,
                                                             boolean attachToRoot) {
        // The boolean is boxed into a Byte (1 or 0) so it fits the Object[] given to
        // PatchProxy.proxy.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 80629, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetChatSettingItemBinding.class);
        // When a patch supplies a result it is cast and returned; otherwise inflation falls back
        // to the default component.
        return result.isSupported ? (WidgetChatSettingItemBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetChatSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80630, new Class[]{LayoutInflater.class}, WidgetChatSettingItemBinding.class);
        // This takes the same fallback path with no parent, so the item is inflated detached.
        return result.isSupported ? (WidgetChatSettingItemBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetChatSettingItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80631, new Class[]{View.class}, WidgetChatSettingItemBinding.class);
        // This wraps an existing view; no inflation happens here.
        return result.isSupported ? (WidgetChatSettingItemBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetChatSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup,
                                                             boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the setting item layout and attaches it to viewGroup only when
        // attachToRoot is true.
        return (WidgetChatSettingItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_chat_setting_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WidgetChatSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable Object component) {
        // Passing a null parent and false means the returned root is not attached anywhere.
        return (WidgetChatSettingItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_chat_setting_item, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static WidgetChatSettingItemBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The cast assumes the view came from widget_chat_setting_item.
        return (WidgetChatSettingItemBinding) ViewDataBinding.bind(component, view, R.layout.widget_chat_setting_item);
    }
}
