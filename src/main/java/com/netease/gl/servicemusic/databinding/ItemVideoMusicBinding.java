/*
 * Typed binding for the item_video_music layout, which exposes its four views as final fields and
 * offers static bind and inflate entry points. The overloads without a component fill in
 * DataBindingUtil's default component. They then call the deprecated overloads, which pass the
 * layout id to ViewDataBinding's bind or inflateInternal and cast the result. Before that, each
 * short overload asks the Robust PatchProxy whether a patch handles the call, and returns the
 * patch's result instead when it does.
 */
package com.netease.gl.servicemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.R;

/**
 * changeQuickRedirect is passed to every PatchProxy.proxy call in this class as the patch hook to
 * consult.
 */
public abstract class ItemVideoMusicBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView loadingImg;


    @NonNull
    public final ImageView musicImg;


    @NonNull
    public final TextView musicName;


    @NonNull
    public final View selectBorder;


    /**
     * Subclasses supply views already found in the inflated tree, and they are stored unchanged so
     * callers can reach them directly.
     */
    public ItemVideoMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView loadingImg
        , ImageView musicImg
        , TextView musicName
        , View selectBorder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImg = loadingImg;
        this.musicImg = musicImg;
        this.musicName = musicName;
        this.selectBorder = selectBorder;
    }
    public static ItemVideoMusicBinding bind(@NonNull View view) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 116739, new Class[]{View.class}, ItemVideoMusicBinding.class);
        // When a patch claims the call, its result is cast and returned, and the default-component
        // bind below is skipped.
        if (result.isSupported) {
            return (ItemVideoMusicBinding) result.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoMusicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever binding ViewDataBinding.bind builds for this layout id to this type.
        return (ItemVideoMusicBinding)bind(bindingComponent, view, R.layout.item_video_music);
    }

    @NonNull
    public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 116738, new Class[]{LayoutInflater.class}, ItemVideoMusicBinding.class);
        if (result.isSupported) {
            return (ItemVideoMusicBinding) result.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch dispatch; the boolean is passed boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 116737, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemVideoMusicBinding.class);
        if (result.isSupported) {
            return (ItemVideoMusicBinding) result.result;
        }

        // When no patch applies, the original boolean and root go on to inflateInternal together
        // with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemVideoMusicBinding)inflateInternal(inflater, R.layout.item_video_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the new view tree stays detached
        // until the caller adds it.
        return (ItemVideoMusicBinding)inflateInternal(inflater, R.layout.item_video_music, null, false, bindingComponent);
    }
}
