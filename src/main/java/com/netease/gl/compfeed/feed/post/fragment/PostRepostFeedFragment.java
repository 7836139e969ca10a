/*
 * Screen for reposting an existing feed: it shows a preview of the feed being shared and an edit
 * box for the reposter's own text, with a checkbox that also posts that text as a comment on the
 * feed. initViews reads the draft held by the parent PostFeedFragmentVM, fills the preview, and
 * wires the edit box and checkbox. fillEditTextDefaultContent loads any earlier repost chain into
 * the edit box off the main thread. When posting, getPostContent and getContentBody write the
 * final text into the draft, and afterReviewContentToPost sends the draft out as a sticky event
 * and closes the activity.
 */
package com.netease.gl.compfeed.feed.post.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPostRepostFeedBinding;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.post.tool.PostToolListener;
import com.netease.gl.compfeed.feed.post.tool.PostToolWrapper;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetListener;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetWrapper;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.post.event.FeedPostEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class PostRepostFeedFragment
        extends PostFeedFragmentVM<FragmentPostRepostFeedBinding>
        implements View.OnClickListener {
    /**
     * Set once the user unchecks the comment checkbox. After that, typing no longer changes the
     * checkbox automatically. Checking the box again does not clear this flag.
     */
    private boolean isCancelCommentToFeedByUser = false;
    /**
     * Returns null when the feed has no content or no body, so callers must accept a null text.
     */
    private String getText(FeedEntity entity) {
        FeedContentBody feedContentBody = entity.getFeedContent() == null ? null : entity.getFeedContent().body;
        return feedContentBody == null ? null : feedContentBody.getText();
    }
    /**
     * While the edit box has focus, this stops the parent from taking its touches, so the box can
     * scroll its own text. On ACTION_SCROLL it lets the parent intercept again and consumes the
     * event.
     */
    private void initContentEdittext() {
        getTXEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (getTXEditText() != null && getTXEditText().hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK)
                                == MotionEvent.ACTION_SCROLL) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    public static PostRepostFeedFragment newInstance(Bundle args) {
        PostRepostFeedFragment fragment = new PostRepostFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_repost_feed, container, false);
        return dataBinding.getRoot();
    }

    //获取标题
    @Override
    public String getPageTitle() {
        return getString(R.string.repost_feed);
    }

    @Override
    public int getContentType() {
        // Side effect: each call copies the checkbox state into the draft, so the draft's comment
        // flag is current whenever the content type is read.
        feedDraftEntity.setRepostCommentToFeed(dataBinding.commentToFeed.isChecked());
        return 4;
    }

    @Nullable
    @Override
    public TextView getContentCountTextView() {
        return dataBinding.postInputBar.getContentCountTextView();
    }

    @Override
    public String getOriginContentBodyText() {
        // Falls back to the repost page title when the user typed nothing, so the original body
        // text is never empty.
        String bodyText = super.getPostContent();
        if (TextUtils.isEmpty(bodyText)) {
            bodyText = getString(R.string.repost_feed);
        }
        return bodyText;
    }

    @NonNull
    @Override
    public String getPostContent() {
        String bodyText = super.getPostContent();
        // Empty text, or text that starts with the Util.d prefix, gets the localized forwarding
        // label put in front of it. Non-empty text without that prefix is returned unchanged.
        if (TextUtils.isEmpty(bodyText) || bodyText.startsWith(Util.d(""))) {
            bodyText = ContextProvider.getGlobalContext().getString(R.string.main_post_repost_feed_fragment_forwarding_dynamics) + bodyText;
        }
        return bodyText;
    }

    //获取底部转发按钮
    @Override
    public TextView getBottomPostBtn() {
        return dataBinding.tvPost;
    }

    @Override
    public YXEditText getTXEditText() {
        return dataBinding.feedContentEditText;
    }

    @Override
    public EmojiMultiPanel getEmojiPanel() {
        return dataBinding.emojiPanel;
    }

    @Override
    public PostSelectRoleOrUserView getPostSelectRoleView() {
        return dataBinding.titleLayout.llRoleOrUserinfo;
    }

    @Override
    public PostToolWrapper getPostToolWrapper(PostToolListener postToolListener) {
        return new PostToolWrapper(dataBinding.postOptionView, dataBinding.postInputBar, postToolListener);
    }

    @Override
    public PostWidgetWrapper getPostWidgetWrapper(PostWidgetListener listener) {
        // This screen has no widget area, so this returns null and callers must handle null.
        return null;
    }

    @Override
    public FeedContentBody getContentBody() {
        // Copies the final post text (including any forwarding label) into the draft body before
        // returning it, so the body is up to date when it is sent.
        feedDraftEntity.getDraftBody().setText(getPostContent());
        return feedDraftEntity.getDraftBody();
    }

    @Override
    public TitleWrapper getTitleWrapper() {
        return new TitleWrapper(dataBinding.titleLayout.getRoot());
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without the feed being reposted there is nothing to preview, so the screen reports a
        // parameter error and closes the activity.
        if (feedDraftEntity.getRepostEntity() == null) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.param_error_try_again));
            getActivity().finish();
            return;
        }
        dataBinding.commentToFeed.setChecked(feedDraftEntity.repostCommentToFeed);
        // If the reposted feed is itself a repost, its body.origin is the original feed, and the
        // preview shows that. Example: reposting B, where B reposted A, previews A.
        FeedEntity originEntity = feedDraftEntity.getReportEntityNoNull().getFeedContent() == null ?
                null : feedDraftEntity.getReportEntityNoNull().getFeedContent().body == null ?
                null : feedDraftEntity.getReportEntityNoNull().getFeedContent().body.origin;
        FeedContentBody bodyNoNull = null;
        // When there is no origin, the feed being reposted is previewed directly, and its own body
        // supplies the title below.
        if (originEntity == null) {
            originEntity = feedDraftEntity.getRepostEntity();
            bodyNoNull = feedDraftEntity.getReportEntityNoNull().getFeedContent() == null ? null : feedDraftEntity.getReportEntityNoNull().getFeedContent().body;
        } else {
            bodyNoNull = originEntity.getFeedContent() == null ? null : originEntity.getFeedContent().body;
        }
        // Long-text and VComic feeds show their first media image as the preview picture instead
        // of an avatar, and the nickname is hidden. With no media, the default head picture is
        // used.
        if (originEntity.isLongTextFeed() || originEntity.isVComicFeed()) {
            List<Media> mediaList = originEntity.getMedias();
            if (mediaList == null || mediaList.isEmpty()) {
                dataBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
            } else {
                GLImageLoader.build(this)
                        .displayImage(mediaList.get(0).url)
                        .setNosSizeType(NosURLStrategy.SizeType.Avatar)
                        .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                        .into(dataBinding.targetHead);
            }
            dataBinding.targetNick.setVisibility(View.GONE);
        } else {
            //获取用户信息
            viewModel.queryUserInfo(originEntity.getUid()).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
                @Override
                public void onChanged(UserInfoEntity userInfo) {
                    if (userInfo != null) {
                        dataBinding.targetNick.setText(userInfo.getNick());
                        GLImageLoader.build(PostRepostFeedFragment.this)
                                .displayImage(userInfo.getIcon())
                                .setNosSizeType(NosURLStrategy.SizeType.Avatar)
                                .setPlaceHolder(R.drawable.avatar_default_head)
                                .into(dataBinding.targetHead);
                    } else {
                        dataBinding.targetNick.setText("");
                        dataBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                    }
                }
            });
        }
        //设置话题或者at
        if (originEntity.isValidFeed()) {
            String text = getText(originEntity);
            SpannableString spannableString = new SpannableString(text);
            CharSequence repostRichText = FeedContentUtil.getGlContent(
                    new FeedClientContent.Builder()
                            .fragment(this)
                            .context(getContext())
                            .source(spannableString)
                            .mask(FeedContentUtil.createRepostMask())
                            .build()
            ).first;
            // Long-text and VComic feeds with a non-empty title show that title as plain text,
            // replacing the converted body text.
            if ((originEntity.isLongTextFeed() || originEntity.isVComicFeed()) && bodyNoNull != null && !TextUtils.isEmpty(bodyNoNull.title)) {
                repostRichText = bodyNoNull.title;
                repostRichText = new SpannableString(repostRichText);
            }
            dataBinding.targetContent.setText(TextUtils.isEmpty(repostRichText) ? "" : repostRichText);
            dataBinding.targetContent.setOnTouchListener(LinkMovement.getInstance());
        } else {
            dataBinding.targetContent.setText(getContext().getString(R.string.sorry_feed_unsupport));
        }
        //监听输入框
        dataBinding.feedContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (isCancelCommentToFeedByUser) {
                    return;
                }
                //condition : 1.检测用户是不是主动取消了checkbox
                //            2.如果用户输入了文字则选中checkbox
                if (count == 0 && after > 0) {
                    dataBinding.commentToFeed.setChecked(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isCancelCommentToFeedByUser) {
                    return;
                }
                // Clearing the whole box unchecks the checkbox again. This stops once the user has
                // unchecked the box manually.
                if (editable.toString().isEmpty()) {
                    dataBinding.commentToFeed.setChecked(false);
                }
            }
        });
        initContentEdittext();
        dataBinding.commentToFeed.setOnClickListener(this);
        // Places the cursor at the start. If fillEditTextDefaultContent fills the box later, it
        // may move the cursor to the end.
        getTXEditText().setSelection(0);
    }

    @Override
    public boolean isReadyPost(boolean checkContent) {
        // The hasContent result is not used, so this returns true for any checkContent value.
        hasContent();
        return true;
    }

    @Override
    public boolean hasContent(){
        // Content counts as present when there is post text or the comment checkbox is checked.
        return !TextUtils.isEmpty(getPostContent()) || dataBinding.commentToFeed.isChecked();
    }

    @Override
    public boolean isHideUserRoleView() {
        //将用户信息和角色信息都隐藏
        return true;
    }

    @Override
    public void fillEditTextDefaultContent() {
        if (feedDraftEntity != null
                && feedDraftEntity.getRepostEntity() != null
                && feedDraftEntity.getRepostEntity().getFeedContent() != null
                && feedDraftEntity.getRepostEntity().getFeedContent().body != null) {
            // Runs on an IO thread because queryUserInfoBlock blocks. The result is delivered on
            // the main thread, where the edit box is updated.
            Rx2Creator.createObservable(() -> {
                String richText = feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                // The reposted feed's own repost text is put after the nickname of its author,
                // with Util.d prefixes around the nickname, so the earlier repost chain stays
                // attributed.
                if (!TextUtils.isEmpty(richText)) {
                    UserInfoEntity userInfoEntity = viewModel.queryUserInfoBlock(feedDraftEntity.getRepostEntity().getUid());
                    richText = Util.d("") + userInfoEntity.getNick()
                            + Util.d("") + feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                }
                // A non-empty repost origin string from the draft goes in front of everything
                // built so far. A null richText contributes nothing after it.
                if (!TextUtils.isEmpty(feedDraftEntity.getRepostOriginString())) {
                    richText = Util.d("")
                            + feedDraftEntity.getRepostOriginString()
                            + (richText == null ? "" : richText);
                }
                return richText;
            }).compose(Rx2Schedulers.observableIoToMain())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(@NonNull String richText) {
                            // Nothing to prefill, so the edit box keeps its current content.
                            if (TextUtils.isEmpty(richText)) {
                                return;
                            }
                            SpannableString spannableString = new SpannableString(richText);
                            // Converts the plain chain into clickable spans. At-mentions use
                            // feed_at_color, and links show the link icon.
                            SpannableString ss = FeedContentUtil.getGlContent(
                                    new FeedClientContent.Builder()
                                            .fragment(PostRepostFeedFragment.this)
                                            .context(getContext())
                                            .source(spannableString)
                                            .mask(FeedContentUtil.createDefaultMask())
                                            .contentClickColorId(R.color.feed_at_color)
                                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                                            .build()
                            ).first;
                            getTXEditText().setText(ss);
                            // 如果被定位，无需再定位光标到后面
                            if (selectionStart)
                                return;
                            // Moves the cursor to the end of the prefilled chain so new text is
                            // typed after it.
                            getTXEditText().setSelection(ss.length());
                        }
                    });
        }
    }

    @Override
    public boolean isPostParamIllegal(boolean isButtonClicked) {
        return false;
    }

    @Override
    public boolean isFromShare() {
        return false;
    }

    @Override
    public boolean isFromVerticalComic() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void afterReviewContentToPost() {
        buildContentBeforePost();
        // The event is sticky, so a subscriber that registers after this activity finishes still
        // receives the draft and its circle id.
        EventbusUtil.postSticky(new FeedPostEvent(feedDraftEntity, feedDraftEntity.getConfigCircleId()));
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        // Only an uncheck of the comment checkbox sets the manual-cancel flag. Checking it does
        // not clear the flag.
        if(v.getId() == R.id.comment_to_feed && !dataBinding.commentToFeed.isChecked()){
            isCancelCommentToFeedByUser = true;
        }
    }
}
