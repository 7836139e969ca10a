/*
 * Holds typed references to the four child views of the more-keyboard item layout and offers
 * static ways to get them, either by inflating the layout anew or by attaching to a view already
 * inflated from it. Each non-deprecated entry first asks PatchProxy whether a redirect handles the
 * call, and if so returns its result. Otherwise it supplies the default binding component from
 * DataBindingUtil and delegates to the deprecated overload that takes an explicit component. That
 * overload calls the ViewDataBinding helpers with R.layout.widget_more_keyboard_item.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetMoreKeyboardItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View vRedDot;

    /**
     * The fields are final and set only here, by a subclass that has already found each view.
     * _localFieldCount is the number of observable fields that the subclass tracks.
     */
    public WidgetMoreKeyboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flIcon, ImageView imageView, TextView textView, View vRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flIcon = flIcon;
        this.imageView = imageView;
        this.textView = textView;
        this.vRedDot = vRedDot;
    }

    @NonNull
    public static WidgetMoreKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The single argument is wrapped in an Object array and its type in a Class array so the
        // redirect can match this exact overload. The null instance and the true flag mark a
        // static call.
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater},
                null, changeQuickRedirect, true, 78814, new Class[]{LayoutInflater.class}, WidgetMoreKeyboardItemBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMoreKeyboardItemBinding) $classInflater.result;
        }
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMoreKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetMoreKeyboardItemBinding>inflateInternal(inflater, R.layout.widget_more_keyboard_item, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetMoreKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the Class array
        // still declares boolean.
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater,
            root,new Byte((byte) (attachToRoot? 1:0)),},
                null, changeQuickRedirect, true, 78813, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetMoreKeyboardItemBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMoreKeyboardItemBinding) $classInflater.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMoreKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the layout's root gets no parent layout params until the caller adds
        // it somewhere.
        return ViewDataBinding.<WidgetMoreKeyboardItemBinding>inflateInternal(inflater, R.layout.widget_more_keyboard_item, null, false, component);
    }

    public static WidgetMoreKeyboardItemBinding bind(@NonNull View view) {
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{view},
                null, changeQuickRedirect, true, 78815, new Class[]{View.class}, WidgetMoreKeyboardItemBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMoreKeyboardItemBinding) $classInflater.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetMoreKeyboardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class for R.layout.widget_more_keyboard_item and builds it over
        // view, whose children must match that layout's ids.
        return (WidgetMoreKeyboardItemBinding) bind(component, view, R.layout.widget_more_keyboard_item);
    }
}
