/*
 * Holds typed references to the views of R.layout.item_cbg_zone_quadruple, which come in four
 * numbered sets, 0 to 3, each of an ImageView, a FrameLayout and an EllipsisTextView. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or the inherited bind with
 * that layout id, and those create a concrete binding that passes the views to this constructor.
 * Overloads without a component argument first offer the call to the Robust PatchProxy redirect
 * and otherwise fall back to DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemCbgZoneQuadrupleBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;@NonNull
    public final ImageView iv0;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final FrameLayout layout0;

    @NonNull
    public final FrameLayout layout1;

    @NonNull
    public final FrameLayout layout2;

    @NonNull
    public final FrameLayout layout3;

    @NonNull
    public final EllipsisTextView tv0;

    @NonNull
    public final EllipsisTextView tv1;

    @NonNull
    public final EllipsisTextView tv2;

    @NonNull
    public final EllipsisTextView tv3;

    /**
     * The twelve views arrive grouped by type: images 0 to 3, then layouts 0 to 3, then text views
     * 0 to 3. Each is stored exactly as passed.
     */
    public ItemCbgZoneQuadrupleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iv0, ImageView iv1, ImageView iv2, ImageView iv3, FrameLayout layout0,
        FrameLayout layout1, FrameLayout layout2, FrameLayout layout3, EllipsisTextView tv0,
        EllipsisTextView tv1, EllipsisTextView tv2, EllipsisTextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    /**
     * A true attachToRoot becomes Byte 1 and false becomes Byte 0 in the proxy's argument array; a
     * handled redirect returns its binding and skips the default component.
     */
    @NonNull
    public static ItemCbgZoneQuadrupleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14713, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCbgZoneQuadrupleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneQuadrupleBinding) proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneQuadrupleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the concrete class from the layout id, so this id decides what
        // kind of binding comes back.
        return ViewDataBinding.<ItemCbgZoneQuadrupleBinding>inflateInternal(inflater, R.layout.item_cbg_zone_quadruple, root, attachToRoot, component);
    }

    /**
     * Same redirect check as above, with only the inflater in the argument array.
     */
    @NonNull
    public static ItemCbgZoneQuadrupleBinding inflate(@NonNull LayoutInflater inflater) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14714, new Class[]{LayoutInflater.class}, ItemCbgZoneQuadrupleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneQuadrupleBinding) proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneQuadrupleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false attach, the root comes back detached.
        return ViewDataBinding.<ItemCbgZoneQuadrupleBinding>inflateInternal(inflater, R.layout.item_cbg_zone_quadruple, null, false, component);
    }

    /**
     * Binds an existing view of this layout, using the default component unless the redirect
     * answers first.
     */
    public static ItemCbgZoneQuadrupleBinding bind(@NonNull View view) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14715, new Class[]{View.class}, ItemCbgZoneQuadrupleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneQuadrupleBinding) proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCbgZoneQuadrupleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the inherited bind's ViewDataBinding result.
        return (ItemCbgZoneQuadrupleBinding)bind(component, view, R.layout.item_cbg_zone_quadruple);
    }
}
