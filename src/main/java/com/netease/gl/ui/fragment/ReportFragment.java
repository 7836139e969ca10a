/*
 * Drives the report screen: it gathers a reason, an optional note, up to 6 pictures and, for chat
 * types, chosen message ids, then sends them for one target. The target can be a feed, comment,
 * user, chat, voice room, game-creation comment, comic review, ad or danmaku. onCreate reads the
 * target ids and the "report_type" string from the arguments. Once the view exists, initViews
 * builds the header for that type, and commitReport checks the input before sending it. A danmaku
 * report goes through DanmakuReportViewModel; every other type goes through the user-info
 * repository with a numeric report type. Shared state is the chatMessage id set, filled by a
 * selection pane or activity, and an upload counter kept by EventBus events.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.ViewClickTracker;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.report.adapter.ReportUserUploadPictureAdapter;
import com.netease.gl.business.select.activity.SelectMessageActivity;
import com.netease.gl.business.select.shell.SelectMessageShellFragment;
import com.netease.gl.business.select.widget.GLSelectSessionCustomization;
import com.netease.gl.compfeed.feed.admin.presenter.UserInfoPresenter;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.databinding.ActivityReportBinding;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.TextLengthUtils;
import com.netease.gl.libmediabase.imageloader.ImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.chatroom.activity.ChatRoomMessageActivity;
import com.netease.gl.ui.viewmodel.DanmakuReportViewModel;
import com.netease.gl.ui.widget.ReportTimePickerDialog;

import api.ApiResult;
import com.netease.gl.serviceim.business.wework.WeworkSessionCache;
import com.netease.gl.business.report.cache.ReportUploadImageCache;
import com.netease.gl.business.report.event.ReportImageUpdateEvent;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment that lives either in a secondary pane host or directly in an activity; closeSelf
 * picks the matching way to leave. Its arguments must be set before onCreate, because
 * readArguments runs there and every init path reads the fields it fills.
 */
public class ReportFragment extends GLFragment {

    /**
     * Each constant's value does three jobs: it matches the "report_reason" argument, it indexes a
     * child of the radio group in selectReason, and it is sent as the reason code. The declaration
     * order therefore has to match the order of the radio buttons in the layout.
     */
    public enum ReportReason {
        PersonalAbuse(0),
        Obscenity(1),
        IllegalInformation(2),
        HarmfulInformation(3),
        SpamAdvertisement(4),
        InfringingCopy(5),
        Cheat(6),
        TeenProtect(7),
        Others(8);

        private int value;

        ReportReason(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Maps the value to a localized label through the global context, so it works without a
         * fragment context. The label is sent along with the numeric value. Every declared
         * constant has a case here.
         */
        public final String getString() {
            switch (value) {
                case 0:
                    return ContextProvider.getGlobalContext().getString(R.string.personal_abuse);
                case 1:
                    return ContextProvider.getGlobalContext().getString(R.string.obscenity);
                case 2:
                    return ContextProvider.getGlobalContext().getString(R.string.illegal_information);
                case 3:
                    return ContextProvider.getGlobalContext().getString(R.string.harmful_information);
                case 4:
                    return ContextProvider.getGlobalContext().getString(R.string.spam_advertisement);
                case 5:
                    return ContextProvider.getGlobalContext().getString(R.string.infringing_copy);
                case 6:
                    return ContextProvider.getGlobalContext().getString(R.string.cheat);
                case 7:
                    return ContextProvider.getGlobalContext().getString(R.string.teen_protect);
                case 8:
                    return ContextProvider.getGlobalContext().getString(R.string.others);
                default:
                    return "";
            }
        }
    }

    /**
     * Counts picture uploads still in flight. onEvent raises it on an uploading event and lowers
     * it otherwise, and commitReport refuses to send while it is above zero.
     */
    private int isUploadImage = 0;
    /**
     * Upper bound on the "Others" note, in the units TextLengthUtils.countChars returns;
     * afterTextChanged compares against it.
     */
    private static final int maxCount = 200;
    /**
     * Column count of the picture grid; the width math, the layout manager and the item decoration
     * all share it.
     */
    private static final int mColumn = 4;
    private ActivityReportBinding mBinding;
    private FeedDraftEntity feedDraftEntity;
    /**
     * Stays null until a reason is picked or passed in; commitReport shows a toast and stops while
     * it is null.
     */
    private ReportReason mReportReason = null;
    private String reportWords;
    private String mUid;
    private String mDanmakuContent;
    private String mDanmakuId;
    private String mDanmakuReporterUid;
    private String mFeedId;
    private String mTeamId;
    private String mCommentId;
    private String mVoiceRoomChannelId;
    private String mComplaintViolationTime;
    private String mSessionId; //聊天室场景上报次参数
    private String mType;
    private String mGameCreationObjectId;
    private Comment mComment;
    private String mComicReviewId;
    private String mComicReviewCommentId;
    private String mComicReviewNickname;
    private String mComicReviewContent;
    private boolean isOverLimit;
    private int mItemSpace;
    /**
     * Last grid width seen by onPictureLayoutChanged, so the grid is only resized when the width
     * really changes; initViews resets it to 0.
     */
    private int mLastPictureGridWidth;
    /**
     * Width hint in pixels from EXTRA_AVAILABLE_WIDTH; 0 means none, and calculatePictureWidth
     * then uses the screen width.
     */
    private int mAvailableWidthPx;
    private ReportUserUploadPictureAdapter mPictureAdapter;
    private UserInfoPresenter mUserInfoPresenter;
    private DanmakuReportViewModel mViewModel;
    /**
     * A single Runnable instance, so removeCallbacks in onPictureLayoutChanged and onDestroyView
     * can cancel the exact post queued earlier.
     */
    private final Runnable mRefreshPictureGridRunnable = this::refreshPictureGrid;

    public static final String EXTRA_AVAILABLE_WIDTH = "extra_available_width";

    /**
     * Ids of the messages chosen as evidence for chat-type reports. It is handed to the selection
     * screens as the current choice, replaced wholesale when they return, and copied into the
     * request by submitReport. Being a Set, it drops duplicate ids.
     */
    private final Set<String> chatMessage = new HashSet<>();

