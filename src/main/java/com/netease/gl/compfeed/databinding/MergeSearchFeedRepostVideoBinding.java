/*
 * Declares the typed view holder for the repost video search layout. Its ten views, including the
 * player receiver, a card container, the failure background, icon and tip, and the title, time and
 * content texts, are kept in final fields by the constructor. The static inflate and bind entry
 * points each ask PatchProxy with changeQuickRedirect first. When that is unsupported, they fall
 * through to deprecated overloads with the default DataBindingComponent, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.merge_search_feed_repost_video and cast
 * the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;
import com.netease.gl.compfeed.widget.NotSyncGroup;

public abstract class MergeSearchFeedRepostVideoBinding extends ViewDataBinding {
    /**
     * Static hook that all three public entry points pass to PatchProxy; a supported result from
     * the proxy is returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DefaultVideoReceiver glPlayerReceiver;
    @NonNull
    public final NotSyncGroup groupVideo;
    /**
     * A ConstraintLayout Group, unlike groupVideo, which is a NotSyncGroup.
     */
    @NonNull
    public final Group groupVideoState;
    @NonNull
    public final TextView tvFailTip;
    @NonNull
    public final ExpandableTextViewForSearch tvVideoContent;
    @NonNull
    public final TextView tvVideoTime;
    @NonNull
    public final TextView tvVideoTitle;
    @NonNull
    public final View vFailBg;
    @NonNull
    public final View vFailIcon;
    @NonNull
    public final CardView videoContainer;

    /**
     * The ten views arrive in the parameter order used by the subclass, and each is stored in its
     * final field of the same name.
     */
    public MergeSearchFeedRepostVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver glPlayerReceiver, com.netease.gl.compfeed.widget.NotSyncGroup groupVideo, androidx.constraintlayout.widget.Group groupVideoState, android.widget.TextView tvFailTip, com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvVideoContent, android.widget.TextView tvVideoTime, android.widget.TextView tvVideoTitle, android.view.View vFailBg, android.view.View vFailIcon, androidx.cardview.widget.CardView videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glPlayerReceiver = glPlayerReceiver;
        this.groupVideo = groupVideo;
        this.groupVideoState = groupVideoState;
        this.tvFailTip = tvFailTip;
        this.tvVideoContent = tvVideoContent;
        this.tvVideoTime = tvVideoTime;
        this.tvVideoTitle = tvVideoTitle;
        this.vFailBg = vFailBg;
        this.vFailIcon = vFailIcon;
        this.videoContainer = videoContainer;
    }

    @NonNull
    public static MergeSearchFeedRepostVideoBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect1, true, 31390, clsArr, MergeSearchFeedRepostVideoBinding.class);
        // The fallback inflates unattached, with no parent.
        return proxy.isSupported ? (MergeSearchFeedRepostVideoBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeSearchFeedRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy takes arguments as Object[], so attachToRoot is boxed as a Byte of 1 or 0,
        // while Boolean.TYPE in clsArr names the real parameter type.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect1, true, 31389, clsArr, MergeSearchFeedRepostVideoBinding.class);
        return proxy.isSupported ? (MergeSearchFeedRepostVideoBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the video layout under root when one is given, attaches it only if attachToRoot
        // is true, and returns the binding made for that layout id.
        return (MergeSearchFeedRepostVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with root null and attachToRoot false.
        return (MergeSearchFeedRepostVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_video, null, false, component);
    }

    public static MergeSearchFeedRepostVideoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect1, true, 31391, clsArr, MergeSearchFeedRepostVideoBinding.class);
        // For a view already inflated from this layout, the fallback builds the binding with the
        // default component.
        return proxy.isSupported ? (MergeSearchFeedRepostVideoBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeSearchFeedRepostVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id on the view, and the cast
        // narrows it to this type.
        return (MergeSearchFeedRepostVideoBinding) bind(component, view, R.layout.merge_search_feed_repost_video);
    }
}
