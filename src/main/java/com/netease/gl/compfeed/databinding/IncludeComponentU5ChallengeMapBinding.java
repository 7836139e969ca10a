/*
 * Holds typed references to fourteen views of include_component_u5_challenge_map: four
 * RelativeLayouts, an ImageView, a RoundedImageView, three StrokeTextViews, four SGTextViews and a
 * plain View. Each public factory first offers the call to the Robust PatchProxy and returns the
 * proxy's result when the call is reported as supported. Otherwise it forwards to a deprecated
 * overload with DataBindingUtil.getDefaultComponent(), which in turn calls ViewDataBinding.bind or
 * inflateInternal with this layout's id. A subclass passes the views in through the constructor,
 * and the final fields then hold them for the life of the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.SGTextView;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class IncludeComponentU5ChallengeMapBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgU5ChallengeNum;
    @NonNull
    public final RelativeLayout llChallengeMapContainer;
    @NonNull
    public final RoundedImageView rivMap;
    @NonNull
    public final RelativeLayout rlCountry;
    @NonNull
    public final RelativeLayout rlLocal;
    @NonNull
    public final RelativeLayout rlRecord;
    @NonNull
    public final StrokeTextView tvCountry;
    @NonNull
    public final SGTextView tvCountryRank;
    @NonNull
    public final StrokeTextView tvLocal;
    @NonNull
    public final SGTextView tvLocalRank;
    @NonNull
    public final StrokeTextView tvMyRecord;
    @NonNull
    public final SGTextView tvRecord;
    @NonNull
    public final SGTextView tvU5ChallengeNum;
    @NonNull
    public final View vDivider;

    /**
     * Parameters follow the alphabetical field order. Many of them share a type (four
     * RelativeLayouts, four SGTextViews and three StrokeTextViews), so a subclass that swaps two
     * of them still compiles but binds the wrong view.
     */
    public IncludeComponentU5ChallengeMapBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView bgU5ChallengeNum, RelativeLayout llChallengeMapContainer,
            RoundedImageView rivMap, RelativeLayout rlCountry, RelativeLayout rlLocal,
            RelativeLayout rlRecord, StrokeTextView tvCountry, SGTextView tvCountryRank,
            StrokeTextView tvLocal, SGTextView tvLocalRank, StrokeTextView tvMyRecord,
            SGTextView tvRecord, SGTextView tvU5ChallengeNum, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgU5ChallengeNum = bgU5ChallengeNum;
        this.llChallengeMapContainer = llChallengeMapContainer;
        this.rivMap = rivMap;
        this.rlCountry = rlCountry;
        this.rlLocal = rlLocal;
        this.rlRecord = rlRecord;
        this.tvCountry = tvCountry;
        this.tvCountryRank = tvCountryRank;
        this.tvLocal = tvLocal;
        this.tvLocalRank = tvLocalRank;
        this.tvMyRecord = tvMyRecord;
        this.tvRecord = tvRecord;
        this.tvU5ChallengeNum = tvU5ChallengeNum;
        this.vDivider = vDivider;
    }
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding bind(
            @NonNull View view) {
        // A supported proxy result is cast and returned as it is, and no default-component bind
        // takes place.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29646, new Class[] {View.class}, com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding bind(
            @NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the binding registered for
        // include_component_u5_challenge_map and cast the result to this type.
        return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.include_component_u5_challenge_map);
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29645, new Class[] {LayoutInflater.class}, com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed into a Byte so that it fits in the Object[] argument array, while
        // the Class array still names the primitive boolean parameter type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29644, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree joins root. With false, root only supplies
        // layout parameters.
        return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_component_u5_challenge_map, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned tree is detached and has no parent layout
        // parameters.
        return (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_component_u5_challenge_map, null, false, bindingComponent);
    }
    /**
     * This is the static redirect slot read by every PatchProxy call in this class. While it is
     * null, the calls are reported as unsupported and the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