    /**
     * Splits a fixed gap across the columns of a grid, so every tile gets the same width taken
     * away and neighbours end up exactly spacing apart. With includeEdge false, as used here, the
     * outer edges get no gap and rows after the first get a top gap.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Column is derived from the adapter position, which assumes every item takes one
            // span.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With edges, for spacing 12 and 4 columns, the (left, right) pairs are col0
                // (12,3), col1 (9,6), col2 (6,9), col3 (3,12). That gives 12 at each outer edge
                // and 3+9=12 between neighbours.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top gap in this mode; every row gets a bottom gap.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, for spacing 12 and 4 columns, the pairs are col0 (0,9), col1
                // (3,6), col2 (6,3), col3 (9,0). Each inner gap is 9+3 = 12 and the outer edges
                // are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // The first row sits flush with the top; later rows are pushed down by one gap.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    private void showDanmakuContent(String nickname) {
        String content = mDanmakuContent == null ? "" : mDanmakuContent;
        if (!TextUtils.isEmpty(nickname)) {
            content = " @" + nickname + ": " + content;
        }
        // The text goes through FeedContentUtil's rich-content builder so that @-mentions and
        // links get the feed colour and link icon; only the first element of the returned pair is
        // shown.
        CharSequence span = (CharSequence) FeedContentUtil.getGlContent((new FeedClientContent.Builder()).context(requireContext()).source(new SpannableString(content)).mask(FeedContentUtil.createDefaultMask()).contentAtColorId(R.color.feed_at_color).linkDrawableId(R.drawable.ic_feed_link_icon).build()).first;
        mBinding.tvFeed.setText(span);
    }

    /**
     * Every field read here may stay null when its key is absent. Each init path and submitReport
     * only use the fields for their own type.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The draft is only used by the feed, comment and repost_feed paths.
            feedDraftEntity = args.getParcelable("draft");
            mType = args.getString("report_type");
            mUid = args.getString("uid");
            mFeedId = args.getString("feedId");
            mTeamId = args.getString("teamId");
            mCommentId = args.getString("comment_id");
            mVoiceRoomChannelId = args.getString("voice_channel_id");
            mSessionId = args.getString("sessionId");
            mComment = (Comment) args.getSerializable("comment");
            // The game-creation object id comes from the comment itself, so it is only set when
            // the type is game_creation and a comment was passed.
            if (TextUtils.equals(mType, "game_creation") && mComment != null) {
                mGameCreationObjectId = mComment.id;
            }
            mComicReviewId = args.getString("extra_comic_review_id");
            mComicReviewCommentId = args.getString("extra_comic_review_comment_id");
            mComicReviewNickname = args.getString("extra_comic_review_nickname");
            mComicReviewContent = args.getString("extra_comic_review_content");
            mDanmakuId = args.getString("extra_danmaku_id");
            mDanmakuContent = args.getString("extra_danmaku_content");
            mDanmakuReporterUid = args.getString("extra_danmaku_reporter_uid");
            // The default is -1, which matches no value, so a missing or unknown reason leaves
            // mReportReason null and no button is preselected.
            int reason = args.getInt("report_reason", -1);
            for (ReportReason r : ReportReason.values()) {
                if (reason == r.getValue()) {
                    mReportReason = r;
                }
            }
            // A missing key gives 0, which calculatePictureWidth treats as having no hint.
            mAvailableWidthPx = args.getInt(EXTRA_AVAILABLE_WIDTH, 0);
        }
        // Voice-room reports start with this violation time, and initViews shows its matching
        // label; the time picker can change it later.
        if (TextUtils.equals(mType, "voice_room")) {
            mComplaintViolationTime = "ONE_MINUTE_AGO";
        }
    }

    /**
     * The add tile opens the image picker, and deleting a tile refreshes the counter and the grid
     * height.
     */
    private void bindPictureAdapterListeners() {
        mPictureAdapter.setAddButtonClickListener(this::onPictureAddClick);
        mPictureAdapter.setOuterDeleteListener(this::onPictureRemoved);
    }

    /**
     * With at least one id chosen, the label shows the count through the select_message_number
     * format; otherwise it asks for evidence.
     */
    private void updateChatMessageCount() {
        if (chatMessage != null && chatMessage.size() > 0) {
            mBinding.questionScene.setText(String.format(getString(R.string.select_message_number), chatMessage.size()));
        } else {
            mBinding.questionScene.setText(R.string.select_message_evidence);
        }
    }

    /**
     * Builds arguments for a one-to-one chat report with no reason preselected, since -1 matches
     * no ReportReason. The width is stored only when positive, so 0 or less falls back to the
     * screen width.
     */
    public static Bundle createArguments(String uid, int availableWidthPx) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("report_type", "chat");
        bundle.putInt("report_reason", -1);
        if (availableWidthPx > 0) {
            bundle.putInt(EXTRA_AVAILABLE_WIDTH, availableWidthPx);
        }
        return bundle;
    }

    /**
     * Runs posted after a layout change, so it checks that the view and adapter still exist and
     * the fragment is still added before touching them.
     */
    private void refreshPictureGrid() {
        if (mBinding == null || mPictureAdapter == null || !isAdded()) {
            return;
        }

        int itemWidth = calculatePictureWidth();
        // A width of zero or less means nothing could be measured yet; the old tile size is kept.
        if (itemWidth <= 0) {
            return;
        }

        mPictureAdapter.setItemWidth(itemWidth);
        updateRecyclerHeight();
    }

    /**
     * Prefers the real inner width of the RecyclerView. For example, a 1080 px inner width with an
     * 18 px gap gives totalSpacing 54 and a tile of (1080-54)/4 = 256 px, since integer division
     * drops the .5.
     */
    private int calculatePictureWidth() {
        int totalSpacing = mItemSpace * (mColumn - 1);
        if (mBinding != null) {
            int availableWidth = mBinding.recyclerview.getWidth()
                    - mBinding.recyclerview.getPaddingLeft()
                    - mBinding.recyclerview.getPaddingRight();
            // Before the first layout, getWidth() is 0, so this test fails and the estimate below
            // is used.
            if (availableWidth > totalSpacing) {
                return (availableWidth - totalSpacing) / mColumn;
            }
        }

        // The estimate starts from the passed width hint or, if there is none, the full screen
        // width.
        int screenWidth = mAvailableWidthPx > 0
                ? mAvailableWidthPx
                : DisplayUtil.getScreenWidth(requireContext());
        // The estimate also takes away 10 dp per column, besides the gaps between tiles.
        int availableWidth = screenWidth
                - DisplayUtil.dpToPx(requireContext(), 10.0F) * mColumn
                - totalSpacing;
        // Clamped so a very narrow estimate gives 0 instead of a negative size; the callers treat
        // 0 as unusable.
        return Math.max(0, (int) (availableWidth / (float) mColumn));
    }

    /**
     * Tied to this fragment's lifecycle; it receives the ids chosen in SelectMessageShellFragment
     * when that pane was opened by openSelectMessagePane.
     */
    private void registerSelectResultListener() {
        getParentFragmentManager().setFragmentResultListener("select_message_pane_result",
                this,
                this::onSelectMessageResult);
    }

    /**
     * Maps each selected image to the value the upload cache stored for it. The list keeps the
     * adapter's selection order.
     */
    private List collectPictureUris() {
        ArrayList<YixinImage> list = mPictureAdapter.getPicture();
        List<String> uris = new ArrayList<>();
        for (YixinImage img : list) {
            uris.add(ReportUploadImageCache.INSTANCE.getImageUrl().get(ReportUploadImageCache.INSTANCE.getImagePath(img)));
        }
        return uris;
    }

