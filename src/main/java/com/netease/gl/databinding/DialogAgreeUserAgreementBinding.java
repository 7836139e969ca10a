/*
 * Gives typed access to the views of the dialog_agree_user_agreement layout: a title, a scrollable
 * content text inside a MaxHeightFrameLayout, and a row with left and right actions separated by
 * dividers. Each public factory first offers its call to a Robust patch through PatchProxy.proxy
 * and returns the patch's result when the patch supports the call. Otherwise the convenience
 * overloads add the default binding component and delegate to the deprecated overloads. Those
 * overloads inflate or bind the layout through ViewDataBinding, and the concrete subclass passes
 * the views into the constructor in a fixed order.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.MaxHeightFrameLayout;

public abstract class DialogAgreeUserAgreementBinding extends ViewDataBinding {
    /**
     * Patch redirect read by each PatchProxy.proxy call in this class; the static factories pass
     * null as the receiver because they run without an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout divider;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final RelativeLayout layoutLeft;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final RelativeLayout layoutRight;
    @NonNull
    public final MaxHeightFrameLayout llContent;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;

    /**
     * Arguments are positional. If a caller swaps two views of the same type, such as the three
     * RelativeLayouts, the wrong view lands in a field and the compiler does not object.
     */
    public DialogAgreeUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              FrameLayout divider, LinearLayout layoutAction, RelativeLayout layoutLeft, RelativeLayout layoutMain,
                                              RelativeLayout layoutRight, MaxHeightFrameLayout llContent, ScrollView scrollContainer, TextView tvContent, TextView tvLeft, TextView tvRight,
                                              TextView tvTitle, View vDivider) {
        // The base class keeps the component, the root view and the count of observed local
        // fields; the subclass passes 0 for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layoutAction = layoutAction;
        this.layoutLeft = layoutLeft;
        this.layoutMain = layoutMain;
        this.layoutRight = layoutRight;
        this.llContent = llContent;
        this.scrollContainer = scrollContainer;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static DialogAgreeUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72426,
                new Class[]{LayoutInflater.class}, DialogAgreeUserAgreementBinding.class);
        if (result.isSupported) {
            return (DialogAgreeUserAgreementBinding) result.result;
        }
        // Unpatched path, which adds only the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAgreeUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        // The boolean goes into the argument array as a Byte of 1 or 0, while the type array still
        // lists boolean.class, so the patch sees the declared signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 72425,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogAgreeUserAgreementBinding.class);
        if (result.isSupported) {
            return (DialogAgreeUserAgreementBinding) result.result;
        }
        // Passes the caller's parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAgreeUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogAgreeUserAgreementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agree_user_agreement, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogAgreeUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Standard LayoutInflater rules apply: with a non-null root and attachToRoot false, root
        // only supplies layout parameters; with attachToRoot true, the inflated views are added to
        // root.
        return (DialogAgreeUserAgreementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agree_user_agreement, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static DialogAgreeUserAgreementBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72427,
                new Class[]{View.class}, DialogAgreeUserAgreementBinding.class);
        if (result.isSupported) {
            return (DialogAgreeUserAgreementBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreeUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the given view.
        return (DialogAgreeUserAgreementBinding) ViewDataBinding.bind(component, view, R.layout.dialog_agree_user_agreement);
    }
}
