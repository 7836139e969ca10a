/*
 * Declares the abstract binding type for the fragment_game_card_user_info_dialog layout. It
 * exposes 25 views as public final fields and provides static inflate and bind factories. The
 * fields are set once, through the constructor that the concrete subclass calls with views taken
 * from its mapped slots. Each factory that is not deprecated first asks PatchProxy for a patched
 * result and otherwise forwards to a deprecated overload, passing DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which produce the generated implementation for that layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unchecked")
public abstract class FragmentGameCardUserInfoDialogBinding extends ViewDataBinding {
    /**
     * Holds the patch redirect that the factories with proxy calls pass to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
   @NonNull
   public final com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView clRoleInfo;
   /**
    * Two ConstraintLayout Group fields. The subclass fills groupObjectiveState from slot 24 and
    * groupSubjectiveState from slot 23.
    */
   @NonNull
   public final Group groupObjectiveState;
   @NonNull
   public final Group groupSubjectiveState;
   /**
    * Four Guideline fields, which are the fourth through seventh view arguments of the
    * constructor.
    */
   @NonNull
   public final Guideline guidelineEnd;
   @NonNull
   public final Guideline guidelineParentTop;
   @NonNull
   public final Guideline guidelineStart;
   @NonNull
   public final Guideline guidelineTop;
   @NonNull
   public final RoundedImageView ivAvatar;
   @NonNull
   public final ImageView ivCloseBtn;
   @NonNull
   public final ScaleRoundedImageView ivTopBg;
   @NonNull
   public final ImageView ivTopBgBlur;
   @NonNull
   public final ConstraintLayout layoutIntro;
   @NonNull
   public final LinearLayout llMyHomePage;
   @NonNull
   public final BlurView rivRoleMask;
   @NonNull
   public final DragDownToolbar toolbar;
   /**
    * Three CenterDrawableTextView fields of the same type, so passing them in the wrong order
    * would still compile.
    */
   @NonNull
   public final CenterDrawableTextView tvFollow;
   @NonNull
   public final CenterDrawableTextView tvHomePage;
   @NonNull
   public final CenterDrawableTextView tvMessage;
   @NonNull
   public final TextView tvMyHomePage;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvUnbindRoleTip;
   /**
    * Plain View fields with no narrower type. The subclass fills them from slots 15, 19, 21 and
    * 25.
    */
   @NonNull
   public final View viewDivider1;
   @NonNull
   public final View viewDivider2;
   @NonNull
   public final View viewDivider3;
   @NonNull
   public final View viewIntroMask;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track. The 25 views
     * follow in alphabetical order of their field names, and callers must keep that order because
     * several arguments share a type, so a swap would compile and assign the wrong view.
     */
    public FragmentGameCardUserInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView clRoleInfo, Group groupObjectiveState, Group groupSubjectiveState, Guideline guidelineEnd
        , Guideline guidelineParentTop, Guideline guidelineStart, Guideline guidelineTop, RoundedImageView ivAvatar
        , ImageView ivCloseBtn, ScaleRoundedImageView ivTopBg, ImageView ivTopBgBlur, ConstraintLayout layoutIntro
        , LinearLayout llMyHomePage, BlurView rivRoleMask, DragDownToolbar toolbar, CenterDrawableTextView tvFollow
        , CenterDrawableTextView tvHomePage, CenterDrawableTextView tvMessage, TextView tvMyHomePage, TextView tvName
        , TextView tvUnbindRoleTip, View viewDivider1, View viewDivider2, View viewDivider3, View viewIntroMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoleInfo = clRoleInfo;
        this.groupObjectiveState = groupObjectiveState;
        this.groupSubjectiveState = groupSubjectiveState;
        this.guidelineEnd = guidelineEnd;
        this.guidelineParentTop = guidelineParentTop;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.ivAvatar = ivAvatar;
        this.ivCloseBtn = ivCloseBtn;
        this.ivTopBg = ivTopBg;
        this.ivTopBgBlur = ivTopBgBlur;
        this.layoutIntro = layoutIntro;
        this.llMyHomePage = llMyHomePage;
        this.rivRoleMask = rivRoleMask;
        this.toolbar = toolbar;
        this.tvFollow = tvFollow;
        this.tvHomePage = tvHomePage;
        this.tvMessage = tvMessage;
        this.tvMyHomePage = tvMyHomePage;
        this.tvName = tvName;
        this.tvUnbindRoleTip = tvUnbindRoleTip;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewIntroMask = viewIntroMask;
    }


    @NonNull
    public static FragmentGameCardUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // When no patch handles the call, this overload gives a binding whose view has no parent:
        // the two-argument overload passes a null root and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77828, new Class[]{LayoutInflater.class}, FragmentGameCardUserInfoDialogBinding.class);
        if (result.isSupported) {
            return (FragmentGameCardUserInfoDialogBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentGameCardUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while its
        // declared type stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77827, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameCardUserInfoDialogBinding.class);
        if (result.isSupported) {
            return (FragmentGameCardUserInfoDialogBinding) result.result;
        } else {
            // With root non-null and attachToRoot true, the inflated view is added to root. With
            // false, root only supplies layout parameters, as with LayoutInflater.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    /**
     * This overload does not call PatchProxy.proxy, so it always inflates with the given
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentGameCardUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGameCardUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_game_card_user_info_dialog, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentGameCardUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // anywhere.
        return ViewDataBinding.<FragmentGameCardUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_game_card_user_info_dialog, null, false, component);
    }

    public static FragmentGameCardUserInfoDialogBinding bind(@NonNull View view) {
        // view must be the root of this layout. When no patch handles the call, this forwards with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77829, new Class[]{View.class}, FragmentGameCardUserInfoDialogBinding.class);
        if (result.isSupported) {
            return (FragmentGameCardUserInfoDialogBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static FragmentGameCardUserInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for the given layout id, and that binding is
        // cast to this abstract type.
        return (FragmentGameCardUserInfoDialogBinding)bind(component, view, R.layout.fragment_game_card_user_info_dialog);
    }
}