    /**
     * Checks the button for the chosen reason and unchecks the others by hand, looking each up by
     * enum value. Every child of the radio group at indices 0 to 8 must therefore be a RadioButton
     * in enum order, or the cast fails.
     */
    private void selectReason(ReportReason reason) {
        for (ReportReason r : ReportReason.values()) {
            // The commit button's look is refreshed as soon as a reason is set, so picking
            // "Others" with an empty note keeps the not-ready background.
            if (r == reason) {
                mReportReason = reason;
                updateCommitButton();
                RadioButton radioButton = (RadioButton) mBinding.radiogroup.getChildAt(r.getValue());
                radioButton.setChecked(true);
            } else {
                RadioButton radioButton = (RadioButton) mBinding.radiogroup.getChildAt(r.getValue());
                radioButton.setChecked(false);
            }
        }
        // 当选择其他时，显示输入框，否则点击软键盘收起
        if (mBinding.rbOthers.isChecked()) {
            mBinding.flOthers.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(mBinding.etQuestion);
        } else {
            mBinding.flOthers.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(mBinding.etQuestion);
        }
    }

    /**
     * Returns null when the feed has no content or no body; the caller turns that into an empty
     * string.
     */
    private String getFeedText(FeedEntity feedEntity) {
        FeedContent feedContent = feedEntity.getFeedContent();
        FeedContentBody feedContentBody = feedContent != null ? feedContent.body : null;
        return feedContentBody != null ? feedContentBody.getText() : null;
    }

    /**
     * Replaces the form with the done panel, and the done button then closes the screen through
     * closeSelf.
     */
    private void showReportDone() {
        mBinding.rlContainer.setVisibility(View.GONE);
        mBinding.llDone.setVisibility(View.VISIBLE);
        mBinding.flCommit.setVisibility(View.GONE);
        mBinding.tvReportDone.setOnClickListener(this::onReportDoneClick);
    }

