/*
 * Shows a screen where the user writes a message asking to join a team and then sends it. onCreate
 * inflates the binding and calls initData, which reads the team id, name and source page id from
 * the launching intent, prefills the text box with a greeting built from the user's nickname, and
 * wires up the wipe icon, length counter and send button. Pressing send calls sendApply, which
 * passes the text through the environment SDK's asynchronous word check. Depending on which check
 * callback fires, realSendApply submits the request to the team service, and that service's
 * callbacks either open the success screen or show an error toast. logApplyJoin records an
 * analytics event on a disk I/O thread from the same click.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamBinding;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ApplyJoinTeamActivity extends UI {
    public static final String TAG = "ApplyJoinTeamActivity";
    private static final String EXTRA_TEAM_ID = "extra_team_id";
    private static final String EXTRA_TEAM_NAME = "extra_team_name";
    private static final String REFER_PAGE_ID = "refer_page_id";

    //申请加入群的发送信息长度上限
    private static final int LIMIT_LENGTH = 400;

    /**
     * Every method here first passes its arguments to PatchProxy.proxy with this static field;
     * when the result reports isSupported, the method returns at once and runs none of its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String teamId;//出申请进群的群ID
    private String teamName;//出申请进群的群Name
    private String referPageId;//来源页面ID

    /**
     * Set in onCreate before initData runs; every listener and callback below reaches the views
     * through it, so none of them may run before onCreate.
     */
    ActivityApplyJoinTeamBinding mBinding;

    /**
     * Opens the screen for a Team object; team must not be null, since its id and name are read
     * directly.
     */
    public static void start(Context context, Team team) {
        if (PatchProxy.proxy(new Object[]{context, team}, null, changeQuickRedirect, true, 10435, new Class[]{Context.class, Team.class}, Void.TYPE).isSupported) {
            return;
        }
        start(context, team.getId(), team.getName());
    }

    /**
     * Stores only the team id and name as extras; unlike the four-argument form, it passes no
     * source page id.
     */
    public static void start(Context context, String teamId, String teamName) {
        if (PatchProxy.proxy(new Object[]{context, teamId, teamName}, null, changeQuickRedirect, true, 10436, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ApplyJoinTeamActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), teamName);
        context.startActivity(intent);
    }

    /**
     * Also passes the id of the page the user came from, which logApplyJoin later looks up through
     * PageManager.
     */
    public static void start(Context context, String teamId, String teamName, String referPageId) {
        if (PatchProxy.proxy(new Object[]{context, teamId, teamName, referPageId}, null, changeQuickRedirect, true, 10437, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ApplyJoinTeamActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), teamName);
        intent.putExtra(Util.d(""), referPageId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the soft keyboard before leaving, because initData opens it on the text box.
        showKeyboard(false);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10438, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The binding must exist before initData, which attaches every listener through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_join_team);
        initData();
    }

    private void initData() {
        String logTag = Util.d("");
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Missing extras come back as null, and teamId is passed on as it is to applyTeam and to
        // the event log.
        teamId = getIntent().getStringExtra(Util.d(""));
        teamName = getIntent().getStringExtra(Util.d(""));
        referPageId = getIntent().getStringExtra(Util.d(""));
        setTitle("");
        // The wipe icon empties the text box; the text watcher below then hides the icon and
        // disables send, because the text is now empty.
        mBinding.ivWipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10450, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.etPersonalIntroduce.setText("");
                mBinding.etPersonalIntroduce.setFocusableInTouchMode(true);
            }
        });
        String nickNameInTeam = null;
        // Reads the nickname through the IM user info provider; if any call in the chain throws,
        // for example on a null user info, the error is only logged and nickNameInTeam stays null,
        // so the fallback below runs.
        try {
            nickNameInTeam = NimUIKit.getUserInfoProvider().getUserInfo(NimUIKit.getAccount()).getName();
            initIntroduceView(nickNameInTeam);
        } catch (Exception e) {
            LogUtil.e(logTag, Util.d("") + e.getMessage());
        }
        // With no nickname, this observes the user repository with the activity as lifecycle
        // owner; each emission that carries a uinfo calls initIntroduceView again and replaces the
        // box contents, even if the generic greeting was already shown.
        if (TextUtils.isEmpty(nickNameInTeam)) {
            try {
                RepoHelper.getUInfoRepo().getMyUserInfo().observe(ApplyJoinTeamActivity.this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(@Nullable UserInfo userInfo) {
                        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 10451, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (userInfo != null && userInfo.getUinfo() != null) {
                            initIntroduceView(userInfo.getUinfo().getNick());
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e(logTag, Util.d("") + e.getMessage());
            }
        }
        // Requests the keyboard for the text box 500 ms later through the view's message queue,
        // not during onCreate itself.
        mBinding.etPersonalIntroduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10453, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showKeyboardDelayed(mBinding.etPersonalIntroduce);
            }
        }, 500);

        EditText description = mBinding.etPersonalIntroduce;
        // Two watchers are attached: this one is given LIMIT_LENGTH for the box, and the second
        // one refreshes the counter, the send button and the wipe icon on every change.
        description.addTextChangedListener(new ChineseLengthTextWatcher(LIMIT_LENGTH, description));
        mBinding.etPersonalIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10454, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The counter shows the ChineseCharUtil length with emoji, which can differ from
                // s.length(); initIntroduceView sets the same measure for the prefilled text.
                int inputLength = ChineseCharUtil.getLengthWithEmoji(s.toString());
                mBinding.tvCount.setText(String.valueOf(inputLength));

                String joinInfo = mBinding.etPersonalIntroduce.getText().toString();
                // Send is enabled only while the box has text; whitespace alone still counts as
                // text for TextUtils.isEmpty.
                mBinding.send.setEnabled(!TextUtils.isEmpty(joinInfo));
                mBinding.ivWipe.setVisibility(TextUtils.isEmpty(mBinding.etPersonalIntroduce.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.tvMaxCount.setText(Util.d(""));
        mBinding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10455, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hides the keyboard, then starts the word check and the analytics log with the
                // same text; logApplyJoin runs whether or not the request is later sent.
                showKeyboard(false);
                String joinInfo = mBinding.etPersonalIntroduce.getText().toString();
                //发出申请加入群
                sendApply(joinInfo);
                logApplyJoin(joinInfo);
            }
        });
    }

    /**
     * Builds the default greeting. With a nickname it joins the i-am string, the nickname and the
     * second apply string; with a null or empty name it uses the single generic apply string. It
     * then fills the box, sets the counter and puts the cursor at the end.
     */
    private void initIntroduceView(String nickNameInTeam) {
        if (PatchProxy.proxy(new Object[]{nickNameInTeam}, this, changeQuickRedirect, false, 10444, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String introduceDefaultContent = "";
        if (!TextUtils.isEmpty(nickNameInTeam)) {
            introduceDefaultContent = AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_i_am) + nickNameInTeam + AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_apply_for_membership1);
        } else {
            introduceDefaultContent = AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_apply_for_membership);
        }

        mBinding.etPersonalIntroduce.setText(introduceDefaultContent);
        mBinding.tvCount.setText(String.valueOf(ChineseCharUtil.getLengthWithEmoji(introduceDefaultContent)));
        mBinding.etPersonalIntroduce.setSelection(introduceDefaultContent.length());
    }

    /**
     * Builds the event map on the disk I/O executor, since queryTeamEntityBlock blocks. joinInfo,
     * teamId and teamName are added only when non-empty, and the source page key and JSON only
     * when PageManager knows referPageId.
     */
    private void logApplyJoin(final String joinInfo) {
        if (PatchProxy.proxy(new Object[]{joinInfo}, this, changeQuickRedirect, false, 10442, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), joinInfo);
                builder.putWithoutEmpty(Util.d(""), teamId);
                builder.putWithoutEmpty(Util.d(""), teamName);
                PageViewInfo referPage = PageManager.getInfo(referPageId);
                if (referPage != null) {
                    builder.put(Util.d(""), referPage.param.key);
                    builder.put(Util.d(""), referPage.param.toJsonString());
                }
                builder.put(Util.d(""), Util.d(""));
                TeamEntity teamEntity = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(teamId);
                String defaultValue = Util.d("");
                String key = Util.d("");
                // The square id falls back from getSquareId to getDeduceSquareId and then to
                // defaultValue; for example, a team with an empty square id and deduced id "abc"
                // logs "abc", and a team that is not found logs defaultValue.
                if (teamEntity == null) {
                    builder.put(key, defaultValue);
                } else {
                    String squareId = teamEntity.getSquareId();
                    if (TextUtils.isEmpty(squareId)) {
                        squareId = teamEntity.getDeduceSquareId();
                    }
                    builder.put(key, TextUtils.isEmpty(squareId) ? defaultValue : squareId);
                }
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
            }
        });

    }

    /**
     * Submits the application to the team service with the given text, which may be the user's
     * text or the text returned by the word check.
     */
    private void realSendApply(final String joinInfo) {
        if (PatchProxy.proxy(new Object[]{joinInfo}, this, changeQuickRedirect, false, 10441, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceIMSdk.teamService().applyTeam(teamId, joinInfo, new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 10462, new Class[]{Team.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback may arrive after the screen has closed; in that case it neither
                // opens the success screen nor finishes again.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ApplyTeamSuccessActivity.start(ApplyJoinTeamActivity.this);
                finish();
            }

            @Override
            public void onFailed(int code) {
                if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10463, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 4009: 已申请过，按申请成功处理
                if (4009 == code) {
                    // Only this path records the apply in the chat extension repository before
                    // showing the success screen.
                    RepoHelper.getChatExtRepo().insertTeamApplyRecord(teamId);
                    ApplyTeamSuccessActivity.start(ApplyJoinTeamActivity.this);
                    finish();
                } else {
                    String errorMeg = "";
                    // Other codes map to toasts: 809 shows the already-in-group message, 802 and
                    // 4011 show the not-allowed-to-join message, and anything else shows the
                    // unknown-error message; the screen stays open, so the user can send again.
                    if (809 == code) {
                        errorMeg = AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_you_re_already_in_group_);
                    } else if (802 == code || 4011 == code) {
                        errorMeg = AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_group_master_sets_that_group_is_not_allowed_to_join);
                    } else {
                        errorMeg = AppProfile.getContext().getString(R.string.serviceuikit_apply_join_team_activity_unknown_error);
                    }
                    ToastUtil.showToast(ApplyJoinTeamActivity.this, errorMeg);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10464, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Exceptions are only logged, with no toast, and the screen stays as it is.
                LogUtil.e(Util.d(""), Util.d("") + exception.getMessage());
            }
        });
    }

    public void sendApply(String joinInfo) {
        if (PatchProxy.proxy(new Object[]{joinInfo}, this, changeQuickRedirect, false, 10440, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ServiceEnvironmentSdk environmentSdk = ImSdks.serviceEnvironmentSdk;
        // The source id is the cached influence entity's level as a string (level 3 gives "3"), or
        // a fixed fallback when no entity is cached.
        String sourceId = ImSdks.serviceFeedSdk.squareCache().getInfluenceEntity() == null ? Util.d("") : ImSdks.serviceFeedSdk.squareCache().getInfluenceEntity().getLevel() + "";
        String currentPageId = PageUtils.findPageId(this);
        // 内容审核通过后才真正发出申请
        EnvCheckCallBack envCheckCallBack = new EnvCheckCallBack() {
            // Callbacks 100, 200 and 207 all send the original joinInfo unchanged.
            @Override
            public void is200() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10457, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                realSendApply(joinInfo);
            }

            @Override
            public void is100() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10456, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                realSendApply(joinInfo);
            }

            // Callbacks 201 and 202 show the same error toast and send nothing.
            @Override
            public void is202(ReviewResult reviewResult) {
                if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 10459, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(AppProfile.getContext(), R.string.envir_201_202_error);
            }

            @Override
            public void is206(ReviewResult reviewResult) {
                if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 10460, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Callback 206 sends the message field of the check's result in place of what the
                // user typed; the analytics event has already logged the original text.
                realSendApply(reviewResult.message);
            }

            @Override
            public void is207(ReviewResult reviewResult) {
                if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 10461, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                realSendApply(joinInfo);
            }

            @Override
            public void is201(ReviewResult reviewResult) {
                if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 10458, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(AppProfile.getContext(), R.string.envir_201_202_error);
            }
        };
        // The check runs asynchronously and its handle is registered through addDispose from UI;
        // whichever callback above fires does so later, after sendApply has returned.
        addDispose(environmentSdk.reviewWordsAsync(joinInfo, sourceId, Util.d(""), 0, currentPageId, envCheckCallBack));

    }

}
