/*
 * Holds the views of the home-page header layout as 47 public final fields of platform, library
 * and app view types. The constructor stores each view once, and nothing here reassigns them.
 * Callers get a concrete binding through the static methods: the non-deprecated bind and inflate
 * overloads give PatchProxy the first chance to answer. Otherwise they fall back to a deprecated
 * overload with DataBindingUtil.getDefaultComponent(), which resolves or inflates
 * R.layout.include_home_page_head through ViewDataBinding. No data variables or setters are
 * declared, so the binding only exposes views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.RecycleViewerParent;
import com.netease.gl.compfeed.home.view.AuthenticationChatEntranceView;
import com.netease.gl.compfeed.home.view.KolSellerWindowView;
import com.netease.gl.compfeed.home.view.U5MapCreatorCardView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;

/**
 * Abstract, so instances come only from the static methods or a concrete subclass; ViewDataBinding
 * supplies getRoot and the rebinding machinery.
 */
public abstract class IncludeHomePageHeadBinding extends ViewDataBinding {
    /**
     * Patch hook read by every non-deprecated static method; when PatchProxy reports a call as
     * unsupported, that method's own fallback runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are declared in the same order as the constructor parameters, so a field's place in
     * this list is its argument position.
     */
    @NonNull
    public final AuthenticationChatEntranceView authenticationChatEntrance;
    @NonNull
    public final FontTextView fansCount;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final FrameLayout flMedal;
    @NonNull
    public final FontTextView followCount;
    @NonNull
    public final RelativeLayout honorLayout;
    @NonNull
    public final RecycleViewerParent honorMedalList;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivAfterName;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDraftIcon;
    @NonNull
    public final TextView ivEdit;
    @NonNull
    public final AppCompatImageView ivPrivilegeHead;
    @NonNull
    public final KolSellerWindowView kolPersonalEntrance;
    @NonNull
    public final RelativeLayout layoutLoopviewpager;
    @NonNull
    public final LinearLayout layoutNameIcn;
    @NonNull
    public final ShapeTextView liveTag;
    @NonNull
    public final LinearLayout llAvatar;
    @NonNull
    public final LinearLayout llGuestOption;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llWearMedal;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final RelativeLayout relationLayout;
    @NonNull
    public final RelativeLayout rlDraftBox;
    @NonNull
    public final RelativeLayout rlFansCountWrapper;
    @NonNull
    public final RelativeLayout rlFollowCountWrapper;
    @NonNull
    public final RelativeLayout rlIpLocation;
    @NonNull
    public final RelativeLayout rlSign;
    @NonNull
    public final RecyclerView rvIdentityAuthenticInfo;
    @NonNull
    public final ImageView sheild;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final ImageView tagMedal;
    @NonNull
    public final EllipsisTextView textViewName;
    @NonNull
    public final TextView textViewSignature;
    @NonNull
    public final TextView tvDraftNum;
    @NonNull
    public final TextView tvFanTag;
    @NonNull
    public final FollowBtnV2 tvFollowState;
    @NonNull
    public final TextView tvFollowTag;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final TextView tvIpLocation;
    @NonNull
    public final TextView tvMedal;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvUserBlocked;
    @NonNull
    public final U5MapCreatorCardView u5MapCreatorCard;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vRedDot;
    @NonNull
    public final View viewHeaderDivider;