    /**
     * Request codes 20 and 21 both arrive here. A cancel is silent, while a missing intent or an
     * empty list shows the photo_choose_fail toast.
     */
    private void handlePickResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(requireContext(), getString(R.string.photo_choose_fail));
            return;
        }

        // The picker returns its images as a serializable ArrayList under "extra_result_items".
        ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(requireContext(), getString(R.string.photo_choose_fail));
            return;
        }

        // Drops images without a media URI before adding them. If every image is dropped, an empty
        // list is still added and the counter is still refreshed.
        Iterator<YixinImage> iterator = images.iterator();
        while (iterator.hasNext()) {
            YixinImage image = iterator.next();
            if (TextUtils.isEmpty(image.getMediaUri())) {
                iterator.remove();
            }
        }

        mPictureAdapter.addData(images);
        updatePictureCount();
    }

    /**
     * The dialog opens on the current violation time, and onViolationTimeSelected stores the
     * picked value along with its label.
     */
    private void showViolationTimePicker() {
        ReportTimePickerDialog dialog = new ReportTimePickerDialog(requireContext(), mComplaintViolationTime);
        dialog.setCallback(this::onViolationTimeSelected);
        dialog.show();
    }

    /**
     * Shows "picked/6" and then adapts the grid height to the new number of tiles.
     */
    private void updatePictureCount() {
        if (mPictureAdapter == null) {
            return;
        }
        // 6 is the picture cap; pickPictures uses the same number to limit how many more can be
        // picked.
        mBinding.tvPictureCount.setText(String.format("%s/%s", mPictureAdapter.getPictureSize(), 6));
        updateRecyclerHeight();
    }

    /**
     * Sets the grid height to fit every row, because nested scrolling is off and the grid sits
     * inside the page's own scroll area.
     */
    private void updateRecyclerHeight() {
        if (mBinding == null || mPictureAdapter == null) {
            return;
        }

        // The count comes from the adapter itself, so it includes any tile the adapter adds
        // besides the pictures.
        int totalCount = mPictureAdapter.getItemCount();
        if (totalCount <= 0) {
            return;
        }

        // Adding 3 before dividing by 4 rounds up: 5 items give (5+3)/4 = 2 rows, and 8 items give
        // 11/4 = 2 rows.
        totalCount += 3;
        int columns = 4;
        // 计算行数：向上取整
        int rows = totalCount / columns;

        int tileWidth = calculatePictureWidth();
        // Rows times tile size plus the gaps between rows. With 2 rows, 256 px tiles and an 18 px
        // gap: 2*256 + 1*18 = 530 px.
        int newHeight = tileWidth * rows + (rows - 1) * mItemSpace;

        ViewGroup.LayoutParams params = mBinding.recyclerview.getLayoutParams();
        // setLayoutParams is only called when the height changes, which avoids a needless relayout
        // on every count update.
        if (params.height != newHeight) {
            params.height = newHeight;
            mBinding.recyclerview.setLayoutParams(params);
        }
    }

    /**
     * Only changes the background; the button stays clickable, and commitReport does the real
     * checks.
     */
    private void updateCommitButton() {
        // Ready means a reason is chosen and, if it is "Others", the note is not empty.
        if (mReportReason != null && (mReportReason.getValue() != ReportReason.Others.getValue() || !TextUtils.isEmpty(reportWords))) {
            mBinding.btnCommit.setBackground(requireContext().getResources().getDrawable(R.drawable.se_common_button));
        } else {
            mBinding.btnCommit.setBackground(requireContext().getResources().getDrawable(R.drawable.se_enable_button));
        }
    }

    /**
     * Ad reports hide the picture section, the user row and the avatar, and show the description
     * only if one was passed.
     */
    private void initAdFeed() {
        mBinding.tvName.setText(R.string.report_feed);
        mBinding.recyclerview.setVisibility(View.GONE);
        mBinding.tvUploadImg.setVisibility(View.GONE);
        mBinding.tvPictureCount.setVisibility(View.GONE);
        mBinding.userInfo.setVisibility(View.GONE);
        mBinding.targetHead.setVisibility(View.GONE);
        String adDescription = null;
        if (getArguments() != null) {
            adDescription = getArguments().getString("extra_ad_description");
        }
        if (!TextUtils.isEmpty(adDescription)) {
            mBinding.tvFeed.setText(adDescription);
            mBinding.llFeed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Missing nickname or content becomes "", so the header reads as an untargeted report and the
     * body shows just the content.
     */
    private void initComicReview() {
        String nickname = mComicReviewNickname != null ? mComicReviewNickname : "";
        String content = mComicReviewContent != null ? mComicReviewContent : "";
        updateTitle(nickname);
        mBinding.targetHead.setVisibility(View.GONE);

        // Same " @nick: content" form as the danmaku body; without a nickname only the content is
        // shown.
        String feedText = content;
        if (!TextUtils.isEmpty(nickname)) {
            feedText = " @" + nickname + ": " + content;
        }
        FeedClientContent bean = (new FeedClientContent.Builder())
                .context(requireContext())
                .source(new SpannableString(feedText))
                .mask(FeedContentUtil.createDefaultMask())
                .contentAtColorId(R.color.feed_at_color)
                .linkDrawableId(R.drawable.ic_feed_link_icon)
                .build();
        CharSequence span = (CharSequence) FeedContentUtil.getGlContent(bean).first;
        mBinding.tvFeed.setText(span);
        mBinding.llFeed.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the reposted entity's author first, then the reported user, and builds the body text
     * from the reposted rich text. Only the draft is checked for null; its repost entity and
     * content are used as they are.
     */
    private void initRepostComment() {
        if (feedDraftEntity == null) {
            return;
        }
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed.
        mViewModel.fetchUserInfo(feedDraftEntity.getRepostEntity().getUid()).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                String title = feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                if (!TextUtils.isEmpty(title) && userInfoEntity != null) {
                    title = " @" + userInfoEntity.getNick() + ": " + feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                }
                // The repost origin string goes in front, after a single space, and a null title
                // counts as "".
                if (!TextUtils.isEmpty(feedDraftEntity.getRepostOriginString())) {
                    title = " " + feedDraftEntity.getRepostOriginString() + (title == null ? "" : title);
                }
                // The header title and avatar come from the reported user (mUid), not from the
                // author of the reposted text.
                mViewModel.fetchUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
                    @Override
                    public void onChanged(UserInfoEntity userInfoEntity) {
                        updateTitle(userInfoEntity != null ? userInfoEntity.getNick() : "");
                        if (userInfoEntity != null) {
                            ImageLoader.with(requireContext()).loadUrl(userInfoEntity.getIcon()).into(mBinding.targetHead);
                        } else {
                            mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                        }
                    }
                });
                // Drops a leading " //" left by joining the origin string. For example, " //@B:
                // hi" becomes "@B: hi".
                if (title != null && title.startsWith(" //")) {
                    title = title.substring(3);
                }
                if (!TextUtils.isEmpty(title)) {
                    FeedClientContent bean = (new FeedClientContent.Builder())
                            .context(requireContext())
                            .source(new SpannableString(title))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentAtColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .build();
                    SpannableString span = FeedContentUtil.getGlContent(bean).first;
                    mBinding.tvFeed.setText(span);
                }
                mBinding.llFeed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The avatar starts as the default and the body shows the danmaku without a nick. Both update
     * when the user info arrives.
     */
    private void initDanmaku() {
        mBinding.tvName.setText(R.string.report_danmaku);
        mBinding.targetHead.setVisibility(View.VISIBLE);
        mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
        showDanmakuContent("");
        mViewModel.getUserInfo(mUid).observe(getViewLifecycleOwner(), this::updateTargetUserInfo);
        mBinding.llFeed.setVisibility(View.VISIBLE);
        // Links the commit button's enabled state to the in-flight flag, and sends results to
        // onDanmakuReportResult.
        mViewModel.getDanmakuReporting().observe(getViewLifecycleOwner(), this::updateCommitEnabled);
        mViewModel.getDanmakuReportResult().observe(getViewLifecycleOwner(), this::onDanmakuReportResult);
        // If the view model already holds a finished report, the done panel shows at once instead
        // of the form.
        if (mViewModel.isDanmakuReported()) {
            showReportDone();
        }
    }

    /**
     * Closes the screen when the draft has no repost entity. The draft itself must not be null
     * here, because it is used without a check.
     */
    private void initFeedTarget() {
        if (feedDraftEntity.getRepostEntity() == null) {
            closeSelf();
            return;
        }
        // If the reported feed's body names an origin feed, that original is shown together with
        // its own body; otherwise the repost entity is shown.
        FeedContentBody feedContentBody = feedDraftEntity.getReportEntityNoNull().getFeedContent().body;
        FeedEntity feedEntity = feedContentBody != null ? feedContentBody.origin : null;
        if (feedEntity == null) {
            feedEntity = feedDraftEntity.getRepostEntity();
        } else {
            feedContentBody = feedEntity.getFeedContent().body;
        }
        FeedEntity finalFeedEntity = feedEntity;
        FeedContentBody finalFeedContentBody = feedContentBody;
        mViewModel.fetchUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                updateTitle(userInfoEntity != null ? userInfoEntity.getNick() : "");
                String feedText = getFeedText(finalFeedEntity) != null ? getFeedText(finalFeedEntity) : "";
                String content = userInfoEntity != null ? "@" + userInfoEntity.getNick() + ": " + feedText : feedText;
                SpannableString span = FeedContentUtil.getGlContent((new FeedClientContent.Builder()).context(requireContext()).source(new SpannableString(content)).mask(FeedContentUtil.createDefaultMask()).contentAtColorId(R.color.feed_at_color).linkDrawableId(R.drawable.ic_feed_link_icon).build()).first;
                // Long-text and VComic feeds with a title show "@nick: title" as plain text in
                // place of the rich body.
                if ((finalFeedEntity.isLongTextFeed() || finalFeedEntity.isVComicFeed()) && finalFeedContentBody != null && !TextUtils.isEmpty(finalFeedContentBody.title)) {
                    String title = userInfoEntity != null ? ("@" + userInfoEntity.getNick() + ": ") : "";
                    title = title + finalFeedContentBody.title;
                    span = new SpannableString(title);
                }
                // The span is copied into a new SpannableString before it is set on the view.
                span = new SpannableString(span);
                mBinding.tvFeed.setText(!TextUtils.isEmpty(span) ? span : "");
                // For long-text and VComic feeds the head image is the first media item, or the
                // default avatar if there is none; other feeds show the user's icon.
                if (finalFeedEntity.isLongTextFeed() || finalFeedEntity.isVComicFeed()) {
                    List<Media> mediaList = finalFeedEntity.getMedias();
                    if (mediaList == null || mediaList.isEmpty()) {
                        mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                    } else {
                        ImageLoader.with(requireContext()).load(mediaList.get(0).url).size(NosURLStrategy.SizeType.Avatar).placeholder(R.drawable.placeholder_pic_rectangle).into(mBinding.targetHead);
                    }
                } else if (userInfoEntity != null) {
                    ImageLoader.with(requireContext()).load(userInfoEntity.getIcon()).size(NosURLStrategy.SizeType.Avatar).placeholder(R.drawable.avatar_default_head).into(mBinding.targetHead);
                } else {
                    mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                }
                mBinding.llFeed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing without a comment, so no header or body is built for a game-creation report
     * that lacks one.
     */
    private void initGameCreation() {
        if (mComment == null) {
            return;
        }
        mViewModel.fetchUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                String nick = userInfoEntity != null ? userInfoEntity.getNick() : "";
                updateTitle(nick);
                if (userInfoEntity != null) {
                    ImageLoader.with(requireContext()).loadUrl(userInfoEntity.getIcon()).into(mBinding.targetHead);
                } else {
                    mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                }
                // The body is the comment text with " @nick: " in front when a nick is known; an
                // empty comment leaves the text view unchanged but still shows the panel.
                String title = mComment.content;
                if (!TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(nick)) {
                        title = " @" + nick + ": " + title;
                    }
                    FeedClientContent bean = (new FeedClientContent.Builder())
                            .context(requireContext())
                            .source(new SpannableString(title))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentAtColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .build();
                    SpannableString span = FeedContentUtil.getGlContent(bean).first;
                    mBinding.tvFeed.setText(span);
                }
                mBinding.llFeed.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each radio button goes through its own handler, which records the click and calls
     * selectReason with the matching constant.
     */
    private void bindReasonListeners() {
        mBinding.rbPersonalAbuse.setOnClickListener(this::onPersonalAbuseClick);
        mBinding.rbObscenity.setOnClickListener(this::onObscenityClick);
        mBinding.rbIllegalInformation.setOnClickListener(this::onIllegalInformationClick);
        mBinding.rbHarmfulInformation.setOnClickListener(this::onHarmfulInformationClick);
        mBinding.rbSpamAdvertisement.setOnClickListener(this::onSpamAdvertisementClick);
        mBinding.rbInfringingCopy.setOnClickListener(this::onInfringingCopyClick);
        mBinding.rbCheat.setOnClickListener(this::onCheatClick);
        mBinding.rbTeen.setOnClickListener(this::onTeenProtectClick);
        mBinding.rbOthers.setOnClickListener(this::onOthersClick);
    }

    /**
     * Same two-step lookup as initRepostComment, without removing the leading " //".
     */
    private void initRepostFeed() {
        if (feedDraftEntity == null) {
            return;
        }
        mViewModel.fetchUserInfo(feedDraftEntity.getRepostEntity().getUid()).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                String title = feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                if (!TextUtils.isEmpty(title) && userInfoEntity != null) {
                    title = " @" + userInfoEntity.getNick() + ": " + feedDraftEntity.getRepostEntity().getFeedContent().body.repostRichText;
                }
                if (!TextUtils.isEmpty(feedDraftEntity.getRepostOriginString())) {
                    title = " " + feedDraftEntity.getRepostOriginString() + (title == null ? "" : title);
                }
                mViewModel.fetchUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfoEntity>() {
                    @Override
                    public void onChanged(UserInfoEntity userInfoEntity) {
                        updateTitle(userInfoEntity != null ? userInfoEntity.getNick() : "");
                        if (userInfoEntity != null) {
                            ImageLoader.with(requireContext()).loadUrl(userInfoEntity.getIcon()).into(mBinding.targetHead);
                        } else {
                            mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
                        }
                    }
                });
                if (!TextUtils.isEmpty(title)) {
                    FeedClientContent bean = (new FeedClientContent.Builder())
                            .context(requireContext())
                            .source(new SpannableString(title))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentAtColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .build();
                    SpannableString span = FeedContentUtil.getGlContent(bean).first;
                    mBinding.tvFeed.setText(span);
                }
                mBinding.llFeed.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The presenter of the reported user's info row, which is laid into the userInfo frame once. */
    private UserInfoPresenter createUserInfoPresenter() {
        UserInfoPresenter presenter = new UserInfoPresenter(requireContext());
        // Inflates the info row only if the frame is still empty, so calling this again, for
        // instance after the view is recreated, does not stack a second row.
        if (mBinding.userInfo.getChildCount() == 0) {
            LayoutInflater.from(requireContext()).inflate(R.layout.item_godlike_info, mBinding.userInfo, true);
        }
        presenter.findViews(mBinding.userInfo);
        return presenter;
    }

    /**
     * Used for user, chat, team_chat, voice_room and chat_room reports. The title comes from the
     * nick inside the user info, or falls back to a plain report title.
     */
    private void initUserTarget() {
        mUserInfoPresenter = createUserInfoPresenter();
        mViewModel.getUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfoModel) {
                // Bound before the null check, so a null model is handed to the presenter as it
                // is.
                mUserInfoPresenter.bind(userInfoModel, false, false, false, "");
                mBinding.userInfo.setVisibility(View.VISIBLE);
                String nick = "";
                if (userInfoModel != null) {
                    nick = userInfoModel.getUinfo() != null ? userInfoModel.getUinfo().getNick() : "";
                    updateTitle(nick);
                } else {
                    updateTitle("");
                }
            }
        });
    }

    /**
     * Like initUserTarget, but the wework session cache, when it has an entry, overrides the
     * display name and avatar.
     */
    private void initWeworkUser() {
        mUserInfoPresenter = createUserInfoPresenter();
        mViewModel.getUserInfo(mUid).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfoModel) {
                String nick = userInfoModel != null && userInfoModel.getUinfo() != null ? userInfoModel.getUinfo().getNick() : "";
                // The cached avatar is written into the loaded user info before binding, so the
                // presenter shows the session avatar instead of the profile icon.
                WeworkSessionEntity session = WeworkSessionCache.INSTANCE.getSession(mUid);
                if (session != null) {
                    if (!TextUtils.isEmpty(session.getDisplayName())) {
                        nick = session.getDisplayName();
                    }
                    if (!TextUtils.isEmpty(session.getAvatar()) && userInfoModel != null && userInfoModel.getUinfo() != null) {
                        userInfoModel.getUinfo().setIcon(session.getAvatar());
                    }
                }
                mUserInfoPresenter.bind(userInfoModel, false, false, false, "");
                mBinding.userInfo.setVisibility(View.VISIBLE);
                updateTitle(nick);
            }
        });
    }

    /**
     * The status bar placeholder only shows when the fragment sits in a secondary pane host.
     */
    private void showStatusBar() {
        if (findParentSecondaryPaneHost() != null) {
            mBinding.statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "report_1 + nick", adds target_1 for target types that are not users, then a suffix
     * for the type. For type "comment" and nick "N" that gives report_1 + "N" + target_1 +
     * comment; with no nick it starts from the plain report string.
     */
    private void updateTitle(String nick) {
        String title = "";
        if (!TextUtils.isEmpty(nick)) {
            title += getString(R.string.report_1) + nick;
            // User-style types skip target_1, because the nick is itself the target.
            if (!TextUtils.equals(mType, "user") && !TextUtils.equals(mType, "chat") && !TextUtils.equals(mType, "team_chat") && !TextUtils.equals(mType, "wework_chat")) {
                title += getString(R.string.target_1);
            }
        } else {
            title += getString(R.string.report);
        }
        // Voice room and ad types match no branch and get no suffix.
        if (TextUtils.equals(mType, "feed") || TextUtils.equals(mType, "repost_feed")) {
            title += getString(R.string.feed_count);
        } else if (TextUtils.equals(mType, "comment")) {
            title += getString(R.string.comment);
        } else if(TextUtils.equals(mType, "danmaku")){
            title += getString(R.string.report_danmaku_target);
        }else if (TextUtils.equals(mType, "user") || TextUtils.equals(mType, "chat") || TextUtils.equals(mType, "team_chat") || TextUtils.equals(mType, "chat_room") || TextUtils.equals(mType, "wework_chat")) {
            // 用户类举报的标题不追加后缀
        } else if (TextUtils.equals(mType, "game_creation")) {
            if (mComment != null) {
                title += getString(R.string.comment);
            }
        } else if (TextUtils.equals(mType, "comic_review")) {
            title += TextUtils.isEmpty(mComicReviewCommentId)
                    ? getString(R.string.report_comic_review)
                    : getString(R.string.report_comic_review_comment);
        }
        // The title goes through the same rich-content builder as the body, so an @-mention in the
        // nick is styled.
        SpannableString span = FeedContentUtil.getGlContent((new FeedClientContent.Builder()).context(requireContext()).source(new SpannableString(title)).mask(FeedContentUtil.createDefaultMask()).contentAtColorId(R.color.feed_at_color).linkDrawableId(R.drawable.ic_feed_link_icon).build()).first;
        mBinding.tvName.setText(span);
    }

    private void onPictureAddClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        pickPictures();
    }

    /**
     * The deleted image and its index are not needed; only the counter and the grid height are
     * refreshed.
     */
    private void onPictureRemoved(YixinImage yixinImage, int i) {
        updatePictureCount();
    }

    /**
     * A null result is ignored, because this observer also receives empty values.
     */
    private void onDanmakuReportResult(ApiResult result) {
        if (result == null) {
            return;
        }
        // The result is handed back to the view model to clear before the UI acts on it.
        mViewModel.clearReportResult(result);
        if (result.isSuccess()) {
            showReportDone();
        } else {
            // Shows the server's message if there is one, otherwise the generic connect_failed
            // text.
            String msg = result.getResult().getMessage();
            ToastUtil.showToast(requireContext(), TextUtils.isEmpty(msg) ? getString(R.string.connect_failed) : msg);
        }
    }

    /**
     * Updates title, avatar and body for the danmaku target; a missing model or inner info gives
     * an empty nick and the default avatar.
     */
    private void updateTargetUserInfo(UserInfo userInfoModel) {
        String nick = userInfoModel != null && userInfoModel.getUinfo() != null ? userInfoModel.getUinfo().getNick() : "";
        updateTitle(nick);
        if (userInfoModel != null && userInfoModel.getUinfo() != null) {
            ImageLoader.with(requireContext()).loadUrl(userInfoModel.getUinfo().getIcon()).into(mBinding.targetHead);
        } else {
            mBinding.targetHead.setImageResource(R.drawable.avatar_default_head);
        }
        showDanmakuContent(nick);
    }

    /**
     * Disabled only while a report is being sent; null or false leaves the button enabled.
     */
    private void updateCommitEnabled(Boolean reporting) {
        mBinding.btnCommit.setEnabled(!Boolean.TRUE.equals(reporting));
    }

    private void onPersonalAbuseClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.PersonalAbuse); // 人身攻击
    }

    private void onObscenityClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.Obscenity); // 淫秽色情
    }

    private void onIllegalInformationClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.IllegalInformation); // 非法信息
    }

    /**
     * In a pane host, only this page is popped; otherwise the whole hosting activity is finished.
     */
    private void closeSelf() {
        if (findParentSecondaryPaneHost() != null) {
            closeCurrentPage();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onHarmfulInformationClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.HarmfulInformation);
    }

    private void onSpamAdvertisementClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.SpamAdvertisement); // 垃圾广告
    }

    private void onInfringingCopyClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.InfringingCopy);
    }

    private void onCheatClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.Cheat);
    }

    private void onTeenProtectClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.TeenProtect); // 未成年保护
    }

    private void onOthersClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        selectReason(ReportReason.Others); // 其他问题
    }

    /**
     * Resets the form to its input state, sets up the note field and the picture grid, then runs
     * the init step for the current type. Types that match no branch keep the empty header.
     */
    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        mBinding.rlContainer.setVisibility(View.VISIBLE);
        mBinding.llDone.setVisibility(View.GONE);
        mBinding.flCommit.setVisibility(View.VISIBLE);
        mBinding.btnCommit.setOnClickListener(this::onCommitClick);
        // Starts with the not-ready background until a reason is chosen.
        mBinding.btnCommit.setBackground(requireContext().getResources().getDrawable(R.drawable.se_enable_button));
        mBinding.etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the note for updateCommitButton and submitReport before counting its
                // length.
                reportWords = editable.toString();
                updateCommitButton();
                int num2 = TextLengthUtils.countChars(editable.toString());
                mBinding.tvTextCount.setText(String.format("%s/%s", num2, maxCount));
                // Over 200 turns the counter red and sets isOverLimit, which commitReport checks
                // only when the reason is "Others".
                if (num2 > maxCount) {
                    isOverLimit = true;
                    mBinding.tvTextCount.setTextColor(requireContext().getResources().getColor(R.color.over_limit_color));
                } else {
                    isOverLimit = false;
                    mBinding.tvTextCount.setTextColor(requireContext().getResources().getColor(R.color.fragment_question_form_hint_text));
                }
            }
        });
        // Puts a note kept in this instance back into the new field, which also runs the watcher
        // and so redraws the counter.
        if (!TextUtils.isEmpty(reportWords)) {
            mBinding.etQuestion.setText(reportWords);
        }
        // The gap has to be set before calculatePictureWidth is called, because that method
        // subtracts it.
        mItemSpace = DisplayUtil.dpToPx(requireContext(), 6.0F);
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(requireContext(), mColumn));
        mBinding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(mColumn, mItemSpace, false));
        mBinding.recyclerview.setNestedScrollingEnabled(false);
        // The first tile width is usually the estimate, since the grid has not been laid out yet.
        mPictureAdapter = new ReportUserUploadPictureAdapter(requireContext(), calculatePictureWidth());
        bindPictureAdapterListeners();
        mBinding.recyclerview.setAdapter(mPictureAdapter);
        // The initial height is set now, and onPictureLayoutChanged resizes once a real width is
        // known.
        updateRecyclerHeight();
        // Resetting to 0 ensures the first real layout width always counts as a change.
        mLastPictureGridWidth = 0;
        mBinding.recyclerview.addOnLayoutChangeListener(this::onPictureLayoutChanged);
        bindReasonListeners();
        mBinding.llFeed.setVisibility(View.GONE);
        mBinding.userInfo.setVisibility(View.GONE);
        mBinding.llChatEvidence.setVisibility(View.GONE);

        if (TextUtils.equals(mType, "feed")) {
            initFeedTarget();
        } else if (TextUtils.equals(mType, "comment")) {
            initRepostComment();
        } else if (TextUtils.equals(mType, "user")) {
            initUserTarget();
        } else if (TextUtils.equals(mType, "repost_feed")) {
            initRepostFeed();
        } else if (TextUtils.equals(mType, "chat")) {
            initUserTarget();
            mBinding.llChatEvidence.setVisibility(View.VISIBLE);
            mBinding.llChatEvidence.setOnClickListener(this::onChatEvidenceClick);
            updateChatMessageCount();
        } else if (TextUtils.equals(mType, "team_chat")) {
            initUserTarget();
            mBinding.llChatEvidence.setVisibility(View.VISIBLE);
            mBinding.llChatEvidence.setOnClickListener(this::onTeamChatEvidenceClick);
            updateChatMessageCount();
        } else if (TextUtils.equals(mType, "voice_room")) {
            initUserTarget();
            mBinding.timeLayout.setVisibility(View.VISIBLE);
            // The label shown here belongs to the default ONE_MINUTE_AGO time set in
            // readArguments.
            mBinding.tvTime.setText("1分钟前");
            mBinding.tvTime.setOnClickListener(view -> {
                ViewClickTracker.trackViewOnClick(view);
                showViolationTimePicker();
            });
        } else if (TextUtils.equals(mType, "chat_room")) {
            initUserTarget();
            mBinding.tvUploadImg.setText("聊天记录图片上传");
            mBinding.llChatEvidence.setVisibility(View.VISIBLE);
            mBinding.llChatEvidence.setOnClickListener(view -> {
                ViewClickTracker.trackViewOnClick(view);
                // Chat-room evidence needs both the room id and name from ChatRoomManager; if
                // either is empty the tap does nothing.
                String roomId = ChatRoomManager.INSTANCE.getRoomId(mSessionId);
                String roomName = ChatRoomManager.INSTANCE.getRoomName(mSessionId);
                if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(roomName)) {
                    ChatRoomMessageActivity.startChatRoom(this, roomId, roomName, chatMessage, 53);
                }
            });
            updateChatMessageCount();
        } else if (TextUtils.equals(mType, "game_creation")) {
            initGameCreation();
        } else if (TextUtils.equals(mType, "wework_chat")) {
            initWeworkUser();
            mBinding.llChatEvidence.setVisibility(View.VISIBLE);
            mBinding.llChatEvidence.setOnClickListener(view -> {
                ViewClickTracker.trackViewOnClick(view);
                // Tries the in-pane selector first and falls back to the activity, whose result
                // comes back under request code 53.
                if (!openSelectMessagePane(mUid, SessionTypeEnum.WXScrmP2P)) {
                    SelectMessageActivity.startWXScrmP2P(this, new GLSelectSessionCustomization(), mUid, chatMessage, 53);
                }
            });
            updateChatMessageCount();
        } else if (TextUtils.equals(mType, "report_ad")) {
            initAdFeed();
        } else if (TextUtils.equals(mType, "comic_review")) {
            initComicReview();
        } else if (TextUtils.equals(mType, "danmaku")) {
            initDanmaku();
        }
        // A reason passed in the arguments is applied last, so the radio group and the commit
        // button match it.
        if (mReportReason != null) {
            selectReason(mReportReason);
        }
    }

    private void onNavigationClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        closeSelf();
    }

    private void onCommitClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        commitReport();
    }

    /**
     * Only reacts to a new, positive width, and coalesces bursts of layouts into one
     * refreshPictureGrid run posted after this layout pass.
     */
    private void onPictureLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        if (width <= 0 || width == mLastPictureGridWidth) {
            return;
        }
        mLastPictureGridWidth = width;
        // Drops any refresh already queued so that only the latest width leads to a resize.
        view.removeCallbacks(mRefreshPictureGridRunnable);
        view.post(mRefreshPictureGridRunnable);
    }

    /**
     * Opens the one-to-one message selector with the current ids preselected, in the pane if
     * possible, otherwise as an activity with request code 53.
     */
    private void onChatEvidenceClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (!openSelectMessagePane(mUid, SessionTypeEnum.P2P)) {
            SelectMessageActivity.startP2P(this, new GLSelectSessionCustomization(), mUid, chatMessage, 53);
        }
    }

    private void onTeamChatEvidenceClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (!openSelectMessagePane(mTeamId, SessionTypeEnum.Team)) {
            SelectMessageActivity.startTeam(this, mTeamId, new GLSelectSessionCustomization(), chatMessage, 53);
        }
    }

    /**
     * A null result and a failed one both show the connect_failed toast; only success switches to
     * the done panel.
     */
    private void onReportResult(ApiResult result) {
        if (result == null) {
            ToastUtil.showToast(requireContext(), getString(R.string.connect_failed));
            return;
        }
        if (result.getResult().isSuccess()) {
            showReportDone();
        } else {
            ToastUtil.showToast(requireContext(), getString(R.string.connect_failed));
        }
    }

    /**
     * A missing id list is ignored; otherwise the list replaces the current choice instead of
     * adding to it.
     */
    private void onSelectMessageResult(String requestKey, Bundle bundle) {
        ArrayList<String> messages = bundle.getStringArrayList("select_message_pane_extension");
        if (messages == null) {
            return;
        }
        chatMessage.clear();
        chatMessage.addAll(messages);
        updateChatMessageCount();
    }

    private void onReportDoneClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        closeSelf();
    }

    /**
     * The label is only for display, and the code value is what submitReport sends for voice-room
     * reports.
     */
    private void onViolationTimeSelected(String displayText, String complaintViolationTime) {
        mBinding.tvTime.setText(displayText);
        mComplaintViolationTime = complaintViolationTime;
    }

    private void onBeforeCommit() {
    }

    public ReportFragment() {
    }

    /**
     * A null argument becomes an empty Bundle, so getArguments() is never null and readArguments
     * always runs its reads.
     */
    public static ReportFragment newInstance(@Nullable Bundle arguments) {
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        return fragment;
    }

    /**
     * Returns false when there is no secondary pane host, and the caller then falls back to an
     * activity; otherwise it returns whatever pushInCurrentSecondaryPane reports.
     */
    private boolean openSelectMessagePane(String sessionId, SessionTypeEnum sessionType) {
        if (findParentSecondaryPaneHost() == null) {
            return false;
        }
        return pushInCurrentSecondaryPane(SelectMessageShellFragment.class,
                SelectMessageShellFragment.createArguments(sessionId, new GLSelectSessionCustomization(), sessionType, chatMessage));
    }

    /**
     * Multi-select images with the camera allowed, limited to the slots left under the cap of 6:
     * with 4 pictures picked, at most 2 more.
     */
    private void pickPictures() {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(true);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setSelectMax(6 - mPictureAdapter.getPictureSize())
                .setShowCamera(true);
        option.setToType(10);
        // Request code 20 sends the result to handlePickResult through onActivityResult.
        Sdks.getServiceMediaSdk().imagePickerLauncher().selectImage(this, 20, option);
    }

    /**
     * Sends the report through the repository with the numeric type chosen in commitReport. Each
     * field that only one type uses goes out empty for the other types.
     */
    private void submitReport(int reportType) {
        // The note is sent only for "Others"; ids for comment, feed, voice room, game creation and
        // comic review go out only with their matching type codes; the chat ids are copied for
        // chat types and sent as null otherwise.
        LiveData<ApiResult> liveData = getDefaultViewModel().getUInfoRepo().report(
                getDefaultViewModel().getUid(),
                mUid,
                reportType,
                mReportReason.getValue() == ReportReason.Others.getValue() ? reportWords : "",
                collectPictureUris(),
                mReportReason.getString(),
                reportType == 2 ? mCommentId : "",
                reportType == 1 || reportType == 2 ? mFeedId : "",
                (TextUtils.equals(mType, "chat") || TextUtils.equals(mType, "team_chat") || TextUtils.equals(mType, "chat_room") || TextUtils.equals(mType, "wework_chat")) ? new ArrayList<>(chatMessage) : null,
                reportType == 4 ? mVoiceRoomChannelId : "",
                reportType == 4 ? mComplaintViolationTime : "",
                reportType == 20 ? mGameCreationObjectId : "",
                reportType == 6 ? mComicReviewId : "",
                reportType == 6 ? mComicReviewCommentId : ""
        );
        // Tied to the view lifecycle, so a result that arrives after the view is destroyed is
        // dropped.
        liveData.observe(getViewLifecycleOwner(), this::onReportResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 and 21 are both picture results; 53 is a returning message selector, whose
        // "extension" ids replace the current set.
        if (requestCode == 20) {
            handlePickResult(resultCode, data);
        } else if (requestCode == 21) {
            handlePickResult(resultCode, data);
        } else if (requestCode == 53) {
            if (data != null) {
                chatMessage.clear();
                chatMessage.addAll(data.getStringArrayListExtra("extension"));
                updateChatMessageCount();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel(DanmakuReportViewModel.class);
        // Clears the shared upload cache's URL map so URLs from an earlier report do not show up
        // in collectPictureUris.
        ReportUploadImageCache.INSTANCE.getImageUrl().clear();
        EventBusHelper.register(this);
        // Fields are filled here, before any view exists, because onViewCreated checks them and
        // initViews uses them.
        readArguments();
        // Registered in onCreate so the listener is in place before any pane can be opened.
        registerSelectResultListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_report, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        // The id set is emptied together with the EventBus unregister when the fragment is
        // destroyed.
        chatMessage.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mBinding != null) {
            // Cancels a pending grid refresh so it cannot run against a binding whose view is
            // gone.
            mBinding.recyclerview.removeCallbacks(mRefreshPictureGridRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the counter is only ever changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportImageUpdateEvent event) {
        // Each uploading event must be paired with a finished one, or the counter stays above zero
        // and blocks commitReport.
        if (event.uploading) {
            isUploadImage++;
        } else {
            isUploadImage--;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no type, or a danmaku report missing the danmaku id, the reporter or the target,
        // the screen closes before any view is set up.
        if (TextUtils.isEmpty(mType) || (
                TextUtils.equals(mType, "danmaku")
                        && (TextUtils.isEmpty(mDanmakuId)
                        || TextUtils.isEmpty(mDanmakuReporterUid)
                        || TextUtils.isEmpty(mUid)))) {
            closeSelf();
            return;
        }
        // The status bar is set up before initViews builds the form.
        showStatusBar();
        initViews();
    }

    /**
     * Returns false when the report is not sent and true once it has been handed off. For danmaku,
     * it returns the view model's own answer.
     */
    public boolean commitReport() {

        // A danmaku report that is in flight or already done blocks a second send before any other
        // check.
        if (TextUtils.equals(mType, "danmaku")
                && (Boolean.TRUE.equals(mViewModel.getDanmakuReporting().getValue())
                || mViewModel.isDanmakuReported())) {
            return false;
        }

        // Called before any check below runs.
        onBeforeCommit();

        // The keyboard is hidden first, so toasts from the failed checks below are not covered.
        KeyboardUtils.hideKeyboard(mBinding.etQuestion);
        if (mReportReason == null) {
            ToastUtil.showToast(requireContext(), R.string.select_reason_for_reporting);
            return false;
        }
        // "Others" needs a non-empty note within the limit; for other reasons the note is not
        // checked.
        if (mReportReason == ReportReason.Others) {
            if (TextUtils.isEmpty(mBinding.etQuestion.getText())) {
                ToastUtil.showToast(requireContext(), R.string.fill_in_report_information);
                return false;
            }
            if (isOverLimit) {
                ToastUtil.showToast(requireContext(), R.string.beyond_words_1);
                return false;
            }
        }

        // Waits until every picture upload reported by onEvent is done, so the URLs in the upload
        // cache are complete.
        if (isUploadImage > 0) {
            ToastUtil.showToast(requireContext(), R.string.wait_image_upload_finish);
            return false;
        }

        // Chat-type reports need at least one chosen message as evidence.
        if (TextUtils.equals(mType, "chat") || TextUtils.equals(mType, "team_chat") || TextUtils.equals(mType, "chat_room") || TextUtils.equals(mType, "wework_chat")) {
            if (chatMessage == null || chatMessage.size() < 1) {
                ToastUtil.showToast(requireContext(), R.string.select_message_evidence);
                return false;
            }
        }
        // The danmaku reporter must still be the logged-in account; after a logout or account
        // switch the report is refused.
        if (TextUtils.equals(mType, "danmaku")) {
            if (!RepoHelper.isLogined()
                    || !TextUtils.equals(mDanmakuReporterUid, RepoHelper.getUid())) {
                ToastUtil.showToast(requireContext(), R.string.report_danmaku_account_changed);
                return false;
            }
            // Danmaku reports skip the repository and go through the view model, which drives the
            // reporting flag and the result LiveData observed in initDanmaku.
            return mViewModel.reportDanmaku(
                    mDanmakuReporterUid,
                    mUid,
                    mDanmakuId,
                    mReportReason == ReportReason.Others ? reportWords : "",
                    collectPictureUris(),
                    mReportReason.getString()
            );
        }
        // Maps the screen type to the numeric report type: feed and repost_feed are 1, comment 2,
        // the user and chat types 3, voice_room 4, comic_review 6 and game_creation 20.
        if (TextUtils.equals(mType, "feed") || TextUtils.equals(mType, "repost_feed")) {
            submitReport(1);
        } else if (TextUtils.equals(mType, "comment")) {
            submitReport(2);
        } else if (TextUtils.equals(mType, "user") || TextUtils.equals(mType, "chat") || TextUtils.equals(mType, "team_chat") || TextUtils.equals(mType, "chat_room") || TextUtils.equals(mType, "wework_chat")) {
            submitReport(3);
        } else if (TextUtils.equals(mType, "voice_room")) {
            submitReport(4);
        } else if (TextUtils.equals(mType, "game_creation")) {
            submitReport(20);
        } else if (TextUtils.equals(mType, "comic_review")) {
            submitReport(6);
        }
        return true;
    }
}
