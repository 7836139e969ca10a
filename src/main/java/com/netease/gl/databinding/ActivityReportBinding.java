/*
 * Holds typed references to the views of the activity_report layout and offers static factories
 * that either inflate that layout or bind a view that already exists. Each public factory first
 * asks PatchProxy.proxy for a replacement result and returns it when isSupported is set. Otherwise
 * it supplies DataBindingUtil.getDefaultComponent() to a deprecated overload that takes an
 * explicit component, and that overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_report. The class has no rebind logic of its own; a subclass finds the views,
 * passes them to the constructor and implements the binding methods.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ActivityReportBinding extends ViewDataBinding {
    /**
     * Shared static hook read by the three patchable factories; each call passes its own fixed
     * index to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.Button btnCommit;
    @NonNull
    public final android.widget.EditText etQuestion;
    @NonNull
    public final android.widget.FrameLayout flCommit;
    @NonNull
    public final android.widget.FrameLayout flOthers;
    @NonNull
    public final android.widget.LinearLayout llChatEvidence;
    @NonNull
    public final android.widget.LinearLayout llDone;
    @NonNull
    public final android.widget.LinearLayout llFeed;
    @NonNull
    public final android.widget.TextView questionScene;
    @NonNull
    public final androidx.gridlayout.widget.GridLayout radiogroup;
    @NonNull
    public final android.widget.RadioButton rbCheat;
    @NonNull
    public final android.widget.RadioButton rbHarmfulInformation;
    @NonNull
    public final android.widget.RadioButton rbIllegalInformation;
    @NonNull
    public final android.widget.RadioButton rbInfringingCopy;
    @NonNull
    public final android.widget.RadioButton rbObscenity;
    @NonNull
    public final android.widget.RadioButton rbOthers;
    @NonNull
    public final android.widget.RadioButton rbPersonalAbuse;
    @NonNull
    public final android.widget.RadioButton rbSpamAdvertisement;
    @NonNull
    public final android.widget.RadioButton rbTeen;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final android.widget.RelativeLayout rlContainer;
    @NonNull
    public final android.widget.RelativeLayout rlModuleSelect;
    @NonNull
    public final android.widget.ScrollView scrollView;
    /**
     * The subclass casts the mapped view to this project type, so the layout element must be this
     * class or a subclass of it, or the cast fails.
     */
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView targetHead;
    @NonNull
    public final android.widget.LinearLayout timeLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView tvFeed;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPictureCount;
    @NonNull
    public final android.widget.TextView tvReportDone;
    @NonNull
    public final android.widget.TextView tvTextCount;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvUploadImg;
    @NonNull
    public final android.widget.FrameLayout userInfo;
    /**
     * Declared as a plain View, so only View methods can be used without a cast.
     */
    @NonNull
    public final android.view.View statusBarView;

    /**
     * The parameter order is the contract with the subclass. Many arguments share a type (nine
     * RadioButtons, seven TextViews), so passing two of them in swapped order still compiles but
     * binds the wrong view to each field.
     */
    public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCommit
        , android.widget.EditText etQuestion
        , android.widget.FrameLayout flCommit
        , android.widget.FrameLayout flOthers
        , android.widget.LinearLayout llChatEvidence
        , android.widget.LinearLayout llDone
        , android.widget.LinearLayout llFeed
        , android.widget.TextView questionScene
        , androidx.gridlayout.widget.GridLayout radiogroup
        , android.widget.RadioButton rbCheat
        , android.widget.RadioButton rbHarmfulInformation
        , android.widget.RadioButton rbIllegalInformation
        , android.widget.RadioButton rbInfringingCopy
        , android.widget.RadioButton rbObscenity
        , android.widget.RadioButton rbOthers
        , android.widget.RadioButton rbPersonalAbuse
        , android.widget.RadioButton rbSpamAdvertisement
        , android.widget.RadioButton rbTeen
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , android.widget.RelativeLayout rlContainer
        , android.widget.RelativeLayout rlModuleSelect
        , android.widget.ScrollView scrollView
        , com.netease.gl.service.base.roundedimageview.RoundedImageView targetHead
        , android.widget.LinearLayout timeLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.emoji.widget.EmojiAppCompatTextView tvFeed
        , android.widget.TextView tvName
        , android.widget.TextView tvPictureCount
        , android.widget.TextView tvReportDone
        , android.widget.TextView tvTextCount
        , android.widget.TextView tvTime
        , android.widget.TextView tvUploadImg
        , android.widget.FrameLayout userInfo
        , android.view.View statusBarView
    ) {
        // _localFieldCount sets the size of the superclass's table of observed fields; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.etQuestion = etQuestion;
        this.flCommit = flCommit;
        this.flOthers = flOthers;
        this.llChatEvidence = llChatEvidence;
        this.llDone = llDone;
        this.llFeed = llFeed;
        this.questionScene = questionScene;
        this.radiogroup = radiogroup;
        this.rbCheat = rbCheat;
        this.rbHarmfulInformation = rbHarmfulInformation;
        this.rbIllegalInformation = rbIllegalInformation;
        this.rbInfringingCopy = rbInfringingCopy;
        this.rbObscenity = rbObscenity;
        this.rbOthers = rbOthers;
        this.rbPersonalAbuse = rbPersonalAbuse;
        this.rbSpamAdvertisement = rbSpamAdvertisement;
        this.rbTeen = rbTeen;
        this.recyclerview = recyclerview;
        this.rlContainer = rlContainer;
        this.rlModuleSelect = rlModuleSelect;
        this.scrollView = scrollView;
        this.targetHead = targetHead;
        this.timeLayout = timeLayout;
        this.toolbar = toolbar;
        this.tvFeed = tvFeed;
        this.tvName = tvName;
        this.tvPictureCount = tvPictureCount;
        this.tvReportDone = tvReportDone;
        this.tvTextCount = tvTextCount;
        this.tvTime = tvTime;
        this.tvUploadImg = tvUploadImg;
        this.userInfo = userInfo;
        this.statusBarView = statusBarView;
    }

    /**
     * Inflates activity_report with the given component. root and attachToRoot have their usual
     * LayoutInflater meaning: when attachToRoot is false, root only supplies layout parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityReportBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.activity_report, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (true becomes 1, false becomes 0) in the argument array.
        // A supported proxy result is cast and returned, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72397, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ActivityReportBinding.class);
        if (result.isSupported) {
             return (ActivityReportBinding)result.result;
        }
        // Not patched: uses the default binding component and the deprecated overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the new root view is not attached anywhere.
        return (ActivityReportBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.activity_report, null, false, component);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same patch check, with the inflater as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72398, new Class[]{android.view.LayoutInflater.class}, ActivityReportBinding.class);
        if (result.isSupported) {
             return (ActivityReportBinding)result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the layout id tells the binding machinery which
     * layout the view came from.
     */
    @Deprecated
    public static ActivityReportBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityReportBinding)bind(component, view, com.netease.gl.R.layout.activity_report);
    }
    public static ActivityReportBinding bind(@NonNull android.view.View view) {
        // Same patch check as the inflate methods, with the view as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72399, new Class[]{android.view.View.class}, ActivityReportBinding.class);
        if (result.isSupported) {
             return (ActivityReportBinding)result.result;
        }
        // Not patched: binds with the default component through the deprecated overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
