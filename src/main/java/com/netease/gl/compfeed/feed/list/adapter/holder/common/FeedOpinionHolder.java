/*
 * Shows a debate opinion card in a feed list: the opinion text, plus a side label and an avatar
 * border colored for the side named by the feed's debateSide, with most header extras hidden. A
 * DebateUITemplate arrives through an observer on the OpinionPkViewModel taken from the fragment
 * and is kept in mUITemplate. onBindViewHolder reads that field on each bind, and
 * updateWithTemplate repaints the side styling when a template arrives after binding. Sharing
 * loads the author's user info off the main thread, then opens ShareOpinionDialogFragment with the
 * view model's debate detail.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedTextLayoutOpinionPkBinding;
import com.netease.gl.compfeed.feed.detail.fragment.ShareOpinionDialogFragment;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.viewmodel.OpinionPkViewModel;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateDetailEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedOpinionHolder extends FeedCommonBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ExpandableTextViewCompat textViewContent;
    /**
     * Holds the last template delivered by the observer, and is null until the first delivery.
     */
    private DebateUITemplate mUITemplate;
    /**
     * Taken from the fragment's shared view models, so holders in the same fragment read the same
     * template and debate detail.
     */
    private OpinionPkViewModel mOpinionPkViewModel;

    public FeedOpinionHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int type) {
        super(parent, R.layout.holder_feed_text_layout_opinion_pk, glFragment, action, type);
        mOpinionPkViewModel = glFragment.getSharedViewModel(OpinionPkViewModel.class);
        // Each holder registers its own observer, tied to the fragment. A new template is stored
        // and then applied at once to whatever feed this holder currently shows.
        mOpinionPkViewModel.observerTemplate(glFragment, new Observer<DebateUITemplate>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable DebateUITemplate debateUITemplate) {
                if (PatchProxy.proxy(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 40543, new Class[]{DebateUITemplate.class}, Void.TYPE).isSupported) {
                    return;
                }
                mUITemplate = debateUITemplate;
                updateWithTemplate();
            }
        });
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        textViewContent = ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).textViewContent;
    }

    /**
     * Loads the author's user info together with live data on an IO thread and handles the result
     * on the main thread. The dialog opens only when the view model already has a debate detail
     * and pair.first is present. Errors are ignored, and the subscription is kept in
     * disposableList with the holder's other subscriptions.
     */
    @Override
    public void doShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo == null) {
            return;
        }
        Disposable disposable = feedRepo.getUserInfoWithCC(feed.getUid())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(pair -> {
                    if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 40542, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DebateDetailEntity debateDetailEntity = mOpinionPkViewModel.getDebateDetailEntity();
                    if (debateDetailEntity == null || pair.first == null) {
                        return;
                    }
                    // The cast requires the holder's context to be a FragmentActivity.
                    ShareOpinionDialogFragment.start(
                            ((FragmentActivity) context).getSupportFragmentManager(),
                            debateDetailEntity,
                            feed,
                            pair.first,
                            feedSpannableContent
                    );
                }, e -> {
                });
        disposableList.add(disposable);
    }

    /**
     * Opinion cards never show a hot comment.
     */
    @Override
    public boolean shouldShowHotComment() {
        return false;
    }

    /**
     * This empty override means follow-state changes do not touch the card, which matches the
     * follow button being hidden at bind time.
     */
    @Override
    public void checkFollowState(Boolean isFollow) {

    }

    @Override
    public void initUserInfo(@Nullable UserInfoEntity userInfo, @Nullable CCLiveEntity cCLiveEntity) {
        if (PatchProxy.proxy(new Object[]{userInfo, cCLiveEntity}, this, changeQuickRedirect, false, 40537, new Class[]{UserInfoEntity.class, CCLiveEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the base class sets up the user row, the name color is forced to the primary text
        // color.
        super.initUserInfo(userInfo, cCLiveEntity);
        userInfoView.getBinding().textViewName.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
    }

    /**
     * Runs for full binds and payload binds alike, so the text and side styling are reapplied on
     * every bind.
     */
    @Override
    public void onBindViewHolder(FeedEntity entity, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 40539, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onBindViewHolder(entity, payloads);

        // Empty content clears the text, so a reused holder does not keep the previous card's
        // opinion.
        if (!TextUtils.isEmpty(feedSpannableContent)) {
            textViewContent.setText(feedSpannableContent, false, null);
            textViewContent.setOnTouchListener(LinkMovement.getInstance());
        } else {
            textViewContent.setText(null);
        }


        // The side is chosen by comparing debateSide with a fixed string. A match uses the P
        // corner icon, the P main color and the default positive color; anything else, including a
        // missing feed extension, uses the N versions.
        if (entity.getFeedExt() != null && TextUtils.equals(entity.getFeedExt().debateSide, Util.d(""))) {
            DebateUITemplate.Entity entityP = null;
            if (mUITemplate != null && mUITemplate.media != null) {
                entityP = mUITemplate.media.icFeedCardCornerP;
            }
            DebateUITemplate.displayImage(
                    mUITemplate,
                    true,
                    entityP,
                    R.drawable.ic_pk_feed_side_label_p,
                    ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).imageViewOpinionSide
            );

            // A main color of -1 falls back to the default positive color, and the border is 1dp
            // in either case.
            userInfoView.getBinding().imageViewHead.setBorderColor(DebateUITemplate.getColorMainP(mUITemplate) != -1 ? DebateUITemplate.getColorMainP(mUITemplate) : ContextCompat.getColor(context, R.color.opinion_pk_default_positive));
            userInfoView.getBinding().imageViewHead.setBorderWidth(ScreenUtil.dip2px(1));
        } else {
            DebateUITemplate.Entity entityN = null;
            if (mUITemplate != null && mUITemplate.media != null) {
                entityN = mUITemplate.media.icFeedCardCornerN;
            }

            DebateUITemplate.displayImage(
                    mUITemplate,
                    true,
                    entityN,
                    R.drawable.ic_pk_feed_side_label_n,
                    ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).imageViewOpinionSide
            );

            // As on the P side, -1 falls back to the default negative color.
            userInfoView.getBinding().imageViewHead.setBorderColor(DebateUITemplate.getColorMainN(mUITemplate) != -1 ? DebateUITemplate.getColorMainN(mUITemplate) : ContextCompat.getColor(context, R.color.opinion_pk_default_negative));
            userInfoView.getBinding().imageViewHead.setBorderWidth(ScreenUtil.dip2px(1));
        }

        // 隐藏贵族标识、标签、更多按钮、关注按钮和广告
        userInfoView.getBinding().ivPrivilegeHead.setVisibility(View.GONE);
        ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).headerLayout.setVisibility(View.GONE);
        userInfoView.hideMoreBtn();
        userInfoView.hideFollowBtn();
        ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).advertisingView.setVisibility(View.GONE);
    }

    /**
     * Repaints only the side label and the avatar border, using the holder's feed field rather
     * than a bind argument. It does nothing before the first template arrives or while feed is
     * null, and it leaves the text and the hidden views untouched. Its branches repeat those in
     * onBindViewHolder, so any change to one side's styling has to be made in both places.
     */
    public void updateWithTemplate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mUITemplate == null || feed == null) {
            return;
        }

        if (feed.getFeedExt() != null && TextUtils.equals(feed.getFeedExt().debateSide, Util.d(""))) {
            DebateUITemplate.Entity entityP = null;
            if (mUITemplate != null && mUITemplate.media != null) {
                entityP = mUITemplate.media.icFeedCardCornerP;
            }

            DebateUITemplate.displayImage(
                    mUITemplate,
                    true,
                    entityP,
                    R.drawable.ic_pk_feed_side_label_p,
                    ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).imageViewOpinionSide
            );

            userInfoView.getBinding().imageViewHead.setBorderColor(DebateUITemplate.getColorMainP(mUITemplate) != -1 ? DebateUITemplate.getColorMainP(mUITemplate) : ContextCompat.getColor(context, R.color.opinion_pk_default_positive));
            userInfoView.getBinding().imageViewHead.setBorderWidth(ScreenUtil.dip2px(1));
        } else {
            DebateUITemplate.Entity entityN = null;
            if (mUITemplate != null && mUITemplate.media != null) {
                entityN = mUITemplate.media.icFeedCardCornerN;
            }

            DebateUITemplate.displayImage(
                    mUITemplate,
                    true,
                    entityN,
                    R.drawable.ic_pk_feed_side_label_n,
                    ((HolderFeedTextLayoutOpinionPkBinding) rootBinding).imageViewOpinionSide
            );
            userInfoView.getBinding().imageViewHead.setBorderColor(DebateUITemplate.getColorMainN(mUITemplate) != -1 ? DebateUITemplate.getColorMainN(mUITemplate) : ContextCompat.getColor(context, R.color.opinion_pk_default_negative));
            userInfoView.getBinding().imageViewHead.setBorderWidth(ScreenUtil.dip2px(1));
        }

    }

}
