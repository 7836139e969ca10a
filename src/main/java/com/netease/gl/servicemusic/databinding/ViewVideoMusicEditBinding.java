/*
 * Typed binding for the view_video_music_edit layout, which exposes fifteen views as final fields,
 * among them a RecyclerView, a VideoMusicCropPanel and two SeekBars, each paired with a
 * FrameLayout field. The static bind and inflate overloads without a component fill in
 * DataBindingUtil's default one. They then forward to deprecated overloads that pass the layout id
 * to ViewDataBinding and cast the result. Before forwarding, each short overload asks the Robust
 * PatchProxy whether a patch takes over the call, and returns the patch's result when it does.
 */
package com.netease.gl.servicemusic.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.view.VideoMusicCropPanel;

/**
 * changeQuickRedirect is the hook passed to every PatchProxy.proxy call in this class.
 */
public abstract class ViewVideoMusicEditBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;


    @NonNull
    public final ImageView ivSure;


    @NonNull
    public final LinearLayout musicCropLayout;


    @NonNull
    public final RecyclerView musicRv;


    @NonNull
    public final ConstraintLayout topLayout;


    @NonNull
    public final TextView tvDelete;


    @NonNull
    public final TextView videoMusicBgTv;


    @NonNull
    public final ImageView videoMusicCrop;


    @NonNull
    public final VideoMusicCropPanel videoMusicCropPanel;


    @NonNull
    public final TextView videoMusicOriginTv;


    /**
     * Like volumeOriginalSb, this is a plain SeekBar; this binding sets no listener or range on
     * it, so callers configure both.
     */
    @NonNull
    public final SeekBar volumeMusicSb;


    @NonNull
    public final FrameLayout volumeMusicSbLayout;


    @NonNull
    public final LinearLayout volumeOriginLayout;


    @NonNull
    public final SeekBar volumeOriginalSb;


    @NonNull
    public final FrameLayout volumeOriginalSbLayout;


    /**
     * The fifteen views follow the field order, and a subclass must pass them in exactly that
     * order. Otherwise same-typed neighbours, such as the two SeekBars or the two FrameLayouts,
     * would be swapped without any error.
     */
    public ViewVideoMusicEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , ImageView ivSure
        , LinearLayout musicCropLayout
        , RecyclerView musicRv
        , ConstraintLayout topLayout
        , TextView tvDelete
        , TextView videoMusicBgTv
        , ImageView videoMusicCrop
        , VideoMusicCropPanel videoMusicCropPanel
        , TextView videoMusicOriginTv
        , SeekBar volumeMusicSb
        , FrameLayout volumeMusicSbLayout
        , LinearLayout volumeOriginLayout
        , SeekBar volumeOriginalSb
        , FrameLayout volumeOriginalSbLayout
    ) {
        // _localFieldCount goes straight to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivSure = ivSure;
        this.musicCropLayout = musicCropLayout;
        this.musicRv = musicRv;
        this.topLayout = topLayout;
        this.tvDelete = tvDelete;
        this.videoMusicBgTv = videoMusicBgTv;
        this.videoMusicCrop = videoMusicCrop;
        this.videoMusicCropPanel = videoMusicCropPanel;
        this.videoMusicOriginTv = videoMusicOriginTv;
        this.volumeMusicSb = volumeMusicSb;
        this.volumeMusicSbLayout = volumeMusicSbLayout;
        this.volumeOriginLayout = volumeOriginLayout;
        this.volumeOriginalSb = volumeOriginalSb;
        this.volumeOriginalSbLayout = volumeOriginalSbLayout;
    }
    public static ViewVideoMusicEditBinding bind(@NonNull View view) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 116747, new Class[]{View.class}, ViewVideoMusicEditBinding.class);
        // If a patch claims the call, its result is cast and returned and the default bind below
        // never runs.
        if (result.isSupported) {
            return (ViewVideoMusicEditBinding) result.result;
        }

        // When no patch applies, binding uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVideoMusicEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding that ViewDataBinding.bind builds for the view_video_music_edit layout
        // id.
        return (ViewVideoMusicEditBinding)bind(bindingComponent, view, R.layout.view_video_music_edit);
    }

    @NonNull
    public static ViewVideoMusicEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 116746, new Class[]{LayoutInflater.class}, ViewVideoMusicEditBinding.class);
        // A patched inflate returns the patch's binding in place of inflating the layout.
        if (result.isSupported) {
            return (ViewVideoMusicEditBinding) result.result;
        }

        // Falls back to the overload with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVideoMusicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch dispatch; the boolean is passed boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 116745, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoMusicEditBinding.class);
        if (result.isSupported) {
            return (ViewVideoMusicEditBinding) result.result;
        }

        // The proxy sees attachToRoot boxed, but inflateInternal receives the original root and
        // boolean.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVideoMusicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through to inflateInternal with this layout id and casts
        // the result.
        return (ViewVideoMusicEditBinding)inflateInternal(inflater, R.layout.view_video_music_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ViewVideoMusicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the tree is not attached
        // anywhere.
        return (ViewVideoMusicEditBinding)inflateInternal(inflater, R.layout.view_video_music_edit, null, false, bindingComponent);
    }
}
