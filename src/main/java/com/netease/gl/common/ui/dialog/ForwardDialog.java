/*
 * Builds a full-screen forward-confirmation dialog that shows the chat being forwarded to and a
 * preview of the message, plus an optional note typed by the user. setContent stores the target
 * session and message, then takes either the game-session path or the common path; each path fills
 * the name and avatar and hands the attachment to a loader chosen by its runtime type. Many
 * loaders draw at once from cached data and draw again when an async fetch answers. setContent
 * must run before show(), because show() registers user-info or team observers and EventBus by the
 * stored session type. Those observers rebuild the preview through setContent, and dismissing the
 * dialog unregisters them.
 */
package com.netease.gl.common.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.module.ForwardReplyPanel;
import com.netease.gl.common.ui.scence.GroupShareSceneView;
import com.netease.gl.common.util.media.BitmapDecoder;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ForwardAttachmentConvertToText;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachmentExt;
import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment;
import com.netease.gl.coreim.chat.common.attach.MsgUi;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimDialogForwardBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.imageloader.IImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.game.GameAvatarManager;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.feed.event.LoginInvalidDialogEvent;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.utils.NimFeedContentUtil;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog whose views all come from the NimDialogForwardBinding layout. Callers call setContent,
 * then set the two button actions, then call show(). They read the typed note with getShareInput.
 * Only one dismiss callback can be added from outside, through addOnDismissListener, because
 * show() installs its own dismiss listener.
 */
public class ForwardDialog extends AppCompatDialog{

    /**
     * Inflated once in the constructor and reused by every loader, so a loader that runs later
     * overwrites the texts, images and visibilities an earlier run left on the same views.
     */
    private final NimDialogForwardBinding mBinding;
    /**
     * Context passed to the constructor. It is used to build scene views and to read skin
     * drawables for the link logo.
     */
    private final Context mContext;
    /**
     * Limit for the share input as counted by the input filter. Chinese characters, Chinese
     * punctuation and emoji count 2, and every other char counts 1.
     */
    private final int mMaxLength = 1000;

    /**
     * Set only for P2P sessions while the dialog is showing. The null check in registerObserver
     * keeps a second show() from registering it twice.
     */
    private UserInfoObserver userInfoObserver;
    /**
     * Team counterpart of userInfoObserver. It is registered for Team sessions and cleared on
     * dismiss.
     */
    private TeamDataChangedObserver teamDataChangedObserver;
    /**
     * Session id, type, message and override attachment are kept so the observers can call
     * setContent again with the same arguments when data changes.
     */
    private String sessionId;
    private int sessionType;
    private IMMessage message;
    /**
     * If non-null, this attachment is previewed instead of message.getAttachment(). Every loader
     * applies that rule through showAttachment != null ? showAttachment : message.getAttachment().
     */
    private MsgAttachment showAttachment;
    /**
     * Wraps the reply panel and the share input. Back-key handling is delegated to it once a
     * timeline preview is shown.
     */
    private ForwardReplyPanel mForwardReplyPanel;

