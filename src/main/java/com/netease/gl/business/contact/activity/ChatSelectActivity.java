/*
 * Runs a pick-a-chat screen that either returns the chosen chat ids to its caller or forwards a
 * payload (an existing message, an attachment, text, a picture file or a video) to the first
 * chosen chat. Static start methods put the payload and mode flags into the launch intent.
 * initExtra copies those into ChatSelectViewModel before onCreate picks the list or the search
 * fragment. Every selection LiveData on that view model leads to handleFinish. handleFinish builds
 * the message, shows the forward dialog, and sets the result and finishes from the dialog's
 * onAfterSend callback. finish(boolean) and onBackPressed post a WebShareEvent carrying success or
 * failure.
 */
package com.netease.gl.business.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.utils.ForwardDialogHelper;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.business.contact.activity.vm.ChatSelectFragmentVM;
import com.netease.gl.business.contact.fragment.ChatSelectListFragment;
import com.netease.gl.business.contact.fragment.ChatSelectSearchFragment;
import com.netease.gl.business.contact.log.ShareToChatLogHelper;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.business.select.utils.ChatSelectActivityHelper;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.widget.product.widget.ChatShareProductBuyPreview;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.gl.serviceim.api.IForwardDialogHelper;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Hosts the list and search fragments in one container and implements OnFragmentSwitchListener so
 * that onSearchShow can push the search fragment over the list.
 */
public class ChatSelectActivity extends GLActivity implements ChatSelectFragmentVM.OnFragmentSwitchListener {
    /**
     * Robust hot-patch hook. Every PatchProxy.proxy call in this class passes it, and when the
     * returned result isSupported, the patched code has already run and the method returns at once
     * (or returns the patched result).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public string constants, each equal to its own name; the reads and writes in this class use
     * Util.d keys instead.
     */
    public static final String EXTRA_ATTACHMENT = "EXTRA_ATTACHMENT";
    public static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";
    public static final String EXTRA_SEARCH_MODE = "EXTRA_SEARCH_MODE";
    public static final String EXTRA_SHARE_PICTURE = "EXTRA_SHARE_PICTURE";
    public static final String EXTRA_SUPPORT_GLOBAL = "EXTRA_SUPPORT_GLOBAL";
    public static final String EXTRA_INTERCEPT_P2P = "EXTRA_INTERCEPT_P2P";
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String EXTRA_MESSAGE_TEXT = "EXTRA_MESSAGE_TEXT";
    public static final String EXTRA_SDK_CALLBACK = "EXTRA_SDK_CALLBACK";
    public static final String EXTRA_FORWARD_TYPE = "EXTRA_FORWARD_TYPE";
    public static final String EXTRA_SHARE_VIDEO = "EXTRA_SHARE_VIDEO";

    /**
     * 0x7F sets bits 0 through 6, so TYPE_ALL is the union of all seven single-bit TYPE_ flags
     * below (1+2+4+8+16+32+64 = 127). initExtra uses it as the default search type.
     */
    public static final int TYPE_ALL = 0x7F;
    public static final int TYPE_RECENT = 1 << 0;
    public static final int TYPE_CONTACT = 1 << 1;
    public static final int TYPE_TEAM = 1 << 2;
    public static final int TYPE_GAME_GANG = 1 << 3;
    /**
     * TYPE_GAME_GROUP is bit 5 and TYPE_GAME_FRIEND is bit 4, so the declaration order does not
     * follow bit order; combine flags with | and test them with &.
     */
    public static final int TYPE_GAME_GROUP = 1 << 5;
    public static final int TYPE_GAME_FRIEND = 1 << 4;
    public static final int TYPE_CHANNEL = 1 << 6;
    /**
     * 1 | 2 | 4 = 7: recent, contact and team, with no game-related bits.
     */
    public static final int TYPE_ALL_EXCEPT_GAME = TYPE_RECENT | TYPE_CONTACT | TYPE_TEAM;

    /**
     * Activity-scoped view model that holds the launch options set in initExtra and the selection
     * state that handleFinish reads back.
     */
    protected ChatSelectViewModel viewModel;


