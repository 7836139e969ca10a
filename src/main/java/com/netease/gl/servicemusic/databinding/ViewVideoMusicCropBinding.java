/*
 * Typed binding for the view_video_music_crop layout, which holds nine views as final fields,
 * including a VoiceLineView, a ListItemLoadWidget and a ConstraintLayout Group. The static bind
 * and inflate overloads without a component fill in DataBindingUtil's default one. They then
 * delegate to the deprecated overloads, which hand the layout id to ViewDataBinding and cast the
 * result. Before delegating, each short overload asks the Robust PatchProxy whether a patch
 * handles the call, and if so returns the patch's result instead.
 */
package com.netease.gl.servicemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.view.VoiceLineView;

/**
 * changeQuickRedirect is the hook that every PatchProxy.proxy call in this class consults.
 */
public abstract class ViewVideoMusicCropBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView cropTv;


    @NonNull
    public final TextView dragToCropTv;


    /**
     * A ConstraintLayout Group, so changing its visibility applies to all the views it references
     * in the layout.
     */
    @NonNull
    public final Group group;


    @NonNull
    public final ListItemLoadWidget loadingWidget;


    @NonNull
    public final ImageView musicCropCancel;


    @NonNull
    public final ImageView musicCropDone;


    @NonNull
    public final TextView musicTimeEndTv;


    @NonNull
    public final TextView musicTimeStartTv;


    @NonNull
    public final VoiceLineView voiceLine;


    /**
     * Views arrive already resolved from the inflated tree and are stored as given.
     * _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public ViewVideoMusicCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cropTv
        , TextView dragToCropTv
        , Group group
        , ListItemLoadWidget loadingWidget
        , ImageView musicCropCancel
        , ImageView musicCropDone
        , TextView musicTimeEndTv
        , TextView musicTimeStartTv
        , VoiceLineView voiceLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropTv = cropTv;
        this.dragToCropTv = dragToCropTv;
        this.group = group;
        this.loadingWidget = loadingWidget;
        this.musicCropCancel = musicCropCancel;
        this.musicCropDone = musicCropDone;
        this.musicTimeEndTv = musicTimeEndTv;
        this.musicTimeStartTv = musicTimeStartTv;
        this.voiceLine = voiceLine;
    }
    public static ViewVideoMusicCropBinding bind(@NonNull View view) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 116743, new Class[]{View.class}, ViewVideoMusicCropBinding.class);
        // A patched call returns the patch's result cast to this type, and the default-component
        // bind is skipped.
        if (result.isSupported) {
            return (ViewVideoMusicCropBinding) result.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVideoMusicCropBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding that ViewDataBinding.bind builds for this layout id.
        return (ViewVideoMusicCropBinding)bind(bindingComponent, view, R.layout.view_video_music_crop);
    }

    @NonNull
    public static ViewVideoMusicCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 116742, new Class[]{LayoutInflater.class}, ViewVideoMusicCropBinding.class);
        if (result.isSupported) {
            return (ViewVideoMusicCropBinding) result.result;
        }

        // When no patch applies, inflation goes through the overload that takes only a component,
        // which uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVideoMusicCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch dispatch; the boolean is passed boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 116741, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoMusicCropBinding.class);
        if (result.isSupported) {
            return (ViewVideoMusicCropBinding) result.result;
        }

        // root and the original boolean reach inflateInternal unchanged; only the proxy sees the
        // boxed copy.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVideoMusicCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewVideoMusicCropBinding)inflateInternal(inflater, R.layout.view_video_music_crop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ViewVideoMusicCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the inflated tree detached for the caller to
        // place.
        return (ViewVideoMusicCropBinding)inflateInternal(inflater, R.layout.view_video_music_crop, null, false, bindingComponent);
    }
}
