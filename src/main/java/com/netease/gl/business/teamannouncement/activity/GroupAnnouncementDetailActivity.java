/*
 * Shows one group announcement in full, fetched either by team id or by a set of guild
 * identifiers, and lets the viewer confirm it, delete it or open its editor. The launch helpers
 * write the identifiers into the Intent, and onCreate reads them back and hands them to
 * AnnouncementViewModel before the fetch starts. The fetched entity picks one of four stub
 * layouts, chosen by whether the announcement needs a confirmation and whether the viewer is its
 * charger. Delete, confirm and edit results go back to the caller through setResult, using the
 * RSP_* codes. Network work runs through RxJava subscriptions kept in compositeDisposable and
 * through one-shot LiveData observers that remove themselves after their first value.
 */
package com.netease.gl.business.teamannouncement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.business.teamannouncement.event.UpdateAnnounceMemEvent;
import com.netease.gl.business.teamannouncement.fragment.AnnouncementFeedbackMembersFragment;
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper;
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementViewModel;
import com.netease.gl.cache.TeamDataCache;
import com.netease.gl.common.log.AnnouncementLogHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementDetailBinding;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForCommonBinding;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForManagerBinding;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForCommonBinding;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForManagerBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.helper.AnnouncementHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.functions.Consumer;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * The screen runs in one of two modes, decided by isGameGuild(): guild mode when an app key came
 * in the Intent, team mode otherwise. Most actions branch on that mode to pick the matching
 * view-model call and the logging key.
 */
public class GroupAnnouncementDetailActivity extends GLActivity {

    /**
     * Passed to every PatchProxy.proxy call in this class. When such a call reports isSupported,
     * the method returns at once (or returns the proxied result) and does not run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root binding set in onCreate. Every stub is inflated from it, and so are the delete button
     * and the state views.
     */
    private ActivityGroupAnnouncementDetailBinding mBinding;
    /**
     * Obtained before parseIntent runs, because parseIntent writes the team or guild identity and
     * the announcement id into it.
     */
    private AnnouncementViewModel mViewModel;

    /**
     * Used in team mode. It is also passed as the log key in both modes.
     */
    private String mTeamId;
    /**
     * A non-empty value switches the whole screen into guild mode (see isGameGuild).
     */
    private String mAppKey;
    private String mGuildId;
    /**
     * In guild mode an empty value makes requestAnnouncement show the no-data state without
     * sending any request.
     */
    private String mId;
    private String mRoleId;
    private String mServer;
    private String mAnnouncementId;
    /**
     * Stays null until a fetch delivers a non-null entity. Delete and the member-list fragment
     * read it later, not the entity passed to the stub initializers.
     */
    private AnnouncementEntity mAnnouncementEntity;
    /**
     * Each of the four stub bindings stays null until its ViewStub is first inflated, and after
     * that it is reused. A ViewStub can be inflated only once, so the null checks in the
     * initializers must stay in place.
     */
    private LayoutAnnouncementReadForManagerBinding mReadForManagerBinding;
    private LayoutAnnouncementReadForCommonBinding mReadForCommonBinding;
    private LayoutAnnouncementNeedConfirmForManagerBinding mNeedConfirmForManagerBinding;
    private LayoutAnnouncementNeedConfirmForCommonBinding mNeedConfirmForCommonBinding;

    /**
     * Read from the Intent, with the Team session value as default. It is sent along with guild
     * queries, confirmation feedback and deletes.
     */
    private int sessionType;

    /**
     * Compared in onActivityResult against the request code of the edit screen. The edit buttons
     * pass the literal 1001, so the two values have to stay equal.
     */
    private final int REQ_EDIT = 1001;
    /**
     * Codes for onStateChanged. STATE_NO_DATA shows the empty image and text, and STATE_REFRESH
     * shows a tappable retry text with no image.
     */
    private final int STATE_OK = 1;
    private final int STATE_NO_DATA = 2;
    private final int STATE_REFRESH = 3;
    /**
     * Collects the fetch subscriptions so onDestroy can dispose them all at once. That keeps late
     * results from reaching views after the activity is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Result codes the caller receives through setResult: delete succeeded, a confirmation or read
     * receipt succeeded, and an edit finished. The delete and edit paths also finish the activity.
     */
    public static final int RSP_DEL_SUC = 2001;
    public static final int RSP_FEEDBACK_SUC = 2002;
    public static final int RSP_EDIT_SUC = 2003;

