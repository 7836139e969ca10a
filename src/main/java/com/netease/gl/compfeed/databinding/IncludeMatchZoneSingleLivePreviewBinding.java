/*
 * Holds typed references to the twenty-five views of the single live preview layout, including the
 * schedule header, cover and player area, task award bar and fudai row. It also offers static
 * entry points that either inflate that layout or bind a view already inflated from it. Each entry
 * without a component first calls PatchProxy.proxy; when the returned isSupported flag is set,
 * that result is cast and returned, otherwise the call goes to the component overload with
 * DataBindingUtil's default component. The component overloads hand
 * R.layout.include_match_zone_single_live_preview to the data binding library, which builds the
 * concrete subclass that fills the final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;

public abstract class IncludeMatchZoneSingleLivePreviewBinding extends ViewDataBinding {
    /**
     * Static hook passed to each of the three PatchProxy.proxy calls in this class; the
     * isSupported answer it leads to decides whether the normal path runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final MatchLivingActionView btnMatchScheduleReserve;
    @NonNull
    public final RelativeLayout containerFudai;
    @NonNull
    public final RelativeLayout containerMatchSchedule;
    @NonNull
    public final LinearLayout containerTaskAward;
    @NonNull
    public final FrameLayout flLivePlayer;
    @NonNull
    public final RelativeLayout flPreviewContainer;
    @NonNull
    public final FrameLayout flTaskAwardBar;
    @NonNull
    public final TextView fudaiCountdownText;
    @NonNull
    public final TextView fudaiFafangSplit;
    @NonNull
    public final TextView fudaiFafangText;
    @NonNull
    public final ImageView fudaiIcon;
    @NonNull
    public final FixedRatioImageView ivLiveCover;
    @NonNull
    public final ImageView ivMuteToggle;
    @NonNull
    public final LinearLayout llLivingTag;
    @NonNull
    public final LinearLayout llTopInfo;
    @NonNull
    public final LottieAnimationView lottieLivingTag;
    @NonNull
    public final ShapeTextView tvFudaiEnterRoom;
    @NonNull
    public final TextView tvLiveName;
    @NonNull
    public final TextView tvMatchScheduleTime;
    @NonNull
    public final TextView tvMatchScheduleTitle;
    @NonNull
    public final ShapeTextView tvTaskAwardEnterRoom;
    @NonNull
    public final TextView tvTaskDesc;
    @NonNull
    public final View viewBottomGradientMask;
    @NonNull
    public final View viewScheduleGradientMask;
    @NonNull
    public final View viewTaskAwardBg;

    /**
     * Stores each view reference exactly as passed, so a subclass must supply them in this
     * parameter order or fields end up holding the wrong views; localFieldCount, the component and
     * the root view go to ViewDataBinding unchanged.
     */
    public IncludeMatchZoneSingleLivePreviewBinding(Object bindingComponent, View view, int localFieldCount, MatchLivingActionView btnMatchScheduleReserve, RelativeLayout containerFudai, RelativeLayout containerMatchSchedule, LinearLayout containerTaskAward, FrameLayout flLivePlayer, RelativeLayout flPreviewContainer, FrameLayout flTaskAwardBar, TextView fudaiCountdownText, TextView fudaiFafangSplit, TextView fudaiFafangText, ImageView fudaiIcon, FixedRatioImageView ivLiveCover, ImageView ivMuteToggle, LinearLayout llLivingTag, LinearLayout llTopInfo, LottieAnimationView lottieLivingTag, ShapeTextView tvFudaiEnterRoom, TextView tvLiveName, TextView tvMatchScheduleTime, TextView tvMatchScheduleTitle, ShapeTextView tvTaskAwardEnterRoom, TextView tvTaskDesc, View viewBottomGradientMask, View viewScheduleGradientMask, View viewTaskAwardBg) {
        super(bindingComponent, view, localFieldCount);
        this.btnMatchScheduleReserve = btnMatchScheduleReserve;
        this.containerFudai = containerFudai;
        this.containerMatchSchedule = containerMatchSchedule;
        this.containerTaskAward = containerTaskAward;
        this.flLivePlayer = flLivePlayer;
        this.flPreviewContainer = flPreviewContainer;
        this.flTaskAwardBar = flTaskAwardBar;
        this.fudaiCountdownText = fudaiCountdownText;
        this.fudaiFafangSplit = fudaiFafangSplit;
        this.fudaiFafangText = fudaiFafangText;
        this.fudaiIcon = fudaiIcon;
        this.ivLiveCover = ivLiveCover;
        this.ivMuteToggle = ivMuteToggle;
        this.llLivingTag = llLivingTag;
        this.llTopInfo = llTopInfo;
        this.lottieLivingTag = lottieLivingTag;
        this.tvFudaiEnterRoom = tvFudaiEnterRoom;
        this.tvLiveName = tvLiveName;
        this.tvMatchScheduleTime = tvMatchScheduleTime;
        this.tvMatchScheduleTitle = tvMatchScheduleTitle;
        this.tvTaskAwardEnterRoom = tvTaskAwardEnterRoom;
        this.tvTaskDesc = tvTaskDesc;
        this.viewBottomGradientMask = viewBottomGradientMask;
        this.viewScheduleGradientMask = viewScheduleGradientMask;
        this.viewTaskAwardBg = viewTaskAwardBg;
    }

    /**
     * Binds a view already inflated from this layout, using the default component unless the proxy
     * supplies the binding itself.
     */
    public static IncludeMatchZoneSingleLivePreviewBinding bind(@NonNull View view) {
        // The Object array carries the argument and the Class array its declared type, position by
        // position, so the proxy sees this method's signature; the receiver is null because the
        // method is static.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29715, new Class[]{View.class}, IncludeMatchZoneSingleLivePreviewBinding.class);
        return patchProxy.isSupported ? (IncludeMatchZoneSingleLivePreviewBinding) patchProxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeMatchZoneSingleLivePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // component is the DataBindingComponent, typed as Object; the layout id tells the library which
        // binding class to build for this view.
        return (IncludeMatchZoneSingleLivePreviewBinding) bind(component, view, R.layout.include_match_zone_single_live_preview);
    }

    /**
     * Inflates with no parent and without attaching, by way of the two-argument component
     * overload, which passes null and false to inflateInternal.
     */
    @NonNull
    public static IncludeMatchZoneSingleLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29714, new Class[]{LayoutInflater.class}, IncludeMatchZoneSingleLivePreviewBinding.class);
        return patchProxy.isSupported ? (IncludeMatchZoneSingleLivePreviewBinding) patchProxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the parent and whether to attach; the default component is used only
     * when the proxy does not report isSupported.
     */
    @NonNull
    public static IncludeMatchZoneSingleLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The three arguments line up with the three declared types; attachToRoot is packed as a
        // Byte of 1 or 0 even though its slot declares Boolean.TYPE.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29713, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeMatchZoneSingleLivePreviewBinding.class);
        return patchProxy.isSupported ? (IncludeMatchZoneSingleLivePreviewBinding) patchProxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Makes no patch check and goes straight to ViewDataBinding.inflateInternal; the cast holds
     * only because the library returns the binding class registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static IncludeMatchZoneSingleLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, viewGroup only supplies layout params for the root; with attachToRoot true the root
        // is also added to it.
        return (IncludeMatchZoneSingleLivePreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_match_zone_single_live_preview, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false, so the
     * returned root has no parent and must be added to one by the caller.
     */
    @Deprecated
    @NonNull
    public static IncludeMatchZoneSingleLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncludeMatchZoneSingleLivePreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_match_zone_single_live_preview, null, false, component);
    }
}