    public ForwardDialog(@NonNull Context context) {
        // Inflates the layout with a null parent and sets it as content before touching the
        // window, so the window attributes below apply to an already-attached content view.
        super(context, R.style.easy_dialog_style);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.nim_dialog_forward, null, false);
        setContentView(mBinding.getRoot());
        mContext = context;
        // Window setup. MATCH_PARENT in both dimensions makes the dialog fill the screen.
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog opens, and
        // ADJUST_RESIZE shrinks the layout so the input stays above the keyboard when it does
        // open. getWindow() can return null, which is why the block is guarded.
        Window window = getWindow();
        if(window!=null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // A touch outside the content cancels the dialog, which still reaches the dismiss listener
        // installed in show().
        setCanceledOnTouchOutside(true);
        // The panel is built after the binding exists because it needs the replyPanel view and the
        // share input view.
        mForwardReplyPanel = new ForwardReplyPanel(mBinding.replyPanel, mBinding.tvAttachmentShare);

        // Ties the reply panel to input focus. The panel is shown when the share input gains
        // focus. It is set INVISIBLE rather than GONE when focus leaves, so it keeps its space and
        // the layout does not jump.
        mBinding.tvAttachmentShare.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    if(mBinding.replyPanel.getVisibility()!= View.VISIBLE) {
                        mBinding.replyPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(mBinding.replyPanel.getVisibility() == View.VISIBLE){
                        mBinding.replyPanel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Pressing the keyboard's Done key acts as a tap on the right button, so it runs whatever
        // listener setRightAction installed. Other IME actions are not consumed.
        mBinding.tvAttachmentShare.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    mBinding.layoutRight.performClick();
                    return true;
                }
                return false;
            }
        });
        // Length filter for the share input. It counts the whole current text (dest) and the whole
        // incoming text (source), ignoring the dstart/dend range being replaced. If the sum stays
        // below mMaxLength the input passes unchanged. If dest alone has reached the limit,
        // nothing is inserted.
        mBinding.tvAttachmentShare.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int dlen = ChineseCharUtil.getLength(dest.toString());
                int slen = ChineseCharUtil.getLength(source.toString());

                // Trimming path. keep is the room left. The loop walks source, adding 2 per
                // Chinese, Chinese-punctuation or emoji char and 1 otherwise, and stops before the
                // first char that would exceed keep. For example, with dlen 997, keep is 3 and
                // source "ab中d" gives a→1, b→2, 中→4 > 3, so index stops at 2 and "ab" is inserted.
                if (dlen + slen >= mMaxLength) {
                    if (dlen < mMaxLength) {
                        int keep = mMaxLength - dlen;
                        int index = 0;
                        int alphaLen = 0;
                        while(index < source.length()){
                            char c = source.charAt(index);
                            if(ChineseCharUtil.isChinese(c) || ChineseCharUtil.isChinesePunctuation(c) || ChineseCharUtil.isEmojiCharacter(c)){
                                alphaLen += 2;
                                if(alphaLen > keep){
                                    break;
                                }
                            } else {
                                alphaLen += 1;
                                if(alphaLen > keep){
                                    break;
                                }
                            }
                            index ++;
                        }
                        // index is 0 when even the first char does not fit, as with a single
                        // Chinese char and keep 1. Returning an empty string then rejects the
                        // whole insertion.
                        if(index > 0){
                            return source.subSequence(0, index);
                        } else {
                            return "";
                        }
                    } else {
                        return "";
                    }
                } else {
                    return source;
                }
            }
        }
        });
    }

    /**
     * Convenience overload without a scene view. It is also the form the observers use to rebuild
     * the preview.
     */
    public void setContent(String sessionId, int sessionType, IMMessage message, MsgAttachment showAttachment){
        setContent(sessionId, sessionType, message, showAttachment, null);
    }

    /**
     * Entry point that stores the session data and fills the dialog. Game sessions are detected
     * from the raw int type. Other sessions convert it with SessionTypeEnum.typeOfValue for the
     * common path.
     */
    public void setContent(String sessionId, int sessionType, IMMessage message, MsgAttachment showAttachment, View scenes){
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.message = message;
        this.showAttachment = showAttachment;

        // An optional caller view goes into rlScenesContainer at full width and wrapped height.
        // Without one, the container is GONE. loadSquareGroup later replaces its contents with its
        // own scene view.
        if(scenes != null){
            mBinding.rlScenesContainer.setVisibility(View.VISIBLE);
            mBinding.rlScenesContainer.addView(scenes, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mBinding.rlScenesContainer.setVisibility(View.GONE);
        }

        if (GlGameChatHelper.isGameSession(sessionType)) {
            setContentForGame(sessionId, sessionType, message, showAttachment);
        } else {
            setContentForCommon(sessionId, SessionTypeEnum.typeOfValue(sessionType), message, showAttachment);
        }
    }

    /**
     * Resolves who the game session points at. The peer role is parsed from sessionId. For gangs,
     * the cached gang is used, or it is fetched with both roles. Game groups come only from the
     * cache, with no fetch. Other game sessions use the peer's chat role, fetched on a cache miss.
     * Every branch ends in setContentForGameInternal.
     */
    private void setContentForGame(String sessionId, int session, final IMMessage message, final MsgAttachment showAttachment) {
        // The game-type badge is shown for all game sessions. setContentForCommon hides it again.
        mBinding.icGameType.setVisibility(View.VISIBLE);
        if (session == SessionTypeEnum.GameGang.getValue()) {
            ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
            final ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(sessionId);
            GangEntity gang = GangDataCache.getInstance().getGang(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
            if (gang == null) {
                // The callback passes resultData whether or not success is true. A null result
                // falls through to the blank name and avatar branch of setContentForGameInternal.
                GangDataCache.getInstance().fetch(peerRole.getAppKey(), peerRole.getServer(), mineRole.getRole(), peerRole.getRole(), new SimpleCallback<GangEntity>() {
                    @Override
                    public void onResult(boolean success, GangEntity resultData, int code) {
                        setContentForGameInternal(sessionId, session, message, null, resultData, showAttachment);
                    }
                });
            } else {
                setContentForGameInternal(sessionId, session, message, null, gang, showAttachment);
            }
        } else if (session == SessionTypeEnum.GameGroup.getValue()) {
            ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
            ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(sessionId);
            IGameGroup gameGroup = GangDataCache.getInstance().getGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
            // A cache miss here passes a null group with a null peer, so the target shows an empty
            // name and avatar.
            setContentForGameInternal(sessionId, session, message, null, gameGroup, showAttachment);
        } else {
            ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
            ChatRoleEntity peerEntity = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
            if (peerEntity == null) {
                // The preview is drawn only after this fetch answers, so a slow fetch leaves the
                // target row and preview empty until then.
                ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback<ChatRoleEntity>() {
                    @Override
                    public void onResult(boolean success, ChatRoleEntity resultData, int code) {
                        setContentForGameInternal(sessionId, session, message, resultData, null, showAttachment);
                    }
                });
            } else {
                setContentForGameInternal(sessionId, session, message, peerEntity, null, showAttachment);
            }
        }
    }

    /**
     * Fills the target row, then picks the preview. The group is checked first, then the peer
     * role, and otherwise the row is cleared. The preview checks the attachment types in order,
     * and the first match wins. Game attachments go through loadGLAttachmentContent. Any other
     * non-null attachment goes to loadAttachmentContent. With no attachment, the message's plain
     * content is shown.
     */
    @SuppressLint("CheckResult")
    private void setContentForGameInternal(String sessionId, int session, IMMessage message, ChatRoleEntity peerEntity, IGameGroup iGameGroup, MsgAttachment showAttachment) {
        if (iGameGroup != null) {
            if(mBinding.icGameType != null) {
                mBinding.icGameType.setVisibility(View.VISIBLE);
            }
            // Gangs take their avatar from the app info icon of the gang's app key, loaded on IO
            // and delivered on the main thread. The ic_gangs drawable is used when the info is
            // missing, has an empty icon or the lookup fails. The returned subscription is not
            // kept, hence the CheckResult suppression.
            if (iGameGroup instanceof GangEntity) {
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(iGameGroup.getAppKey())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfoEntity -> {
                            if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                mBinding.targetAvatar.setAvatar(appInfoEntity.getIcon());
                            } else {
                                mBinding.targetAvatar.setAvatar(R.drawable.ic_gangs);
                            }
                        }, throwable -> {
                            mBinding.targetAvatar.setAvatar(R.drawable.ic_gangs);
                        });
            } else if (iGameGroup instanceof GameGroupEntity) {
                mBinding.targetAvatar.setAvatar(((GameGroupEntity) iGameGroup).getAvatar());
            } else {
                mBinding.targetAvatar.setAvatar(R.drawable.ic_gangs);
            }
            mBinding.tvTargetName.setText(iGameGroup.getName());
        } else if (peerEntity != null) {
            mBinding.targetAvatar.setAvatar(GameAvatarManager.getAvatar(peerEntity.getAppKey(), peerEntity.getAvatar()));
            mBinding.tvTargetName.setText(peerEntity.getNick());
        } else {
            mBinding.targetAvatar.setAvatar((String) null);
            mBinding.tvTargetName.setText("");
        }
        // showAttachment wins over the message's own attachment, so a caller can preview a
        // converted attachment while still forwarding the original message.
        MsgAttachment attachment = showAttachment != null ? showAttachment : message.getAttachment();
        if (attachment instanceof VideoAttachment) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage(message, (VideoAttachment) attachment);
        } else if (attachment instanceof ImageAttachment) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage(message, (ImageAttachment) attachment);
        }else if (attachment instanceof StickerAttachment){
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage((StickerAttachment) attachment);
        } else if (attachment instanceof GameAttachment) {
            GameAttachment gameAttachment = (GameAttachment) attachment;
            loadGLAttachmentContent(this.message, gameAttachment);
        } else if (attachment != null && !(attachment instanceof GameAttachment)) {
            loadAttachmentContent(message, attachment);
        } else {
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(message.getContent());
        }
    }

    /**
     * Renders a game-chat attachment by comparing its content type against values from Util.d; the
     * first equal branch wins. The branches render the content as filtered text with the game's
     * emotions, as an image from the content string, as a sticker built from the attachment JSON,
     * as a share converted to a regular attachment, or as a nested video. Any other type falls
     * back to the message text.
     */
    private void loadGLAttachmentContent(IMMessage message, GameAttachment gameAttachment) {
        if (Util.d("").equals(gameAttachment.getContentType())) {
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannableStringBuilder;
            // The content is passed through GameContentFilterManager for the sender's app key
            // before display. The resulting builder is wrapped in a SpannableString so EmotionUtil
            // can apply the game-specific emotion parameters.
            spannableStringBuilder = GameContentFilterManager.getInstance().transformToShow(gameAttachment.getSender().getAppKey(), getContext(), message.getUuid(),
                    gameAttachment.getContent(), false, false, message.getSourceType());

            SpannableString showStr = new SpannableString(spannableStringBuilder);

            EmotionUtil.setTextWithEmotion(mBinding.etContent,showStr , GameContentFilterManager.getInstance().getEmotionParameter(gameAttachment.getGame()));
        } else if (Util.d("").equals(gameAttachment.getContentType())){
            mBinding.ivImage.setVisibility(View.VISIBLE);
            // The content string goes to the single-argument loader, which parses it as JSON or
            // extracts a URL from it.
            loadThumbnailImage(gameAttachment.getContent());
        } else if (Util.d("").equals(gameAttachment.getContentType())) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage(StickerAttachment.from(gameAttachment.getAsJsonObject()));
        } else if (Util.d("").equals(gameAttachment.getContentType())) {
            // The share payload is turned into a regular attachment and previewed by
            // loadAttachmentContent. A null share type, or one matching none of the branches,
            // leaves the preview views as they were.
            String shareType = gameAttachment.getShareTypeAsString();
            if (shareType != null) {
                if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, TimelineAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, ArticleAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, HomePageAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, LinkAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, ComicAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, ShareAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, TopicAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                } else if (shareType.equals(Util.d(""))) {
                    // The game team invite has no static factory here, so it is built empty and
                    // then filled through parseData from the share JSON.
                    GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                    attachment.parseData(gameAttachment.getShareDataAsJsonObject());
                    loadAttachmentContent(message, attachment);
                } else if (shareType.equals(Util.d(""))) {
                    loadAttachmentContent(message, GroupShareAttachment.from(gameAttachment.getShareDataAsJsonObject()));
                }
            }
        } else if (Util.d("").equals(gameAttachment.getContentType())) {
            MsgAttachment msgAttachment = gameAttachment.getMsgAttachment();
            // Only a nested video gets a thumbnail. A nested attachment of another type, or none,
            // changes nothing.
            if (msgAttachment != null && msgAttachment instanceof VideoAttachment) {
                mBinding.ivImage.setVisibility(View.VISIBLE);
                loadThumbnailImage(message, (VideoAttachment) msgAttachment);
            }
        } else {
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(message.getContent());
        }
    }

    /**
     * Non-game path. It resets the game badge, the after-name icon and the name colour, because an
     * observer refresh can rerun this on a dialog already drawn. The target row is then filled by
     * session type: Team, Chatroom, or any other type, which is treated as a user account. The
     * attachment preview follows.
     */
    private void setContentForCommon(String sessionId, SessionTypeEnum sessionType, final IMMessage message, final MsgAttachment showAttachment) {
        mBinding.icGameType.setVisibility(View.GONE);
        mBinding.ivAfterName.setVisibility(View.GONE);
        mBinding.tvTargetName.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
        // Team names are ellipsized in the middle so the member count added by wrapNameWithCount
        // stays visible. On a cache miss, the team is fetched and the name and avatar are drawn
        // again in the callback, which ignores success.
        if (sessionType == SessionTypeEnum.Team) {
            mBinding.tvTargetName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            mBinding.tvTargetName.setText(TeamHelper.wrapNameWithCount(TeamHelper.getTeamDisplayName(sessionId), sessionId));
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            if (team == null) {
                NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                    @Override
                    public void onResult(boolean success, Team result, int code) {
                        mBinding.tvTargetName.setText(TeamHelper.wrapNameWithCount(TeamHelper.getTeamDisplayName(sessionId), sessionId));
                        mBinding.targetAvatar.setAvatar(sessionType, sessionId);
                    }
                });
            }
        } else if (sessionType == SessionTypeEnum.Chatroom){
            mBinding.icGameType.setVisibility(View.GONE);
            mBinding.ivAfterName.setVisibility(View.GONE);
            mBinding.tvTargetName.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
            // Chatroom ids carry both parts: getServerId gives the value passed to queryChatRoom,
            // and getChannelId gives the channel to name. The avatar and name are set in the
            // callback. A null result leaves them as set before the query.
            String appKey = Sdks.serviceIMSdk.getChatRoomManager().getServerId(sessionId);
            String channelId = Sdks.serviceIMSdk.getChatRoomManager().getChannelId(sessionId);
            Sdks.serviceIMSdk.chatRoomService().queryChatRoom(appKey, new RequestCallbackWrapper<Chatroom>() {
                @Override
                public void onResult(int code, Chatroom result, Throwable exception) {
                    if(result != null){
                        mBinding.targetAvatar.setAvatar(result.getIcon());
                        List<ChannelGroup> channelGroupList = result.getChannelGroups();
                        Channel defChannel = null;
                        if(channelGroupList != null){
                            // The inner break only leaves the current group's list. Later groups
                            // are still scanned, so if the id appears in several groups the last
                            // match is kept.
                            for(ChannelGroup group : channelGroupList){
                                List<Channel> channelList = group.getChannelList();
                                if(channelList != null){
                                    for(Channel channel : channelList){
                                        if(channelId != null && channelId.equals(channel.getChannelId())){
                                            defChannel = channel;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The label is the room name and the channel name joined with a value from
                        // Util.d. When the channel is not among the room's groups, it is queried
                        // or fetched by id, and nothing is written if that also comes back empty.
                        if(defChannel != null) {
                            mBinding.tvTargetName.setText(result.getName() + Util.d("") + defChannel.getName());
                        } else {
                            Sdks.serviceIMSdk.chatRoomService().queryOrFetchChannel(channelId, new RequestCallbackWrapper<ChannelEntity>() {
                                @Override
                                public void onResult(int code, ChannelEntity channelEntity, Throwable exception) {
                                    if(channelEntity != null && channelEntity.channel != null) {
                                        mBinding.tvTargetName.setText(result.getName() + Util.d("") + channelEntity.channel.getName());
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // One-to-one target. It shows the display name, then the verified mark and identity
            // styling from the user-info repo. The same steps are repeated by the
            // UpdateIdentityIconEvent handler when identity data changes.
            mBinding.tvTargetName.setText(UserInfoHelper.getUserDisplayName(sessionId));
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            mBinding.targetAvatar.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(uInfoRepo, sessionId));
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, sessionId);
            IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivAfterName, mBinding.tvTargetName);
            mBinding.targetAvatar.setIconVType(identityData);
        }
        // Runs for every session type. For chatrooms, the icon set in the query callback replaces
        // this avatar when that callback runs after this line.
        mBinding.targetAvatar.setAvatar(sessionType, sessionId);

        MsgAttachment attachment = showAttachment != null ? showAttachment : message.getAttachment();
        if (attachment instanceof VideoAttachment) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage(message, (VideoAttachment) attachment);
        } else if (attachment instanceof ImageAttachment) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            loadThumbnailImage(message, (ImageAttachment) attachment);
        } else {
            // Discuss-cluster attachments branch on their content type against values from Util.d.
            // One branch shows the inner image attachment's thumbnail, and the other shows its
            // text with emotions. A null text becomes an empty string before the SpannableString
            // is built.
            if (attachment instanceof  DiscussClusterAttachment){
                DiscussClusterAttachment discussAttachment = (DiscussClusterAttachment)attachment;
                if (TextUtils.equals(discussAttachment.getContentType(), Util.d(""))){
                    mBinding.ivImage.setVisibility(View.VISIBLE);
                    loadThumbnailImage(message, discussAttachment.getImageAttachment());
                }else if (TextUtils.equals(discussAttachment.getContentType(), Util.d(""))){
                    mBinding.etContent.setVisibility(View.VISIBLE);
                    String content = discussAttachment.getContentText();
                    content = content == null ? "" : content;
                    SpannableString spannableString = new SpannableString(content);
                    EmotionUtil.setTextWithEmotion(mBinding.etContent, spannableString);
                }
            }else if (attachment instanceof CommentAttachment) {
                mBinding.etContent.setVisibility(View.VISIBLE);
                String content = ((CommentAttachment) attachment).getText();
                content = content == null ? "" : content;
                SpannableString spannableString = new SpannableString(content);
                EmotionUtil.setTextWithEmotion(mBinding.etContent, spannableString);
            } else if (attachment instanceof MatchRoomAttachment) {
                loadMatchRoom((MatchRoomAttachment) attachment);
            } else if (attachment instanceof SquareGroupAttachment) {
                loadSquareGroup((SquareGroupAttachment) attachment);
            } else if (attachment instanceof StickerAttachment){
                mBinding.ivImage.setVisibility(View.VISIBLE);
                loadThumbnailImage((StickerAttachment) attachment);
            } else if (attachment instanceof GroupShareAttachment){
                loadGroupShare(message, (GroupShareAttachment) attachment);
            } else if (attachment instanceof GameAttachment){
                loadGLAttachmentContent(message, (GameAttachment) attachment);
            } else if (attachment != null && !(attachment instanceof GameAttachment)) {
                loadAttachmentContent(message, showAttachment);
            } else {
                // Plain message text with emotion rendering. A null content becomes an empty
                // string so SpannableString gets a non-null value.
                mBinding.rlAttachmentContent.setVisibility(View.GONE);
                mBinding.etContent.setVisibility(View.VISIBLE);
                String content = message.getContent();
                content = content == null ? "" : content;
                SpannableString spannableString = new SpannableString(content);
                EmotionUtil.setTextWithEmotion(mBinding.etContent, spannableString);
            }
        }
    }

    /**
     * Shows the attachment card (rlAttachmentContent) and the share row (rlAttachment), then picks
     * a renderer by type, first match wins. The order matters because IShareAttachment is tested
     * after the feed types, so a class matching both takes the earlier branch. Several renderers
     * hide the card again and show text in etContent instead.
     */
    private void loadAttachmentContent(IMMessage message, MsgAttachment showAttachment) {
        mBinding.rlAttachment.setVisibility(View.VISIBLE);
        mBinding.rlAttachmentContent.setVisibility(View.VISIBLE);
        MsgAttachment attachment = showAttachment != null ? showAttachment : message.getAttachment();
        if(attachment instanceof ArticleAttachment) {
            setArticleContent(message, attachment);
        } else if (attachment instanceof OpinionPkAttachment) {
            setOpinionPkContent(message, attachment);
        } else if (attachment instanceof ComicAttachment) {
            setComicContent(message, attachment);
        } else if (attachment instanceof CCLiveAttachment) {
            setCCLiveContent(message, attachment);
        } else if (attachment instanceof TeamCCLiveAttachment) {
            setTeamCCliveContent(message, attachment);
        } else if (attachment instanceof TimelineAttachment) {
            setTimeLineContent(message, attachment);
        } else if (attachment instanceof TopicAttachment) {
            setTopicContent(message, attachment);
        } else if (attachment instanceof IShareAttachment) {
            setShareContent(message, attachment);
        } else if (attachment instanceof HomePageAttachment) {
            setHomePageContent(message, attachment);
        } else if (attachment instanceof LinkAttachment) {
            setLinkContent(message, attachment);
        } else if (attachment instanceof GroupShareAttachment){
            loadGroupShare(message, (GroupShareAttachment) showAttachment);
        } else if (attachment instanceof ProductAttachment){//处理商品链接
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
        } else if (attachment instanceof FeCardShareAttachment) {
            setFeCardShareContent((FeCardShareAttachment) attachment);
        } else if (attachment instanceof KolSellerAttachment) {
            setKolSellerContent(message, attachment);
        } else if (attachment instanceof U5GameMapAttachment) {
            // The map preview has its own layout, rlU5Map, with cover, title, like count and
            // player count, so the generic card is hidden.
            mBinding.rlU5Map.setVisibility(View.VISIBLE);
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            IImageLoader imageLoader = GLImageLoader.build(mBinding.ivU5MapCover.getContext());
            U5GameMapAttachment u5MapAttachment = ((U5GameMapAttachment) attachment);
            imageLoader.displayImage(u5MapAttachment.getIcon()).into(mBinding.ivU5MapCover);
            mBinding.tvU5MapTitle.setText(u5MapAttachment.getTitle());
            mBinding.tvLike.setText(u5MapAttachment.getLikeCountText());
            mBinding.tvPlay.setText(u5MapAttachment.getPlayerCountText());
        } else if(attachment instanceof GameTeamInviteAttachment) {
            GameTeamInviteAttachment gameTeamInviteAttachment = (GameTeamInviteAttachment) attachment;

            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__link_) + gameTeamInviteAttachment.getTitle());
        } else if(attachment instanceof FenlaRenInviteAttachment) {
            // Hides rlContent entirely, not only the card.
            mBinding.rlContent.setVisibility(View.GONE);
        } else if (attachment instanceof ForwardAttachmentConvertToText){
            ForwardAttachmentConvertToText forwardAttachmentConvertToText = (ForwardAttachmentConvertToText)attachment;
            mBinding.rlContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(forwardAttachmentConvertToText.getForwardDialogTitle());
        } else if (attachment instanceof GameSpecialEventProfileAttachment) {
            GameSpecialEventProfileAttachment profileAttachment = (GameSpecialEventProfileAttachment) attachment;
            mBinding.rlAttachmentContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setVisibility(View.GONE);
            String name = TextUtils.isEmpty(profileAttachment.getRoleName()) ? "" : profileAttachment.getRoleName();
            mBinding.tvAttachmentTitle.setText(AppProfile.getContext().getString(R.string.im_game_profile_title_format, name));
            String title = TextUtils.isEmpty(profileAttachment.getTitle()) ? "" : profileAttachment.getTitle();
            String desc = TextUtils.isEmpty(profileAttachment.getDesc()) ? "" : profileAttachment.getDesc();
            String emptyText = "";
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
                emptyText = Util.d("");
            }
            mBinding.tvAttachmentContent.setText(title + emptyText + desc);
            mBinding.ivAttachment.loadAsUrl(profileAttachment.getIcon(), R.drawable.nim_dialog_forward_timeline_thumb,
                    R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
        } else {
            // Unknown types show the message content as text while the card stays visible.
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(message.getContent());
        }
    }

    /**
     * The format pattern comes from Util.d. Its arguments are the link prefix resource and the
     * card's brief text, shown as plain text with the card hidden.
     */
    private void setFeCardShareContent(final FeCardShareAttachment attachment) {
        mBinding.rlAttachmentContent.setVisibility(View.GONE);
        mBinding.etContent.setVisibility(View.VISIBLE);
        mBinding.etContent.setText(String.format(Util.d(""), AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__link_), attachment.getBriefContent()));
    }

    /**
     * Home-page shares show a single line in etvContent: the recommendation prefix followed by the
     * nickname. The card is hidden.
     */
    private void setHomePageContent(IMMessage message, MsgAttachment attachment) {
        HomePageAttachment homePageAttachment = (HomePageAttachment) attachment;
        mBinding.rlAttachment.setVisibility(View.VISIBLE);
        mBinding.etvContent.setVisibility(View.VISIBLE);
        mBinding.rlAttachmentContent.setVisibility(View.GONE);
        mBinding.etvContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__recommend_god_) + homePageAttachment.getNickname());
    }

    /**
     * Card image is the first goods item's icon when the goods list is non-empty, otherwise the
     * seller's own icon.
     */
    private void setKolSellerContent(IMMessage message, MsgAttachment attachment) {
        KolSellerAttachment kolSellerAttachment = (KolSellerAttachment) attachment;
        mBinding.tvAttachmentTitle.setText(kolSellerAttachment.getTitle());
        mBinding.tvAttachmentContent.setText(kolSellerAttachment.getDesc());
        if (kolSellerAttachment.getGoods() != null && kolSellerAttachment.getGoods().size() > 0) {
            GLImageLoader.build(mBinding.ivAttachment)
                    .displayImage(kolSellerAttachment.getGoods().get(0).getIcon())
                    .into(mBinding.ivAttachment);
        } else {
            GLImageLoader.build(mBinding.ivAttachment).displayImage(kolSellerAttachment.getIcon())
                    .into(mBinding.ivAttachment);
        }
    }

    /**
     * Link attachments may carry card UI in their JSON ext. When it parses into a MsgUi, a card is
     * shown with title, name and image. Otherwise, including when parsing yields null, the link
     * title is shown as text after the link prefix.
     */
    private void setLinkContent(IMMessage message, MsgAttachment attachment) {
        LinkAttachment linkAttachment = (LinkAttachment) attachment;
        LinkAttachmentExt imExt = JsonUtil.fromJson(linkAttachment.getExt(), LinkAttachmentExt.class);
        MsgUi imMsgUi = imExt != null ? imExt.getMsgUi() : null;
        if(imMsgUi != null) {
            mBinding.rlAttachmentContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setVisibility(View.GONE);
            mBinding.tvAttachmentTitle.setText(imMsgUi.getCardTitle());
            mBinding.tvAttachmentContent.setText(imMsgUi.getCardName());
            mBinding.ivAttachment.loadAsUrl(imMsgUi.getCardImg(), R.drawable.nim_dialog_forward_timeline_thumb,
                    R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
        } else {
            mBinding.rlAttachmentContent.setVisibility(View.GONE);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__link_) + linkAttachment.getTitle());
        }
    }

    /**
     * Draws the timeline preview at once. If the author's user info is not cached, it fetches it
     * and redraws with the fetched list, so the author's avatar and name can appear. A failed
     * fetch keeps the first drawing. Exceptions from the redraw are printed and dropped so the
     * callback cannot crash.
     */
    private void setTimeLineContent(final IMMessage message, MsgAttachment attachment) {
        final TimelineAttachment timelineAttachment = (TimelineAttachment) attachment;
        FeedEntity attachmentFeedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(timelineAttachment);
        List<String> accounts = new ArrayList<>();
        UserInfo userInfo_ = NimUIKit.getUserInfoProvider().getUserInfo(attachmentFeedEntity.getUid());
        if (userInfo_ == null) {
            accounts.add(attachmentFeedEntity.getUid());
        }
        setTimeLineContentInternal(message, timelineAttachment, null);
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<UserInfo>>() {
                @Override
                public void onResult(boolean success, List<UserInfo> userInfoList, int code) {
                    if (success) {
                        try {
                            setTimeLineContentInternal(message, timelineAttachment, userInfoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Installed only when a timeline is previewed. The back key is handed to the reply panel,
        // whose return value decides whether the dialog consumes the key. Other keys keep default
        // handling.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return mForwardReplyPanel.handleBackPressed();
                }
                return false;
            }
        });
    }

    /**
     * Renders the feed card. The author comes from the provider cache, else from the fetched list
     * by matching account, and the name from UserInfoHelper, else from that user info. Deleted
     * feeds show the author avatar and a notice. Live feeds show the body text and an image chosen
     * by the feed type. A link image, when present, replaces the image at the end.
     */
    private void setTimeLineContentInternal(IMMessage message, TimelineAttachment timelineAttachment, @Nullable List<UserInfo> userInfoList) {
        FeedEntity attachmentFeedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(timelineAttachment);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        FeedContent feedContent = attachmentFeedEntity.getFeedContent();

        // The first media item is taken only when the body and its media list exist. Later code
        // uses media == null to fall back to the author avatar.
        FeedContentBody feedContentBody = feedContent != null ? feedContent.body : null;
        List<Media> medias = feedContentBody != null ? feedContent.body.medias : null;
        Media media = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;

        String avatar = null;
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachmentFeedEntity.getUid());
        if(userInfo == null && userInfoList != null && userInfoList.size() > 0) {
            for(int i=0; i<userInfoList.size(); i++) {
                if(StringUtil.safeEquals(userInfoList.get(i).getAccount(), attachmentFeedEntity.getUid())) {
                    userInfo = userInfoList.get(i);
                    break;
                }
            }
        }

        if(userInfo != null) {
            avatar = userInfo.getAvatar();
        }
        String name = UserInfoHelper.getUserName(attachmentFeedEntity.getUid());
        if(TextUtils.isEmpty(name) && userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            name = userInfo.getName();
        }

        if (!TextUtils.isEmpty(name)) {
            // The name is prefixed with a value from Util.d. An empty name clears the title so a
            // previous render's name does not stay.
            mBinding.tvAttachmentTitle.setText(Util.d("") + name);
        } else {
            mBinding.tvAttachmentTitle.setText("");
        }

        if (attachmentFeedEntity.isInvalidFeed()) {
            if (!TextUtils.isEmpty(avatar)) {
                mBinding.ivAttachment.loadAsUrl(avatar, R.drawable.nim_dialog_forward_timeline_thumb,
                        R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head);
            } else {
                mBinding.ivAttachment.loadAsResource(R.drawable.avatar_default_head, R.drawable.nim_dialog_forward_timeline_thumb);
            }
            mBinding.tvAttachmentContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_sorry__this_dynamic_has_been_deleted_by_author));
        } else {
            // feedContent and its body are read without a null check on this branch, so a live
            // feed must have a body.
            builder.append(NimFeedContentUtil.getGlContent(this.getContext(),feedContent.body.getText()));
            // For a repost the text stays the reposting body's text, but the media, and the
            // feedContent whose type picks the image below, switch to the origin feed.
            if(attachmentFeedEntity.isRepostFeed()) {
                // 转发动态取原动态的内容
                feedContent = feedContentBody.origin.getFeedContent();
                medias = feedContent != null && feedContent.body != null ? feedContent.body.medias : null;
                media = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;
            }
            if (!TextUtils.isEmpty(builder)) {
                mBinding.tvAttachmentContent.setText(builder);
                mBinding.tvAttachmentContent.setVisibility(View.VISIBLE);
            }
            if (media != null) {
                // Per feed type: types 2, 5 and 6 load media.url; type 3 also shows the play icon
                // and loads the appended cover; type 8 always uses MATRIX. Any other type falls
                // back to the author avatar.
                switch (feedContent.type) {
                    case 2:
                        // Tall-image test. With a 1000×2000 window the threshold is 1.2×2000/1000
                        // = 2.4, so a 1000×3000 media (ratio 3) gets MATRIX scaling. Zero sizes
                        // are skipped to avoid dividing by zero.
                        if(media != null && media.height != 0 && media.width != 0
                                && media.height/media.width  > 1.2f * DisplayUtil.getWindowHeight(getContext())/ DisplayUtil.getWindowWidth(getContext())){//如果是超长图，使用matrix高图显示
                            mBinding.ivAttachment.setScaleType(ImageView.ScaleType.MATRIX);
                        }
                        mBinding.ivAttachment.loadAsUrl(media.url, R.drawable.nim_dialog_forward_timeline_thumb,
                                R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);

                        break;
                    case 5:
                        mBinding.ivAttachment.loadAsUrl(media.url, R.drawable.nim_dialog_forward_timeline_thumb,
                                R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
                        break;
                    case 3:
                        mBinding.ivPlayIcon.setVisibility(View.VISIBLE);
                        mBinding.ivAttachment.loadAsUrl(media.getAppendCover(), R.drawable.nim_dialog_forward_timeline_thumb,
                                R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
                        break;
                    case 6:
                        mBinding.ivAttachment.loadAsUrl(media.url, R.drawable.nim_dialog_forward_timeline_thumb,
                                R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
                        break;
                    case 8:
                        mBinding.ivAttachment.setScaleType(ImageView.ScaleType.MATRIX);
                        mBinding.ivAttachment.loadAsUrl(media.url, R.drawable.nim_dialog_forward_timeline_thumb,
                                R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head, true);
                        break;
                    default:
                        if (!TextUtils.isEmpty(avatar)) {
                            mBinding.ivAttachment.loadAsUrl(avatar, R.drawable.nim_dialog_forward_timeline_thumb,
                                    R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head);
                        } else {
                            mBinding.ivAttachment.loadAsResource(R.drawable.avatar_default_head, R.drawable.nim_dialog_forward_timeline_thumb);
                        }
                        break;
                }
            } else {
                //无图片，显示用户头像
                if (!TextUtils.isEmpty(avatar)) {
                    mBinding.ivAttachment.loadAsUrl(avatar, R.drawable.nim_dialog_forward_timeline_thumb,
                            R.drawable.placeholder_pic_rectangle, R.drawable.avatar_default_head);
                } else {
                    mBinding.ivAttachment.loadAsResource(R.drawable.avatar_default_head, R.drawable.nim_dialog_forward_timeline_thumb);
                }
            }
            // Link feeds override the image chosen above with the link's image, or with the link
            // logo when it has none. clearRequest cancels the pending load first so it cannot
            // replace the logo once it finishes.
            if (mContext != null && feedContent != null && feedContent.body != null && feedContent.body.link != null) {
                String imgUrl = feedContent.body.link.imgUrl;
                if (!TextUtils.isEmpty(imgUrl)) {
                    GLImageLoader.build(mBinding.ivAttachment).displayImage(imgUrl).setPlaceHolder(R.drawable.feed_link_logo).into(mBinding.ivAttachment);
                } else {
                    GLImageLoader.clearRequest(mBinding.ivAttachment);
                    mBinding.ivAttachment.setImageDrawable(SkinUtils.getDrawable(mContext, R.drawable.feed_link_logo));
                }
            }
        }
    }

    /**
     * Fixed debate title, the attachment title as content, and the cover with MATRIX scaling and
     * the rectangle placeholder for both fallback images.
     */
    private void setOpinionPkContent(IMMessage message, MsgAttachment attachment) {
        OpinionPkAttachment opinionPkAttachment = (OpinionPkAttachment) attachment;
        mBinding.tvAttachmentTitle.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_great_god_debate));
        mBinding.tvAttachmentContent.setText(opinionPkAttachment.getTitle());
        String cover = opinionPkAttachment.getCover();
        mBinding.ivAttachment.setScaleType(ImageView.ScaleType.MATRIX);
        mBinding.ivAttachment.loadAsUrl(cover, R.drawable.nim_dialog_forward_timeline_thumb,
                R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle, true);
    }

    /**
     * Shares are shown without the card. Types 4, 2 and 3 become one text line with the link,
     * video or music prefix resource before the title. Type 1 shows an image thumbnail and
     * prefills the share input with the title. Other types show nothing more.
     */
    private void setShareContent(IMMessage message, MsgAttachment attachment) {
        IShareAttachment shareAttachment = (IShareAttachment) attachment;
        mBinding.rlAttachmentContent.setVisibility(View.GONE);
        switch (shareAttachment.getType()) {
            case 4:
                mBinding.etContent.setVisibility(View.VISIBLE);
                mBinding.etContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__link_) + shareAttachment.getTitle());
                break;
            case 2:
                mBinding.etContent.setVisibility(View.VISIBLE);
                mBinding.etContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__video_) + shareAttachment.getTitle());
                break;
            case 3:
                mBinding.etContent.setVisibility(View.VISIBLE);
                mBinding.etContent.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog__music_) + shareAttachment.getTitle());
                break;
            case 1:
                mBinding.ivImage.setVisibility(View.VISIBLE);
                // Type 1 casts to ShareAttachment, so a type-1 share must be that class for the
                // thumbnail loader to receive it.
                loadThumbnailImage(message, (ShareAttachment) shareAttachment);
                if (!TextUtils.isEmpty(shareAttachment.getTitle())) {
                    mBinding.tvAttachmentShare.setText(shareAttachment.getTitle());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Image priority is the topic icon, then the first char of the topic name drawn as text when
     * it is not an emoji, then the default topic icon. The text fallback is made INVISIBLE
     * whenever an image is used so the two do not overlap.
     */
    private void setTopicContent(IMMessage message, MsgAttachment attachment) {
        TopicAttachment topicAttachment = (TopicAttachment) attachment;
        if (!TextUtils.isEmpty(topicAttachment.getIcon())) {
            mBinding.ivAttachment.loadAsUrl(topicAttachment.getIcon(), R.drawable.nim_dialog_forward_timeline_thumb,
                    R.drawable.ic_topic_default, R.drawable.placeholder_pic_rectangle);
            mBinding.tvAttachmentDefault.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(topicAttachment.getTopicName()) && !StringUtil.isEmoji(topicAttachment.getTopicName().charAt(0))) {
            mBinding.tvAttachmentDefault.setVisibility(View.VISIBLE);
            mBinding.tvAttachmentDefault.setText(topicAttachment.getTopicName().substring(0, 1));
        } else {
            mBinding.ivAttachment.loadAsResource(R.drawable.ic_topic_default, R.drawable.nim_dialog_forward_timeline_thumb);
            mBinding.tvAttachmentDefault.setVisibility(View.INVISIBLE);
        }
        // The topic name is wrapped between two values from Util.d.
        mBinding.tvAttachmentTitle.setText(Util.d("") + topicAttachment.getTopicName() + Util.d(""));
        mBinding.tvAttachmentContent.setText(topicAttachment.getIntroduction());
    }

    /**
     * Same draw-now, fetch-then-redraw pattern as the other feed cards. The redraw reads no user
     * info itself, and because the log call sits in the internal method, it runs once per render
     * and twice when a fetch succeeds.
     */
    private void setTeamCCliveContent(final IMMessage message, MsgAttachment attachment) {
        final TeamCCLiveAttachment teamCCLiveAttachment = (TeamCCLiveAttachment) attachment;
        List<String> accounts = new ArrayList<>();
        UserInfo userInfo_ = NimUIKit.getUserInfoProvider().getUserInfo(teamCCLiveAttachment.getUid());
        if (userInfo_ == null) {
            accounts.add(teamCCLiveAttachment.getUid());
        }
        setTeamCCLiveContentInternal(teamCCLiveAttachment);
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<UserInfo>>() {
                @Override
                public void onResult(boolean success, List<UserInfo> userInfoList, int code) {
                    if (success) {
                        setTeamCCLiveContentInternal(teamCCLiveAttachment);
                    }
                }
            });
        }
    }

    /**
     * Cover with CENTER_CROP and the title with HTML stripped, under a fixed welcome title. A null
     * live entity still gets the placeholder images and the welcome title.
     */
    private void setTeamCCLiveContentInternal(TeamCCLiveAttachment teamCCLiveAttachment) {
        CCLiveAttachment.CCLiveEntity ccLiveEntity = teamCCLiveAttachment.getCcLiveEntity();
        mBinding.ivAttachment.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBinding.ivAttachment.loadAsUrl(ccLiveEntity != null ? ccLiveEntity.getCover() : null, R.drawable.nim_dialog_forward_timeline_thumb,
                R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle, true);
        if (ccLiveEntity != null) {
            mBinding.tvAttachmentContent.setText(StringUtil.filterHtml(ccLiveEntity.getTitle()));
        }
        mBinding.tvAttachmentTitle.setText(R.string.cc_live_welcome);
        ImSdks.serviceCC.ccLogHelper().logForwardTeamLive(Util.d(""),"", ccLiveEntity, teamCCLiveAttachment.getNickname());
    }

    /**
     * Draws the live card now and again after the author's info is fetched, so the redraw can read
     * the author name through UserInfoHelper again.
     */
    private void setCCLiveContent(final IMMessage message, MsgAttachment attachment) {
        final CCLiveAttachment ccLiveAttachment = (CCLiveAttachment) attachment;
        List<String> accounts = new ArrayList<>();
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(ccLiveAttachment.getUid());
        if (userInfo == null) {
            accounts.add(ccLiveAttachment.getUid());
        }
        setCCLiveContentInternal(ccLiveAttachment);
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<UserInfo>>() {
                @Override
                public void onResult(boolean success, List<UserInfo> userInfoList, int code) {
                    if (success) {
                        setCCLiveContentInternal(ccLiveAttachment);
                    }
                }
            });
        }
    }

    /**
     * Same card as the team live one but with MATRIX scaling and the author name as title,
     * prefixed with a value from Util.d. The title is cleared when no name is known.
     */
    private void setCCLiveContentInternal(MsgAttachment attachment) {
        CCLiveAttachment ccLiveAttachment = (CCLiveAttachment) attachment;
        CCLiveAttachment.CCLiveEntity ccLiveEntity = ccLiveAttachment.getCcLiveEntity();
        mBinding.ivAttachment.setScaleType(ImageView.ScaleType.MATRIX);
        mBinding.ivAttachment.loadAsUrl(ccLiveEntity != null ? ccLiveEntity.getCover() : null, R.drawable.nim_dialog_forward_timeline_thumb,
                R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle, true);
        if (ccLiveEntity != null) {
            mBinding.tvAttachmentContent.setText(StringUtil.filterHtml(ccLiveEntity.getTitle()));
        }
        String name = UserInfoHelper.getUserName(ccLiveAttachment.getUid());
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvAttachmentTitle.setText(Util.d("") + name);
        } else {
            mBinding.tvAttachmentTitle.setText("");
        }
    }

    /**
     * Draw-now, fetch-then-redraw pattern for comics, keyed on the comic author's uid.
     */
    private void setComicContent(final IMMessage message, MsgAttachment attachment) {
        final ComicAttachment comicAttachment = (ComicAttachment) attachment;
        List<String> accounts = new ArrayList<>();
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(comicAttachment.getUid());
        if (userInfo == null) {
            accounts.add(comicAttachment.getUid());
        }
        setComicContentInternal(comicAttachment);
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<UserInfo>>() {
                @Override
                public void onResult(boolean success, List<UserInfo> userInfoList, int code) {
                    if (success) {
                        setComicContentInternal(comicAttachment);
                    }
                }
            });
        }
    }

    /**
     * The first media URL of the comic's feed content is shown with MATRIX scaling, or the
     * placeholders when there is none. The content line is the body title with HTML stripped, left
     * unchanged when there is no body.
     */
    private void setComicContentInternal(MsgAttachment showAttachment) {
        ComicAttachment comicAttachment = (ComicAttachment) showAttachment;
        FeedContent feedContent = IMFeedEntityUtils.getAttachmentFeedContent(comicAttachment);
        FeedContentBody feedContentBody = feedContent != null ? feedContent.body : null;
        List<Media> medias = feedContentBody != null ? feedContentBody.medias : null;
        Media media = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;
        mBinding.ivAttachment.setScaleType(ImageView.ScaleType.MATRIX);
        mBinding.ivAttachment.loadAsUrl(media != null ? media.url : null, R.drawable.nim_dialog_forward_timeline_thumb,
                R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle, true);
        if (feedContentBody != null) {
            mBinding.tvAttachmentContent.setText(StringUtil.filterHtml(feedContentBody.title));
        }
        String name = UserInfoHelper.getUserName(comicAttachment.getUid());
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvAttachmentTitle.setText(Util.d("") + name);
        } else {
            mBinding.tvAttachmentTitle.setText("");
        }
    }

    /**
     * Draw-now, fetch-then-redraw pattern for articles, keyed on the article author's uid.
     */
    private void setArticleContent(final IMMessage message, MsgAttachment attachment) {
        final ArticleAttachment articleAttachment = (ArticleAttachment) attachment;
        List<String> accounts = new ArrayList<>();
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(articleAttachment.getUid());
        if (userInfo == null) {
            accounts.add(articleAttachment.getUid());
        }
        setArticleContentInternal(articleAttachment);
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List<UserInfo>>() {
                @Override
                public void onResult(boolean success, List<UserInfo> userInfoList, int code) {
                    if (success) {
                        setArticleContentInternal(articleAttachment);
                    }
                }
            });
        }
    }

    /**
     * Like the comic card, but no scale type is set here, so the view keeps whatever scale type it
     * already has.
     */
    private void setArticleContentInternal(MsgAttachment showAttachment) {
        ArticleAttachment articleAttachment = (ArticleAttachment) showAttachment;
        FeedContent feedContent = IMFeedEntityUtils.getAttachmentFeedContent(articleAttachment);
        FeedContentBody feedContentBody = feedContent != null ? feedContent.body : null;
        List<Media> medias = feedContentBody != null ? feedContentBody.medias : null;
        Media media = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;

        mBinding.ivAttachment.loadAsUrl(media != null ? media.url : null, R.drawable.nim_dialog_forward_timeline_thumb,
                R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle);
        if (feedContentBody != null) {
            mBinding.tvAttachmentContent.setText(StringUtil.filterHtml(feedContentBody.title));
        }

        String name = UserInfoHelper.getUserName(articleAttachment.getUid());
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvAttachmentTitle.setText(Util.d("") + name);
        } else {
            mBinding.tvAttachmentTitle.setText("");
        }
    }

    /**
     * Square groups are shown as a GroupShareSceneView in the scene container. removeAllViews
     * first drops any caller scene view added by setContent, so only this one remains.
     */
    private void loadSquareGroup(SquareGroupAttachment squareAttachment){
        mBinding.rlAttachment.setVisibility(View.VISIBLE);
        mBinding.rlAttachmentContent.setVisibility(View.GONE);
        GroupShareSceneView v = new GroupShareSceneView(mContext);
        v.bindData(squareAttachment);
        mBinding.rlScenesContainer.setVisibility(View.VISIBLE);
        mBinding.rlScenesContainer.removeAllViews();
        mBinding.rlScenesContainer.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a match card only when schedule info is present. The background is drawn with radius 6
     * on all corners, the title can wrap to two lines, and the battle line is one line or hidden
     * when empty. A null attachment or null schedule info leaves the dialog unchanged.
     */
    private void loadMatchRoom(MatchRoomAttachment matchRoomAttachment) {
        if(matchRoomAttachment == null){
            return;
        }
        MsgScheduleInfo mMsgScheduleInfo = matchRoomAttachment.getMMsgScheduleInfo();
        if(mMsgScheduleInfo != null){
            mBinding.rlAttachment.setVisibility(View.VISIBLE);
            mBinding.rlAttachmentContent.setVisibility(View.VISIBLE);
            mBinding.ivAttachment.setVisibility(View.VISIBLE);
            GLImageLoader.build(mBinding.ivAttachment).displayRoundedImage(mMsgScheduleInfo.getContestBackground(),
                    6, RoundedCornersTransformation.CornerType.ALL)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1).setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                    .into(mBinding.ivAttachment);

            String title = mMsgScheduleInfo.getShareTitle();
            mBinding.tvAttachmentTitle.setVisibility(View.VISIBLE);
            mBinding.tvAttachmentTitle.setText(title);

            mBinding.tvAttachmentTitle.setSingleLine(false);
            mBinding.tvAttachmentTitle.setMaxLines(2);

            mBinding.tvAttachmentContent.setMaxLines(1);

            String matchDesc = mMsgScheduleInfo.getBattleStr();
            if (!TextUtils.isEmpty(matchDesc)) {
                mBinding.tvAttachmentContent.setVisibility(View.VISIBLE);
                mBinding.tvAttachmentContent.setText(matchDesc);
            } else {
                mBinding.tvAttachmentContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 仅加载单个图片资源
     *
     * @param sticker
     */
    public void loadThumbnailImage(StickerAttachment sticker){
        // Width and height are both taken from the image view's layout height, so the sticker is
        // drawn in a square.
        mBinding.ivImage.loadAsSticker(sticker.getUrl(), mBinding.ivImage.getLayoutParams().height,
                mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
    }

    /**
     * 仅加载单个图片资源
     *
     * @param path
     */
    private void loadThumbnailImage(String path, String url){
        // A local path wins over a remote URL. With neither, the rectangle placeholder is shown.
        // Both loads use the view's layout height for both dimensions, giving a square thumbnail.
        if(path != null){
            mBinding.ivImage.loadAsPathDrawble(path, mBinding.ivImage.getLayoutParams().height,
                    mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
        } else if(url != null) {
            mBinding.ivImage.loadAsUrl(url, mBinding.ivImage.getLayoutParams().height,
                    mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
        } else {
            mBinding.ivImage.loadAsResource(R.drawable.placeholder_pic_rectangle, R.drawable.nim_message_item_round_bg);
        }
    }

    /**
     * 加载图片
     *
     * @param message
     * @param attachment
     */
    public void loadThumbnailImage(IMMessage message, FileAttachment attachment) {
        // With no attachment given, the message's own attachment is used if it is a
        // FileAttachment; otherwise nothing is drawn.
        if (attachment == null) {
            if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
                return;
            }
            attachment = (FileAttachment) message.getAttachment();
        }
        String path = attachment.getPath();
        String thumb = attachment.getThumbPath();
        // Source order is the thumbnail path, then the local file, then the remote thumbnail URL.
        // On the local branch a video gets a frame extracted to its thumbnail save path, or null
        // when extraction fails, which gives the placeholder. Images and shares use the file path
        // directly, and other types keep the thumb value.
        if (!TextUtils.isEmpty(thumb)) {
            loadThumbnailImage(thumb, null);
        } else if (!TextUtils.isEmpty(path)) {
            String compressPath = thumb;
            if (attachment instanceof VideoAttachment) {
                String thumbSavePath = attachment.getThumbPathForSave();
                // 从本地视频文件提取缩略图，失败时为 null
                compressPath = BitmapDecoder.extractThumbnail(attachment.getPath(), thumbSavePath) ? thumbSavePath : null;
            } else if (attachment instanceof ImageAttachment) {
                // 图片取本地路径显示
                compressPath = path;
            } else if (attachment instanceof ShareAttachment) {
                // 分享取本地路径显示
                compressPath = path;
            }
            loadThumbnailImage(compressPath, null);
        } else {
            String url = null;
            if (attachment instanceof VideoAttachment) {
                url = ((VideoAttachment) attachment).getThumbUrl();
            } else if (attachment instanceof ImageAttachment) {
                url = ((ImageAttachment) attachment).getThumbUrl();
            }
            // The remote branch dereferences message, so a caller passing an attachment with a
            // null message must not reach it. A download is started only when the status is
            // transferred or def.
            loadThumbnailImage(thumb, url);
            if(message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment(message);
            }
        }
    }

    /**
     * Only messages whose attachment is a FileAttachment are downloaded. Anything else returns
     * without a call.
     */
    public void downloadAttachment(IMMessage message) {
        if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        Sdks.serviceIMSdk.msgService().downloadAttachment(message, true);
    }

    /**
     * Group-share card: a composite avatar from the group icon and member accounts, the group
     * name, the owner line and the size line. The visibility changes swap the single image for the
     * avatar and the content line for the two-line layout.
     */
    private void loadGroupShare(IMMessage message, GroupShareAttachment groupShareAttachment) {
        mBinding.ivAvatar.setAvatar(groupShareAttachment.groupIcon, groupShareAttachment.memberAccountList);

        mBinding.tvAttachmentTitle.setText(groupShareAttachment.groupName);

        mBinding.tvContent1.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_group_owners_)
                + groupShareAttachment.teamCreatorNick);

        mBinding.tvContent2.setText(AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_group_size_)
                + groupShareAttachment.groupNum + AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_people));

        mBinding.rlAttachment.setVisibility(View.VISIBLE);
        mBinding.rlAttachmentContent.setVisibility(View.VISIBLE);
        mBinding.ivAttachment.setVisibility(View.GONE);
        mBinding.ivAvatar.setVisibility(View.VISIBLE);
        mBinding.tvAttachmentContent.setVisibility(View.GONE);
        mBinding.tvAttachmentContentType2.setVisibility(View.VISIBLE);
    }

    /**
     * The string may be JSON or not. If it parses and holds the key from Util.d, that field is
     * loaded as a URL. Otherwise getImageUrl extracts a path, which is loaded as a local drawable.
     * A parse failure is printed and falls through to getImageUrl.
     */
    private void loadThumbnailImage(String path) {
        JsonObject imageObject = null;
        try {
            imageObject = new JsonParser().parse(path).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imagePath = null;
        if (imageObject != null) {
            String key = Util.d("");
            if (imageObject.has(key)) {
                imagePath = imageObject.get(key).getAsString();
                mBinding.ivImage.loadAsUrl(imagePath, mBinding.ivImage.getLayoutParams().height,
                        mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
            } else {
                imagePath = getImageUrl(path);
                mBinding.ivImage.loadAsPathDrawble(imagePath, mBinding.ivImage.getLayoutParams().height,
                        mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
            }
        } else {
            imagePath = getImageUrl(path);
            mBinding.ivImage.loadAsPathDrawble(imagePath, mBinding.ivImage.getLayoutParams().height,
                    mBinding.ivImage.getLayoutParams().height, R.drawable.nim_message_item_round_bg);
        }
        // When no path was found, the placeholder replaces whatever the loaders above were given.
        if (imagePath == null) {
            mBinding.ivImage.loadAsResource(R.drawable.placeholder_pic_rectangle, R.drawable.nim_message_item_round_bg);
        }
    }

    /**
     * Tries the regex from Util.d first and returns its first group. It then reads a field from
     * the string parsed as JSON. Any exception, such as input that is not JSON or a missing field,
     * is printed and gives null.
     */
    private String getImageUrl(String path) {
        try {
            Pattern p = Pattern.compile(Util.d(""));
            Matcher m = p.matcher(path);
            if (m.find()) {
                return m.group(1);
            }
            JsonObject imageObject = new JsonParser().parse(path).getAsJsonObject();
            return imageObject.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only one extra listener is kept, and a second call replaces the first. It runs after the
     * dialog's own cleanup on dismiss.
     */
    public void addOnDismissListener(OnDismissListener listener){
        this.mExtraDismissListener = listener;
    }

    @Override
    public void show() {
        // EventBus and data observers are registered on every show. The dismiss listener set next
        // is what balances them, so calling setOnDismissListener from outside would drop that
        // cleanup.
        EventbusUtil.register(this);
        registerObserver();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unregister();
                if(ForwardDialog.this.mExtraDismissListener != null){
                    ForwardDialog.this.mExtraDismissListener.onDismiss(dialog);
                }
            }
        });
        super.show();
    }

    /**
     * Removes the data observers, then EventBus. An exception from the EventBus unregister is
     * swallowed.
     */
    private void unregister(){
        unregisterUserInfoObserver();
        try{
            EventbusUtil.unregister(this);
        } catch (Exception ex){

        }
    }

    /**
     * Chooses observers from the stored session type, so setContent must run first. P2P dialogs
     * redraw when the peer's user info changes, and Team dialogs redraw when this team is updated.
     * The null checks stop repeated show() calls from registering a second observer.
     */
    private void registerObserver(){
        if(sessionType == SessionTypeEnum.P2P.getValue()){
            if(userInfoObserver == null){
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        // Redraws only when the changed accounts include this session's peer and a
                        // message has been set.
                        if (accounts != null && sessionId != null && accounts.contains(sessionId)) {
                            if (message != null) {
                                setContent(sessionId, sessionType, message, showAttachment);
                            }
                        }
                    }
                };
                NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
            }
        }
        if(sessionType == SessionTypeEnum.Team.getValue()){
            if(teamDataChangedObserver == null){
                teamDataChangedObserver = new TeamDataChangedObserver() {
                    @Override
                    public void onUpdateTeams(List<Team> teams) {
                        if(teams != null && sessionId != null) {
                            for (Team team : teams) {
                                // The first updated team whose id equals sessionId triggers one
                                // full redraw, and the loop stops.
                                if (sessionId.equals(team.getId())) {
                                    setContent(sessionId, sessionType, message, showAttachment);
                                    break;
                                }
                            }
                        }
                    }

                    // Team removal is ignored; the dialog stays open with the last drawn data.
                    @Override
                    public void onRemoveTeam(Team team) {

                    }
                };
                NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, true);
            }
        }
    }

    /**
     * Passing false undoes the registration made with true in registerObserver. The fields are
     * nulled so the next show() registers fresh observers.
     */
    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
            userInfoObserver = null;
        }
        if(teamDataChangedObserver != null){
            NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, false);
            teamDataChangedObserver = null;
        }
    }

    /**
     * Caller's dismiss callback, invoked from the listener installed in show().
     */
    private OnDismissListener mExtraDismissListener;

    /**
     * Closes the dialog when login becomes invalid. Dismissing runs the show() listener, so
     * observers and EventBus are released too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInvalidDialogEvent loginInvalidDialogEvent) {
        if (isShowing()) {
            this.dismiss();
        }
    }

    /**
     * P2P only. It reapplies the name colour, verified mark and identity styling with the same
     * steps as the P2P branch of setContentForCommon, without redrawing the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        if (sessionType == SessionTypeEnum.P2P.getValue()) {
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            mBinding.tvTargetName.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
            mBinding.targetAvatar.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(uInfoRepo, sessionId));
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, sessionId);
            mBinding.targetAvatar.setIconVType(identityData);
            IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivAfterName, mBinding.tvTargetName);
        }
    }

    /**
     * Returns the typed note only while the share row is visible. The card loaders in this dialog
     * are what set rlAttachment to VISIBLE. Otherwise it returns null, so callers must treat null
     * as no note.
     */
    public String getShareInput() {
        if (mBinding.rlAttachment.getVisibility() == View.VISIBLE) {
            return mBinding.tvAttachmentShare.getEditableText().toString();
        } else {
            return null;
        }
    }

    /**
     * Left button action. The dialog adds no dismiss of its own, so the listener must close it if
     * needed.
     */
    public void setLeftAction(View.OnClickListener clickListener){
        mBinding.layoutLeft.setOnClickListener(clickListener);
    }
    /**
     * Right button action. It is also triggered by the keyboard's Done key in the share input.
     */
    public void setRightAction(View.OnClickListener clickListener){
        mBinding.layoutRight.setOnClickListener(clickListener);
    }
}