    /**
     * Team-mode launch with team id, announcement id and session type. A null context is ignored.
     * The extra keys must be the same ones parseIntent reads.
     */
    public static void start(Context context, String teamId, int sessionType, String announcementId) {
        if (PatchProxy.proxy(new Object[]{context, teamId, sessionType, announcementId}, null, changeQuickRedirect, true, 10051, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementDetailActivity.class);
        // No app key is written here, so the opened screen always runs in team mode.
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), announcementId);
        intent.putExtra(Util.d(""), sessionType);
        context.startActivity(intent);
    }

    /**
     * Guild-mode launch with all guild identifiers. No announcement id extra is written here, so
     * mAnnouncementId is read back as null unless that id shares a key with one of the extras
     * below.
     */
    public static void start(Context context, int sessionType, String server, String teamId, String appKey, String guildId, String id, String roleId) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(sessionType), server, teamId, appKey, guildId, id, roleId}, null, changeQuickRedirect, true, 10052, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementDetailActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), id);
        intent.putExtra(Util.d(""), roleId);
        intent.putExtra(Util.d(""), server);
        intent.putExtra(Util.d(""), sessionType);
        context.startActivity(intent);
    }

    /**
     * Same as the team-mode start, but it uses startForResult so the caller can receive the RSP_*
     * codes through onActivityResult. A null activity is ignored.
     */
    public static void startForResult(Activity activity, String teamId, int sessionType, String announcementId, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, teamId, Integer.valueOf(sessionType), announcementId, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 10053, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GroupAnnouncementDetailActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), announcementId);
        intent.putExtra(Util.d(""), sessionType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Guild-mode variant of startForResult. The order of putExtra calls does not matter; only the
     * keys must match parseIntent.
     */
    public static void startForResult(Activity activity, String server, int sessionType, String teamId, String appKey, String guildId, String id, String roleId, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, server, Integer.valueOf(sessionType), teamId, appKey, guildId, id, roleId, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 10054, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GroupAnnouncementDetailActivity.class);
        intent.putExtra(Util.d(""), server);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), id);
        intent.putExtra(Util.d(""), roleId);
        intent.putExtra(Util.d(""), sessionType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The order of steps is required. The binding and the ViewModel must exist before parseIntent
     * fills the ViewModel, parseIntent must fill the fields before initData starts the fetch, and
     * the viewed-detail event goes out last, whatever the fetch returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10055, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_announcement_detail);
        // Registration is paired with the unregister call in onDestroy.
        EventbusUtil.register(this);
        mViewModel = getViewModel(AnnouncementViewModel.class);
        parseIntent();
        initView();
        initData();
        updateViewDetailStatus();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing the subscriptions drops any fetch still in flight, so its callbacks never
        // touch a destroyed view hierarchy.
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        EventbusUtil.unregister(this);
    }

    /**
     * Guild mode is chosen purely on whether mAppKey is non-empty, so it is only meaningful after
     * parseIntent has run.
     */
    private boolean isGameGuild() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10058, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !TextUtils.isEmpty(mAppKey);
    }

    /**
     * 初始化头部的布局
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Navigation tap closes the screen without setting a result.
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10083, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // The delete request and the delete log both start from this tap. deleteAnnouncement
        // returns early while no entity has loaded, and the log call that follows reads fields of
        // mAnnouncementEntity directly.
        mBinding.tvDel.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10082, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            deleteAnnouncement(mAnnouncementEntity);
            // In guild mode the log key is formatted from appKey, server and guildId. In team mode
            // the team id is used as the key.
            if (isGameGuild()) {
                AnnouncementLogHelper.clkGroupPubDelete(this, true, String.format(Util.d(""), mAnnouncementEntity.appKey, mAnnouncementEntity.server, mAnnouncementEntity.guildId), mAnnouncementId, mAnnouncementEntity.needConfirm, Util.d(""));
            } else {
                AnnouncementLogHelper.clkGroupPubDelete(this, false, mTeamId, mAnnouncementId, mAnnouncementEntity.needConfirm, Util.d(""));
            }
        });
    }

    /**
     * Copies every Intent extra into fields, then sets either the guild identity or the team id on
     * the ViewModel, depending on the mode. The announcement id is set in both modes.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTeamId = getIntent().getStringExtra(Util.d(""));
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        mId = getIntent().getStringExtra(Util.d(""));
        mRoleId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mAnnouncementId = getIntent().getStringExtra(Util.d(""));
        // A missing session type falls back to the Team session value rather than 0.
        sessionType = getIntent().getIntExtra(Util.d(""), SessionTypeEnum.Team.getValue());

        if (isGameGuild()) {
            mViewModel.setGangInfo(mAppKey, mGuildId, mId, mRoleId, mServer, sessionType);
        } else {
            mViewModel.setTeamId(mTeamId);
        }
        mViewModel.setmAnnouncementId(mAnnouncementId);
    }

    /**
     * 进入页面后会马上请求公告内容
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestAnnouncement();
    }

    /**
     * Fetches the announcement once and routes the result. When offline it shows the retry state
     * right away. In guild mode an empty mId gives the no-data state. Otherwise it subscribes on
     * the io scheduler, delivers on the main thread, and then either builds a layout or shows an
     * error.
     */
    private void requestAnnouncement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            onStateChanged(STATE_REFRESH);
            return;
        }
        Observable<AnnouncementEntity> observable;
        if (isGameGuild()) {
            if (TextUtils.isEmpty(mId)) {
                onStateChanged(STATE_NO_DATA);
                return;
            }
            observable = mViewModel.queryGangAnnouncementById(mAnnouncementId, mAppKey, mGuildId, mId, mRoleId, mServer);
        } else {
            observable = mViewModel.queryTeamAnnouncementById(mTeamId, mAnnouncementId);
        }
        // The subscription is added to compositeDisposable after subscribe returns, so onDestroy
        // can cancel it.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.mainThread())
                .subscribe((Consumer<AnnouncementEntity>) entity -> {
                    if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10090, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // STATE_OK is applied before the null check, so a null entity hides the state
                    // text and still renders no layout.
                    onStateChanged(STATE_OK);
                    if (entity == null) {
                        return;
                    }
                    mAnnouncementEntity = entity;
                    // Only a charger sees the delete button. Every other viewer has it removed
                    // with GONE.
                    mBinding.tvDel.setVisibility(AnnouncementHelper.isCharger(entity) ? View.VISIBLE : View.GONE);
                    // Two flags give four layouts. needConfirm picks the confirm stub or the read
                    // stub, and isCharger picks the manager version or the common version. For
                    // example, needConfirm=true with a non-charger viewer inflates the common
                    // confirm stub.
                    if (entity.needConfirm) {
                        if (AnnouncementHelper.isCharger(entity)) {
                            initStubNeedConfirmForManager(entity);
                        } else {
                            initStubNeedConfirmForCommon(entity);
                        }
                    } else {
                        if (AnnouncementHelper.isCharger(entity)) {
                            initStubReadForManager(entity);
                        } else {
                            initStubReadForCommon(entity);
                        }
                    }
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10100, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Network errors show a toast and the retry text. Proto errors show the server
                    // message and leave the state alone. A deleted announcement shows a toast and
                    // closes the screen. Any other error type gets no toast and no state change.
                    if (throwable instanceof AnnouncementViewModel.NetWorkErrorException) {
                        ToastUtil.showToast(GroupAnnouncementDetailActivity.this, ContextProvider.getGlobalContext().getResources().getString(R.string.network_unavailable));
                        onStateChanged(STATE_REFRESH);
                    } else if (throwable instanceof AnnouncementViewModel.ReqProtoErrorException) {
                        ToastUtil.showToast(GroupAnnouncementDetailActivity.this, throwable.getMessage());
                    } else if (throwable instanceof AnnouncementViewModel.AnnouncementDeleteException) {
                        ToastUtil.showToast(GroupAnnouncementDetailActivity.this, Util.d(""));
                        finish();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Switches the state area between hidden, empty and retry. STATE_OK hides only tvState.
     * llState and ivState keep whatever visibility they had.
     */
    private void onStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 10062, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case STATE_OK:
                mBinding.tvState.setVisibility(View.GONE);
                break;

            case STATE_NO_DATA:
                mBinding.ivState.setVisibility(View.VISIBLE);
                mBinding.tvState.setText(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_no_data));
                mBinding.llState.setVisibility(View.VISIBLE);
                break;

            case STATE_REFRESH:
                // The clickable part is fixed at character offsets 9 to 11 of this text, so
                // changing the text means the offsets must be checked again.
                SpannableString string = new SpannableString(Util.d(""));
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackClick(widget);
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 10102, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Tapping the retry link runs the whole fetch again, including the offline
                        // check, which can bring this same state back.
                        requestAnnouncement();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 10103, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Colors the link with the dialog's go-on color and removes the default
                        // underline.
                        ds.setColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.group_announcement_dialog_go_on));
                        ds.setUnderlineText(false);
                    }
                }, 9, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.tvState.setText(string);
                // A touch listener is used instead of a movement method so that the ClickableSpan
                // receives taps.
                mBinding.tvState.setOnTouchListener(LinkMovement.getInstance());
                mBinding.ivState.setVisibility(View.GONE);
                mBinding.llState.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Read layout for a non-charger. If the viewer has not reacted yet, a silent read receipt is
     * sent and the read count is bumped by one on success. After that the content, the author, the
     * time, the count and the image are filled.
     */
    private void initStubReadForCommon(AnnouncementEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10067, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mReadForCommonBinding == null) {
            mReadForCommonBinding = DataBindingUtil.bind(mBinding.stubReadForCommon.getViewStub().inflate());
        }
        // A false feedbackStatus means this viewer has not been recorded yet, so merely opening
        // the screen sends the read receipt.
        if (!entity.feedbackStatus) {
            LiveData<Boolean> liveData = mViewModel.feedbackSilentAnnouncement(this, this, entity);
            liveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 10094, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removing the observer on the first value makes it one-shot, so a later
                    // emission cannot update the count again.
                    liveData.removeObserver(this);
                    if (aBoolean != null && aBoolean) {
                        setResult(RSP_FEEDBACK_SUC);
                        // The count shown after success is the fetched completeCount plus one,
                        // counting this viewer. With completeCount 4, the text is formatted with
                        // 5. This call uses the default-locale String.format.
                        mReadForCommonBinding.userInfoLayout.tvInfo.setText(String.format(Util.d(""), entity.completeCount + 1));
                    }
                }
            });
        }
        mReadForCommonBinding.tvContent.setText(highlightUrl(entity.content));
        mReadForCommonBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Guild announcements take the author's nick and avatar from GangDataCache right away.
        // When the member is missing or has an empty nick, a fixed fallback text is shown instead.
        if (entity.isGameGuild()) {
            ChatRoleEntity gangMember = GangDataCache.getInstance().getGangMember(entity.appKey, entity.server, entity.guildId, entity.fromRoleId);
            mReadForCommonBinding.userInfoLayout.tvNick.setText(gangMember != null && !TextUtils.isEmpty(gangMember.getNick()) ? gangMember.getNick() : Util.d(""));
            mReadForCommonBinding.userInfoLayout.ivAvatar.loadAvatar(gangMember != null ? gangMember.getAvatar() : null);
        } else {
            // Team announcements observe the author's team-member record for as long as the
            // activity lives. The team nick is preferred, then the user-info nick, then an empty
            // string. The avatar always comes from user info.
            TeamDataCache.getInstance().getTeamMember(entity.cgid, entity.from).observe(this, new Observer<TeamMember>() {
                @Override
                public void onChanged(TeamMember teamMember) {
                    if (PatchProxy.proxy(new Object[]{teamMember}, this, changeQuickRedirect, false, 10096, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.from);
                    if (teamMember == null || TextUtils.isEmpty(teamMember.getTeamNick())) {
                        mReadForCommonBinding.userInfoLayout.tvNick.setText(userInfoEntity != null ? userInfoEntity.getNick() : "");
                    } else {
                        mReadForCommonBinding.userInfoLayout.tvNick.setText(teamMember.getTeamNick());
                    }
                    mReadForCommonBinding.userInfoLayout.ivAvatar.loadAvatar(userInfoEntity != null ? userInfoEntity.getIcon() : null);
                }
            });
        }

        // createTime is handed to Date as epoch milliseconds and formatted with the default
        // locale.
        DateFormat dateFormat = new SimpleDateFormat(Util.d(""));
        mReadForCommonBinding.userInfoLayout.tvTime.setText(dateFormat.format(new Date(entity.createTime)));

        // This runs synchronously after the silent receipt is started, so it shows the fetched
        // count at first. The receipt observer can overwrite it later with count plus one.
        mReadForCommonBinding.userInfoLayout.tvInfo.setText(String.format(Locale.getDefault(), Util.d(""), entity.completeCount));

        // Read layouts pass no mask view, so image handling runs without one.
        initAnnouncementImage(entity, mReadForCommonBinding.annoImage, mReadForCommonBinding.roundLayout, null);
    }

    /**
     * Read layout for a charger. On first inflation it wires the edit button and the tap on the
     * read count that opens the member list. It can send the silent receipt, and then it fills the
     * content, the author, the time and the image.
     */
    private void initStubReadForManager(AnnouncementEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10066, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mReadForManagerBinding == null) {
            mReadForManagerBinding = DataBindingUtil.bind(mBinding.stubReadForManager.getViewStub().inflate());
            // The click listeners are attached only on the first inflation, so they capture the
            // entity passed to that first call.
            mReadForManagerBinding.tvEdit.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10075, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The request code 1001 matches REQ_EDIT, so a RESULT_OK from the editor ends this
                // screen with RSP_EDIT_SUC.
                GroupAnnouncementEditActivity.startForResult(this, entity, mId, 1001);
                if (isGameGuild()) {
                    AnnouncementLogHelper.clkGroupPubDetailEdit(this, true, String.format(Util.d(""), entity.appKey, entity.server, entity.guildId), entity.id, entity.needConfirm);
                } else {
                    AnnouncementLogHelper.clkGroupPubDetailEdit(this, false, mTeamId, entity.id, entity.needConfirm);
                }
            });
            // Opens the member list. The counts come from mAnnouncementEntity as it is at tap
            // time, and the false flag matches the one used for the feedback fragment.
            mReadForManagerBinding.userInfoLayout.tvInfo.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10074, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isGameGuild()) {
                    GroupAnnouncementMembersActivity.start(this, sessionType, entity.id, mAppKey, mGuildId, mId, mRoleId, mServer, false, mAnnouncementEntity.completeCount, mAnnouncementEntity.snapshotCount);
                    AnnouncementLogHelper.clkGroupPubViewReader(true, String.format(Util.d(""), entity.appKey, entity.server, entity.guildId), entity.id, entity.needConfirm);
                } else {
                    GroupAnnouncementMembersActivity.start(this, mTeamId, entity.id, false, mAnnouncementEntity.completeCount, mAnnouncementEntity.snapshotCount);
                    AnnouncementLogHelper.clkGroupPubViewReader(false, mTeamId, entity.id, entity.needConfirm);
                }
            });
        }
        String preserveText = Util.d("");
        String anotherFormat = Util.d("");
        // Both branches set the same initial text. The only difference is that the unreacted
        // branch also sends the silent receipt.
        if (!entity.feedbackStatus) {
            LiveData<Boolean> liveData = mViewModel.feedbackSilentAnnouncement(this, this, entity);
            liveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 10113, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    if (aBoolean != null && aBoolean) {
                        setResult(RSP_FEEDBACK_SUC);
                        // After a successful receipt the count plus one is compared with
                        // snapshotCount. With completeCount 9 and snapshotCount 10, the value 10
                        // reaches the snapshot and the fixed preserve text replaces the formatted
                        // count.
                        String format = entity.completeCount + 1 >= entity.snapshotCount ? Util.d("") : String.format(Util.d(""), entity.completeCount + 1);
                        mReadForManagerBinding.userInfoLayout.tvInfo.setText(format);
                    }
                }
            });
            // The initial text follows the same rule without the increment. When completeCount is
            // below snapshotCount the formatted count is shown; otherwise the preserve text is
            // shown.
            String format = entity.completeCount < entity.snapshotCount ? String.format(anotherFormat, entity.completeCount) : preserveText;
            mReadForManagerBinding.userInfoLayout.tvInfo.setText(format);
        } else {
            String format = entity.completeCount < entity.snapshotCount ? String.format(anotherFormat, entity.completeCount) : preserveText;
            mReadForManagerBinding.userInfoLayout.tvInfo.setText(format);
        }
        mReadForManagerBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mReadForManagerBinding.tvContent.setText(highlightUrl(entity.content));

        if (entity.isGameGuild()) {
            ChatRoleEntity gangMember = GangDataCache.getInstance().getGangMember(entity.appKey, entity.server, entity.guildId, entity.fromRoleId);
            mReadForManagerBinding.userInfoLayout.tvNick.setText(gangMember != null && !TextUtils.isEmpty(gangMember.getNick()) ? gangMember.getNick() : Util.d(""));
            mReadForManagerBinding.userInfoLayout.ivAvatar.loadAvatar(gangMember != null ? gangMember.getAvatar() : null);
        } else {
            TeamDataCache.getInstance().getTeamMember(entity.cgid, entity.from).observe(this, new Observer<TeamMember>() {
                @Override
                public void onChanged(TeamMember teamMember) {
                    if (PatchProxy.proxy(new Object[]{teamMember}, this, changeQuickRedirect, false, 10092, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.from);
                    if (teamMember == null || TextUtils.isEmpty(teamMember.getTeamNick())) {
                        mReadForManagerBinding.userInfoLayout.tvNick.setText(userInfoEntity != null ? userInfoEntity.getNick() : "");
                    } else {
                        mReadForManagerBinding.userInfoLayout.tvNick.setText(teamMember.getTeamNick());
                    }
                    mReadForManagerBinding.userInfoLayout.ivAvatar.loadAvatar(userInfoEntity != null ? userInfoEntity.getIcon() : null);
                }
            });
        }

        DateFormat dateFormat = new SimpleDateFormat(Util.d(""));
        mReadForManagerBinding.userInfoLayout.tvTime.setText(dateFormat.format(new Date(entity.createTime)));

        initAnnouncementImage(entity, mReadForManagerBinding.annoImage, mReadForManagerBinding.roundLayout, null);
    }

    /**
     * Confirm layout for a non-charger. Tapping the confirm button sends an explicit feedback
     * request and turns the button into a disabled "confirmed" state on success. The initial state
     * of the button follows feedbackStatus.
     */
    private void initStubNeedConfirmForCommon(AnnouncementEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10065, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mNeedConfirmForCommonBinding == null) {
            mNeedConfirmForCommonBinding = DataBindingUtil.bind(mBinding.stubNeedConfirmForCommon.getViewStub().inflate());
            mNeedConfirmForCommonBinding.tvConfirm.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10076, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The offline check comes before the request and before the loading dialog, so no
                // dialog is left open when there is no network.
                if (!NetworkUtil.isNetAvailable(this)) {
                    ToastUtil.showToast(this, R.string.network_unavailable);
                    return;
                }
                // The request starts before the loading dialog is shown. The observer then
                // dismisses the dialog whatever the outcome.
                LiveData<GLProtoResult> liveData = mViewModel.feedbackAnnouncement(this, entity.id, sessionType);
                DialogMaker.showLoadingDialog(this);
                liveData.observe(this, new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(GLProtoResult glProtoResult) {
                        if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 10109, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        liveData.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        // A null result only closes the dialog. A failure shows the server message
                        // and leaves the button enabled so the viewer can try again.
                        if (glProtoResult != null) {
                            if (glProtoResult.isSuccess()) {
                                setResult(RSP_FEEDBACK_SUC);
                                mNeedConfirmForCommonBinding.tvConfirm.setEnabled(false);
                                mNeedConfirmForCommonBinding.tvConfirm.setText(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_has_confirm));
                            } else {
                                ToastUtil.showToast(GroupAnnouncementDetailActivity.this, glProtoResult.getMessage());
                            }
                        }
                    }
                });

                /*
                 * 确认收到公示按钮点击
                 * */
                if (isGameGuild()) {
                    // The log sends false for the confirm flag, unlike the manager confirm tap,
                    // which sends true.
                    AnnouncementLogHelper.clkGroupPubGet(this, true, String.format(Util.d(""), mAppKey, mServer, mGuildId), mAnnouncementId, false, Util.d(""));
                } else {
                    AnnouncementLogHelper.clkGroupPubGet(this, false, mTeamId, mAnnouncementId, false, Util.d(""));
                }
            });
        }

        mNeedConfirmForCommonBinding.tvContent.setText(highlightUrl(entity.content));
        mNeedConfirmForCommonBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        if (entity.isGameGuild()) {
            ChatRoleEntity gangMember = GangDataCache.getInstance().getGangMember(entity.appKey, entity.server, entity.guildId, entity.fromRoleId);
            mNeedConfirmForCommonBinding.userInfoLayout.tvNick.setText(gangMember != null && !TextUtils.isEmpty(gangMember.getNick()) ? gangMember.getNick() : Util.d(""));
            mNeedConfirmForCommonBinding.userInfoLayout.ivAvatar.loadAvatar(gangMember != null ? gangMember.getAvatar() : null);
        } else {
            TeamDataCache.getInstance().getTeamMember(entity.cgid, entity.from).observe(this, new Observer<TeamMember>() {
                @Override
                public void onChanged(TeamMember teamMember) {
                    if (PatchProxy.proxy(new Object[]{teamMember}, this, changeQuickRedirect, false, 10111, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.from);
                    if (teamMember == null || TextUtils.isEmpty(teamMember.getTeamNick())) {
                        mNeedConfirmForCommonBinding.userInfoLayout.tvNick.setText(userInfoEntity != null ? userInfoEntity.getNick() : "");
                    } else {
                        mNeedConfirmForCommonBinding.userInfoLayout.tvNick.setText(teamMember.getTeamNick());
                    }
                    mNeedConfirmForCommonBinding.userInfoLayout.ivAvatar.loadAvatar(userInfoEntity != null ? userInfoEntity.getIcon() : null);
                }
            });
        }

        DateFormat dateFormat = new SimpleDateFormat(Util.d(""));
        mNeedConfirmForCommonBinding.userInfoLayout.tvTime.setText(dateFormat.format(new Date(entity.createTime)));

        // The button reflects the fetched feedbackStatus. If the viewer already confirmed, the
        // button is disabled and shows the confirmed text.
        if (entity.feedbackStatus) {
            mNeedConfirmForCommonBinding.tvConfirm.setEnabled(false);
            mNeedConfirmForCommonBinding.tvConfirm.setText(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_has_confirm));
        } else {
            mNeedConfirmForCommonBinding.tvConfirm.setEnabled(true);
            mNeedConfirmForCommonBinding.tvConfirm.setText(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_confirm_receive));
        }

        // Only this layout passes its mask view into image setup.
        initAnnouncementImage(entity, mNeedConfirmForCommonBinding.annoImage, mNeedConfirmForCommonBinding.roundLayout, mNeedConfirmForCommonBinding.vMask);
    }

    /**
     * Confirm layout for a charger. On first inflation it wires the edit, remind and confirm
     * buttons and adds the feedback member list. On every call it binds the collapsible content,
     * the author and the time, then sets button visibility from feedbackStatus and the counts.
     */
    private void initStubNeedConfirmForManager(AnnouncementEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10064, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mNeedConfirmForManagerBinding == null) {
            mNeedConfirmForManagerBinding = DataBindingUtil.bind(mBinding.stubNeedConfirmForManager.getViewStub().inflate());
            mNeedConfirmForManagerBinding.tvEdit.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10081, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GroupAnnouncementEditActivity.startForResult(this, entity, mId, 1001);
                if (isGameGuild()) {
                    AnnouncementLogHelper.clkGroupPubDetailEdit(this, true, String.format(Util.d(""), entity.appKey, entity.server, entity.guildId), entity.id, entity.needConfirm);
                } else {
                    AnnouncementLogHelper.clkGroupPubDetailEdit(this, false, mTeamId, entity.id, entity.needConfirm);
                }
            });
            // The remind button asks the ViewModel to notify members who have not confirmed.
            // Nothing here waits for or shows a result.
            mNeedConfirmForManagerBinding.tvAlert.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10080, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mViewModel.notifyNotConfirmedAnnouncement(this, this, entity);

                if (isGameGuild()) {
                    AnnouncementLogHelper.clkGroupPubDetailRemind(this, true, String.format(Util.d(""), entity.appKey, entity.server, entity.guildId), entity.id, entity.needConfirm);
                } else {
                    AnnouncementLogHelper.clkGroupPubDetailRemind(this, false, mTeamId, entity.id, entity.needConfirm);
                }
            });

            // Here the loading dialog is shown before the request starts, the reverse of the
            // common confirm button. Either way the observer dismisses it on the first value.
            mNeedConfirmForManagerBinding.tvConfirm.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 10079, new Class[]{AnnouncementEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!NetworkUtil.isNetAvailable(this)) {
                    ToastUtil.showToast(this, R.string.network_unavailable);
                    return;
                }
                DialogMaker.showLoadingDialog(this);
                LiveData<GLProtoResult> liveData = mViewModel.feedbackAnnouncement(this, entity.id, sessionType);
                liveData.observe(this, new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(GLProtoResult glProtoResult) {
                        if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 10105, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        liveData.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        if (glProtoResult != null) {
                            if (glProtoResult.isSuccess()) {
                                setResult(RSP_FEEDBACK_SUC);
                                // On success the member list is told to refresh, the confirm
                                // button is hidden and the edit button is shown.
                                EventbusUtil.post(new UpdateAnnounceMemEvent());
                                mNeedConfirmForManagerBinding.tvEdit.setVisibility(View.VISIBLE);
                                // The remind button stays only while completeCount, as fetched and
                                // without counting this confirmation, is below snapshotCount.
                                mNeedConfirmForManagerBinding.tvAlert.setVisibility(entity.completeCount >= entity.snapshotCount ? View.GONE : View.VISIBLE);
                                mNeedConfirmForManagerBinding.tvConfirm.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showToast(GroupAnnouncementDetailActivity.this, glProtoResult.getMessage());
                            }
                        }
                    }
                });

                if (isGameGuild()) {
                    AnnouncementLogHelper.clkGroupPubGet(this, true, String.format(Util.d(""), mAppKey, mServer, mGuildId), mAnnouncementId, true, Util.d(""));
                } else {
                    AnnouncementLogHelper.clkGroupPubGet(this, false, mTeamId, mAnnouncementId, true, Util.d(""));
                }
            });
            // The member list is added once, inside the first inflation, so later calls do not add
            // the fragment again.
            initFeedbackMemberListFragment();
        }

        // A touch listener, not a movement method, passes taps on the collapsible content to its
        // link spans.
        mNeedConfirmForManagerBinding.annoConfirmContent.getTvContentView().setText(highlightUrl(entity.content));
        mNeedConfirmForManagerBinding.annoConfirmContent.getTvContentView().setOnTouchListener(LinkMovement.getInstance());
        // The expand link starts hidden. The overflow callback below shows it only when the
        // content overflows its collapsed lines, and tapping it hides the link and expands the
        // content.
        mNeedConfirmForManagerBinding.tvExpand.setVisibility(View.GONE);
        mNeedConfirmForManagerBinding.tvExpand.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10078, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mNeedConfirmForManagerBinding.tvExpand.setVisibility(View.GONE);
            mNeedConfirmForManagerBinding.annoConfirmContent.setExpand();
        });
        // Only the isOverFlow flag is used. moreExpand and maxLine are ignored.
        mNeedConfirmForManagerBinding.annoConfirmContent.setAnnouncement(entity, (moreExpand, isOverFlow, maxLine) -> {
            if (PatchProxy.proxy(new Object[]{new Byte(moreExpand ? (byte) 1 : (byte) 0), isOverFlow, new Integer(maxLine)}, this, changeQuickRedirect, false, 10077, new Class[]{Boolean.TYPE, Boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mNeedConfirmForManagerBinding.tvExpand.setVisibility(isOverFlow ? View.VISIBLE : View.GONE);
        });

        if (entity.isGameGuild()) {
            ChatRoleEntity gangMember = GangDataCache.getInstance().getGangMember(entity.appKey, entity.server, entity.guildId, entity.fromRoleId);
            mNeedConfirmForManagerBinding.userInfoLayout.tvNick.setText(gangMember != null && !TextUtils.isEmpty(gangMember.getNick()) ? gangMember.getNick() : Util.d(""));
            mNeedConfirmForManagerBinding.userInfoLayout.ivAvatar.loadAvatar(gangMember != null ? gangMember.getAvatar() : null);
        } else {
            TeamDataCache.getInstance().getTeamMember(entity.cgid, entity.from).observe(this, new Observer<TeamMember>() {
                @Override
                public void onChanged(TeamMember teamMember) {
                    if (PatchProxy.proxy(new Object[]{teamMember}, this, changeQuickRedirect, false, 10107, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.from);
                    if (teamMember == null || TextUtils.isEmpty(teamMember.getTeamNick())) {
                        mNeedConfirmForManagerBinding.userInfoLayout.tvNick.setText(userInfoEntity != null ? userInfoEntity.getNick() : "");
                    } else {
                        mNeedConfirmForManagerBinding.userInfoLayout.tvNick.setText(teamMember.getTeamNick());
                    }
                    mNeedConfirmForManagerBinding.userInfoLayout.ivAvatar.loadAvatar(userInfoEntity != null ? userInfoEntity.getIcon() : null);
                }
            });
        }

        DateFormat dateFormat = new SimpleDateFormat(Util.d(""));
        mNeedConfirmForManagerBinding.userInfoLayout.tvTime.setText(dateFormat.format(new Date(entity.createTime)));

        // Before the charger confirms, only the confirm button is visible. After confirming, edit
        // is shown, and remind appears only while some members are still unconfirmed.
        if (entity.feedbackStatus) {
            mNeedConfirmForManagerBinding.tvEdit.setVisibility(View.VISIBLE);
            mNeedConfirmForManagerBinding.tvConfirm.setVisibility(View.GONE);
            mNeedConfirmForManagerBinding.tvAlert.setVisibility(entity.completeCount >= entity.snapshotCount ? View.GONE : View.VISIBLE);
        } else {
            mNeedConfirmForManagerBinding.tvEdit.setVisibility(View.GONE);
            mNeedConfirmForManagerBinding.tvConfirm.setVisibility(View.VISIBLE);
            mNeedConfirmForManagerBinding.tvAlert.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化大图
     */
    private void initAnnouncementImage(AnnouncementEntity entity, SubsamplingScaleImageView ivAnnoImg, RoundRectLayout roundRectLayout, View vMask) {
        // A null entity, image view or rounded container leaves every view untouched. vMask may be
        // null and is passed on as is.
        if (PatchProxy.proxy(new Object[]{entity, ivAnnoImg, roundRectLayout, vMask}, this, changeQuickRedirect, false, 10068, new Class[]{AnnouncementEntity.class, SubsamplingScaleImageView.class, RoundRectLayout.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null && ivAnnoImg != null && roundRectLayout != null) {
            // The image area is shown only for the text-and-image type with a non-empty imgUrl.
            // Any other case hides both the image view and its container.
            if (entity.isTextAndImageType() && !TextUtils.isEmpty(entity.imgUrl)) {
                ivAnnoImg.setVisibility(View.VISIBLE);
                roundRectLayout.setVisibility(View.VISIBLE);
                // When imageAudit matches the audit state string, a local auditing placeholder is
                // shown in place of the real image, which GroupAnnouncementHelper would otherwise
                // stretch to fit the window.
                if (TextUtils.equals(entity.imageAudit, Util.d(""))) {
                    ivAnnoImg.setImage(ImageSource.resource(R.drawable.ic_group_announcement_auditing));
                } else {
                    GroupAnnouncementHelper.stretchImageFitWindow(entity, ivAnnoImg, vMask);
                }
            } else {
                ivAnnoImg.setVisibility(View.GONE);
                roundRectLayout.setVisibility(View.GONE);
            }
        }
    }

    /*获取成员列表*/
    private void initFeedbackMemberListFragment() {
        // Marks the ViewModel as being in confirmed-list mode and adds the feedback member
        // fragment for the current mode. It then pins the container's height to its first laid-out
        // height. It needs mAnnouncementEntity and the charger confirm binding to be set already.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel.setConfirmed(true);

        AnnouncementFeedbackMembersFragment feedbackMembersFragment = null;
        // When no entity has loaded, neither the fragment nor the height listener is added.
        if (mAnnouncementEntity != null) {
            if (isGameGuild()) {
                feedbackMembersFragment = AnnouncementFeedbackMembersFragment.newInstance(mAnnouncementId, mAppKey, mGuildId, mId, mRoleId, mServer, false, mAnnouncementEntity.completeCount, mAnnouncementEntity.snapshotCount);
            } else {
                feedbackMembersFragment = AnnouncementFeedbackMembersFragment.newInstance(mTeamId, mAnnouncementId, false, mAnnouncementEntity.completeCount, mAnnouncementEntity.snapshotCount);
            }
            if (feedbackMembersFragment != null) {
                addFragment(R.id.fl_members, feedbackMembersFragment);
            }
            // The listener removes itself before it does anything, so it runs once. It copies the
            // measured height into the layout params so the container keeps that size after the
            // first layout.
            mNeedConfirmForManagerBinding.flMembers.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10104, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mNeedConfirmForManagerBinding.flMembers.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = mNeedConfirmForManagerBinding.flMembers.getLayoutParams();
                    layoutParams.height = mNeedConfirmForManagerBinding.flMembers.getHeight();
                    mNeedConfirmForManagerBinding.flMembers.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10072, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a RESULT_OK from the edit request ends this screen. It passes RSP_EDIT_SUC on to
        // its own caller, so the caller can reload the edited announcement.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_EDIT && resultCode == Activity.RESULT_OK) {
            setResult(RSP_EDIT_SUC);
            finish();
        }
    }

    /**
     * Builds a spannable from the content. Mini-program short links are styled first, then URLs
     * are turned into clickable spans in the link color. A tapped URL goes to the session
     * listener's web-link handler when one is registered.
     */
    private SpannableString highlightUrl(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10070, new Class[]{String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        SpannableString string = new SpannableString(content);
        MsgMiniProgramUtil.INSTANCE.convertShortLink(this, string, SkinUtils.getColor(this, R.color.link_color));
        return MsgLinkUtil.convert(string, SkinUtils.getColor(this, R.color.link_color), (url, view) -> {
            if (PatchProxy.proxy(new Object[]{url, view}, null, changeQuickRedirect, true, 10073, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A non-null tag on the tapped view uses up this one tap. The tag is cleared and no
            // link opens.
            if (view.getTag() != null) {
                view.setTag(null);
                return;
            }
            // Without a registered session listener, tapping a link does nothing.
            if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().webLinkClicked(view.getContext(), null, url);
            }
        });
    }

    /**
     * Deletes the given announcement through the guild or team ViewModel call. It returns early on
     * a null entity or when offline. On success it shows a toast, sets RSP_DEL_SUC and closes the
     * screen. On failure it shows the server message.
     */
    private void deleteAnnouncement(AnnouncementEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10069, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }

        LiveData<GLProtoResult> liveData;
        if (isGameGuild()) {
            liveData = mViewModel.delGangAnnouncement(sessionType, entity, mAppKey, mGuildId, mId, mRoleId, mServer);
        } else {
            liveData = mViewModel.delTeamAnnouncement(entity.id, mTeamId);
        }
        // A null LiveData skips both the dialog and the observer, so nothing visible happens.
        if (liveData != null) {
            DialogMaker.showLoadingDialog(this);
            liveData.observe(this, new Observer<GLProtoResult>() {
                @Override
                public void onChanged(GLProtoResult glProtoResult) {
                    if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 10098, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The observer removes itself on its first value, so one delete tap gives at
                    // most one toast and at most one finish.
                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    if (glProtoResult != null) {
                        if (glProtoResult.isSuccess()) {
                            ToastUtil.showToast(GroupAnnouncementDetailActivity.this, ContextProvider.getGlobalContext().getResources().getString(R.string.delete_success));
                            setResult(RSP_DEL_SUC);
                            finish();
                        } else {
                            ToastUtil.showToast(GroupAnnouncementDetailActivity.this, glProtoResult.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Broadcasts that this announcement's detail has been viewed. The event carries a single entry
     * keyed by mAnnouncementId with hasViewDetail set. It runs at the end of onCreate, before the
     * fetch result is known.
     */
    private void updateViewDetailStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TeamAnnouncementUpdateEvent.Data data = new TeamAnnouncementUpdateEvent.Data(mAnnouncementId);
        data.hasViewDetail = true;
        EventbusUtil.post(new TeamAnnouncementUpdateEvent(Collections.singletonList(data)));
    }
}
