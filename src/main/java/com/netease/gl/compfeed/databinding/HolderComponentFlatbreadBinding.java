/*
 * Holds typed references to the 30 id'd views of the holder_component_flatbread layout, and
 * creates them by inflating that layout or by binding a view already built from it. The views fall
 * into paired sets that share name stems, such as activated versus default layouts, covers, icons,
 * buttons and titles, and full versus single value layouts with major, minor and single value text
 * and icons. Each field is final and is assigned once by the constructor, in the order the
 * concrete subclass passes its mapped views. The entry points without a component argument first
 * offer the call to Robust's PatchProxy. When the proxy does not claim it, they delegate with
 * DataBindingUtil's default component to deprecated overloads that pass the layout id to
 * ViewDataBinding and cast its result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderComponentFlatbreadBinding extends ViewDataBinding {
    /**
     * Shared by the three patchable factories below; while it carries no redirect, each factory's
     * proxy result reports isSupported false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * activatedLayout and defaultLayout are both ConstraintLayouts, each with its own cover image,
     * icon, button and title views declared below.
     */
    @NonNull
    public final ConstraintLayout activatedLayout;
    @NonNull
    public final ConstraintLayout defaultLayout;
    @NonNull
    public final ImageView ivActivatedButton;
    @NonNull
    public final ImageView ivActivatedGiftTip;
    @NonNull
    public final ImageView ivActivatedIcon;
    @NonNull
    public final ImageView ivActivatedTipIcon;
    /**
     * The two cover views use the service module's RoundedImageView type, not a plain ImageView,
     * so code that sets them must use that type.
     */
    @NonNull
    public final RoundedImageView ivCoverActivated;
    @NonNull
    public final RoundedImageView ivCoverDefault;
    @NonNull
    public final ImageView ivDefaultBg;
    @NonNull
    public final ImageView ivDefaultButton;
    @NonNull
    public final ImageView ivDefaultIcon;
    @NonNull
    public final ImageView ivDefaultTitle;
    @NonNull
    public final ImageView ivMajorValueIcon;
    @NonNull
    public final ImageView ivMinorValueIcon;
    @NonNull
    public final ImageView ivRedDot;
    @NonNull
    public final ImageView ivSingleValueIcon;
    /**
     * layoutGiftTip is a LinearLayout holding the activated gift tip, with its icon and text held
     * separately as ivActivatedGiftTip and tvActivatedGiftTip.
     */
    @NonNull
    public final LinearLayout layoutGiftTip;
    @NonNull
    public final TextView tvActivatedGiftTip;
    @NonNull
    public final TextView tvActivatedTip;
    @NonNull
    public final TextView tvActivatedTitle;
    @NonNull
    public final TextView tvDefaultName;
    @NonNull
    public final TextView tvDefaultTitle;
    /**
     * Major, minor and single values each pair a value text with a name text and an icon, giving
     * three parallel triples.
     */
    @NonNull
    public final TextView tvMajorValue;
    @NonNull
    public final TextView tvMajorValueName;
    @NonNull
    public final TextView tvMinorValue;
    @NonNull
    public final TextView tvMinorValueName;
    @NonNull
    public final TextView tvSingleValue;
    @NonNull
    public final TextView tvSingleValueName;
    /**
     * valueLayoutFull and valueLayoutSingle are separate LinearLayouts, so showing one arrangement
     * means changing each container's visibility.
     */
    @NonNull
    public final LinearLayout valueLayoutFull;
    @NonNull
    public final LinearLayout valueLayoutSingle;
    /**
     * Forwards the component, root and observable-field count to ViewDataBinding before any field
     * is set; the 30 view arguments must keep this order, because the caller fills them by
     * position from cast slots.
     */
    public HolderComponentFlatbreadBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, ConstraintLayout activatedLayout, ConstraintLayout defaultLayout,
                                              ImageView ivActivatedButton, ImageView ivActivatedGiftTip,
                                              ImageView ivActivatedIcon, ImageView ivActivatedTipIcon,
                                              RoundedImageView ivCoverActivated, RoundedImageView ivCoverDefault,
                                              ImageView ivDefaultBg, ImageView ivDefaultButton, ImageView ivDefaultIcon,
                                              ImageView ivDefaultTitle, ImageView ivMajorValueIcon,
                                              ImageView ivMinorValueIcon, ImageView ivRedDot,
                                              ImageView ivSingleValueIcon, LinearLayout layoutGiftTip,
                                              TextView tvActivatedGiftTip, TextView tvActivatedTip,
                                              TextView tvActivatedTitle, TextView tvDefaultName,
                                              TextView tvDefaultTitle, TextView tvMajorValue,
                                              TextView tvMajorValueName, TextView tvMinorValue,
                                              TextView tvMinorValueName, TextView tvSingleValue,
                                              TextView tvSingleValueName, LinearLayout valueLayoutFull,
                                              LinearLayout valueLayoutSingle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activatedLayout = activatedLayout;
        this.defaultLayout = defaultLayout;
        this.ivActivatedButton = ivActivatedButton;
        this.ivActivatedGiftTip = ivActivatedGiftTip;
        this.ivActivatedIcon = ivActivatedIcon;
        this.ivActivatedTipIcon = ivActivatedTipIcon;
        this.ivCoverActivated = ivCoverActivated;
        this.ivCoverDefault = ivCoverDefault;
        this.ivDefaultBg = ivDefaultBg;
        this.ivDefaultButton = ivDefaultButton;
        this.ivDefaultIcon = ivDefaultIcon;
        this.ivDefaultTitle = ivDefaultTitle;
        this.ivMajorValueIcon = ivMajorValueIcon;
        this.ivMinorValueIcon = ivMinorValueIcon;
        this.ivRedDot = ivRedDot;
        this.ivSingleValueIcon = ivSingleValueIcon;
        this.layoutGiftTip = layoutGiftTip;
        this.tvActivatedGiftTip = tvActivatedGiftTip;
        this.tvActivatedTip = tvActivatedTip;
        this.tvActivatedTitle = tvActivatedTitle;
        this.tvDefaultName = tvDefaultName;
        this.tvDefaultTitle = tvDefaultTitle;
        this.tvMajorValue = tvMajorValue;
        this.tvMajorValueName = tvMajorValueName;
        this.tvMinorValue = tvMinorValue;
        this.tvMinorValueName = tvMinorValueName;
        this.tvSingleValue = tvSingleValue;
        this.tvSingleValueName = tvSingleValueName;
        this.valueLayoutFull = valueLayoutFull;
        this.valueLayoutSingle = valueLayoutSingle;
    }

    @NonNull
    public static HolderComponentFlatbreadBinding inflate(@NonNull LayoutInflater inflater) {
        // The static field is read into a local and given to PatchProxy with a null target, since
        // no instance exists yet.
        ChangeQuickRedirect changeQuickRedirect = HolderComponentFlatbreadBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29182, clsArr, HolderComponentFlatbreadBinding.class);
        // A patched result is returned directly, so none of the default inflation below runs.
        if (proxy.isSupported) {
            return (HolderComponentFlatbreadBinding) proxy.result;
        }
        // The unpatched path inflates with DataBindingUtil's default component, no parent and
        // attachToRoot false, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentFlatbreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object array
        // handed to the proxy.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = HolderComponentFlatbreadBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The class array describes the three parameter types to the proxy so it can match this
        // exact overload among the four inflate methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 29181, clsArr, HolderComponentFlatbreadBinding.class);
        if (proxy.isSupported) {
            return (HolderComponentFlatbreadBinding) proxy.result;
        }
        // Passes the caller's parent and attach flag on unchanged, so a non-null parent still
        // supplies layout params even when the root is not attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentFlatbreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding built for it; the cast
        // narrows that to this abstract type.
        return (HolderComponentFlatbreadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_flatbread, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentFlatbreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and has no parent
        // layout params.
        return (HolderComponentFlatbreadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_flatbread, (ViewGroup) null, false, component);
    }

    /**
     * Builds the binding over an existing view tree instead of inflating a new one, after the same
     * patch check as inflate.
     */
    public static HolderComponentFlatbreadBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderComponentFlatbreadBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29183, clsArr, HolderComponentFlatbreadBinding.class);
        if (proxy.isSupported) {
            return (HolderComponentFlatbreadBinding) proxy.result;
        }
        // Falls through with the default component when no patch claims the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentFlatbreadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is what tells ViewDataBinding which binding to create for the given view.
        return (HolderComponentFlatbreadBinding) ViewDataBinding.bind(component, view, R.layout.holder_component_flatbread);
    }
}