    /**
     * Views are assigned strictly by position. Many parameters share a type, such as TextView,
     * LinearLayout, RelativeLayout and ImageView. A swapped argument therefore still compiles but
     * stores one view in another's field, so parameters may only be reordered together with every
     * caller. localFieldCount is the observed-field count forwarded to ViewDataBinding.
     */
    public IncludeHomePageHeadBinding(Object bindingComponent, View view, int localFieldCount, AuthenticationChatEntranceView authenticationChatEntrance, FontTextView fansCount, FrameLayout flAvatar, FrameLayout flMedal, FontTextView followCount, RelativeLayout honorLayout, RecycleViewerParent honorMedalList, ImageView icon, ImageView ivAfterName, ImageView ivCover, ImageView ivDraftIcon, TextView ivEdit, AppCompatImageView ivPrivilegeHead, KolSellerWindowView kolPersonalEntrance, RelativeLayout layoutLoopviewpager, LinearLayout layoutNameIcn, ShapeTextView liveTag, LinearLayout llAvatar, LinearLayout llGuestOption, LinearLayout llHeader, LinearLayout llWearMedal, LinearLayout nameLayout, RelativeLayout relationLayout, RelativeLayout rlDraftBox, RelativeLayout rlFansCountWrapper, RelativeLayout rlFollowCountWrapper, RelativeLayout rlIpLocation, RelativeLayout rlSign, RecyclerView rvIdentityAuthenticInfo, ImageView sheild, SVGAImageView svgaLiving, ImageView tagMedal, EllipsisTextView textViewName, TextView textViewSignature, TextView tvDraftNum, TextView tvFanTag, FollowBtnV2 tvFollowState, TextView tvFollowTag, TextView tvIndicator, TextView tvIpLocation, TextView tvMedal, TextView tvMsg, TextView tvUserBlocked, U5MapCreatorCardView u5MapCreatorCard, View vDivider, View vRedDot, View viewHeaderDivider) {
        // The local field count goes straight to ViewDataBinding before any view is stored; no
        // view field can be read until the constructor returns.
        super(bindingComponent, view, localFieldCount);
        // Each line copies one parameter into the field of the same name; the fields are final, so
        // this constructor is the only place they can be set.
        this.authenticationChatEntrance = authenticationChatEntrance;
        this.fansCount = fansCount;
        this.flAvatar = flAvatar;
        this.flMedal = flMedal;
        this.followCount = followCount;
        this.honorLayout = honorLayout;
        this.honorMedalList = honorMedalList;
        this.icon = icon;
        this.ivAfterName = ivAfterName;
        this.ivCover = ivCover;
        this.ivDraftIcon = ivDraftIcon;
        this.ivEdit = ivEdit;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.kolPersonalEntrance = kolPersonalEntrance;
        this.layoutLoopviewpager = layoutLoopviewpager;
        this.layoutNameIcn = layoutNameIcn;
        this.liveTag = liveTag;
        this.llAvatar = llAvatar;
        this.llGuestOption = llGuestOption;
        this.llHeader = llHeader;
        this.llWearMedal = llWearMedal;
        this.nameLayout = nameLayout;
        this.relationLayout = relationLayout;
        this.rlDraftBox = rlDraftBox;
        this.rlFansCountWrapper = rlFansCountWrapper;
        this.rlFollowCountWrapper = rlFollowCountWrapper;
        this.rlIpLocation = rlIpLocation;
        this.rlSign = rlSign;
        this.rvIdentityAuthenticInfo = rvIdentityAuthenticInfo;
        this.sheild = sheild;
        this.svgaLiving = svgaLiving;
        this.tagMedal = tagMedal;
        this.textViewName = textViewName;
        this.textViewSignature = textViewSignature;
        this.tvDraftNum = tvDraftNum;
        this.tvFanTag = tvFanTag;
        this.tvFollowState = tvFollowState;
        this.tvFollowTag = tvFollowTag;
        this.tvIndicator = tvIndicator;
        this.tvIpLocation = tvIpLocation;
        this.tvMedal = tvMedal;
        this.tvMsg = tvMsg;
        this.tvUserBlocked = tvUserBlocked;
        this.u5MapCreatorCard = u5MapCreatorCard;
        this.vDivider = vDivider;
        this.vRedDot = vRedDot;
        // A new view needs a field, a parameter at the matching position, an assignment here, and
        // a matching argument at every call site, or the class no longer compiles or holds the
        // wrong view.
        this.viewHeaderDivider = viewHeaderDivider;
    }

    public static IncludeHomePageHeadBinding bind(@NonNull View view) {
        // The argument array and class array must stay in step: one View passed, with View.class
        // declared for it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 29707, new Class[]{View.class}, IncludeHomePageHeadBinding.class);
        // A handled call returns the hook's result cast to this type; otherwise the view is bound
        // with the default component.
        return !proxy.isSupported ? bind(view, DataBindingUtil.getDefaultComponent()) : (IncludeHomePageHeadBinding) proxy.result;
    }

    @Deprecated
    public static IncludeHomePageHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view inflated from R.layout.include_home_page_head; the cast
        // relies on that layout producing a subclass of this class.
        return (IncludeHomePageHeadBinding) bind(component, view, R.layout.include_home_page_head);
    }

    @NonNull
    public static IncludeHomePageHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // One LayoutInflater passed, with LayoutInflater.class declared for it, and this class as
        // the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 29706, new Class[]{LayoutInflater.class}, IncludeHomePageHeadBinding.class);
        // Unhandled calls delegate to the two-argument overload, which inflates with no parent and
        // leaves the root detached.
        return !proxy.isSupported ? inflate(layoutInflater, DataBindingUtil.getDefaultComponent()) : (IncludeHomePageHeadBinding) proxy.result;
    }

    /**
     * viewGroup supplies layout parameters even when attachToRoot is false. attachToRoot additionally attaches the
     * inflated root to it.
     */
    @NonNull
    public static IncludeHomePageHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0, while the declared parameter type in the class array
        // stays boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 29705, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeHomePageHeadBinding.class);
        // Unhandled calls fall through to the four-argument overload with the default component,
        // keeping viewGroup and attachToRoot as given.
        return !proxy.isSupported ? inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent()) : (IncludeHomePageHeadBinding) proxy.result;
    }

    @Deprecated
    @NonNull
    public static IncludeHomePageHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to viewGroup only when attachToRoot is
        // true, and returns the binding created for the inflated root; the cast relies on that
        // binding being a subclass of this class.
        return (IncludeHomePageHeadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_home_page_head, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeHomePageHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is created detached and without parent
        // layout parameters; the caller must add getRoot() to a container itself.
        return (IncludeHomePageHeadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_home_page_head, (ViewGroup) null, false, component);
    }
}
