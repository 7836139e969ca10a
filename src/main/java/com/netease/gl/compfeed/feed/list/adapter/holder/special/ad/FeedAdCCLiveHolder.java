/*
 * Binds an ad feed card that shows a live room: the author's avatar, name, identity badge and
 * source line, plus the room cover, title, hot score and a share action. onBindViewHolder casts
 * the generic data to the ad card, subscribes to the auth state, and fills the author rows through
 * initUserInfo and loadSource. It then fills the cover, title and hot score and logs a card event.
 * The author and live entity saved while binding are read later by doShare, its share callbacks
 * and onClick, so those paths act on the card bound most recently. Most methods first ask
 * PatchProxy whether a patch takes over the call and return early if it does.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemHotShareView;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveData;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

// 信息流的广告卡片
public class FeedAdCCLiveHolder extends AdBaseViewHolder implements View.OnClickListener{

    // Robust hot-patch redirect, looked up by name
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageView imageViewHead;
    protected ImageView ivVip;
    protected ImageView ivPrivilegeHead;
    protected TextView textViewName;
    protected ImageView ivAfterName;
    protected TextView textViewSource;
    protected EmojiTextView textViewLocation;
    protected GLFragment glFragment;
    protected TextView textViewRole;
    protected ImageView roleAvatar;
    private ImageView ccLiveCoverIv;
    private LineSpaceExtraCompatTextView roomNameTv;
    private ItemHotShareView itemHotShareView;
    /**
     * The card from the latest bind; doShare checks it for null before building a share.
     */
    private AdCard<AdCcLiveData> mCCLiveCard;
    private FeedViewModel mFeedViewModel;
    private String mVisitLocation;
    private ImageView liveIconIv;
    /**
     * Live room data taken from the card during binding, used by sharing, logging and the room
     * launch in onClick.
     */
    private CCLiveEntity mCCLiveEntity;
    /**
     * Author of the bound card, written only through onFeedAuthorUserInfoEntityLoad; share and
     * click paths check it for null before reading the uid, nick or icon.
     */
    protected UserInfoEntity mUserInfoEntity;
    /**
     * Stays false until the auth observer registered in onBindViewHolder reports the Auth state,
     * so checkAuthState sends the user to login until then.
     */
    private boolean authState = false;

    /**
     * The layout is inflated by the base class from holder_feed_cc_live_layout; the view model
     * supplies the auth repository and visitLocation is passed unchanged to every card event log.
     */
    public FeedAdCCLiveHolder(ViewGroup parent, FeedViewModel feedViewModel, String visitLocation, GLFragment fragment) {
        super(parent, R.layout.holder_feed_cc_live_layout, fragment);
        mFeedViewModel = feedViewModel;
        mVisitLocation = visitLocation;
    }

    @Override
    public void findViews() {
        // When a patch handles the call, none of the view fields below are looked up, and the
        // patch then has to set them itself.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imageViewHead = itemView.findViewById(R.id.imageView_head);
        ivVip = itemView.findViewById(R.id.iv_vip);
        ivPrivilegeHead = itemView.findViewById(R.id.iv_privilege_head);
        textViewName = itemView.findViewById(R.id.textView_name);
        ivAfterName = itemView.findViewById(R.id.iv_after_name);
        textViewSource = itemView.findViewById(R.id.textView_source);
        textViewLocation = itemView.findViewById(R.id.textView_location);
        textViewRole = itemView.findViewById(R.id.textView_role);
        roleAvatar = itemView.findViewById(R.id.role_avatar);

        // Views for the live room part of the card: cover, room title, bottom hot/share bar and
        // the animated live icon.
        ccLiveCoverIv = itemView.findViewById(R.id.cc_live_cover_iv);
        roomNameTv = itemView.findViewById(R.id.room_name_tv);
        itemHotShareView = itemView.findViewById(R.id.cc_bottom_action_view);
        liveIconIv = itemView.findViewById(R.id.cc_live_icon_iv);
    }

    /**
     * Fills the author row from the proto; a null proto or a proto with no user info resets the
     * name, avatar and privilege frame and leaves mUserInfoEntity and the source line untouched.
     */
    public void initUserInfo(UserInfoPojoProto userInfoPojoProto) {
        if (PatchProxy.proxy(new Object[]{userInfoPojoProto}, this, changeQuickRedirect, false, 41003, new Class[]{UserInfoPojoProto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoPojoProto == null || userInfoPojoProto.getUinfo() == null) {
            textViewName.setText("");
            imageViewHead.setImageResource(R.drawable.avatar_default_head);
            ivPrivilegeHead.setImageDrawable(null);
        } else {
            // This user is the same object checked for null at the start, so the inner null check
            // always passes in this branch.
            UserInfoEntity user = userInfoPojoProto.getUinfo();
            if (user != null) {
                textViewName.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(user));
                GLImageLoader.build(glFragment).displayTinyAvatar(user.getIcon()).into(imageViewHead);
                Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(ivPrivilegeHead, Sdks.serviceUserSdk.privilegeHelper().getIcon(user));
            }
            // Identity badge, name styling and VIP icon are updated together from the identity
            // data of the same user.
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(user),ivAfterName,textViewName,ivVip);
            // Saving the author here is what lets doShare, the share callbacks and onClick read
            // the uid and nick later.
            onFeedAuthorUserInfoEntityLoad(user);
            loadSource(user);
        }

        // Click listeners are set in both branches, so a tap on the avatar or name still reaches
        // onClick when no user data exists; onClick itself only checks mCCLiveEntity.
        imageViewHead.setOnClickListener(this);
        textViewName.setOnClickListener(this);
        ivAfterName.setOnClickListener(this);
    }

    public void onFeedAuthorUserInfoEntityLoad(@Nullable UserInfoEntity userInfoEntity) {
        mUserInfoEntity = userInfoEntity;
    }

    /**
     * The location row is hidden on every call, and the source line is shown only for identity
     * users.
     */
    private void loadSource(@Nullable UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 41006, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        textViewLocation.setVisibility(View.GONE);
        textViewLocation.setOnClickListener(null);
        if (userInfoEntity == null) {
            return;
        }
        // For users who are not identity users, setSourceVisible is not called here, so the source
        // row keeps the visibility it already had.
        if (userInfoEntity.isIdentityUser()) {
            setSourceVisible(true);
            textViewSource.setText(userInfoEntity.getIdentityAuthenticInfo());

        }
    }
    /**
     * Shows or hides the source line and moves the name to match: 3dp top margin when the source
     * is visible, 11dp when it is hidden.
     */
    private void setSourceVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41007, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textViewSource.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams = textViewName.getLayoutParams();
        // The cast expects the name view's parent to give it margin layout params; any other
        // params type throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        int topMargin = lp.topMargin;
        int newTopMargin;
        if (isVisible) {
            newTopMargin = DisplayUtil.dip2px(context,3);
        } else {
            newTopMargin = DisplayUtil.dip2px(context,11);
        }
        // The params are set again only when the margin changes, which avoids a layout request
        // when the value already matches, for example when the margin is already 3dp and the
        // source is shown again.
        if (newTopMargin != topMargin) {
            lp.topMargin = newTopMargin;
            textViewName.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41009, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((AdCard<AdCcLiveData>) data, payloads);
    }

    public void onBindViewHolder(AdCard<AdCcLiveData> card, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{card, payloads}, this, changeQuickRedirect, false, 41002, new Class[]{AdCard.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // observeForever has no lifecycle owner, so the observer keeps updating authState;
        // LiveData sends its current value to a new observer right away when one is set.
        mFeedViewModel.getGlobalRepos().getAuthRepo().getAuthState().observeForever(state -> {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 41011, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the Auth state counts as logged in; a null state or any other state sets the
            // flag to false.
            if (state.getState() != null && state.getState() == GLAuthState.State.Auth) {
                authState = true;
            } else {
                authState = false;
            }
        });

        mCCLiveCard = card;
        // These stay null when the card or its obj is missing, so the title is cleared and the
        // cover falls back to the placeholder.
        String cover = null;
        String hotScore = null;
        String roomName = null;

        if (card != null && card.obj != null) {
            mCCLiveEntity = card.obj.getCCLiveEntity();
            initUserInfo(card.obj);
            // A card with no live entity uses empty strings, which skip the hot count and show the
            // placeholder cover.
            cover = mCCLiveEntity == null ? "" : mCCLiveEntity.getCover();
            roomName = mCCLiveEntity == null ? "" : mCCLiveEntity.getTitle();
            hotScore = mCCLiveEntity == null ? "" : mCCLiveEntity.getHotscore();
        }
        // The live icon animation is started on every bind, even when the card carries no live
        // entity.
        Sdks.serviceCCSdk.ccRouter().playEntryIconAnimAfterName(liveIconIv, false);
        roomNameTv.setText(roomName);

        // hotScore is parsed with Long.valueOf, so a non-empty value has to be a whole decimal
        // number. When it is empty, setHotCount is not called and the bar keeps its earlier count.
        if (!TextUtils.isEmpty(hotScore)) {
            itemHotShareView.setHotCount(ProfileNumberFormatUtil.formatHotScoreNum(Long.valueOf(hotScore),
                    ContextProvider.getGlobalContext().getString(R.string.ten_thousand1)));
        }
        // Empty or null cover shows the round placeholder; otherwise the image loader draws the
        // cover with the value 10 passed to displayFeedImage.
        if (TextUtils.isEmpty(cover)) {
            ccLiveCoverIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_1_1));
        }else {
            GLImageLoader.build(glFragment).displayFeedImage(cover, 10).into(ccLiveCoverIv);
        }
        ccLiveCoverIv.setOnClickListener(this);
        // The share action runs only after checkAuthState; a logged-out user is sent to login and
        // nothing is shared or logged.
        itemHotShareView.setActionListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41010, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if(checkAuthState()) {
                if (mUserInfoEntity != null) {
                    Sdks.serviceCCSdk.ccLogHelper().logCCCardEvent(mVisitLocation, Util.d(""), mUserInfoEntity.getUid(), mCCLiveEntity);
                }
                doShare();
            }
        });
        // A card event is logged on each bind that has a known author, using the live entity from
        // this bind, which may be null.
        if (mUserInfoEntity != null) {
            Sdks.serviceCCSdk.ccLogHelper().logCCCardEvent(mVisitLocation, Util.d(""), mUserInfoEntity.getUid(), mCCLiveEntity);
        }
    }

    /**
     * Returns the cached authState instead of querying the repository; when it is false it also
     * opens the login screen before returning false.
     */
    public boolean checkAuthState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41004, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!authState) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
            return false;
        }
        return true;
    }
    /**
     * Builds the share options from the stored live entity and author and hands them to the share
     * SDK. With no card or live entity it only shows a toast.
     */
    public void doShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mCCLiveCard != null && mCCLiveEntity != null) {
            String title = mCCLiveEntity.getTitle();
            // The author's name is formatted into the template string returned by Util.d; a null
            // author is passed on to getUserName as is.
            String content = String.format(Util.d(""), Sdks.serviceFeedSdk.feedUtil().getUserName(mUserInfoEntity));
            String imageUrl = mCCLiveEntity.getCover();
            // The share image falls back in order: live cover, then author icon, then the app
            // logo. For example, an empty cover and an author with no icon give the app logo URL.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = mUserInfoEntity == null ? "" : mUserInfoEntity.getIcon();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
                }
            }
            if (mUserInfoEntity != null) {
                Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(mUserInfoEntity.getUid());
            }
            ShareOption option = new ShareOption.Builder()
                    .setTitle(title)
                    .setText(content)
                    .setShareToThird(false)
                    .setImageUrl(imageUrl)
                    .setSupportGameType(false)
                    .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                    .setForwardType(22)
                    .setShareToContactListener(new ShareToContactListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void postShareToContact(ShareItem item, ShareOption option) {
                            if (PatchProxy.proxy(new Object[]{item, option}, this, changeQuickRedirect, false, 41012, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Builds an IM attachment holding the live room fields and the
                            // author's nick, uid and icon, then forwards it to the chosen contact.
                            CCLiveAttachment attachment = new CCLiveAttachment();
                            if (mCCLiveEntity != null) {
                                attachment.setCcLiveEntity(Sdks.serviceIMSdk.customAttachmentHelper().getCCLiveEntity(mCCLiveEntity.getCcId(), mCCLiveEntity.getChannelId(),
                                        mCCLiveEntity.getCover(), mCCLiveEntity.getHotscore(), mCCLiveEntity.getTitle(), mCCLiveEntity.getRoomId(), mCCLiveEntity.getRoomType(),
                                        mCCLiveEntity.getGameType()));
                            }
                            if (mUserInfoEntity != null) {
                                attachment.setNickname(mUserInfoEntity.getNick());
                                attachment.setUid(mUserInfoEntity.getUid());
                                attachment.setIcon(mUserInfoEntity.getIcon());
                            }
                            IMMessage message = null;
                            // Only item types 0, 1 and 2 produce a message; any other type leaves
                            // message null and nothing is forwarded.
                            if (item.type == 2
                                    || item.type == 1
                                    || item.type == 0) {
                                // For type 0 the silent check can stop the share before any
                                // message is built.
                                if (item.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(context, item.contactId)) {
                                    return;
                                }
                                message = CustomMessageBuilder.createCustomMessage(item.contactId, SessionTypeEnum.typeOfValue(item.sessionType), attachment);
                            }
                            if (message != null) {
                                // The context must be a FragmentActivity for this cast; the send
                                // callback is told whether the item type was 2.
                                Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment((FragmentActivity) context, item.contactId, item.sessionType, message, attachment, Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(context, option, item.type == 2));
                            }
                        }

                        @Override
                        public void postShareToChatroom() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41014, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The chatroom attachment carries the live room fields and the
                            // author's nick and uid, but no icon, before the chatroom picker opens
                            // with it.
                            CCLiveAttachment attachment = new CCLiveAttachment();
                            if (mCCLiveEntity != null) {
                                attachment.setCcLiveEntity(Sdks.serviceIMSdk.customAttachmentHelper().getCCLiveEntity(mCCLiveEntity.getCcId(), mCCLiveEntity.getChannelId(),
                                        mCCLiveEntity.getCover(), mCCLiveEntity.getHotscore(), mCCLiveEntity.getTitle(), mCCLiveEntity.getRoomId(), mCCLiveEntity.getRoomType(),
                                        mCCLiveEntity.getGameType()));
                            }
                            if (mUserInfoEntity != null) {
                                attachment.setNickname(mUserInfoEntity.getNick());
                                attachment.setUid(mUserInfoEntity.getUid());
                            }
                            FeedRouter.router.startChatroomSelectActivity((FragmentActivity) context, attachment, 41);
                        }

                        @Override
                        public void postShareMore() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41013, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Same attachment as for chatrooms, but it opens the chat picker.
                            CCLiveAttachment attachment = new CCLiveAttachment();
                            if (mCCLiveEntity != null) {
                                attachment.setCcLiveEntity(Sdks.serviceIMSdk.customAttachmentHelper().getCCLiveEntity(mCCLiveEntity.getCcId(), mCCLiveEntity.getChannelId(),
                                        mCCLiveEntity.getCover(), mCCLiveEntity.getHotscore(), mCCLiveEntity.getTitle(), mCCLiveEntity.getRoomId(), mCCLiveEntity.getRoomType(),
                                        mCCLiveEntity.getGameType()));
                            }
                            if (mUserInfoEntity != null) {
                                attachment.setNickname(mUserInfoEntity.getNick());
                                attachment.setUid(mUserInfoEntity.getUid());
                            }
                            FeedRouter.router.startChatSelectActivity((FragmentActivity) context, attachment, 33);
                        }
                    })
                    .setShareToThirdCallback(new ShareOption.Callback() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run(String url) {

                        }
                    }).build();
            Sdks.serviceShareSdk.shareUtil().share((FragmentActivity) context, option);
        } else {
            ToastUtil.showToast(context, Util.d(""));
        }
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the patch check, so it is recorded even when a patch handles
        // the rest.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41008, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = v.getId();
        // Cover, avatar, badge and name all open the same live room; any other view id does
        // nothing.
        if (i == R.id.cc_live_cover_iv || i == R.id.imageView_head ||  i == R.id.iv_after_name ||  i == R.id.textView_name) {

            // Without a live entity there is no room to open, so the tap is ignored.
            if (mCCLiveEntity != null) {
                Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void hasCancel() {

                    }

                    @Override
                    public void hasDisposeOtherScenesAndContinue(boolean hideMainContent) {
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hideMainContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41015, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mUserInfoEntity != null) {
                            Sdks.serviceCCSdk.ccLogHelper().logCCCardEvent(mVisitLocation, Util.d(""), mUserInfoEntity.getUid(), mCCLiveEntity);
                        }
                        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, mCCLiveEntity, "", CCLiveMotiveConstant.INSTANCE.getLIVECARD_RECOMMENDATION(),null);
                        CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
                    }
                });
            }
        }
    }
}