    /**
     * The order matters here: the layout must exist before addFragment targets its container, and
     * initExtra must fill the view model before isSearchModeOnly is read.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4500, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Supplies R.id.fragment_container, the container that addFragment here and
        // addFragmentToBackStack in onSearchShow both target.
        setContentView(R.layout.activity_fragment_container);
        viewModel = ViewModelProviders.of(this).get(ChatSelectViewModel.class);
        // Without this call, isSearchModeOnly on the next line would read the view model's unset
        // state instead of the launch intent's flag.
        initExtra();
        if (!viewModel.isSearchModeOnly())
            addFragment(R.id.fragment_container, ChatSelectListFragment.newInstance());
        else
            addFragment(R.id.fragment_container, ChatSelectSearchFragment.newInstance());
        // ViewModelProviders.of(this) returns the same instance for the same activity and class,
        // so model is the same object as viewModel.
        ChatSelectViewModel model = ViewModelProviders.of(this).get(ChatSelectViewModel.class);
        // Each observer ignores the value it receives and calls handleFinish, which reads the
        // selected ids and result type from the view model itself. Any of the nine selection
        // streams therefore ends the pick the same way, and the observers stop once the activity
        // is destroyed.
        model.getSelectedRecentContact().observe(this, new Observer<RecentContact>() {
            @Override
            public void onChanged(@Nullable RecentContact recentContact) {
                if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 4507, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedContact().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 4514, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedTeam().observe(this, new Observer<Team>() {
            @Override
            public void onChanged(@Nullable Team team) {
                if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 4516, new Class[]{Team.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedGang().observe(this, new Observer<TeamResult>() {
            @Override
            public void onChanged(@Nullable TeamResult teamResult) {
                if (PatchProxy.proxy(new Object[]{teamResult}, this, changeQuickRedirect, false, 4518, new Class[]{TeamResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedGameGroup().observe(this, new Observer<TeamResult>() {
            @Override
            public void onChanged(@Nullable TeamResult teamResult) {
                if (PatchProxy.proxy(new Object[]{teamResult}, this, changeQuickRedirect, false, 4520, new Class[]{TeamResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedResult().observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 4522, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedGameFriend().observe(this, new Observer<ChatRoleEntity>() {
            @Override
            public void onChanged(@Nullable ChatRoleEntity gameFriendEntity) {
                if (PatchProxy.proxy(new Object[]{gameFriendEntity}, this, changeQuickRedirect, false, 4524, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        // A global-search keyword also goes through handleFinish, where the result-type check for
        // keyword results returns it before any id is required.
        model.getSelectGlobalSearch().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keyword) {
                if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 4526, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });
        model.getSelectedChannel().observe(this, new Observer<Channel>() {
            @Override
            public void onChanged(@Nullable Channel channel) {
                if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 4528, new Class[]{Channel.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFinish();
            }
        });

        // The view model is scoped to this activity, so fragments that ask for TeamViewModel from
        // the activity share the loaded state.
        TeamViewModel teamViewModel = ViewModelProviders.of(this).get(TeamViewModel.class);
        teamViewModel.loadTeam();
    }

    /**
     * Reads every launch option from the intent and copies it into the view model. A missing extra
     * falls back to TYPE_ALL for the type, false for booleans, -1 for the forward type, and null
     * for the message, attachment, text, picture path and video.
     */
    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int type = getIntent().getIntExtra(Util.d(""), TYPE_ALL);
        boolean searchOnly = getIntent().getBooleanExtra(Util.d(""), false);
        boolean supportGlobalSearch = getIntent().getBooleanExtra(Util.d(""), false);
        // getSerializableExtra returns null when the extra is absent, and the cast of null
        // succeeds, so message and msgAttachment stay null rather than failing.
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(Util.d(""));
        MsgAttachment msgAttachment = (MsgAttachment) getIntent().getSerializableExtra(Util.d(""));
        String messageText = getIntent().getStringExtra(Util.d(""));
        int forwardType = getIntent().getIntExtra(Util.d(""), -1);
        boolean isSdkCallback = getIntent().getBooleanExtra(Util.d(""), false);
        boolean interceptP2P = getIntent().getBooleanExtra(Util.d(""), false);
        String shareFile = getIntent().getStringExtra(Util.d(""));
        YixinImage shareVideo = getIntent().getParcelableExtra(Util.d(""));
        // These setters carry no return value, so handleFinish and the fragments learn the mode
        // only through the view model's getters.
        viewModel.setSearchType(type);
        viewModel.setSearchModeOnly(searchOnly);
        viewModel.setSupportGlobalSearch(supportGlobalSearch);
        viewModel.setMsgAttachment(msgAttachment);
        viewModel.setMessage(message);
        viewModel.setMessageText(messageText);
        viewModel.setSdkCallback(isSdkCallback);
        viewModel.setSharePicturePath(shareFile);
        viewModel.setShareVideo(shareVideo);
        viewModel.setForwardType(forwardType);
        viewModel.setInterceptP2P(interceptP2P);
    }


    /**
     * Reads the selection from the view model and acts on the first payload found, in this
     * priority: keyword result, forwarded message, attachment, text, picture path, video, P2P
     * interception, then a plain id list. Only one branch runs, so later payloads are ignored when
     * an earlier one is set.
     */
    private void handleFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The selected ids and the result type come from the view model, not from the value an
        // observer received.
        HashSet<String> ids = viewModel.getSelectedIds();
        int type = viewModel.getResultType();
        // The same two keys are used in the keyword result and in the plain id-list result, so the
        // caller reads both results the same way.
        String resultKey = Util.d("");
        String dataKey = Util.d("");
        // keyword result: hand the search keyword back to the caller
        if (type == 7) {
            Intent intent = new Intent();
            intent.putExtra(dataKey, viewModel.getKeyWord());
            intent.putExtra(resultKey, viewModel.getResultType());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Only P2P, Team and Chatroom map to a SessionTypeEnum. Any other type, such as the game
        // session values, leaves this null and sends the branches below to their game-specific
        // builders.
        SessionTypeEnum sessionTypeEnum = null;
        if (type == SessionTypeEnum.P2P.getValue()) {
            sessionTypeEnum = SessionTypeEnum.P2P;
        } else if (type == SessionTypeEnum.Team.getValue()) {
            sessionTypeEnum = SessionTypeEnum.Team;
        } else if (type == SessionTypeEnum.Chatroom.getValue()) {
            sessionTypeEnum = SessionTypeEnum.Chatroom;
        }
        // This toast returns without finishing, so the user stays on the screen and can pick
        // again. The keyword branch above runs before this check and needs no ids.
        if (ids == null || ids.size() == 0) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_activity_the_choice_is_wrong__please_re_select_it_));
            return;
        }

        // The copy follows HashSet iteration order, so with several ids "the first" is whichever
        // the set yields first. With a single selection it is that id.
        final ArrayList<String> selectedIds = new ArrayList<>(ids);
        final IMMessage message = viewModel.getMessage();
        final MsgAttachment msgAttachment = viewModel.getMsgAttachment();
        final String messageText = viewModel.getMessageText();
        final String shareFile = viewModel.getSharePicturePath();
        final YixinImage shareVideo = viewModel.getShareVideo();

        // Forwards an existing message to the first selected chat. The result is set only after
        // the send dialog reports back through onAfterSend.
        if (message != null) {
            ForwardDialogHelper.doForwardMessage(this, selectedIds.get(0), type, message, new IForwardDialogHelper.SendCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onCancelSend() {
                }

                @Override
                public boolean onAfterSend(IMMessage message) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4509, new Class[]{IMMessage.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The ids, result type and sent message are placed in the result only while
                    // the activity is not already finishing. Otherwise false is returned and
                    // nothing more is done.
                    if (!isFinishing()) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(Util.d(""), selectedIds);
                        intent.putExtra(Util.d(""), viewModel.getResultType());
                        intent.putExtra(Util.d(""), message);
                        setResult(RESULT_OK, intent);
                        finish(true);
                        return true;
                    }
                    return false;
                }
            });
        } else if (msgAttachment != null) {
            // The attachment is wrapped into a new message for the first selected chat. The
            // builder is chosen by session type and by whether the attachment is a
            // VideoAttachment.
            IMMessage iMMessage = null;
            if (sessionTypeEnum != null) {
                if (msgAttachment instanceof VideoAttachment) {
                    iMMessage = CustomMessageBuilder.createVideoMessage(selectedIds.get(0), sessionTypeEnum, (VideoAttachment) msgAttachment);
                } else {
                    iMMessage = CustomMessageBuilder.createCustomMessage(selectedIds.get(0), sessionTypeEnum, msgAttachment);
                }
            } else {
                // A null session type means a game-related type, so the raw int type is passed and
                // the builder decides how to target it.
                iMMessage = CustomMessageBuilder.createGameCustomMessage(msgAttachment, selectedIds.get(0), type);
            }
            // A null message means no builder accepted this attachment and type combination. The
            // user gets the unsupported toast, and finish(false) posts a failed WebShareEvent
            // before closing.
            if (iMMessage == null) {
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_activity_forwarding_is_not_supported_for_this_type));
                finish(false);
            } else {
                ChatShareProductBuyPreview preview = null;
                // Only product attachments get a purchase preview loaded, which is passed to the
                // forward dialog. For every other attachment the preview argument is null.
                if (msgAttachment instanceof ProductAttachment) {
                    preview = new ChatShareProductBuyPreview(this);
                    preview.loadData((ProductAttachment) msgAttachment);
                }
                // The inner callback needs a final reference, and iMMessage is reassigned above.
                final IMMessage finalIMessage = iMMessage;
                ForwardDialogHelper.doForwardAttachment(this, selectedIds.get(0), type, iMMessage, msgAttachment, preview,
                        new IForwardDialogHelper.SendCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }

                            @Override
                            public void onCancelSend() {
                            }

                            @Override
                            public boolean onAfterSend(IMMessage message) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4510, new Class[]{IMMessage.class}, Boolean.TYPE);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // In SDK-callback mode the share log is initialised and the
                                // request is handed to ChatSelectActivityHelper. Otherwise the
                                // sent message is recorded through
                                // MessageSessionHelper.appendSendMessage. Exactly one of the two
                                // runs.
                                if (viewModel.isSdkCallback()) {
                                    ShareToChatLogHelper.init();
                                    ChatSelectActivityHelper.preOpenSdkCallback(ChatSelectActivity.this, selectedIds.get(0), type, finalIMessage);
                                } else {
                                    MessageSessionHelper.appendSendMessage(finalIMessage, type);
                                }
                                // The result carries the session id of the message passed to
                                // onAfterSend, not the selected id list, together with the result
                                // type.
                                if (!isFinishing()) {
                                    Intent intent = new Intent();
                                    intent.putExtra(Util.d(""), message.getSessionId());
                                    intent.putExtra(Util.d(""), viewModel.getResultType());
                                    setResult(RESULT_OK, intent);
                                    finish(true);
                                }
                                // Returns true even when the activity was already finishing,
                                // unlike the message branch, which returns false in that case.
                                return true;
                            }
                        }, null);
            }
        } else if (messageText != null) {
            // Text is sent as a fresh text message. Normal sessions use the mapped session type,
            // and game types use a role-based builder.
            IMMessage textMessage = null;
            if (sessionTypeEnum != null) {
                textMessage = CustomMessageBuilder.createTextMessage(selectedIds.get(0), sessionTypeEnum, messageText);

            } else {
                // The peer role is parsed from the selected id, and the sender role is the current
                // role cached by the user SDK. Both go into the game text message together with
                // the raw type.
                ChatRoleEntity query = GlGameChatHelper.parsePeerRole(selectedIds.get(0));
                ChatRoleEntity selfRole = GlGameChatHelper.fromRoleEntity(ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole());

                textMessage = CustomMessageBuilder.createTextMessage(selectedIds.get(0), messageText, selfRole, query, type);

            }
            final IMMessage finalIMessage = textMessage;
            ForwardDialogHelper.doForwardAttachment(this, selectedIds.get(0), type, textMessage, new IForwardDialogHelper.SendCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onCancelSend() {
                }

                @Override
                public boolean onAfterSend(IMMessage message) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4511, new Class[]{IMMessage.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (viewModel.isSdkCallback())
                        ChatSelectActivityHelper.preOpenSdkCallback(ChatSelectActivity.this, selectedIds.get(0), type, finalIMessage);
                    // No setResult happens in this branch, so the caller receives whatever result
                    // was stored earlier, or RESULT_CANCELED if none was.
                    if (!isFinishing())
                        finish(true);
                    return true;
                }
            });
        } else if (!TextUtils.isEmpty(shareFile)) {
            // The picture path becomes a file-based image message. Its display name is the file
            // name, e.g. the path "/x/y.jpg" gives "y.jpg".
            File file = new File(shareFile);
            IMMessage iMessage = null;
            String contactId = selectedIds.get(0);
            if (sessionTypeEnum != null) {
                iMessage = CustomMessageBuilder.createImageMessage(new MessageSession(contactId, sessionTypeEnum), file, file.getName());
            } else {
                MessageSession messageSession = null;
                // Only the Game, GameGang and GameGroup values get a session here. Any other
                // unmapped type leaves iMessage null and ends in the unsupported toast.
                if (type == SessionTypeEnum.Game.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.Game);
                } else if (type == SessionTypeEnum.GameGang.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.GameGang);
                } else if (type == SessionTypeEnum.GameGroup.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.GameGroup);
                }
                if (messageSession != null)
                    iMessage = CustomMessageBuilder.createImageMessage(messageSession, file, file.getName());
            }
            if (iMessage == null) {
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_activity_forwarding_is_not_supported_for_this_type));
                finish(false);
            } else {
                // msgAttachment is always null in this branch, because a non-null attachment is
                // taken by the earlier branch.
                ForwardDialogHelper.doForwardAttachment(this, contactId, type, iMessage, msgAttachment, new IForwardDialogHelper.SendCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onCancelSend() {
                    }

                    @Override
                    public boolean onAfterSend(IMMessage message) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4512, new Class[]{IMMessage.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (!isFinishing()) {
                            setResult(RESULT_OK);
                            finish(true);
                        }
                        // Sets RESULT_OK with no data intent, and onAfterSend returns false
                        // whether or not it finished.
                        return false;
                    }
                });
            }

        } else if (shareVideo != null && !TextUtils.isEmpty(shareVideo.getPath())) {
            // Video sharing needs a non-null YixinImage with a non-empty path. Duration, size and
            // the file's MD5 go into the message along with the file.
            File file = new File(shareVideo.getPath());
            IMMessage iMessage = null;
            String contactId = selectedIds.get(0);
            if (sessionTypeEnum != null) {
                // The MD5 is computed here on the calling thread, once per send, from the file at
                // the path.
                iMessage = CustomMessageBuilder.createVideoMessage(new MessageSession(contactId, sessionTypeEnum), file, shareVideo.getDuration(), shareVideo.getWidth(), shareVideo.getHeight(), MD5.getFileMD5(shareVideo.getPath()));
            } else {
                MessageSession messageSession = null;
                if (type == SessionTypeEnum.Game.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.Game);
                } else if (type == SessionTypeEnum.GameGang.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.GameGang);
                } else if (type == SessionTypeEnum.GameGroup.getValue()) {
                    messageSession = new MessageSession(contactId, SessionTypeEnum.GameGroup);
                }
                if (messageSession != null)
                    iMessage = CustomMessageBuilder.createVideoMessage(messageSession, file, shareVideo.getDuration(), shareVideo.getWidth(), shareVideo.getHeight(), MD5.getFileMD5(shareVideo.getPath()));
            }
            if (iMessage == null) {
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_activity_forwarding_is_not_supported_for_this_type));
                finish(false);
            } else {
                final IMMessage finalIMessage = iMessage;
                ForwardDialogHelper.doForwardAttachment(this, contactId, type, iMessage, msgAttachment, new IForwardDialogHelper.SendCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onCancelSend() {
                    }

                    @Override
                    public boolean onAfterSend(IMMessage message) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4513, new Class[]{IMMessage.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // The sent video is handed to preOpenSdkCallback on every send, without
                        // the isSdkCallback check that the attachment and text branches make.
                        ChatSelectActivityHelper.preOpenSdkCallback(ChatSelectActivity.this, contactId, type, finalIMessage);
                        if (!isFinishing()) {
                            setResult(RESULT_OK);
                            finish(true);
                        }
                        return false;
                    }
                });
            }

        } else if (viewModel.isInterceptP2P() && viewModel.getResultType() == SessionTypeEnum.P2P.getValue() && !selectedIds.isEmpty()) {
            // With P2P interception on and a P2P result, the first id opens that user's home page
            // instead of returning a result. This branch neither sets a result nor finishes.
            ImSdks.compFeedSdk.startHomePageActivity(this, selectedIds.get(0));
        } else {
            // Plain selection mode: the whole id list and the result type go back to the caller.
            // This plain finish() posts no WebShareEvent.
            if (!ids.isEmpty()) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(dataKey, selectedIds);
                intent.putExtra(resultKey, viewModel.getResultType());
                setResult(RESULT_OK, intent);
            }
            finish();
        }

    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Posts a WebShareEvent carrying isOk before finishing, so listeners learn whether a share
     * went through. The one-argument path in handleFinish calls plain finish() and posts nothing.
     */
    public void finish(boolean isOk) {
        // The boolean is boxed as a Byte (1 or 0) in the patch argument array, while its declared
        // class stays boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(isOk ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4503, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isOk) {
            EventbusUtil.post(new WebShareEvent(true));
        } else {
            EventbusUtil.post(new WebShareEvent(false));
        }
        finish();
    }

    /**
     * This is the only launcher that checks the activity for null. It starts nothing when the
     * activity is null or when gameAuthLoginHelper().intercept returns true.
     */
    public static void start(final Activity activity, final MsgAttachment attachment, final int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, attachment, new Integer(requestCode)}, null, changeQuickRedirect, true, 4492, new Class[]{Activity.class, MsgAttachment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && !Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""))) {
            Intent intent = new Intent(activity, ChatSelectActivity.class);
            intent.putExtra(Util.d(""), attachment);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Launches with a contact id in the intent, unless intercept returns true. The activity is not
     * null-checked here.
     */
    public static void start(Activity activity, String contactId, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, contactId, new Integer(requestCode)}, null, changeQuickRedirect, true, 4489, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d("")))
            return;
        Intent intent = new Intent(activity, ChatSelectActivity.class);
        intent.putExtra(Util.d(""), contactId);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Same launch as the attachment variant, plus the SDK-callback flag that handleFinish and
     * onBackPressed later read through the view model.
     */
    public static void start(Activity activity, MsgAttachment attachment, boolean isSdkCallback, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, attachment, new Byte(isSdkCallback ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 4494, new Class[]{Activity.class, MsgAttachment.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d("")))
            return;
        Intent intent = new Intent(activity, ChatSelectActivity.class);
        intent.putExtra(Util.d(""), attachment);
        intent.putExtra(Util.d(""), isSdkCallback);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Text variant with the SDK-callback flag. Returning true from intercept means nothing is
     * started.
     */
    public static void start(Activity activity, String text, boolean isSdkCallback, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, text, new Byte(isSdkCallback ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 4488, new Class[]{Activity.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""))) return;

        Intent intent = new Intent(activity, ChatSelectActivity.class);
        intent.putExtra(Util.d(""), text);
        intent.putExtra(Util.d(""), isSdkCallback);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Opens the picker to share a local video, which leads handleFinish into its video branch.
     */
    public static void startForVideo(Activity activity, YixinImage shareVideo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, shareVideo, new Integer(requestCode)}, null, changeQuickRedirect, true, 4491, new Class[]{Activity.class, YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d("")))
            return;
        Intent intent = new Intent(activity, ChatSelectActivity.class);
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // read in initExtra.
        intent.putExtra(Util.d(""), (Parcelable) shareVideo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment launch variants check both the fragment and its context, because the intent
     * needs a context and the result must come back to the fragment.
     */
    public static void start(Fragment fragment, MsgAttachment attachment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, attachment, new Integer(requestCode)}, null, changeQuickRedirect, true, 4493, new Class[]{Fragment.class, MsgAttachment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment == null || fragment.getContext() == null)
            return;
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d("")))
            return;
        Intent intent = new Intent(fragment.getContext(), ChatSelectActivity.class);
        intent.putExtra(Util.d(""), attachment);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Text variant for fragments with the same null and intercept guards and no SDK-callback flag,
     * so isSdkCallback defaults to false.
     */
    public static void start(Fragment fragment, String text, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, text, new Integer(requestCode)}, null, changeQuickRedirect, true, 4490, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment == null || fragment.getContext() == null) return;
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), ChatSelectActivity.class);
        intent.putExtra(Util.d(""), text);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates with onlyOne = false.
     */
    public static void startSearchMode(Fragment fragment, int requestCode, boolean supportGlobalSearch) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Byte(supportGlobalSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4495, new Class[]{Fragment.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startSearchMode(fragment, requestCode, supportGlobalSearch, false);
    }

    /**
     * Puts a true flag, the TYPE_ALL mask, supportGlobalSearch and onlyOne into the intent. Unlike
     * the fragment variants above, it does not check the fragment or its context for null first.
     */
    public static void startSearchMode(Fragment fragment, int requestCode, boolean supportGlobalSearch, boolean onlyOne) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Byte(supportGlobalSearch ? (byte) 1 : (byte) 0), new Byte(onlyOne ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4496, new Class[]{Fragment.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) return;
        Intent intent = new Intent(fragment.getContext(), ChatSelectActivity.class);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), TYPE_ALL);
        intent.putExtra(Util.d(""), supportGlobalSearch);
        intent.putExtra(Util.d(""), onlyOne);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Search-mode launch limited to recent chats and contacts, with two further flags forced to
     * true.
     */
    public static void startSearchModeForTeen(Fragment fragment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, null, changeQuickRedirect, true, 4497, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) return;
        Intent intent = new Intent(fragment.getContext(), ChatSelectActivity.class);
        intent.putExtra(Util.d(""), true);
        // TYPE_RECENT | TYPE_CONTACT = 1 | 2 = 3, which excludes team, game and channel
        // categories.
        intent.putExtra(Util.d(""), TYPE_RECENT | TYPE_CONTACT);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Delegates with teamFilterType 0.
     */
    public static void startSearchModeOfTeam(Fragment fragment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, null, changeQuickRedirect, true, 4498, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startSearchModeOfTeam(fragment, 0, requestCode);
    }


    /**
     * Search-mode launch limited to teams and game gangs, passing teamFilterType through
     * unchanged.
     */
    public static void startSearchModeOfTeam(Fragment fragment, int teamFilterType, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(teamFilterType), new Integer(requestCode)}, null, changeQuickRedirect, true, 4499, new Class[]{Fragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) return;
        Intent intent = new Intent(fragment.getContext(), ChatSelectActivity.class);
        intent.putExtra(Util.d(""), true);
        // TYPE_TEAM | TYPE_GAME_GANG = 4 | 8 = 12.
        intent.putExtra(Util.d(""), TYPE_TEAM | TYPE_GAME_GANG);
        intent.putExtra(Util.d(""), teamFilterType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Back always counts as a failed share. The failed WebShareEvent is posted before super
     * handles the press, and in SDK-callback mode the requesting app is then called back.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventbusUtil.post(new WebShareEvent(false));
        super.onBackPressed();
        // callbackToRequestApp receives 0 and null here. Any exception it throws is logged and
        // swallowed, so back navigation never crashes.
        if (viewModel.isSdkCallback()) {
            try {
                ImSdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(this, 0, null);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    /**
     * Called by a fragment through OnFragmentSwitchListener. When the risk check passes, the
     * search fragment is pushed onto the back stack, so back returns to the list.
     */
    @Override
    public void onSearchShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the check returns false, no search fragment is added and the list stays shown.
        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)) {
            return;
        }
        addFragmentToBackStack(R.id.fragment_container, ChatSelectSearchFragment.newInstance());
    }
}
