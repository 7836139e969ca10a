/*
 * Abstract data-binding type for the merge_widget_teen_mode_password layout. It exposes an
 * EditText, a RelativeLayout, four numbered TextViews and an indicator View as final fields that
 * the subclass supplies. Static bind and inflate methods produce instances. The one-argument bind,
 * the one-argument inflate and the three-argument inflate check Robust's PatchProxy first, and
 * without a patch they forward to deprecated overloads using DataBindingUtil's default component.
 * Those overloads reach ViewDataBinding.bind or inflateInternal with the layout id and cast what
 * comes back.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class MergeWidgetTeenModePasswordBinding extends ViewDataBinding {
    /**
     * Robust handle passed in each PatchProxy.proxy call below, through which a patch for these
     * factories is found.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final RelativeLayout layoutCode;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final View vIndicator;
    
    /**
     * Stores seven views resolved by the subclass. The parameter order must match the slot indices
     * that the subclass passes for each view.
     */
    public MergeWidgetTeenModePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EditText etCode, RelativeLayout layoutCode, TextView tv1, TextView tv2, TextView tv3, TextView tv4, View vIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.layoutCode = layoutCode;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.vIndicator = vIndicator;
    }

    // Robust hot-patch hook: an installed patch may supply the result instead
    public static MergeWidgetTeenModePasswordBinding bind(@NonNull View view) {
        // The argument and Class arrays mirror bind(View), so a patch registered for this
        // signature can return its own binding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132373,
                new Class[]{View.class}, MergeWidgetTeenModePasswordBinding.class);
        if (proxyResult.isSupported) {
            return (MergeWidgetTeenModePasswordBinding) proxyResult.result;
        }
        // Default path: no patch claimed the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeWidgetTeenModePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds using the merge layout's id, so the view must come from that layout.
        return (MergeWidgetTeenModePasswordBinding) bind(component, view, R.layout.merge_widget_teen_mode_password);
    }

    @NonNull
    public static MergeWidgetTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // If the patch lookup reports isSupported, its result replaces normal inflation entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132372,
                new Class[]{LayoutInflater.class}, MergeWidgetTeenModePasswordBinding.class);
        if (proxyResult.isSupported) {
            return (MergeWidgetTeenModePasswordBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeWidgetTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the attach flag as a Byte for the Object argument array, while boolean.class stays
        // in the Class array.
        Byte attachFlag = new Byte((byte) (attachToRoot ? 1 : 0));
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 132371,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                MergeWidgetTeenModePasswordBinding.class);
        if (proxyResult.isSupported) {
            return (MergeWidgetTeenModePasswordBinding) proxyResult.result;
        }
        // Falls back to normal inflation with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeWidgetTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller's root and attachToRoot are forwarded unchanged to inflateInternal.
        return (MergeWidgetTeenModePasswordBinding) inflateInternal(inflater,
                R.layout.merge_widget_teen_mode_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeWidgetTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and no attachment, so the inflated views are returned without being
        // added to any parent.
        return (MergeWidgetTeenModePasswordBinding) inflateInternal(inflater,
                R.layout.merge_widget_teen_mode_password, null, false, component);
    }

}
