/*
 * Declares the landscape media page info binding, whose twenty-seven public final fields expose
 * views of the include_media_page_info_layout_landscape layout. The constructor fills those fields
 * once, from a subclass that maps them out of the inflated tree. The static inflate and bind
 * overloads are the entry points. The non-deprecated overloads first offer the call to PatchProxy
 * and otherwise forward with DataBindingUtil's default component, while the component overloads
 * end in ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this
 * abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class IncludeMediaPageInfoLayoutLandscapeBinding extends ViewDataBinding {

    /**
     * Shared by the PatchProxy calls in the non-deprecated inflate and bind overloads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two views are declared ahead of the others and are taken as the last two constructor
     * parameters, after vTopBg.
     */
    @NonNull
    public final com.netease.cc.svgaplayer.SVGAImageView svgaFollow;

    @NonNull
    public final android.widget.TextView tvProgress;

    /**
     * A subclass passes the views by position, so swapping two parameters of the same type, such
     * as adjacent TextViews, would store views in the wrong fields without any compile error.
     */
    public IncludeMediaPageInfoLayoutLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarForLandscape bottomActions
        , android.widget.ImageButton btnNextEpisode
        , android.widget.ImageButton btnPlayPause
        , androidx.constraintlayout.widget.ConstraintLayout clBottom
        , androidx.constraintlayout.widget.ConstraintLayout clUser
        , android.widget.SeekBar controlProgress
        , android.widget.TextView followBtn
        , com.netease.gl.service.base.widget.HeadImageView imageViewHead
        , android.widget.LinearLayout llBottomBtn
        , com.airbnb.lottie.LottieAnimationView lottieFollow
        , com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView playbackSpeedTipView
        , android.widget.RelativeLayout rlHead
        , android.widget.RelativeLayout rlUser
        , android.widget.SeekBar sbSeekDragIndicator
        , android.widget.ImageView shareImg
        , com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView textViewName
        , android.widget.TextView tvCurrentTime
        , android.widget.TextView tvPlaybackSpeed
        , android.widget.TextView tvSeekProgress
        , androidx.emoji.widget.EmojiAppCompatTextView tvTitleContent
        , android.widget.TextView tvTotalTime
        , android.view.View vAnchorEnd
        , android.view.View vBottomBg
        , android.view.View vTopBg
    , com.netease.cc.svgaplayer.SVGAImageView svgaFollow, android.widget.TextView tvProgress) {
        // _localFieldCount tells the base class how many observable fields to track, and the
        // landscape implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored once here, and because the fields are final a binding never points
        // at a different view later.
        this.back = back;
        this.bottomActions = bottomActions;
        this.btnNextEpisode = btnNextEpisode;
        this.btnPlayPause = btnPlayPause;
        this.clBottom = clBottom;
        this.clUser = clUser;
        this.controlProgress = controlProgress;
        this.followBtn = followBtn;
        this.imageViewHead = imageViewHead;
        this.llBottomBtn = llBottomBtn;
        this.lottieFollow = lottieFollow;
        this.playbackSpeedTipView = playbackSpeedTipView;
        this.rlHead = rlHead;
        this.rlUser = rlUser;
        this.sbSeekDragIndicator = sbSeekDragIndicator;
        this.shareImg = shareImg;
        this.textViewName = textViewName;
        this.tvCurrentTime = tvCurrentTime;
        this.tvPlaybackSpeed = tvPlaybackSpeed;
        this.tvSeekProgress = tvSeekProgress;
        this.tvTitleContent = tvTitleContent;
        this.tvTotalTime = tvTotalTime;
        this.vAnchorEnd = vAnchorEnd;
        this.vBottomBg = vBottomBg;
        this.vTopBg = vTopBg;
        this.svgaFollow = svgaFollow;
        this.tvProgress = tvProgress;
    }

    /**
     * Declared after the constructor, which Java allows, and the constructor still assigns it.
     */
    @NonNull
    public final android.widget.ImageView back;

    @NonNull
    public final com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarForLandscape bottomActions;

    @NonNull
    public final android.widget.ImageButton btnNextEpisode;

    @NonNull
    public final android.widget.ImageButton btnPlayPause;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUser;

    /**
     * One of two SeekBar fields, along with sbSeekDragIndicator, and the two are told apart only
     * by parameter position.
     */
    @NonNull
    public final android.widget.SeekBar controlProgress;

    @NonNull
    public final android.widget.TextView followBtn;

    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView imageViewHead;

    @NonNull
    public final android.widget.LinearLayout llBottomBtn;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieFollow;

    @NonNull
    public final com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView playbackSpeedTipView;

    @NonNull
    public final android.widget.RelativeLayout rlHead;

    @NonNull
    public final android.widget.RelativeLayout rlUser;

    @NonNull
    public final android.widget.SeekBar sbSeekDragIndicator;

    @NonNull
    public final android.widget.ImageView shareImg;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView textViewName;

    @NonNull
    public final android.widget.TextView tvCurrentTime;

    @NonNull
    public final android.widget.TextView tvPlaybackSpeed;

    @NonNull
    public final android.widget.TextView tvSeekProgress;

    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView tvTitleContent;

    @NonNull
    public final android.widget.TextView tvTotalTime;

    @NonNull
    public final android.view.View vAnchorEnd;

    @NonNull
    public final android.view.View vBottomBg;

    @NonNull
    public final android.view.View vTopBg;

    @NonNull
    public static IncludeMediaPageInfoLayoutLandscapeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // If the proxy reports the call as supported, its result is returned as is, and otherwise
        // the default component is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29722, new Class[]{LayoutInflater.class}, IncludeMediaPageInfoLayoutLandscapeBinding.class);
        if (result.isSupported) {
          return (IncludeMediaPageInfoLayoutLandscapeBinding)result.result;
        }
        // Chains to the deprecated two-argument overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeMediaPageInfoLayoutLandscapeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed into a Byte so it fits the Object[] argument list, while the Class
        // array still records the primitive boolean type.
        Byte attachToRootBox = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBox}, null, changeQuickRedirect, true, 29721, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeMediaPageInfoLayoutLandscapeBinding.class);
        if (result.isSupported) {
          return (IncludeMediaPageInfoLayoutLandscapeBinding)result.result;
        }
        // Forwards root and attachToRoot unchanged, together with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMediaPageInfoLayoutLandscapeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, and both use the same layout id.
        return ((IncludeMediaPageInfoLayoutLandscapeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_media_page_info_layout_landscape, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static IncludeMediaPageInfoLayoutLandscapeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload with no parent and attachToRoot false, so the
        // inflated view comes back detached.
        return ((IncludeMediaPageInfoLayoutLandscapeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_media_page_info_layout_landscape, null, false, component));
    }
    public static IncludeMediaPageInfoLayoutLandscapeBinding bind(@NonNull android.view.View view) {
        // As in inflate, a supported proxy result short-circuits the default bind.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29723, new Class[]{View.class}, IncludeMediaPageInfoLayoutLandscapeBinding.class);
        if (result.isSupported) {
          return (IncludeMediaPageInfoLayoutLandscapeBinding)result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeMediaPageInfoLayoutLandscapeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for the view under this layout id, cast to this type.
        return (IncludeMediaPageInfoLayoutLandscapeBinding)bind(component, view, R.layout.include_media_page_info_layout_landscape);
    }
}
