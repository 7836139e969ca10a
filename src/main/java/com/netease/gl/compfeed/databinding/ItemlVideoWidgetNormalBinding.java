/*
 * Exposes the add icon and the VideoCommonWidgetView of the iteml_video_widget_normal layout, and
 * creates this binding by inflating that layout or by wrapping a view already inflated from it.
 * Each public factory that takes no component starts by calling PatchProxy with
 * changeQuickRedirect; a supported result is cast and returned directly. If there is no supported
 * result, the factory adds DataBindingUtil's default component and moves to a deprecated overload,
 * which ends in ViewDataBinding's bind or inflateInternal with R.layout.iteml_video_widget_normal.
 * Both view fields are final and set once by the subclass constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;

public abstract class ItemlVideoWidgetNormalBinding extends ViewDataBinding {
    // hot-patch redirect slot
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final VideoCommonWidgetView vCommonWidget;

    /**
     * The subclass passes the add icon first and the widget second. Swapping the arguments would
     * not compile, because their types differ.
     */
    public ItemlVideoWidgetNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAdd, VideoCommonWidgetView vCommonWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.vCommonWidget = vCommonWidget;
    }

    public static ItemlVideoWidgetNormalBinding bind(@NonNull View view) {
        // PatchProxy receives the view, its declared type and the return class. There is no
        // receiver because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31062, new Class[]{View.class}, ItemlVideoWidgetNormalBinding.class);
        if (result.isSupported) {
            return (ItemlVideoWidgetNormalBinding) result.result;
        }
        // This is the unpatched path: it delegates to the deprecated overload with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemlVideoWidgetNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from iteml_video_widget_normal, since
        // only that layout yields this binding type.
        return (ItemlVideoWidgetNormalBinding)bind(component, view, com.netease.gl.compfeed.R.layout.iteml_video_widget_normal);
    }

    @NonNull
    public static ItemlVideoWidgetNormalBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31061, new Class[]{LayoutInflater.class}, ItemlVideoWidgetNormalBinding.class);
        if (result.isSupported) {
            return (ItemlVideoWidgetNormalBinding) result.result;
        }
        // This is the unpatched path, and it delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemlVideoWidgetNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The boolean is carried as a Byte of 1 or 0 in the argument array, while boolean.class is
        // kept in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31060, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemlVideoWidgetNormalBinding.class);
        if (result.isSupported) {
            return (ItemlVideoWidgetNormalBinding) result.result;
        }
        // This forwards root and attachToRoot unchanged along with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemlVideoWidgetNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The view is placed under root only when attachToRoot is true. Otherwise root only
        // supplies layout params, if it is non-null.
        return (ItemlVideoWidgetNormalBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.iteml_video_widget_normal, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemlVideoWidgetNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, nothing is attached and the root element's layout
        // attributes are not applied.
        return (ItemlVideoWidgetNormalBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.iteml_video_widget_normal, null, false, component);
    }
}
