/*
 * Invites the user to post an opinion for one side of a debate and, on confirm, opens the post
 * screen with a draft prefilled for that side. All inputs arrive through the constructor. onCreate
 * inflates the data-bound layout and calls init, which styles the bullet icon, tip text and send
 * button for the chosen side and wires up the close and send actions. Colours come from app
 * defaults unless a UI template is present, in which case the template's side-specific values
 * replace them.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogOpinionVoteTipsBinding;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostOpinionData;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * opinion pk 发表观点提示
 */
public class OpinionPKVoteTipsDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogOpinionVoteTipsBinding mBinding;
    private Context mContext;
    private DebateUITemplate mDebateUITemplate;
    private String mDebateContent;
    private String mDebateId;
    private String mDebateSide;
    /**
     * Chooses every side-specific resource in init: true selects the positive bullet, colours and
     * text, and false the negative ones.
     */
    private boolean mPositive;
    /**
     * Passed unchanged into the post draft when the user sends.
     */
    private List<String> mTagList;

    public OpinionPKVoteTipsDialog(@NonNull final Context context, boolean positive, String debateId, String debateSide, String debateContent, List<String> hashtags, DebateUITemplate debateUITemplate) {
        super(context, R.style.GlDialog);
        mContext = context;
        mPositive = positive;
        mDebateId = debateId;
        mDebateSide = debateSide;
        mDebateContent = debateContent;
        mTagList = hashtags;
        mDebateUITemplate = debateUITemplate;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPositive) {
            DebateUITemplate debateUITemplate = mDebateUITemplate;
            // The bullet uses the template's positive alert logo when both the template and its
            // media block exist. Otherwise a null entity is passed, with the default positive
            // bullet resource as fallback.
            DebateUITemplate.displayImage(debateUITemplate, true, debateUITemplate == null || debateUITemplate.media == null ? null : debateUITemplate.media.logoSideAlertP, R.drawable.ic_opinion_positive_bullet, mBinding.opinionVoteBullet);
            int textColor = ContextCompat.getColor(mContext, R.color.opinion_pk_default_positive);
            int ninePatchColor = ContextCompat.getColor(mContext, R.color.opinion_pk_default_positive);
            // A template overrides the colours only when present, and both lookups receive the
            // default colour to fall back on.
            if (mDebateUITemplate != null) {
                textColor = mDebateUITemplate.color.getColorMainP(textColor);
                ninePatchColor = DebateUITemplate.Color.getColor(mDebateUITemplate.color.bubbleBtnP, ninePatchColor);
            }
            mBinding.opinionVoteTips.setTextColor(textColor);
            mBinding.opinionVoteSendBg.setBackgroundColor(ninePatchColor);
            mBinding.opinionVoteTips.setText(R.string.opinion_send_opinion_text_positive);
        } else {
            // Mirrors the positive branch, using the negative logo, colours and text.
            DebateUITemplate debateUITemplate2 = mDebateUITemplate;
            DebateUITemplate.displayImage(debateUITemplate2, true, debateUITemplate2 == null || debateUITemplate2.media == null ? null : debateUITemplate2.media.logoSideAlertN, R.drawable.ic_opinion_negative_bullet, mBinding.opinionVoteBullet);
            int textColor2 = ContextCompat.getColor(mContext, R.color.opinion_pk_default_negative);
            int ninePatchColor2 = ContextCompat.getColor(mContext, R.color.opinion_pk_default_negative);
            if (mDebateUITemplate != null) {
                textColor2 = mDebateUITemplate.color.getColorMainN(textColor2);
                ninePatchColor2 = DebateUITemplate.Color.getColor(mDebateUITemplate.color.bubbleBtnN, ninePatchColor2);
            }
            mBinding.opinionVoteTips.setTextColor(textColor2);
            mBinding.opinionVoteSendBg.setBackgroundColor(ninePatchColor2);
            mBinding.opinionVoteTips.setText(R.string.opinion_send_opinion_text_negative);
        }
        // Giving the root a click listener makes it clickable, so taps on the card are tracked and
        // consumed by the root.
        mBinding.getRoot().setOnClickListener(v -> ViewClickTracker.trackClick(v));
        mBinding.opinionVoteClose.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            // Inside the lambda, this refers to the dialog, so the patch proxy receives the dialog
            // as the receiver.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 69812, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        });
        mBinding.opinionVoteSendBg.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 69811, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Builds a draft of kind 1 that holds only the hashtags and the debate id, content and
            // side. Every other draft field is null.
            FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(1, null, null, null, null, null, null, null, null, null, mTagList, new PostOpinionData(mDebateId, mDebateContent, mDebateSide));
            // Marks the launch with the OPINION_PK enter type and attaches the draft.
            PostParams postParams = new PostParams(mContext).setPostEnterType(PostEnterType.OPINION_PK).setFeedDraftEntity(draftEntity);
            PostFeedActivity.start(postParams);
            // The dialog closes once the post screen has been started.
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 69809, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Inflated without a parent and set as content. init runs afterwards because it reads
            // mBinding.
            mBinding = (DialogOpinionVoteTipsBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_opinion_vote_tips, null, false);
            setContentView(mBinding.getRoot());
            init();
        }
    }
}
