/*
 * Holds typed references to fourteen views of the media page info layout: two column entry views,
 * the seek bar with its progress text and anchor space, the bottom comment bar, the next-video and
 * playback speed tips, background views and the widget layout. The bind and inflate methods that
 * take no component call PatchProxy.proxy first and return its result when isSupported is set.
 * Otherwise they delegate to the overloads with DataBindingUtil's default component, and those
 * overloads pass R.layout.include_media_page_info_layout to the data binding library, which
 * returns the concrete binding for that layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView;

public abstract class IncludeMediaPageInfoLayoutBinding extends ViewDataBinding {
    /**
     * Static hook handed to each PatchProxy.proxy call below; the isSupported flag of the returned
     * result decides whether the patch answer replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final VideoColumnEntryLayoutV1 columnEntry;
    @NonNull
    public final VideoColumnEntryLayoutV2 columnQuickEntry;
    @NonNull
    public final SeekBar controlProgress;
    @NonNull
    public final ImageView ivBottomBtnEmoji;
    @NonNull
    public final ImageView ivClearScreenToggle;
    @NonNull
    public final FrameLayout layoutBottomComment;
    @NonNull
    public final VideoNextTipView layoutVideoNextTip;
    @NonNull
    public final PlaybackSpeedTipView playbackSpeedTipView;
    @NonNull
    public final TextView tvBottomBtnComment;
    @NonNull
    public final TextView tvSeekProgress;
    @NonNull
    public final View vBottomLayoutBg;
    @NonNull
    public final View vTopBg;
    @NonNull
    public final Space viewSeekbarAnchor;
    @NonNull
    public final MediaPageWidgetLayout widgetLayout;

    /**
     * Assigns every view reference as given, so the argument order has to match this parameter
     * list; the remaining three arguments go to ViewDataBinding unchanged.
     */
    public IncludeMediaPageInfoLayoutBinding(Object bindingComponent, View view, int localFieldCount, VideoColumnEntryLayoutV1 columnEntry, VideoColumnEntryLayoutV2 columnQuickEntry, SeekBar controlProgress, ImageView ivBottomBtnEmoji, ImageView ivClearScreenToggle, FrameLayout layoutBottomComment, VideoNextTipView layoutVideoNextTip, PlaybackSpeedTipView playbackSpeedTipView, TextView tvBottomBtnComment, TextView tvSeekProgress, View vBottomLayoutBg, View vTopBg, Space viewSeekbarAnchor, MediaPageWidgetLayout widgetLayout) {
        super(bindingComponent, view, localFieldCount);
        this.columnEntry = columnEntry;
        this.columnQuickEntry = columnQuickEntry;
        this.controlProgress = controlProgress;
        this.ivBottomBtnEmoji = ivBottomBtnEmoji;
        this.ivClearScreenToggle = ivClearScreenToggle;
        this.layoutBottomComment = layoutBottomComment;
        this.layoutVideoNextTip = layoutVideoNextTip;
        this.playbackSpeedTipView = playbackSpeedTipView;
        this.tvBottomBtnComment = tvBottomBtnComment;
        this.tvSeekProgress = tvSeekProgress;
        this.vBottomLayoutBg = vBottomLayoutBg;
        this.vTopBg = vTopBg;
        this.viewSeekbarAnchor = viewSeekbarAnchor;
        this.widgetLayout = widgetLayout;
    }

    /**
     * Binds an already inflated view of this layout, falling back to the default component when
     * the proxy does not answer.
     */
    public static IncludeMediaPageInfoLayoutBinding bind(@NonNull View view) {
        // Receiver is null because the method is static; the Class array lists View so the proxy
        // matches this exact overload.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29719, new Class[]{View.class}, IncludeMediaPageInfoLayoutBinding.class);
        return patchProxy.isSupported ? (IncludeMediaPageInfoLayoutBinding) patchProxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the view was inflated from this layout, since the library picks the
     * binding class from the layout id.
     */
    @Deprecated
    public static IncludeMediaPageInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // component is the DataBindingComponent, typed as Object; the layout id selects which binding
        // the library builds for the view.
        return (IncludeMediaPageInfoLayoutBinding) bind(component, view, R.layout.include_media_page_info_layout);
    }

    /**
     * Inflates with no parent and no attach, by way of the two-argument component overload.
     */
    @NonNull
    public static IncludeMediaPageInfoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29718, new Class[]{LayoutInflater.class}, IncludeMediaPageInfoLayoutBinding.class);
        return patchProxy.isSupported ? (IncludeMediaPageInfoLayoutBinding) patchProxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller give a parent and decide on attaching; the default component is used only
     * when the proxy does not report isSupported.
     */
    @NonNull
    public static IncludeMediaPageInfoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the declared type stays
        // Boolean.TYPE.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29717, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeMediaPageInfoLayoutBinding.class);
        // The fallback keeps the caller's viewGroup and attachToRoot and adds only the default
        // component.
        return patchProxy.isSupported ? (IncludeMediaPageInfoLayoutBinding) patchProxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Makes no patch check; the call goes straight to ViewDataBinding.inflateInternal with this
     * layout id.
     */
    @Deprecated
    @NonNull
    public static IncludeMediaPageInfoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null; when attachToRoot is true the inflated root is added to it, otherwise it
        // only supplies layout params.
        return (IncludeMediaPageInfoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_media_page_info_layout, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false, so the
     * root comes back detached and without parent layout params.
     */
    @Deprecated
    @NonNull
    public static IncludeMediaPageInfoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncludeMediaPageInfoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_media_page_info_layout, null, false, component);
    }
}
