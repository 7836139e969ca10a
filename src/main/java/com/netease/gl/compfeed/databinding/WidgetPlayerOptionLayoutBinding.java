/*
 * Declares the view fields for the player options layout, plus the static entry points that
 * inflate that layout or bind an existing view to it. Each public inflate or bind first offers its
 * arguments to PatchProxy through changeQuickRedirect. If the redirect handles the call, that
 * result is returned; otherwise the call goes to the deprecated overload with DataBindingUtil's
 * default component. Those overloads pass R.layout.widget_player_option_layout to inflateInternal
 * or to ViewDataBinding's bind and cast the binding that comes back to this type. The constructor
 * only stores the views it receives, so a subclass decides which mapped view fills each field.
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

public abstract class WidgetPlayerOptionLayoutBinding extends ViewDataBinding {
    /**
     * All three public static entry points share this redirect. They pass null as the PatchProxy
     * target because no instance exists in a static call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Every view field is final and assigned once in the constructor, so a binding never swaps out
     * the views it was built with.
     */
    @NonNull
    public final android.widget.CheckBox cbSettingAutoPlay;
    @NonNull
    public final android.widget.CheckBox cbSettingFloat;
    @NonNull
    public final android.widget.ImageView ivClearScreenIcon;
    @NonNull
    public final android.widget.RelativeLayout llSettingAutoPlay;
    @NonNull
    public final android.widget.RelativeLayout llSettingClearScreen;
    @NonNull
    public final android.widget.RelativeLayout llSettingFloat;
    @NonNull
    public final android.widget.RelativeLayout llSettingSpeed;
    @NonNull
    public final android.widget.TextView tv075x;
    @NonNull
    public final android.widget.TextView tv100x;
    @NonNull
    public final android.widget.TextView tv125x;
    @NonNull
    public final android.widget.TextView tv150x;
    @NonNull
    public final android.widget.TextView tv200x;
    @NonNull
    public final android.widget.TextView tv300x;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvClearScreenText;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvSpeed;
    /**
     * Subclasses pass the views positionally, so they must arrive in exactly this order; two views
     * of the same type in swapped positions would still compile.
     */
    public WidgetPlayerOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbSettingAutoPlay
        , android.widget.CheckBox cbSettingFloat
        , android.widget.ImageView ivClearScreenIcon
        , android.widget.RelativeLayout llSettingAutoPlay
        , android.widget.RelativeLayout llSettingClearScreen
        , android.widget.RelativeLayout llSettingFloat
        , android.widget.RelativeLayout llSettingSpeed
        , android.widget.TextView tv075x
        , android.widget.TextView tv100x
        , android.widget.TextView tv125x
        , android.widget.TextView tv150x
        , android.widget.TextView tv200x
        , android.widget.TextView tv300x
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvClearScreenText
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvSpeed
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it to size the tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSettingAutoPlay = cbSettingAutoPlay;
        this.cbSettingFloat = cbSettingFloat;
        this.ivClearScreenIcon = ivClearScreenIcon;
        this.llSettingAutoPlay = llSettingAutoPlay;
        this.llSettingClearScreen = llSettingClearScreen;
        this.llSettingFloat = llSettingFloat;
        this.llSettingSpeed = llSettingSpeed;
        this.tv075x = tv075x;
        this.tv100x = tv100x;
        this.tv125x = tv125x;
        this.tv150x = tv150x;
        this.tv200x = tv200x;
        this.tv300x = tv300x;
        this.tvClearScreenText = tvClearScreenText;
        this.tvSpeed = tvSpeed;
    }



    @NonNull
    public static WidgetPlayerOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // still names Boolean.TYPE as the parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,changeQuickRedirect,true, 31906, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetPlayerOptionLayoutBinding.class);
        if (result.isSupported){
            // A handled call returns the redirect's result cast to this type, so that result must
            // be a WidgetPlayerOptionLayoutBinding or null, or the cast throws ClassCastException.
            return (WidgetPlayerOptionLayoutBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetPlayerOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding, which is cast here.
        return (WidgetPlayerOptionLayoutBinding)inflateInternal(inflater, R.layout.widget_player_option_layout, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetPlayerOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect,true, 31907, new Class[]{LayoutInflater.class}, WidgetPlayerOptionLayoutBinding.class);
        if (result.isSupported){
            return (WidgetPlayerOptionLayoutBinding)result.result;
        }
        // Goes through the deprecated two-argument form, which inflates with a null parent and
        // attachToRoot set to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetPlayerOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetPlayerOptionLayoutBinding)inflateInternal(inflater, R.layout.widget_player_option_layout, null, false, component);
    }
    public static WidgetPlayerOptionLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect,true, 31908, new Class[]{View.class}, WidgetPlayerOptionLayoutBinding.class);
        if (result.isSupported){
            return (WidgetPlayerOptionLayoutBinding)result.result;
        }
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetPlayerOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the view is bound as this layout; the returned binding is
        // then cast to this type.
        return (WidgetPlayerOptionLayoutBinding)bind(component, view, R.layout.widget_player_option_layout);
    }
}
