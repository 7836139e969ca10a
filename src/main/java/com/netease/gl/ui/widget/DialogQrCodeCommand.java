/*
 * Shows a centered dialog that cannot be cancelled, for a detected QR command: a group chat (type
 * 1) or a user card (type 2). Callers set the type and the matching team or user data through the
 * setters before the dialog is first shown, because onCreate reads them once while it builds the
 * views. For those two types, a stubbed area with an avatar, a name and two buttons is added. The
 * first button opens a chat, and the second opens a profile or team info page. Clicks log through
 * QrCodeLogHelper when the needed data is present, and most paths end by dismissing.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.QrCodeLogHelper;
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.QrCodeCommandHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class DialogQrCodeCommand extends SafeQueueDialog {

    private ImageView ivClose;
    private TextView tvTitle;

    // 1: group chat command, 2: user card command
    private int mType;

    /**
     * Label shown under the avatar and sent to the group log calls; it is set together with mTeam
     * in setTeamInfo.
     */
    private String mTeamName;
    private Team mTeam;
    /**
     * Read only when mType is 2. When it is null, the user views stay unfilled and the user
     * buttons do nothing except dismiss.
     */
    private UserInfoEntity mUserInfoEntity;

    /**
     * Uses GlDialog as the default theme.
     */
    public DialogQrCodeCommand(Context context) {
        this(context, R.style.GlDialog);
    }

    public DialogQrCodeCommand(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lifecycle and handler methods are wrapped in the PatchProxy gate, which returns early
        // when isSupported is true; the constructors and setters are not wrapped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136075, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content has to be set before initViews, because findViewById resolves views from
        // this layout.
        setContentView(R.layout.dialog_qr_code_command);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Disables both the back key and outside touches, so only the close button or an action
        // button closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, DialogQrCodeCommand.this, changeQuickRedirect, false, 136080, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every handler computes the same Util.d key and passes it first to the
                // QrCodeLogHelper call.
                String cmkey = Util.d("");
                // The close click is logged only when the type's data is present. The dialog is
                // dismissed either way.
                if (mType == 2 && mUserInfoEntity != null) {
                    QrCodeLogHelper.logClkUserPasswordPopup(cmkey, mUserInfoEntity.getUid(), mUserInfoEntity.getNick());
                } else if (mType == 1 && mTeam != null) {
                    QrCodeLogHelper.logClkGroupChatPasswordPopup(cmkey, mTeam.getId(), mTeamName);
                }
                dismiss();
            }
        });
        // Any other type leaves the stub uninflated, so only the title area and close button
        // remain.
        if (mType == 1 || mType == 2) {
            initAddViews();
        }
    }

    private void initAddViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A ViewStub can be inflated only once. This runs only from initViews during onCreate, and
        // the inflated views come from the returned root.
        ViewStub viewStub = findViewById(R.id.view_stub_add);
        View addViews = viewStub.inflate();
        NimRecentContactAvatar ivHead = addViews.findViewById(R.id.iv_head);
        TextView tvName = addViews.findViewById(R.id.tv_name);
        TextView tvBtn1 = addViews.findViewById(R.id.tv_btn1);
        TextView tvBtn2 = addViews.findViewById(R.id.tv_btn2);
        if (mType == 1) {
            // Labels come from the global context rather than the dialog's context.
            tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_detection_of_group_chat_password));
            tvBtn1.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_addition_group));
            tvBtn2.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_view_information));
            // Without a team, the type 1 labels are still set, but the avatar and name stay empty.
            if (mTeam != null) {
                ivHead.setAvatar(SessionTypeEnum.Team, mTeam.getId());
                tvName.setText(mTeamName);
            }
        } else if (mType == 2) {
            tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_detection_of_ta_s_friend_password));
            tvBtn1.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_chatting_with_ta));
            tvBtn2.setText(ContextProvider.getGlobalContext().getString(R.string.main_dialog_qr_code_command_view_ta_s_personal_home_page));
            if (mUserInfoEntity != null) {
                tvName.setText(mUserInfoEntity.getNick());
                // The user icon is loaded into the inner avatar view of NimRecentContactAvatar,
                // not into the wrapper.
                GLImageLoader.build(ivHead.getAvatar()).displayAvatar(mUserInfoEntity.getIcon()).into(ivHead.getAvatar());
            }
        }
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, DialogQrCodeCommand.this, changeQuickRedirect, false, 136079, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String cmkey = Util.d("");
                if (mType == 2) {
                    // A user who is not logged in is sent to login, and the early return skips
                    // dismiss, so the dialog stays open.
                    if (!RepoHelper.isLogined()) {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(getContext()));
                        return;
                    }
                    if (mUserInfoEntity != null) {
                        QrCodeLogHelper.logClkUserPasswordPopup(cmkey, mUserInfoEntity.getUid(), mUserInfoEntity.getNick());
                        NimUIKit.startP2PSession(getContext(), mUserInfoEntity.getUid());
                    }
                } else if (mType == 1) {
                    if (mTeam != null) {
                        final String teamId = mTeam.getId();
                        QrCodeLogHelper.logClkGroupChatPasswordPopup(cmkey, mTeam.getId(), mTeamName);
                        // Members of the team go straight to the team session; everyone else gets
                        // the simple team info page instead.
                        if (mTeam.isMyTeam()) {
                            // Ids of up to six characters open the session directly; longer ids
                            // are first resolved through searchTeamByNimGid. For example, a
                            // 6-character id opens at once, while a 7-character id is searched
                            // first.
                            if (teamId.length() <= 6) {
                                NimUIKit.startTeamSession(getContext(), teamId);
                            }
                            else {
                                Sdks.getServiceImSdk().teamService().searchTeamByNimGid(teamId, new RequestCallbackWrapper<Team>() {
                                    @Override
                                    public void onResult(int code, Team team, Throwable exception) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(code), team, exception}, this, changeQuickRedirect, false, 136081, new Class[]{Integer.TYPE, Team.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Uses the id of the team that was found, or else the
                                        // original teamId, so a session start is attempted either
                                        // way; code and exception are not checked.
                                        if (team != null) {
                                           NimUIKit.startTeamSession(DialogQrCodeCommand.this.getContext(), team.getId());
                                        }
                                        else {
                                            NimUIKit.startTeamSession(DialogQrCodeCommand.this.getContext(), teamId);
                                        }
                                    }
                                });
                            }
                        } else {
                            SimpleTeamInfoActivity.start(getContext(), teamId);
                        }
                    }
                }
                // Reached for type 1 whether or not mTeam is set, and for type 2 once logged in,
                // so these paths always close the dialog.
                dismiss();
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, DialogQrCodeCommand.this, changeQuickRedirect, false, 136078, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String cmkey = Util.d("");
                if (mType == 2) {
                    if (mUserInfoEntity != null) {
                        QrCodeLogHelper.logClkUserPasswordPopup(cmkey, mUserInfoEntity.getUid(), mUserInfoEntity.getNick());
                        HomePageActivity.start(getContext(), mUserInfoEntity.getUid());
                    }
                } else if (mType == 1) {
                    if (mTeam != null) {
                        QrCodeLogHelper.logClkGroupChatPasswordPopup(cmkey, mTeam.getId(), mTeamName);
                        if (mTeam.isMyTeam()) {
                            // This start uses the current activity from GLActivityManager, while
                            // the other paths use the dialog's context.
                            NormalTeamInfoActivity.start(GLActivityManager.getInstance().getCurrentActivity(), mTeam.getId());
                        } else {
                            SimpleTeamInfoActivity.start(getContext(), mTeam.getId());
                        }
                    }
                }
                // Both paths, and an unmatched type, end by closing the dialog.
                dismiss();
            }
        });

    }

    /**
     * The annotation limits callers to QrCodeCommand values. The type takes effect only if it is
     * set before onCreate, since it is not read again afterwards.
     */
    public void setType(@QrCodeCommandHelper.QrCodeCommand int mType) {
        this.mType = mType;
    }

    /**
     * The name is stored apart from the team because both the label and the log calls use it.
     */
    public void setTeamInfo(String teamName, Team team) {
        this.mTeamName = teamName;
        this.mTeam = team;
    }

    public void setUserInfoEntity(UserInfoEntity mUserInfoEntity) {
        this.mUserInfoEntity = mUserInfoEntity;
    }

    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
