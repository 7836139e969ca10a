/*
 * Lets the post author see and change the square, category or group the post belongs to.
 * initSquareInfo and initGroupInfo both go through loadInfo. loadInfo records the choice in this
 * view, in the shared FeedPostCurrentSquareHolder and in the fragment view model, then redraws the
 * name, icon and arrow and sets what a click does. A click opens SelectSquareActivity, and the
 * selection comes back as a FeedPostSelectSquareEvent on the EventBus. The view receives these
 * events only while it is attached to a window, and passes them back into loadInfo with the stored
 * view model and flags. So one of the init methods must have run before such an event arrives.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity;
import com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding;
import com.netease.gl.compfeed.feed.log.loggers.GlLogger;
import com.netease.gl.compfeed.feed.post.FeedPostCurrentSquareHolder;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.helper.ChineseTextUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicefeed.feed.model.group.GroupInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostSelectSquare extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPostSelectSquareLayoutBinding binding;

    /**
     * 帖子当前所在的分类
     */
    private FeedClassify selectedClassify;

    /**
     * Square shown when no group is given; null means nothing has been chosen yet.
     */
    private AppConfigEntity selectedSquare = null;
    /**
     * Edit flag from the last init call; onEvent passes it on unchanged, so a selection event
     * never changes whether editing is allowed.
     */
    private boolean canModifySquareInfo = true;
    /**
     * Stored only so that onEvent can pass it back into loadInfo.
     */
    private int from = -1;
    private PostFeedFragmentVM postFeedFragmentVM;

    /**
     * 选择广场弹窗提示
     */
    private String popupTip = "";

    public PostSelectSquare(Context context) {
        super(context);
        initView(context);
    }

    public PostSelectSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostSelectSquare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public PostSelectSquare(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so binding exists before any init method or event touches it.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53815, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_post_select_square_layout, this, true);
    }

    /**
     * The single place where a selection is applied. fragmentVM must be non-null because it is
     * written to before anything is drawn. One of three displays is chosen in this order: a group
     * wins, then a missing square shows the placeholder, otherwise the square's name and icon
     * appear. For example, initGroupInfo passes canModify false and a null entity, so the arrow is
     * GONE and the group's name and rounded icon are shown.
     */
    private void loadInfo(PostFeedFragmentVM fragmentVM, int from, boolean canModify, @Nullable AppConfigEntity entity, @Nullable FeedClassify classify, @Nullable GroupInfo groupInfo) {
        if (PatchProxy.proxy(new Object[]{fragmentVM, new Integer(from), new Byte(canModify ? (byte) 1 : (byte) 0), entity, classify, groupInfo}, this, changeQuickRedirect, false, 53819, new Class[]{PostFeedFragmentVM.class, Integer.TYPE, Boolean.TYPE, AppConfigEntity.class, FeedClassify.class, GroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same entity goes to the shared holder, this view and the view model, so all three
        // copies agree after every call.
        FeedPostCurrentSquareHolder.getInstance().setSelectSquareInPost(entity);
        this.canModifySquareInfo = canModify;
        this.selectedSquare = entity;
        this.selectedClassify = classify;
        this.from = from;
        this.postFeedFragmentVM = fragmentVM;
        fragmentVM.appConfigEntity = entity;
        // Runs on every call, including event-driven ones that only add a category to the same
        // square.
        fragmentVM.resetRoleDataForSelectSquare(entity);
        if (canModify) {
            binding.ivSquareArrow.setVisibility(VISIBLE);
        } else {
            binding.ivSquareArrow.setVisibility(GONE);
        }

        // This branch sets no click listener.
        if (groupInfo != null) {
            tvSquareInfoSetText(groupInfo.name);
            binding.squareAvatar.setVisibility(View.VISIBLE);
            GLImageLoader.build(binding.squareAvatar).displaySmallRoundImage(groupInfo.icon, 6).into(binding.squareAvatar);
        } else if (selectedSquare == null) {
            tvSquareInfoSetText(Util.d(""));
            popupTip = Util.d("");
            binding.squareAvatar.setVisibility(View.GONE);
            // With no square chosen, a click always opens the selector and ignores canModify; only
            // the arrow reflects that flag.
            binding.llSquareInfo.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);

                if (PatchProxy.proxy(new Object[]{view}, PostSelectSquare.this, changeQuickRedirect, false, 53825, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startSelectSquareActivity();
            });
        } else {
            tvSquareInfoSetText(selectedSquare.name);
            popupTip = Util.d("");
            binding.squareAvatar.setVisibility(View.VISIBLE);
            GLImageLoader.build(binding.squareAvatar).displayImage(this.selectedSquare.icon).into(binding.squareAvatar);
            binding.llSquareInfo.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);

                // canModify is captured from this call, so each loadInfo call replaces the
                // listener with one that holds the current flag.
                if (PatchProxy.proxy(new Object[]{new Byte(canModify ? (byte) 1 : (byte) 0), view}, PostSelectSquare.this, changeQuickRedirect, false, 53824, new Class[]{Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping a fixed square does nothing beyond the click tracking above.
                if (!canModify) {
                    return;
                }
                startSelectSquareActivity();
            });
        }
    }


    /**
     * Opens the selector and then replaces the default transition with a slide in from the right.
     * overridePendingTransition only affects the transition just requested, so it must follow the
     * start call and needs an Activity context. The click is then logged with the page id found
     * for the context.
     */
    private void startSelectSquareActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SelectSquareActivity.start(getContext(), Util.d(""));
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
        }

        GlLogger.clk_pub_community_entry(PageUtils.findPageId(getContext()));
    }

    private void tvSquareInfoSetText(String infoText) {
        if (PatchProxy.proxy(new Object[]{infoText}, this, changeQuickRedirect, false, 53820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three display branches of loadInfo set their text through here, passing it through
        // ChineseTextUtil.formatTextLength with 20 and false before display.
        binding.squareInfo.setText(ChineseTextUtil.INSTANCE.formatTextLength(infoText, 20, false));
    }

    @Nullable
    public String getClassifyId() {
        return selectedClassify != null ? selectedClassify.id : null;
    }

    public String getPopupTip() {
        return popupTip;
    }

    /**
     * Shows a group fixed for the post: editing is turned off, and the square and category are
     * cleared in the view, the holder and the view model.
     */
    public void initGroupInfo(PostFeedFragmentVM fragmentVM, int from, @Nullable GroupInfo groupInfo) {
        if (PatchProxy.proxy(new Object[]{fragmentVM, new Integer(from), groupInfo}, this, changeQuickRedirect, false, 53823, new Class[]{PostFeedFragmentVM.class, Integer.TYPE, GroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        loadInfo(fragmentVM, from, false, null, null, groupInfo);
    }

    /**
     * Shows a square, or the placeholder when entity is null, and clears any category.
     */
    public void initSquareInfo(PostFeedFragmentVM fragmentVM, int from, final boolean canModifySquareInfo, @Nullable AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{fragmentVM, new Integer(from), new Byte(canModifySquareInfo ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 53822, new Class[]{PostFeedFragmentVM.class, Integer.TYPE, Boolean.TYPE, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        loadInfo(fragmentVM, from, canModifySquareInfo, entity, null, null);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events arrive only while the view is
        // attached and the bus drops its reference once the view leaves the window.
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        EventbusUtil.unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which loadInfo needs because it
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostSelectSquareEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 53818, new Class[]{FeedPostSelectSquareEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A category takes precedence: it keeps the current square and only adds the category.
        // Otherwise a new square replaces the old one and clears the category. An event that has
        // neither leaves the view unchanged.
        if (event.feedClassify != null) {
            loadInfo(postFeedFragmentVM, from, canModifySquareInfo, selectedSquare, event.feedClassify, null);
        } else  if (event.appConfigEntity != null) {
            loadInfo(postFeedFragmentVM, from, canModifySquareInfo, event.appConfigEntity, null, null);
        }
    }
}
