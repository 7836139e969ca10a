/*
 * Keeps typed references to three views of the view_post_select_u5_map layout: a close ImageView,
 * a LinearLayout and a TextView. It also supplies static factories that inflate the layout or bind
 * to existing views. The public factories without a binding component consult PatchProxy.proxy
 * first. Otherwise they delegate to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads rely on ViewDataBinding.inflateInternal
 * and ViewDataBinding.bind with R.layout.view_post_select_u5_map and cast the outcome to this
 * type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;

public abstract class ViewPostSelectU5MapBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call; a patched value is returned only when the
     * result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three views arrive from the subclass already located, and localFieldCount is forwarded
     * as is before each view is stored in its final field.
     */
    public ViewPostSelectU5MapBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivMapClose,
                                         LinearLayout llMapInfo, TextView tvMap) {
        super(bindingComponent, root, localFieldCount);
        this.ivMapClose = ivMapClose;
        this.llMapInfo = llMapInfo;
        this.tvMap = tvMap;
    }

    /**
     * All three fields are non-null and final, fixed for the binding's lifetime once the
     * constructor returns.
     */
    @NonNull
    public final ImageView ivMapClose;
    @NonNull
    public final LinearLayout llMapInfo;
    @NonNull
    public final TextView tvMap;

    @NonNull
    public static ViewPostSelectU5MapBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy may answer first; the receiver is null since this is static, and the Class
        // arrays state one LayoutInflater parameter and this type as the return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26781, new Class[]{LayoutInflater.class}, ViewPostSelectU5MapBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectU5MapBinding) result.result;
        } else {
            // Without a parent, the layout is inflated detached by the overload that passes null
            // and false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ViewPostSelectU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte of 1 or 0 in the argument array, while its declared
        // type stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 26780, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostSelectU5MapBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectU5MapBinding) result.result;
        }
        // Used only when no patch result applies, forwarding all arguments plus the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true and root is non-null, the inflated views join root; the returned
        // ViewDataBinding is cast to this binding type.
        return (ViewPostSelectU5MapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_u5_map, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches.
        return (ViewPostSelectU5MapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_u5_map, null, false, bindingComponent);
    }

    /**
     * Attaches a binding to a view already inflated from this layout, after the same patch check
     * as the inflate factories.
     */
    public static ViewPostSelectU5MapBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 26782, new Class[]{View.class}, ViewPostSelectU5MapBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectU5MapBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostSelectU5MapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for view under this layout id and casts it.
        return (ViewPostSelectU5MapBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_post_select_u5_map);
    }

}
