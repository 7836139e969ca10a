/*
 * Declares the binding for the new-message alert layout, exposing its avatar, title, content and
 * right-side views as public final fields that a subclass constructor fills. The static inflate
 * and bind methods are the entry points. The overloads without a component first let PatchProxy
 * answer, then fall through to the deprecated overloads with the default binding component. Those
 * inflate R.layout.new_message_alert_view or bind an existing view to it.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.common.ui.NimRecentContactAvatar;

public abstract class NewMessageAlertViewBinding extends ViewDataBinding {
    /**
     * Passed to each PatchProxy call in this class; the calls are static, so the receiver is null
     * and the static flag is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final NimRecentContactAvatar ivUserAvatar;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final EmojiAppCompatTextView tvContent;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final EmojiAppCompatTextView tvTitle;

    /**
     * Only stores the views it is given; _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    public NewMessageAlertViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NimRecentContactAvatar ivUserAvatar
        , LinearLayout llRight
        , LinearLayout mainContent
        , EmojiAppCompatTextView tvContent
        , TextView tvRight
        , EmojiAppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.llRight = llRight;
        this.mainContent = mainContent;
        this.tvContent = tvContent;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static NewMessageAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy reports the call as supported, its result replaces normal inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72827, new Class[]{LayoutInflater.class}, NewMessageAlertViewBinding.class);
        if (result.isSupported) {
            return (NewMessageAlertViewBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewMessageAlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the matching
        // Class array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72826, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NewMessageAlertViewBinding.class);
        if (result.isSupported) {
            return (NewMessageAlertViewBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewMessageAlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one step. With attachToRoot false, root only supplies layout
        // parameters and the caller must add the view itself.
        return ViewDataBinding.<NewMessageAlertViewBinding>inflateInternal(inflater, R.layout.new_message_alert_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NewMessageAlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Has no parent and does not attach, so the returned root view is detached and gets no
        // parent layout parameters.
        return ViewDataBinding.<NewMessageAlertViewBinding>inflateInternal(inflater, R.layout.new_message_alert_view, null, false, component);
    }

    public static NewMessageAlertViewBinding bind(@NonNull View view) {
        // A supported proxy result is returned in place of binding the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72828, new Class[]{View.class}, NewMessageAlertViewBinding.class);
        if (result.isSupported) {
            return (NewMessageAlertViewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewMessageAlertViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a new_message_alert_view layout.
        return (NewMessageAlertViewBinding)bind(component, view, R.layout.new_message_alert_view);
    }
}
