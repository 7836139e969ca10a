/*
 * Binds one draft record into a RecyclerView row and wires its tap, long-press, resend and delete
 * actions. bindData picks the row's content from the draft's type field: a media thumbnail, a
 * preview of a reposted feed whose author loads asynchronously, a link card, a comic card, or
 * plain text. The draft's category decides whether status controls and the reason line appear. A
 * Boolean payload makes bindData redo only the delete/resend state and the divider. The row's
 * Context is cast to FeedDraftActivity and GLActivity for view models, lifecycle owner and
 * finishing, so the row must be inflated with that activity as its context.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.base.ui.dialog.OptionSheetDialog;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedDraftLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDraftActivity;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftAdapter;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.io.File;
import java.util.List;

public class FeedDraftHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the row layout; every view access goes through it.
     */
    private HolderFeedDraftLayoutBinding mBinding;
    /**
     * Owning adapter, used to remove rows and to check for title items; bindData checks it for
     * null only before sizing the bottom margin.
     */
    private FeedDraftAdapter mDraftAdapter;
    /**
     * Pending user-info query for a repost's original author, kept so the next bind can detach it
     * before the recycled row shows another draft; otherwise a late result for the old draft could
     * write its author into this row.
     */
    private LiveData<UserInfoEntity> mUserInfoLiveData;
    /**
     * Observer registered on the query above; kept as a field because removeObserver needs the
     * same instance.
     */
    private Observer<UserInfoEntity> mUserInfoObserver;
    /**
     * Captured once from the root view and cast to FeedDraftActivity or GLActivity wherever
     * activity services are needed.
     */
    private Context mContext;

    public FeedDraftHolder(HolderFeedDraftLayoutBinding binding, FeedDraftAdapter adapter) {
        super(binding.getRoot());
        mBinding = binding;
        mDraftAdapter = adapter;
        mContext = binding.getRoot().getContext();
    }

    /**
     * Both view-model getters delegate to the hosting activity, so every row shares the activity's
     * instances.
     */
    private FeedViewModel getFeedViewModel() {
        return ((FeedDraftActivity) mContext).getFeedViewModel();
    }

    public PostFeedViewModel getPostFeedViewModel() {
        return ((FeedDraftActivity) mContext).getPostFeedViewModel();
    }

    /**
     * position is the adapter position at bind time and is captured by the delete and resend
     * callbacks. payloads follow RecyclerView's partial-bind convention, and only the first
     * element is inspected.
     */
    public void bindData(final FeedDraftEntity feedDraftEntity, final int position,
                             List<Object> payloads) {
        // Type 4 gets the forward label. Category 2 turns showStatus off, which hides the time and
        // the resend/delete buttons and removes the root click handlers. Any category other than 0
        // shows the reason line.
        boolean isForward = feedDraftEntity.type == 4;
        boolean showStatus = feedDraftEntity.getCategory() != 2;
        boolean hasReason = feedDraftEntity.getCategory() != 0;
        // Partial bind: a Boolean payload carries the new delete state. For example, a payload of
        // true with status shown leaves only the delete button, hides resend and removes the root
        // handlers, while content views stay as they are. A non-Boolean first payload falls
        // through to a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof Boolean) {
                // With status hidden, the buttons keep what the last full bind set, which already
                // hid both.
                if (showStatus) {
                    boolean delStatus = (Boolean) payload;
                    delStatus(showStatus, delStatus, position, feedDraftEntity);
                    setOnRootClick(showStatus && !delStatus, feedDraftEntity, position);
                }
                // The divider is recomputed because delStatus may just have toggled the retry
                // button.
                boolean isVisibility = mBinding.reason.getVisibility() == View.VISIBLE ||
                    mBinding.retryBtn.getVisibility() == View.VISIBLE;
                mBinding.vDivider2.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                return;
            }
        }
        // Full bind uses the entity's own delStatus flag instead of a payload; the root handlers
        // are set before the buttons, but the two calls do not depend on each other.
        setOnRootClick(showStatus && !feedDraftEntity.delStatus, feedDraftEntity, position);

        delStatus(showStatus, feedDraftEntity.delStatus, position, feedDraftEntity);


        mBinding.tvType.setText(isForward ? ContextProvider.getGlobalContext().getString(R.string.main_feed_draft_holder_forward) : ContextProvider.getGlobalContext().getString(R.string.main_feed_draft_holder_dynamic));

        // The shown time is based on the draft's update time, formatted for feed-list display.
        String createTime = TimeUtil
            .getTimeShowString(feedDraftEntity.getUpdateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
        mBinding.createTime.setText(createTime);
        mBinding.createTime.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        // The reason text is set even when hidden, so the view never keeps another draft's reason.
        mBinding.reason.setVisibility(hasReason ? View.VISIBLE : View.GONE);
        mBinding.reason.setText(feedDraftEntity.getReason());

        // Drop any observer from a previous bind before the switch. Only type 4 registers a new
        // one, so for other types both fields stay null.
        if (mUserInfoLiveData != null) {
            mUserInfoLiveData.removeObserver(mUserInfoObserver);
            mUserInfoLiveData = null;
        }
        // Each branch sets the visibility of the containers it uses. A type matching no case
        // changes no content views, and the recycled row keeps what it showed before.
        switch (feedDraftEntity.type) {
            // Types 2 and 3 show a thumbnail beside rich text; type 2 adds an image-count badge
            // and type 3 a video icon.
            case 2:
            case 3:
                mBinding.repostContent.setVisibility(View.GONE);
                mBinding.repostContentContainer.setVisibility(View.GONE);
                mBinding.contentTextLayout.setVisibility(View.GONE);
                mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.GONE);
                mBinding.contentLayout.setVisibility(View.VISIBLE);
                mBinding.contentMediaLayout.setVisibility(View.VISIBLE);
                mBinding.llRichContentLayout.setVisibility(View.VISIBLE);
                // With status shown, the thumbnail comes from the draft's own media list. Category
                // 2 instead reads the medias of the feed body behind the draft and uses their
                // appended cover.
                if (showStatus) {
                    if (feedDraftEntity.getDraftMedias().isEmpty()) {
                        mBinding.contentImg.setImageDrawable(ContextCompat
                            .getDrawable(mContext, R.drawable.placeholder_pic_round_rectangle));
                        mBinding.contentImgCount.setVisibility(View.GONE);
                    } else {
                        // The media list can be non-empty while getFirstImage is null; the
                        // placeholder covers that case.
                        if (feedDraftEntity.getFirstImage() != null) {
                            GLImageLoader.build(mBinding.contentImg)
                                .displayFeedImage(feedDraftEntity.getFirstImage().getPath(), 10)
                                .into(mBinding.contentImg);
                        } else {
                            mBinding.contentImg.setImageDrawable(ContextCompat
                                .getDrawable(mContext, R.drawable.placeholder_pic_round_rectangle));
                        }
                    }
                } else {
                    // The body is dereferenced directly here, so a category-2 draft must carry a
                    // feed content body.
                    List<Media> medias = feedDraftEntity.getDraftEntityNoNull().getFeedContent().body.medias;
                    if(medias == null || medias.isEmpty()) {
                        mBinding.contentImg.setImageDrawable(ContextCompat
                                .getDrawable(mContext, R.drawable.placeholder_pic_round_rectangle));
                        mBinding.contentImgCount.setVisibility(View.GONE);
                    }else {
                        GLImageLoader.build(mBinding.contentImg)
                                .displayFeedImage(medias.get(0).getAppendCover(), 10)
                                .into(mBinding.contentImg);
                    }
                }

                // The badge always counts the draft's own media list, even in the category-2 path.
                // For example, 3 medias show the badge with 3 formatted into the tip text; 1 media
                // hides it.
                if (feedDraftEntity.type == 2) {
                    mBinding.contentVideoIcon.setVisibility(View.GONE);
                    mBinding.contentImgCount.setVisibility((feedDraftEntity.getDraftMedias().size() > 1 ? View.VISIBLE : View.GONE));
                    mBinding.contentImgCount.setText(String.format(mContext.getString(R.string.feed_draft_img_count_tip),
                        feedDraftEntity.getDraftMedias().size()));
                } else {
                    mBinding.contentVideoIcon.setVisibility(View.VISIBLE);
                    mBinding.contentImgCount.setVisibility(View.GONE);
                }

                // The badge background is set only when it is visible; type 4 uses its own repost
                // drawable.
                if (mBinding.contentImgCount.getVisibility() == View.VISIBLE) {
                    mBinding.contentImgCount.setBackgroundResource(R.drawable.shape_feed_draft_img_count);
                }
                // Clears the background, because type 4 sets a repost background that a recycled
                // row would otherwise keep.
                mBinding.contentLayout.setBackgroundColor(0);
                mBinding.tvRichContent.setText(feedDraftEntity.getDefaultContent());
                // repostContent takes the content view's padding with a zero bottom.
                mBinding.repostContent.setPadding(mBinding.content.getPaddingLeft(), mBinding.content.getPaddingTop(),
                    mBinding.content.getPaddingRight(), 0);
                break;
            // Type 4: the repost text goes on top, and a boxed single-line preview of the reposted
            // feed goes below it.
            case 4:
                mBinding.llRichContentLayout.setVisibility(View.GONE);
                mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.GONE);
                mBinding.repostContent.setVisibility(View.VISIBLE);
                mBinding.repostContentContainer.setVisibility(View.VISIBLE);
                mBinding.contentLayout.setVisibility(View.VISIBLE);
                mBinding.contentTextLayout.setVisibility(View.VISIBLE);
                mBinding.repostContent.setText(feedDraftEntity.getRepostOriginString());

                // Repost spacing is 10dp below and none above; the text-only branches use 5dp on
                // both sides.
                ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams)mBinding.repostContentContainer.getLayoutParams();
                mMarginLayoutParams.bottomMargin = DisplayUtil.dip2px(mContext, 10);
                mMarginLayoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);

                // If the reposted feed itself has an origin, the preview shows that origin, one
                // level only. If A reposts B and B's body.origin holds C, C is shown.
                FeedEntity reportEntity = feedDraftEntity.getReportEntityNoNull();
                FeedEntity realReportEntity = reportEntity.getFeedContent().body.origin != null ? reportEntity.getFeedContent().body.origin : reportEntity;
                if (realReportEntity.hasRichFeed()) {
                    // Video previews load the media's appended cover; other rich feeds load the
                    // media url, as the existing comment says.
                    boolean isVideo = realReportEntity.getType() == 3;
                    mBinding.contentMediaLayout.setVisibility(View.VISIBLE);

                    List<Media> medias = realReportEntity.getFeedContent().body.medias;
                    if (medias == null || medias.isEmpty()) {
                        mBinding.contentImg.setImageDrawable(ContextCompat
                                .getDrawable(mContext, R.drawable.placeholder_pic_round_rectangle));
                        mBinding.contentImgCount.setVisibility(View.GONE);
                    } else {
                        // A null first element gets the placeholder instead of a load.
                        if (medias.get(0) != null) {
                            Media media = medias.get(0);
                            // 视频取封面，图文取图片地址
                            String url = (isVideo ? media.getAppendCover() : media.url);
                            GLImageLoader.build(mBinding.contentImg)
                                    .displayFeedImage(url, 10)
                                    .into(mBinding.contentImg);
                        }else {
                            mBinding.contentImg.setImageDrawable(ContextCompat
                                    .getDrawable(mContext, R.drawable.placeholder_pic_round_rectangle));
                        }

                    }
                    if (isVideo) {
                        mBinding.contentVideoIcon.setVisibility(View.VISIBLE);
                        mBinding.contentImgCount.setVisibility(View.GONE);

                    } else {
                        mBinding.contentVideoIcon.setVisibility(View.GONE);
                        // The badge counts the origin's medias. A null list formats 0 into the
                        // text but stays hidden.
                        mBinding.contentImgCount.setVisibility((medias != null && medias.size() > 1 ? View.VISIBLE : View.GONE));
                        mBinding.contentImgCount.setText(String.format(mContext.getString(R.string.feed_draft_img_count_tip),
                            medias == null ? 0 : medias.size()));
                    }
                    if (mBinding.contentImgCount.getVisibility() == View.VISIBLE) {
                        mBinding.contentImgCount.setBackgroundResource(R.drawable.shape_feed_draft_repost_img_count);
                    }
                } else if (realReportEntity.isLinkFeed() ) {
                    FeedContentBodyLink link = realReportEntity.getFeedContent().body.link;
                    if(link != null) {
                        mBinding.contentMediaLayout.setVisibility(View.VISIBLE);
                        FeedLinkHolder.displayFeedLink(mContext, link, mBinding.content, null,
                                mBinding.contentImg);
                    } else {
                        mBinding.contentMediaLayout.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.contentMediaLayout.setVisibility(View.GONE);
                }
                // The repost box gets a skinned background and a single centered line of text.
                mBinding.contentLayout.setBackground(SkinUtils.getDrawable(mContext, R.drawable.sh_draft_repost_bg));
                mBinding.contentTextLayout.setGravity(Gravity.CENTER_VERTICAL);
                mBinding.content.setMaxLines(1);

                // Long-text feeds show their body title; non-link feeds show the repost post
                // content. Link feeds keep the text written by displayFeedLink.
                if (realReportEntity.isLongTextFeed()) {
                    String contentText = null;
                    if (realReportEntity.getFeedContent() != null && realReportEntity.getFeedContent().body != null) {
                        contentText = realReportEntity.getFeedContent().body.title;
                    }
                    mBinding.content.setText(contentText);
                } else if (!realReportEntity.isLinkFeed()) {
                    mBinding.content.setText(feedDraftEntity.getRepostPostContent());
                }
                // The author line stays hidden until the user info arrives and is non-null.
                mBinding.contentAuthor.setVisibility(View.GONE);
                // Queries the origin author's uid and observes with the activity as lifecycle
                // owner. The assignment inside the call stores the observer so the next bind can
                // remove it.
                mUserInfoLiveData = getFeedViewModel().queryUserInfoAsync(realReportEntity.getUid());
                mUserInfoLiveData
                    .observe((GLActivity) mContext, mUserInfoObserver = new Observer<UserInfoEntity>() {
                        @Override
                        public void onChanged(@Nullable UserInfoEntity userInfoEntity) {
                            // The author text is a nick spannable built from the draft's feed
                            // entity, with the nick passed both as display name and as mention
                            // name.
                            if (userInfoEntity != null) {
                                mBinding.contentAuthor.setVisibility(View.VISIBLE);
                                FeedEntity feedEntity = feedDraftEntity != null ? feedDraftEntity.getDraftEntityNoNull() : null;
                                mBinding.contentAuthor.setText(FeedContentUtil.getPrefixAtNickSpannable(feedEntity, mContext, userInfoEntity.getNick(),
                                        userInfoEntity.getNick(), userInfoEntity.getUid(), R.color.textColorPrimary));
                            } else {
                                mBinding.contentAuthor.setVisibility(View.GONE);
                            }
                        }
                    });
                break;
            // Type 7: contentLayout is hidden, the draft text goes in repostContent, and a link
            // card is built from draftLink when present.
            case 7: {
                mBinding.contentLayout.setVisibility(View.GONE);
                mBinding.repostContent.setVisibility(View.VISIBLE);
                mBinding.repostContentContainer.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mBinding.repostContentContainer.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(mContext, 5);
                params.topMargin = DisplayUtil.dip2px(mContext, 5);
                mBinding.repostContent.setText(feedDraftEntity.getDefaultContent());
                FeedDraftEntity.DraftLink link = feedDraftEntity.draftLink;
                if (link != null) {
                    mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.VISIBLE);
                    // Image priority is remote url, then local file path, then the link logo.
                    // clearRequest stops a pending load for an earlier draft from replacing the
                    // logo.
                    if (!TextUtils.isEmpty(link.imgUrl)) {
                        GLImageLoader.build(mBinding.llLinkContentContainer.ivLinkImg)
                                .displayImage(link.imgUrl)
                                .setPlaceHolder(R.drawable.feed_link_logo)
                                .into(mBinding.llLinkContentContainer.ivLinkImg);
                    } else if (!TextUtils.isEmpty(link.imgLocalPath)) {
                        File file = new File(link.imgLocalPath);
                        GLImageLoader.build(mBinding.llLinkContentContainer.ivLinkImg)
                                .options()
                                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp)
                                .setUseAnim(true)
                                .setPlaceHolder(R.drawable.feed_link_logo)
                                .load(file)
                                .into(mBinding.llLinkContentContainer.ivLinkImg);
                    } else {
                        GLImageLoader.clearRequest(mBinding.llLinkContentContainer.ivLinkImg);
                        mBinding.llLinkContentContainer.ivLinkImg
                                .setImageResource(R.drawable.feed_link_logo);
                    }
                    // With no title, the card shows the raw link url.
                    if (TextUtils.isEmpty(link.linkTitle)) {
                        mBinding.llLinkContentContainer.tvLinkText
                                .setText(link.linkUrl);
                    } else {
                        mBinding.llLinkContentContainer.tvLinkText
                                .setText(link.linkTitle);
                    }

                    String subTitle = link.linkSubTitle;
                    // FeedLinkHolder arranges the sub-title view and the title view together.
                    FeedLinkHolder.setupSubTitle(subTitle,
                            mBinding.llLinkContentContainer.tvLinkDesc,
                            mBinding.llLinkContentContainer.tvLinkText);
                } else {
                    mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.GONE);
                }
                break;
            }
            // Type 8: same layout as type 7, but the card is filled from the draft's comic data.
            case 8: {
                mBinding.contentLayout.setVisibility(View.GONE);
                mBinding.repostContent.setVisibility(View.VISIBLE);
                mBinding.repostContentContainer.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mBinding.repostContentContainer.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(mContext, 5);
                params.topMargin = DisplayUtil.dip2px(mContext, 5);
                mBinding.repostContent.setText(feedDraftEntity.getDefaultContent());
                // Comic icons fall back to a rectangle placeholder, again clearing any pending
                // request first.
                if (feedDraftEntity.postVerticalComicData != null) {
                    mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.VISIBLE);
                    PostVerticalComicData data = feedDraftEntity.postVerticalComicData;
                    if (!TextUtils.isEmpty(data.getIconUrl())) {
                        GLImageLoader.build(mBinding.llLinkContentContainer.ivLinkImg)
                                .displayImage(data.getIconUrl())
                                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                                .into(mBinding.llLinkContentContainer.ivLinkImg);
                    } else {
                        GLImageLoader.clearRequest(mBinding.llLinkContentContainer.ivLinkImg);
                        mBinding.llLinkContentContainer.ivLinkImg
                                .setImageResource(R.drawable.placeholder_pic_rectangle);
                    }
                    String title = data.getTitle();
                    // A null title becomes empty text so the card never keeps an earlier draft's
                    // title.
                    if (title == null) {
                        title = "";
                    }
                    mBinding.llLinkContentContainer.tvLinkText.setText(title);

                    FeedLinkHolder.setupSubTitle(data.getDesc(),
                            mBinding.llLinkContentContainer.tvLinkDesc,
                            mBinding.llLinkContentContainer.tvLinkText);
                } else {
                    mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.GONE);
                }
                break;
            }
            // Types 1 and 10 show text only, with the link card hidden.
            case 1:
            case 10: {
                mBinding.contentLayout.setVisibility(View.GONE);
                mBinding.repostContent.setVisibility(View.VISIBLE);
                mBinding.repostContentContainer.setVisibility(View.VISIBLE);
                mBinding.llLinkContentContainer.llLinkContentContainer.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mBinding.repostContentContainer.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(mContext, 5);
                params.topMargin = DisplayUtil.dip2px(mContext, 5);
                mBinding.repostContent.setText(feedDraftEntity.getDefaultContent());
                break;
            }
        }
        // The divider is shown when either the reason line or the retry button is visible, checked
        // after both were set.
        boolean isVisibility = mBinding.reason.getVisibility() == View.VISIBLE ||
            mBinding.retryBtn.getVisibility() == View.VISIBLE;
        mBinding.vDivider2.setVisibility(isVisibility ? View.VISIBLE : View.GONE);

        // When the adapter reports position+1 as a title item under its check, this row's bottom
        // margin is dropped to 0; otherwise it is 10dp.
        if (mDraftAdapter != null && mDraftAdapter.isTitleItemByNoFirst(position+1)) {
            ((ViewGroup.MarginLayoutParams)mBinding.rootLayout.getLayoutParams()).bottomMargin = 0;
        } else {
            ((ViewGroup.MarginLayoutParams)mBinding.rootLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(10);
        }
    }

    /**
     * Sets up the resend and delete buttons; with status hidden, both are hidden.
     */
    private void delStatus(boolean showStatus, final boolean delStatus, final int position,
                           final FeedDraftEntity feedDraftEntity) {
        if (showStatus) {
            // A deleted draft offers only deletion.
            if (delStatus) {
                // 已经是被删除了的
                mBinding.retryBtn.setVisibility(View.GONE);
                mBinding.deleteBtn.setVisibility(View.VISIBLE);
                mBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除单个草稿
                        getPostFeedViewModel().deleteFeedDraft(feedDraftEntity.rowId).observe((GLActivity) mContext,
                            new Observer<Integer>() {
                                @Override
                                public void onChanged(@Nullable Integer res) {
                                    if (res == 0 || res <= 0) {
                                        ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_feed_draft_holder_delete_failed__please_try_again));
                                    } else {
                                        mDraftAdapter.removeItemByPosition(position);
                                        Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(feedDraftEntity.getDraftOriginalCopyMedias());
                                    }
                                }
                            });
                        // The cover image file is deleted right away, without waiting for the
                        // delete result.
                        if (!TextUtils.isEmpty(feedDraftEntity.coverImg) && FileUtil.isFileExists(feedDraftEntity.coverImg)) {
                            FileUtil.deleteFile(feedDraftEntity.coverImg);
                        }
                    }
                });
            } else {
                // Resend hands the draft to the activity. If onFinish returns true the activity
                // closes; otherwise the row is removed at the bound position.
                mBinding.retryBtn.setVisibility(View.VISIBLE);
                mBinding.retryBtn.setText(mContext.getString(R.string.resend));
                mBinding.retryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((FeedDraftActivity) mContext).onFinish(feedDraftEntity)) {
                            ((FeedDraftActivity) mContext).finish();
                        } else {
                            mDraftAdapter.removeItemByPosition(position);
                        }
                    }
                });
                mBinding.deleteBtn.setVisibility(View.GONE);
            }
        } else {
            mBinding.retryBtn.setVisibility(View.GONE);
            mBinding.deleteBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Callers pass showStatus already combined with the delete state, so a deleted draft or a
     * category-2 draft gets no tap or long-press handlers.
     */
    private void setOnRootClick(boolean showStatus,
                                final FeedDraftEntity feedDraftEntity, final int itemPosition) {
        if (showStatus) {
            // 已被删除了的不能跳转
            mBinding.rootLayout.setOnClickListener(view -> {
                if (((FeedDraftActivity) mContext).onFinish(feedDraftEntity)) {
                    ((FeedDraftActivity) mContext).finish();
                } else {
                    mDraftAdapter.removeItemByPosition(itemPosition);
                }
            });

            mBinding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press opens a sheet with a single delete action, id 6. It runs the
                    // same deletion flow as the delete button and then dismisses the sheet.
                    OptionSheetDialog dialog = new OptionSheetDialog(mContext, true);
                    dialog.addAction(6, mContext.getString(R.string.delete), R.color.themeColorPrimary);
                    dialog.setOnItemClickListener(new DefaultItemClickLister<OptionSheetDialog.ActionItem>() {
                        @Override
                        public void onClick(View view, int index, OptionSheetDialog.ActionItem item) {
                            if (item.action == 6) {
                                getPostFeedViewModel().deleteFeedDraft(feedDraftEntity.rowId).observe(((GLActivity) mContext),
                                    new Observer<Integer>() {
                                        @Override
                                        public void onChanged(@Nullable Integer res) {
                                            if (res == 0 || res <= 0) {
                                                ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_feed_draft_holder_delete_failed__please_try_again));
                                            } else {
                                                mDraftAdapter.removeItemByPosition(itemPosition);
                                                Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(feedDraftEntity.getDraftOriginalCopyMedias());
                                            }
                                        }
                                    });
                                if (!TextUtils.isEmpty(feedDraftEntity.coverImg) && FileUtil.isFileExists(feedDraftEntity.coverImg)) {
                                    FileUtil.deleteFile(feedDraftEntity.coverImg);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press so the tap handler does not also
                    // fire.
                    return true;
                }
            });
        } else {
            // Listeners are cleared so a recycled row cannot keep handlers bound to a previous
            // draft.
            mBinding.rootLayout.setOnClickListener(null);
            mBinding.rootLayout.setOnLongClickListener(null);
        }
    }
}
