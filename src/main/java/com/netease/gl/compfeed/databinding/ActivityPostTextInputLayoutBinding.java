/*
 * Holds typed references to the nine views of the text-input post layout and offers static ways to
 * inflate that layout or bind an already inflated tree. The fields are assigned once, in the
 * constructor, by a subclass that found them by id. Each overload without a component checks the
 * PatchProxy hook first and otherwise delegates with DataBindingUtil.getDefaultComponent(). The
 * chain ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_post_text_input_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ActivityPostTextInputLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect; //patch修复标记

    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final GLEmojiEditorText editText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FakeBoldFontTextView tvGenerateImage;
    @NonNull
    public final FakeBoldFontTextView tvSendText;
    /**
     * Typed as ImageView, so code using this handle works with an image view rather than a text
     * view.
     */
    @NonNull
    public final ImageView tvTitle;
    @NonNull
    public final YXReplyPanelLayout widgetLayoutReply;
    /**
     * Parameter order matters: the subclass passes nine views in exactly this sequence, and each
     * is stored without checks.
     */
    public ActivityPostTextInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent, GLEmojiEditorText editText, Guideline guideline, LinearLayout llEdit
        , Toolbar toolbar, FakeBoldFontTextView tvGenerateImage, FakeBoldFontTextView tvSendText, ImageView tvTitle
        , YXReplyPanelLayout widgetLayoutReply
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.editText = editText;
    this.guideline = guideline;
    this.llEdit = llEdit;
    this.toolbar = toolbar;
    this.tvGenerateImage = tvGenerateImage;
    this.tvSendText = tvSendText;
    this.tvTitle = tvTitle;
    this.widgetLayoutReply = widgetLayoutReply;
    }

    @NonNull
    public static ActivityPostTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clazzArr = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte holding 1 or 0 so it fits the Object array handed to the
        // proxy.
        Object[] objArr = new Object[] {inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)};
        // A null receiver and true are passed because the method is static; a supported result is
        // returned as is, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28175, clazzArr, ActivityPostTextInputLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityPostTextInputLayoutBinding)result.result;
        } else {
            // Otherwise this re-enters the four-argument overload with the default component,
            // which may be null if none was registered.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    public static ActivityPostTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clazzArr = new Class[] {LayoutInflater.class};
        Object[] objArr = new Object[] {inflater};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28176, clazzArr, ActivityPostTextInputLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityPostTextInputLayoutBinding)result.result;
        } else {
            // Same pattern, but the fallback inflates without a parent.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ActivityPostTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_post_text_input_layout and returns the binding the library creates for
        // it.
        return ViewDataBinding.<ActivityPostTextInputLayoutBinding>inflateInternal(inflater, R.layout.activity_post_text_input_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityPostTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPostTextInputLayoutBinding>inflateInternal(inflater, R.layout.activity_post_text_input_layout, null, false, component);
    }
    public static ActivityPostTextInputLayoutBinding bind(@NonNull View view) {
        Class[] clazzArr = new Class[] {View.class};
        Object[] objArr = new Object[] {view};
        // The view is expected to be the root of a tree inflated from
        // activity_post_text_input_layout.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28177, clazzArr, ActivityPostTextInputLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityPostTextInputLayoutBinding)result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ActivityPostTextInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
        return (ActivityPostTextInputLayoutBinding)bind(component, view, R.layout.activity_post_text_input_layout);
    }
}
