/*
 * Holds typed references to the views of the media preview layout: the draggable root frame, a
 * photo view and a large-image view, a player container with its player view and play button, and
 * a progress row with a seek bar and two time labels. A concrete subclass passes the views to the
 * constructor, and callers read them from the final fields. The static factories either bind an
 * existing view or inflate the layout. Each public overload without a component first asks
 * PatchProxy for a replacement result, and otherwise delegates to the overload taking
 * DataBindingUtil's default component.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout;
import com.netease.gl.servicemedia.media.R;

/**
 * Abstract base that only stores views; the concrete binding locates them and passes them in once,
 * so the fields never change afterwards.
 */
public abstract class FragmentMediaPreviewLayoutBinding extends ViewDataBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each factory runs its own
     * body whenever the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageDragFrameLayout flContent;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final SeekBar mediaProgress;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final PhotoView pvPreview;

    @NonNull
    public final SubsamplingScaleImageView pvPreviewForLongImage;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView timeCurrent;

    /**
     * Stores the views in the order received; _localFieldCount goes to ViewDataBinding, and the
     * concrete binding passes 0.
     */
    public FragmentMediaPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageDragFrameLayout flContent, ImageView ivPlay, SeekBar mediaProgress,
            FrameLayout playerContainer, PlayerView playerView, LinearLayout progressLayout,
            PhotoView pvPreview, SubsamplingScaleImageView pvPreviewForLongImage,
            TextView time, TextView timeCurrent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.ivPlay = ivPlay;
        this.mediaProgress = mediaProgress;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.progressLayout = progressLayout;
        this.pvPreview = pvPreview;
        this.pvPreviewForLongImage = pvPreviewForLongImage;
        this.time = time;
        this.timeCurrent = timeCurrent;
    }

    /**
     * Binds a view that is already inflated. The one-element argument array and argsType describe
     * this call to PatchProxy; a supported result is cast and returned, otherwise the view is
     * bound with the default component.
     */
    public static FragmentMediaPreviewLayoutBinding bind(@NonNull View view) {
        Class[] argsType = new Class[1];
        argsType[0] = View.class;
        ChangeQuickRedirect changeQuickRedirect = FragmentMediaPreviewLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115749, argsType, FragmentMediaPreviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentMediaPreviewLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMediaPreviewLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentMediaPreviewLayoutBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_media_preview_layout);
    }

    @NonNull
    public static FragmentMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsType = new Class[1];
        argsType[0] = LayoutInflater.class;
        ChangeQuickRedirect changeQuickRedirect = FragmentMediaPreviewLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 115748, argsType, FragmentMediaPreviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentMediaPreviewLayoutBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsType = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] argList = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FragmentMediaPreviewLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(argList, null, changeQuickRedirect, true, 115747, argsType, FragmentMediaPreviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentMediaPreviewLayoutBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (FragmentMediaPreviewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media_preview_layout, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (FragmentMediaPreviewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media_preview_layout, null, false, _bindingComponent);
    }
}
