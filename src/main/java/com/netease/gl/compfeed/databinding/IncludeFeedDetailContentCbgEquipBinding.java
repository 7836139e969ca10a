/*
 * Declares the binding type for the CBG equip layout, holding its list container and favourite
 * text view as final fields. Callers get an instance either by inflating
 * include_feed_detail_content_cbg_equip or by binding a view that is already inflated. The short
 * forms fill in DataBindingUtil's default component and delegate to the deprecated forms, which
 * call into ViewDataBinding. The three non-deprecated entry points first ask PatchProxy and, when
 * it reports support, return its result without inflating or binding anything.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract; the Impl subclass maps the views and supplies them to this constructor.
 */
public abstract class IncludeFeedDetailContentCbgEquipBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout cbgEquipList;

    @NonNull
    public final TextView tvFav;

    /**
     * The views arrive already cast by the subclass; this class only stores them.
     */
    public IncludeFeedDetailContentCbgEquipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout cbgEquipList
            , TextView tvFav
    ) {
        // Takes the local field count from the subclass, which passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbgEquipList = cbgEquipList;
        this.tvFav = tvFav;
    }

    @NonNull
    public static IncludeFeedDetailContentCbgEquipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array boxed as a Byte of 1 or 0, while the type
        // array declares it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29657, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeFeedDetailContentCbgEquipBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentCbgEquipBinding)result.result;
        }
        // Unpatched path: uses the default component, set up through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFeedDetailContentCbgEquipBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29658, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentCbgEquipBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentCbgEquipBinding)result.result;
        }
        // Same fallback, but the two-argument form inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeFeedDetailContentCbgEquipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root and attachToRoot false, the view comes back detached; a non-null root
        // with false still lets the parent supply layout params.
        return ViewDataBinding.<IncludeFeedDetailContentCbgEquipBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_cbg_equip, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeFeedDetailContentCbgEquipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeFeedDetailContentCbgEquipBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_cbg_equip, null, false, component);
    }

    public static IncludeFeedDetailContentCbgEquipBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29659, new Class[]{View.class}, IncludeFeedDetailContentCbgEquipBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentCbgEquipBinding)result.result;
        }
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeFeedDetailContentCbgEquipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding to build, and the cast narrows it to this type.
        return (IncludeFeedDetailContentCbgEquipBinding)bind(component, view, R.layout.include_feed_detail_content_cbg_equip);
    }
}
