/*
 * Holds typed references to 44 views of the game task list dialog layout and offers static inflate
 * and bind entry points for it. Each plain entry point first asks PatchProxy whether the call is
 * taken over, and if so returns that result unchanged. Otherwise the call falls through to a
 * deprecated overload with DataBindingUtil's default component, which inflates or binds
 * R.layout.fragment_game_task_list_dialog. The fields are final and are set once, by the
 * constructor, which FragmentGameTaskListDialogBindingImpl calls with the views it found in the
 * inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.GameTaskBannerView;
import com.netease.gl.compfeed.immerseVideo.view.TaskAwardsProgressView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class FragmentGameTaskListDialogBinding extends ViewDataBinding {
    /**
     * Static redirect handle read by each PatchProxy.proxy call in this class; a single value
     * serves every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields from here to llRule take the last twenty-six constructor parameters, which follow
     * vContentBg in the same order as these declarations.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTaskList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFinishedTaskList;

    @NonNull
    public final android.widget.TextView tvHelper;

    @NonNull
    public final android.widget.ImageView tvGameIcon;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Bound by position like the others, at parameter 24 of the views after bannerView.
     */
    @NonNull
    public final android.widget.ProgressBar pb;

    @NonNull
    public final android.widget.TextView tvCompletedTaskTitle;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.ImageView ivGameIcon;

    @NonNull
    public final android.widget.TextView tvStampTime;

    @NonNull
    public final android.widget.TextView tvStampAction;

    @NonNull
    public final android.widget.TextView tvStampActionGo;

    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final android.view.View vStampTimeBg;

    @NonNull
    public final android.widget.ImageView ivStampDone;

    @NonNull
    public final android.widget.ImageView ivBanner;

    @NonNull
    public final android.widget.ImageView ivStamp;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvDetail;

    @NonNull
    public final android.widget.TextView tvTitleHeadIcon;

    @NonNull
    public final android.widget.TextView tvTitleDetailIcon;

    @NonNull
    public final android.widget.ImageView ivTitleDetailIcon;

    @NonNull
    public final android.widget.ImageView ivContent;

    @NonNull
    public final android.widget.ImageView ivTitleRule;

    @NonNull
    public final android.widget.FrameLayout flContent;

    @NonNull
    public final androidx.cardview.widget.CardView cvRule;

    @NonNull
    public final android.widget.LinearLayout llRule;

    /**
     * The fields from bannerView to vContentBg are declared in alphabetical order and take the
     * first eighteen constructor parameters in that order.
     */
    @NonNull
    public final GameTaskBannerView bannerView;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final ImageView ivBottomBgBlur;
    @NonNull
    public final ImageView ivGuidePic;
    @NonNull
    public final ImageView ivIntroduce;
    @NonNull
    public final ImageView ivLeftBgBlur;
    @NonNull
    public final ScaleRoundedImageView ivTopBg;
    @NonNull
    public final LinearLayout layoutRole;
    /**
     * Separate from rvTaskList and rvFinishedTaskList; each of the three holds a different view
     * found by its own id.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TaskAwardsProgressView taskAwardsProgress;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvBindRole;
    @NonNull
    public final TextView tvGetRewardRecord;
    @NonNull
    public final TextView tvTaskTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vContentBg;

    /**
     * Parameter order, not name, decides which view lands in which field. The first eighteen
     * follow the alphabetical fields bannerView to vContentBg, and the remaining twenty-six follow
     * the declarations rvTaskList to llRule. Swapping two arguments of the same type, such as two
     * TextViews, still compiles and puts them in the wrong fields.
     */
    public FragmentGameTaskListDialogBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, GameTaskBannerView bannerView, Guideline guidelineTop, ImageView ivArrow,
                                             RoundedImageView ivAvatar, ImageView ivBottomBgBlur, ImageView ivGuidePic, ImageView ivIntroduce,
                                             ImageView ivLeftBgBlur, ScaleRoundedImageView ivTopBg, LinearLayout layoutRole,
                                             RecyclerView recyclerView, TaskAwardsProgressView taskAwardsProgress, DragDownToolbar toolbar,
                                             TextView tvBindRole, TextView tvGetRewardRecord, TextView tvTaskTips, TextView tvTitle,
                                             View vContentBg, androidx.recyclerview.widget.RecyclerView rvTaskList, androidx.recyclerview.widget.RecyclerView rvFinishedTaskList, android.widget.TextView tvHelper, android.widget.ImageView tvGameIcon, android.widget.ImageView ivClose, android.widget.ProgressBar pb, android.widget.TextView tvCompletedTaskTitle, android.widget.TextView tvGameName, android.widget.ImageView ivGameIcon, android.widget.TextView tvStampTime, android.widget.TextView tvStampAction, android.widget.TextView tvStampActionGo, android.view.View vStampTimeBg, android.widget.ImageView ivStampDone, android.widget.ImageView ivBanner, android.widget.ImageView ivStamp, android.widget.TextView tvContent, android.widget.TextView tvDetail, android.widget.TextView tvTitleHeadIcon, android.widget.TextView tvTitleDetailIcon, android.widget.ImageView ivTitleDetailIcon, android.widget.ImageView ivContent, android.widget.ImageView ivTitleRule, android.widget.FrameLayout flContent, androidx.cardview.widget.CardView cvRule, android.widget.LinearLayout llRule) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.guidelineTop = guidelineTop;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivBottomBgBlur = ivBottomBgBlur;
        this.ivGuidePic = ivGuidePic;
        this.ivIntroduce = ivIntroduce;
        this.ivLeftBgBlur = ivLeftBgBlur;
        this.ivTopBg = ivTopBg;
        this.layoutRole = layoutRole;
        this.recyclerView = recyclerView;
        this.taskAwardsProgress = taskAwardsProgress;
        this.toolbar = toolbar;
        this.tvBindRole = tvBindRole;
        this.tvGetRewardRecord = tvGetRewardRecord;
        this.tvTaskTips = tvTaskTips;
        this.tvTitle = tvTitle;
        this.vContentBg = vContentBg;
        this.rvTaskList = rvTaskList;
        this.rvFinishedTaskList = rvFinishedTaskList;
        this.tvHelper = tvHelper;
        this.tvGameIcon = tvGameIcon;
        this.ivClose = ivClose;
        this.pb = pb;
        this.tvCompletedTaskTitle = tvCompletedTaskTitle;
        this.tvGameName = tvGameName;
        this.ivGameIcon = ivGameIcon;
        this.tvStampTime = tvStampTime;
        this.tvStampAction = tvStampAction;
        this.tvStampActionGo = tvStampActionGo;
        this.vStampTimeBg = vStampTimeBg;
        this.ivStampDone = ivStampDone;
        this.ivBanner = ivBanner;
        this.ivStamp = ivStamp;
        this.tvContent = tvContent;
        this.tvDetail = tvDetail;
        this.tvTitleHeadIcon = tvTitleHeadIcon;
        this.tvTitleDetailIcon = tvTitleDetailIcon;
        this.ivTitleDetailIcon = ivTitleDetailIcon;
        this.ivContent = ivContent;
        this.ivTitleRule = ivTitleRule;
        this.flContent = flContent;
        this.cvRule = cvRule;
        this.llRule = llRule;
    }

    @NonNull
    public static FragmentGameTaskListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // If the redirect handles the call, its result is returned and nothing is inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28815, new Class[]{LayoutInflater.class}, FragmentGameTaskListDialogBinding.class);
        if (result.isSupported) {
            return (FragmentGameTaskListDialogBinding) result.result;
        }
        // The overload reached here passes a null container, so the result is an unattached root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameTaskListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToParent is packed as byte 1 or 0 for the redirect's argument array, while the
        // Class array keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 28814, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameTaskListDialogBinding.class);
        if (result.isSupported) {
            return (FragmentGameTaskListDialogBinding) result.result;
        }
        // The default component may be null when none was set; inflation proceeds with it either
        // way.
        return inflate(inflater, container, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGameTaskListDialogBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28816, new Class[]{View.class}, FragmentGameTaskListDialogBinding.class);
        // bind wraps a view that is already inflated instead of creating one; its redirect
        // handling matches the inflate overloads.
        return result.isSupported
                ? (FragmentGameTaskListDialogBinding) result.result :
                bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameTaskListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // container supplies layout params for the root, and attachToParent true also adds the
        // root to container.
        return ViewDataBinding.<FragmentGameTaskListDialogBinding>inflateInternal(inflater, R.layout.fragment_game_task_list_dialog, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameTaskListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null container and attach false, the root's XML layout params have no parent to
        // be resolved against.
        return ViewDataBinding.<FragmentGameTaskListDialogBinding>inflateInternal(inflater, R.layout.fragment_game_task_list_dialog, null, false, component);
    }

    @Deprecated
    public static FragmentGameTaskListDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library pick the binding class for this layout, so
        // the cast matches the object it returns.
        return (FragmentGameTaskListDialogBinding) bind(component, view, R.layout.fragment_game_task_list_dialog);
    }
}
