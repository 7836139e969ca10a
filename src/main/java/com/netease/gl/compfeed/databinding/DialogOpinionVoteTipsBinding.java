/*
 * Binds the views of the dialog_opinion_vote_tips layout: a relative background, bullet and close
 * images, and the send text with its background image and the tips text. Static inflate and bind
 * methods are the only entry points. The non-deprecated ones give PatchProxy the first chance to
 * answer. Only if no patch supports the call do they use the default component and go through the
 * deprecated overloads into ViewDataBinding with this layout's id. The view fields are final and
 * are set once by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogOpinionVoteTipsBinding extends ViewDataBinding {
    /**
     * Static hook checked by PatchProxy at the top of each patchable method. A supported result
     * replaces the method's normal work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout opinionVoteBg;
    @NonNull
    public final ImageView opinionVoteBullet;
    @NonNull
    public final ImageView opinionVoteClose;
    @NonNull
    public final TextView opinionVoteSend;
    @NonNull
    public final ImageView opinionVoteSendBg;
    @NonNull
    public final TextView opinionVoteTips;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount is forwarded
     * unchanged; the shown subclass passes 0.
     */
    public DialogOpinionVoteTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout opinionVoteBg, ImageView opinionVoteBullet, ImageView opinionVoteClose, TextView opinionVoteSend, ImageView opinionVoteSendBg, TextView opinionVoteTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.opinionVoteBg = opinionVoteBg;
        this.opinionVoteBullet = opinionVoteBullet;
        this.opinionVoteClose = opinionVoteClose;
        this.opinionVoteSend = opinionVoteSend;
        this.opinionVoteSendBg = opinionVoteSendBg;
        this.opinionVoteTips = opinionVoteTips;
    }

    @NonNull
    public static DialogOpinionVoteTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried in the argument array as a Byte: 1 for true, 0 for false.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> inflaterClass = LayoutInflater.class;
        Class<ViewGroup> groupClass = ViewGroup.class;
        Class booleanClass = Boolean.TYPE;
        // A three-slot type array matches the three arguments by position: inflater, parent group,
        // boolean.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = inflaterClass;
        paramTypes[1] = groupClass;
        paramTypes[2] = booleanClass;
        // null is the receiver for this static method. The number is the fixed value this overload
        // hands to the proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 28403, paramTypes, DialogOpinionVoteTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionVoteTipsBinding) proxy.result;
        }
        // No patch applied: inflate through the component-taking overload with DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOpinionVoteTipsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> cls = LayoutInflater.class;
        // The same proxy check as above, with one argument and its single type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 28404, new Class[]{cls}, DialogOpinionVoteTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionVoteTipsBinding) proxy.result;
        }
        // Delegates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOpinionVoteTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding. root is used as the
        // parent, and the new view is attached to it only when attachToRoot is true.
        return (DialogOpinionVoteTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_opinion_vote_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogOpinionVoteTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogOpinionVoteTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_opinion_vote_tips, null, false, component);
    }

    public static DialogOpinionVoteTipsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<View> cls = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28405, new Class[]{cls}, DialogOpinionVoteTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionVoteTipsBinding) proxy.result;
        }
        // Binds an existing view of this layout, using the default component when no patch
        // answers.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOpinionVoteTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOpinionVoteTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_opinion_vote_tips);
    }
}
