/*
 * Holds typed references to the child views of the view_screeenshot_mark layout and offers static
 * factories that inflate or bind that layout. The subclass fills the seven final fields once,
 * through the constructor. The non-deprecated inflate and bind entry points first ask PatchProxy
 * whether the static hook supplies a result. Otherwise they fall through to a deprecated overload
 * with DataBindingUtil's default component. That overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.view_screeenshot_mark.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class ViewScreeenshotMarkBinding extends ViewDataBinding {

    /**
     * Static hook read afresh by every proxied factory below. Because it is static, one assignment
     * is seen by all later inflate and bind calls on this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flQrCode;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llMarkSearch;

    @NonNull
    public final TextView tvMark;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The subclass passes 0, since it
     * observes no fields. The view arguments are stored as given, in the order declared here, not
     * in the layout's index order.
     */
    public ViewScreeenshotMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flQrCode, ImageView ivQrCode, LinearLayout llMarkSearch, TextView tvMark,
        TextView tvSearch, TextView tvTitle, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQrCode = flQrCode;
        this.ivQrCode = ivQrCode;
        this.llMarkSearch = llMarkSearch;
        this.tvMark = tvMark;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ViewScreeenshotMarkBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewScreeenshotMarkBinding.changeQuickRedirect;
        // Each proxied factory passes its own argument array, its parameter types and its return
        // class, so the hook can tell the overloads apart.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111400, new Class[]{LayoutInflater.class}, ViewScreeenshotMarkBinding.class);
        // When the hook reports isSupported, its result is cast and returned unchanged. Otherwise
        // the layout is inflated with no parent and not attached, through the (inflater,
        // component) overload.
        return result.isSupported ? (ViewScreeenshotMarkBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewScreeenshotMarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ViewScreeenshotMarkBinding.changeQuickRedirect;
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type list
        // names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 111399, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewScreeenshotMarkBinding.class);
        return result.isSupported ? (ViewScreeenshotMarkBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScreeenshotMarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Not routed through PatchProxy. With a non-null root and attachToRoot true, the inflated
        // view is added to root. With attachToRoot false, root only supplies layout parameters.
        return (ViewScreeenshotMarkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_screeenshot_mark, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewScreeenshotMarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false, so no parent
        // is used and nothing is attached.
        return (ViewScreeenshotMarkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_screeenshot_mark, null, false, component);
    }

    public static ViewScreeenshotMarkBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewScreeenshotMarkBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111401, new Class[]{View.class}, ViewScreeenshotMarkBinding.class);
        // Wraps a view that already exists instead of inflating one. It goes through the same hook
        // check before using the default component.
        return result.isSupported ? (ViewScreeenshotMarkBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewScreeenshotMarkBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, so the view passed must
        // be the root of that layout.
        return (ViewScreeenshotMarkBinding) bind(component, view, R.layout.view_screeenshot_mark);
    }
}
