/*
 * Inflates or binds the theme-skin selection item layout, item_theme_skin_select, exposing its
 * select button, rounded cover image, content text and title text. The public inflate and bind
 * methods let PatchProxy handle the call first. When no supported patch result comes back, they
 * add DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with the layout id, and the library then builds the
 * concrete binding.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemThemeSkinSelectBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView btnSelect;
    @NonNull
    public final RoundedImageView rivThemeSkinCover;
    @NonNull
    public final TextView tvThemeSkinContent;
    @NonNull
    public final TextView tvThemeSkinTitle;

    /**
     * Views are passed in already cast by the subclass, in the order button, cover, content,
     * title, and are fixed for the life of the binding.
     */
    public ItemThemeSkinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnSelect, RoundedImageView rivThemeSkinCover, TextView tvThemeSkinContent
            , TextView tvThemeSkinTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSelect = btnSelect;
        this.rivThemeSkinCover = rivThemeSkinCover;
        this.tvThemeSkinContent = tvThemeSkinContent;
        this.tvThemeSkinTitle = tvThemeSkinTitle;
    }


    @NonNull
    public static ItemThemeSkinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is the only argument recorded for the patch lookup; a supported result is
        // returned cast to this binding type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78333, new Class[]{LayoutInflater.class}, ItemThemeSkinSelectBinding.class);
        if (result.isSupported) {
            return (ItemThemeSkinSelectBinding) result.result;
        } else {
            // Without a patch, inflation goes through the overload that uses a null parent and
            // attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemThemeSkinSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attachToRoot flag is passed to the patch as a Byte of 1 or 0, while boolean.class
        // still describes its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78332, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemThemeSkinSelectBinding.class);
        if (result.isSupported) {
            return (ItemThemeSkinSelectBinding) result.result;
        } else {
            // root may be null; attachToRoot only takes effect when a parent is given.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemThemeSkinSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_theme_skin_select and returns the binding the
        // library creates for that layout.
        return ViewDataBinding.<ItemThemeSkinSelectBinding>inflateInternal(inflater, R.layout.item_theme_skin_select, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemThemeSkinSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemThemeSkinSelectBinding>inflateInternal(inflater, R.layout.item_theme_skin_select, null, false, component);
    }

    public static ItemThemeSkinSelectBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78334, new Class[]{View.class}, ItemThemeSkinSelectBinding.class);
        if (result.isSupported) {
            return (ItemThemeSkinSelectBinding) result.result;
        } else {
            // The default component is added here so callers of the one-argument bind need not
            // supply one.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemThemeSkinSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the view to this layout's binding, so view should be the root of an
        // inflated item_theme_skin_select.
        return (ItemThemeSkinSelectBinding) bind(component, view, R.layout.item_theme_skin_select);
    }
}
