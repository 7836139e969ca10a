/*
 * Holds the views of the popup_window_audio layout: an audio animation view, a timer-warning row
 * with its text, send and cancel labels, a divider and a background view. The static bind and
 * inflate overloads get an instance through ViewDataBinding, which picks the concrete subclass by
 * layout id. Overloads without a component fetch DataBindingUtil's default component and pass it
 * to the deprecated overloads that take one. Each of the three non-deprecated entry points first
 * asks PatchProxy whether a redirect handles the call, and returns that result if so.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.widget.AudioAnimView;
import com.netease.gl.im.R;

public abstract class PopupWindowAudioBinding extends ViewDataBinding {
    /**
     * Redirect slot read by every static entry point below and passed to PatchProxy.proxy; the
     * subclass declares its own slot with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AudioAnimView audioAnimView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout llTimerWarning;
    @NonNull
    public final TextView timerWarning;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final View vBackground;
    /**
     * Receives views the subclass has already located and keeps them as final public fields, so
     * callers reach each view directly.
     */
    public PopupWindowAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, AudioAnimView audioAnimView, View divider, LinearLayout llTimerWarning, TextView timerWarning, TextView tvCancel, TextView tvSend, View vBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioAnimView = audioAnimView;
        this.divider = divider;
        this.llTimerWarning = llTimerWarning;
        this.timerWarning = timerWarning;
        this.tvCancel = tvCancel;
        this.tvSend = tvSend;
        this.vBackground = vBackground;
    }
    public static PopupWindowAudioBinding bind(@NonNull View view) {
        // The view goes in the argument array and View.class in the matching type array; when the
        // result is supported, the default-component path below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78703, new Class[]{View.class}, PopupWindowAudioBinding.class);
        if (result.isSupported) {
            return (PopupWindowAudioBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that already exists, using the layout id, so the view is expected to be the
     * root of a popup_window_audio inflation.
     */
    @Deprecated
    public static PopupWindowAudioBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupWindowAudioBinding)bind(component, view, R.layout.popup_window_audio);
    }
    @NonNull
    public static PopupWindowAudioBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78702, new Class[]{LayoutInflater.class}, PopupWindowAudioBinding.class);
        if (result.isSupported) {
            return (PopupWindowAudioBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates popup_window_audio under the given parent, attaching only when attachToRoot is
        // true, and binds the result with the supplied component.
        return (PopupWindowAudioBinding)inflateInternal(inflater, R.layout.popup_window_audio, root, attachToRoot, component);
    }
    @NonNull
    public static PopupWindowAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78701, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowAudioBinding.class);
        if (result.isSupported) {
            return (PopupWindowAudioBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root comes back detached
        // and the caller must place it.
        return (PopupWindowAudioBinding)inflateInternal(inflater, R.layout.popup_window_audio, null, false, component);
    }
}
