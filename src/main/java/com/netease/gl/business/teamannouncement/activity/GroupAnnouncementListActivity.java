/*
 * Shows a team's or a game guild's announcements as a paged list, and lets managers add, pin,
 * unpin and delete them. Which mode applies depends only on whether an app key arrived in the
 * launch intent: guild mode loads through the guild query and the team mode through the team query
 * of AnnouncementViewModel. Loading runs through requestAnnouncements, which reads the shared
 * mPage and mLoading fields: refreshPageData resets to page 1, load-more advances one page, and a
 * failed later page rolls back. Actions that change an announcement (edit, detail results, pin,
 * delete) finish by calling refreshPageData, so the list is always reloaded from page 1 after a
 * change.
 */
package com.netease.gl.business.teamannouncement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.adapter.AnnouncementsAdapter;
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementViewModel;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.log.AnnouncementLogHelper;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementListBinding;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.widget.DialogOption;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.helper.AnnouncementHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

/**
 * Activity that keeps paging state in fields and swaps between the list and a single state view
 * (empty or retry) through onStateChanged.
 */
public class GroupAnnouncementListActivity extends GLActivity {
    /**
     * Handed to every PatchProxy.proxy guard below; when a guard reports isSupported, the method
     * returns the patch's result or simply returns instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the edit screen; only RESULT_OK from it triggers a reload.
     */
    private final int REQ_EDIT = 100;
    /**
     * Request code for the detail screen; onActivityResult reacts to the detail screen's result
     * codes 2001, 2002 and 2003 under this code.
     */
    private final int REQ_DETAIL = 101;
    /**
     * Option labels are resolved once through the global context and are matched against the
     * picked dialog text with TextUtils.equals, so the three labels must differ for each branch in
     * onAnnouncementOption to be reachable.
     */
    private final static String OPTION_DEL = ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_option_del);
    private final static String OPTION_TOP = ContextProvider.getGlobalContext().getString(R.string.group_announcement_option_set_top);
    private final static String OPTION_CANCEL_TOP = ContextProvider.getGlobalContext().getString(R.string.group_announcement_option_cancel_set_top);
    private String mTeamId;
    private ActivityGroupAnnouncementListBinding mBinding;
    private DialogOption mDialogOption;
    private AnnouncementViewModel mViewModel;
    /**
     * 1-based page number of the last requested page; it is set to 1 by refreshPageData, raised by
     * load-more, and lowered again when a later page fails or there is no network.
     */
    private int mPage;
    private AnnouncementsAdapter mAdapter;
    /**
     * True while a list request is in flight; requestAnnouncements returns at once while it is
     * set, and both subscriber callbacks clear it.
     */
    private boolean mLoading;
    /**
     * Adapter position of the item last opened in detail, used when the detail result asks for an
     * in-place update.
     */
    private int mSelectDetailPos;
    /**
     * Reports card exposure for the recycler view; it is created in initView, so it is null only
     * before that.
     */
    private CommonCardLogScrollListener mLogScrollListener;

    /**
     * View states for onStateChanged: list shown, empty hint, and retry hint (the retry hint is
     * only applied on page 1).
     */
    private final static int STATE_OK = 1;
    private final static int STATE_NO_DATA = 2;
    private final static int STATE_REFRESH = 3;

    /**
     * The guild identifiers below are used only in guild mode, which isGameGuild selects when this
     * key is non-empty.
     */
    private String mAppKey;
    private String mGuildId;
    private String mId;
    private String mRoleId;
    private String mServer;
    /**
     * Whether the guild edit-button check has had a member record to work with; while false, the
     * first successful load looks the member up again.
     */
    private boolean mUpdateEditFlag;
    /**
     * Session type passed to the detail and delete calls; it defaults to the team value when the
     * extra is absent.
     */
    private int sessionType;
    /**
     * Holds every list subscription so onDestroy can cancel the ones still running.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Launches the list in guild mode with the given identifiers. Nothing starts when the context
     * is null or when the risk check returns false.
     */
    public static void start(Context context, int sessionType, String teamId, String appKey, String guildId, String id, String roleId) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(sessionType), teamId, appKey, guildId, id, roleId}, null, changeQuickRedirect, true, 10137, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || !GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementListActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), id);
        intent.putExtra(Util.d(""), roleId);
        intent.putExtra(Util.d(""), sessionType);
        context.startActivity(intent);
    }

    /**
     * Launches the list in team mode: no app key is put in the intent, so isGameGuild is false in
     * the opened screen. It is subject to the same null-context and risk checks as the guild
     * overload.
     */
    public static void start(Context context, String teamId) {
        if (PatchProxy.proxy(new Object[]{context, teamId}, null, changeQuickRedirect, true, 10136, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || !GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GroupAnnouncementListActivity.class);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), SessionTypeEnum.Team.getValue());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_announcement_list);
        mViewModel = getViewModel(AnnouncementViewModel.class);
        parseIntent();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(true);
        }
    }

    /**
     * Copies the launch extras into fields; any string extra that is missing stays null, which in
     * the case of the app key means team mode.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTeamId = getIntent().getStringExtra(Util.d(""));
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        mId = getIntent().getStringExtra(Util.d(""));
        mRoleId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        sessionType = getIntent().getIntExtra(Util.d(""), SessionTypeEnum.Team.getValue());
    }

    /**
     * The first load is a plain page-1 refresh.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshPageData();
    }

    /**
     * Wires navigation, the edit button, load-more paging, item clicks and the list layout. It has
     * no network work of its own apart from the guild member cache lookup.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back closes the screen and logs the click with a mode-dependent label.
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GroupAnnouncementListActivity.this, changeQuickRedirect, false, 10157, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GroupAnnouncementListActivity.this.finish();
                TeamAnnouncementLogHelper.INSTANCE.clkGroupChatOpenGroupNoticeList(GroupAnnouncementListActivity.this, isGameGuild() ? Util.d("") : Util.d(""), Util.d(""));
            }
        });
        // Opens the edit screen for the current mode; its result comes back under REQ_EDIT and
        // triggers a page-1 reload.
        mBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GroupAnnouncementListActivity.this, changeQuickRedirect, false, 10156, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isGameGuild()) {
                    GroupAnnouncementEditActivity.startForResult(GroupAnnouncementListActivity.this, mAppKey, mGuildId, mId, mRoleId, mServer, REQ_EDIT);
                } else {
                    GroupAnnouncementEditActivity.startForResult(GroupAnnouncementListActivity.this, mTeamId, REQ_EDIT);
                }
                TeamAnnouncementLogHelper.INSTANCE.clkGroupChatOpenGroupNoticeList(GroupAnnouncementListActivity.this, isGameGuild() ? Util.d("") : Util.d(""), Util.d(""));
            }
        });
        // In guild mode the button is only ever set to VISIBLE, and only when the cached member
        // record for this role is a charger; otherwise the layout's default visibility applies. In
        // team mode it is set to VISIBLE or GONE from TeamHelper.
        if (isGameGuild()) {
            ChatRoleEntity mine = GangDataCache.getInstance().getGangMember(mAppKey, mServer, mGuildId, mRoleId);
            // A null record here leaves the flag false, so requestAnnouncements retries the lookup
            // after the first successful response, when the cache may have been filled.
            mUpdateEditFlag = mine != null;
            if (mine != null && GameGangHelper.isCharger(mine)) {
                mBinding.ivEdit.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.ivEdit.setVisibility(TeamHelper.isTeamCharger(mTeamId, RepoHelper.getUid()) ? View.VISIBLE : View.GONE);
        }
        // Pull-to-refresh is switched off and its listener is empty; the layout is only used for
        // push-to-load-more paging.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        // Load-more ignores the push while a request is running and just hides the indicator.
        // Otherwise it moves to the next page (for example 1 to 2) and requests it; the success
        // and failure paths both call enablePull again.
        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10166, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mLoading) {
                    mBinding.refreshLayout.setLoadMore(false);
                    return;
                }
                mBinding.refreshLayout.disablePull();
                mPage++;
                requestAnnouncements();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        // A tap opens the detail screen. The position is saved first so that a 2002 result can
        // update this exact row without reloading.
        mAdapter = new AnnouncementsAdapter(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos, Object data) {
                if (PatchProxy.proxy(new Object[]{view, pos, data}, this, changeQuickRedirect, false, 10167, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!(data instanceof AnnouncementEntity)) {
                    return;
                }
                mSelectDetailPos = pos;
                AnnouncementEntity entity = (AnnouncementEntity) data;
                if (isGameGuild()) {
                    // Guild detail needs the guild ids plus the announcement's own server and id;
                    // the team variant needs only the team id and announcement id.
                    GroupAnnouncementDetailActivity.startForResult(GroupAnnouncementListActivity.this, mAppKey, sessionType, mGuildId, mId, mRoleId, entity.server, entity.id, REQ_DETAIL);
                    AnnouncementLogHelper.exposureGroupPubDetail(GroupAnnouncementListActivity.this, true, String.format(Util.d(""), entity.appKey, entity.server, entity.guildId), entity.id, entity.needConfirm, mBinding.ivEdit.getVisibility() == View.VISIBLE, Util.d(""));
                } else {
                    GroupAnnouncementDetailActivity.startForResult(GroupAnnouncementListActivity.this, mTeamId, SessionTypeEnum.Team.getValue(), entity.id, REQ_DETAIL);
                    AnnouncementLogHelper.exposureGroupPubDetail(GroupAnnouncementListActivity.this, false, mTeamId, entity.id, entity.needConfirm, mBinding.ivEdit.getVisibility() == View.VISIBLE, Util.d(""));
                }
                TeamAnnouncementLogHelper.INSTANCE.clkGroupChatOpenGroupNoticeList(GroupAnnouncementListActivity.this, isGameGuild() ? Util.d("") : Util.d(""), Util.d(""));
                TeamAnnouncementLogHelper.INSTANCE.clkGroupChatGroupNoticeCard(GroupAnnouncementListActivity.this, entity.needConfirm ? Util.d("") : Util.d(""), entity.needConfirm);
            }

            // A long press shows the option menu only for announcements that
            // AnnouncementHelper.isCharger accepts. It returns true either way, so the long press
            // is always consumed.
            @Override
            public boolean onLongClick(View view, int pos, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, pos, data}, this, changeQuickRedirect, false, 10168, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (data instanceof AnnouncementEntity && AnnouncementHelper.isCharger((AnnouncementEntity) data)) {
                    onAnnouncementOption((AnnouncementEntity) data, pos);
                }
                return true;
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        mLogScrollListener = new CommonCardLogScrollListener(mBinding.recyclerView);
        // Adds 10dp of space above every item, the first one included.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 10169, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                outRect.top = UiUtil.dp2px(10.0f);
            }
        });
        // One DialogOption is reused for every long press; getOptionDialog clears it before adding
        // new options.
        mDialogOption = new DialogOption(this);
    }

    /**
     * Guild mode is chosen only by a non-empty app key; a null or empty key means team mode.
     */
    private boolean isGameGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10147, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(mAppKey);
    }

    /**
     * Switches between the list and the llState hint view. STATE_OK hides the hint, STATE_NO_DATA
     * shows the icon with the empty text, and STATE_REFRESH shows tappable retry text without the
     * icon.
     */
    private void onStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 10144, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case STATE_OK:
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.llState.setVisibility(View.GONE);
                break;
            case STATE_NO_DATA:
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.ivState.setVisibility(View.VISIBLE);
                mBinding.tvState.setText(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_no_data));
                mBinding.llState.setVisibility(View.VISIBLE);
                break;
            case STATE_REFRESH:
                // The retry view only replaces the list when the first page failed. If a later
                // page fails, the rows already loaded stay on screen and only the page number is
                // rolled back by the caller.
                if (mPage == 1) {
                    // Part of the hint text is a clickable link that retries loading
                    SpannableString user = new SpannableString(Util.d(""));
                    user.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            ViewClickTracker.trackClick(widget);
                            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 10170, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            refreshPageData();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint textPaint) {
                            if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 10171, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            textPaint.setColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.group_announcement_dialog_go_on));
                            textPaint.setUnderlineText(false);
                        }
                    }, 9, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    mBinding.tvState.setText(user);
                    mBinding.tvState.setOnTouchListener(LinkMovement.getInstance());
                    mBinding.ivState.setVisibility(View.GONE);
                    mBinding.llState.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 10139, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_EDIT && resultCode == RESULT_OK) {
            refreshPageData();
        } else if (requestCode == REQ_DETAIL) {
            if (resultCode == 2001 || resultCode == 2003) {
                refreshPageData();
            } else if (resultCode == 2002) {
                // The row at mSelectDetailPos gets feedbackStatus set to true and completeCount
                // raised by one (for example 4 becomes 5), then the whole adapter redraws; no
                // request is made.
                AnnouncementEntity item = mAdapter.dataList.get(mSelectDetailPos);
                if (item != null) {
                    item.feedbackStatus = true;
                    item.completeCount++;
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets paging to page 1 before requesting. Whether page 1 data replaces or appends is
     * decided in the success callback by mPage, so this reset must come first.
     */
    private void refreshPageData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPage = 1;
        requestAnnouncements();
    }

    /**
     * Loads page mPage for the current mode. It returns early while another load is in flight,
     * when there is no network, when guild mode has no id, or when the view model gives no
     * observable. On success it replaces or appends rows; on failure it rolls the page back.
     */
    private void requestAnnouncements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10148, new Class[0], Void.TYPE).isSupported || mLoading) {
            return;
        }
        // With no network the retry view appears (page 1 only). A later-page attempt is undone:
        // page 3 goes back to 2 and the load-more indicator stops.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            onStateChanged(STATE_REFRESH);
            if (mPage > 1) {
                mPage--;
                mBinding.refreshLayout.setLoadMore(false);
                mBinding.refreshLayout.enablePull();
            }
            return;
        }
        Observable<List<AnnouncementEntity>> listObservable;
        if (isGameGuild()) {
            // A guild with an empty id shows the empty state directly and sends no request.
            if (TextUtils.isEmpty(mId)) {
                onStateChanged(STATE_NO_DATA);
                return;
            }
            listObservable = mViewModel.queryGangAnnouncementList(mAppKey, mGuildId, mId, mRoleId, mServer, mPage);
        } else {
            listObservable = mViewModel.queryTeamAnnouncementList(mTeamId, mPage);
        }
        // mLoading has not been set yet at this point, so returning here does not block later
        // requests.
        if (listObservable == null) {
            return;
        }
        // Set before subscribing so a load-more that arrives while the request runs is rejected in
        // onLoadMore and in the guard above.
        mLoading = true;
        // The query runs on the IO scheduler and both callbacks run on the main thread, so they
        // can touch views and the paging fields directly.
        Disposable disposable = listObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AnnouncementEntity>>() {
            @Override
            public void accept(List<AnnouncementEntity> list) throws Exception {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10174, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                mLoading = false;
                // One-time retry of the guild edit-button check; the flag becomes true whatever
                // the lookup returns, so the check runs at most once here.
                if (isGameGuild() && !mUpdateEditFlag) {
                    mUpdateEditFlag = true;
                    ChatRoleEntity mine = GangDataCache.getInstance().getGangMember(mAppKey, mServer, mGuildId, mRoleId);
                    if (mine != null && GameGangHelper.isCharger(mine)) {
                        mBinding.ivEdit.setVisibility(View.VISIBLE);
                    }
                }
                // An empty first page shows the empty state. An empty later page keeps the list
                // visible and calls disablePull; mPage is not rolled back in this case.
                if (list == null || list.isEmpty()) {
                    if (mPage == 1) {
                        onStateChanged(STATE_NO_DATA);
                    } else {
                        onStateChanged(STATE_OK);
                        mBinding.refreshLayout.disablePull();
                    }
                } else {
                    // Page 1 replaces the adapter data, as after a refresh or an edit. Later pages
                    // are appended to the rows already shown.
                    if (mPage == 1) {
                        mAdapter.setData(list);
                        if (mLogScrollListener != null) {
                            // Report exposure of the cards visible once the first page is laid out
                            mBinding.refreshLayout.postDelayed(() -> {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10176, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                mLogScrollListener.initVisibleCardAndExposure();
                            }, 300);
                        }
                    } else {
                        mAdapter.appendData(list);
                    }
                    onStateChanged(STATE_OK);
                    mBinding.refreshLayout.enablePull();
                }
                // Any later-page response ends the load-more animation, empty or not.
                if (mPage > 1) {
                    mBinding.refreshLayout.setLoadMore(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10177, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                mLoading = false;
                // A network error shows the toast and the retry view. A request error shows the
                // server message as a toast. Other errors show nothing except the page rollback
                // below.
                if (throwable instanceof AnnouncementViewModel.NetWorkErrorException) {
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, ContextProvider.getGlobalContext().getResources().getString(R.string.network_unavailable));
                    onStateChanged(STATE_REFRESH);
                } else if (throwable instanceof AnnouncementViewModel.ReqProtoErrorException) {
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, throwable.getMessage());
                }
                // Undoes the page increment from onLoadMore so the next push asks for the same
                // page again, for example 2 back to 1 and then 2 again.
                if (mPage > 1) {
                    mPage--;
                    mBinding.refreshLayout.setLoadMore(false);
                    mBinding.refreshLayout.enablePull();
                }
            }
        });
        // Tracked so that onDestroy disposes it; successive requests keep adding to the same
        // container.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Deletes one announcement through the mode's view model call and reloads from page 1 on
     * success. A null entity or no network stops it before any request; the position argument is
     * not used in the body.
     */
    private void deleteAnnouncement(AnnouncementEntity entity, int position) {
        if (PatchProxy.proxy(new Object[]{entity, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10152, new Class[]{AnnouncementEntity.class, Integer.TYPE}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        LiveData<GLProtoResult> deleteEvent;
        if (isGameGuild()) {
            deleteEvent = mViewModel.delGangAnnouncement(sessionType, entity, mAppKey, mGuildId, mId, mRoleId, mServer);
        } else {
            deleteEvent = mViewModel.delTeamAnnouncement(entity.id, mTeamId);
        }
        if (deleteEvent == null) {
            return;
        }
        LiveData<GLProtoResult> finalLiveData = deleteEvent;
        // Observing with the activity as lifecycle owner means the result is only delivered while
        // the screen is active.
        deleteEvent.observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10179, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself on the first value so one delete handles exactly one
                // result, even if the LiveData emits again.
                finalLiveData.removeObserver(this);
                if (data == null) {
                    return;
                }
                if (data.isSuccess()) {
                    // Success reloads page 1 instead of removing the row locally, so positions and
                    // pin order come from the server.
                    refreshPageData();
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, ContextProvider.getGlobalContext().getResources().getString(R.string.delete_success));
                } else {
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Builds a two-entry menu: the first entry toggles pinning according to announcement.top, and
     * the second deletes. The picked label is routed by text match. Delete only opens a
     * confirmation dialog; the request is sent from there.
     */
    public void onAnnouncementOption(AnnouncementEntity announcement, int position) {
        if (PatchProxy.proxy(new Object[]{announcement, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10145, new Class[]{AnnouncementEntity.class, Integer.TYPE}, Void.TYPE).isSupported || announcement == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        String topString = announcement.top ? OPTION_CANCEL_TOP : OPTION_TOP;
        list.add(topString);
        list.add(OPTION_DEL);
        // Each call gets a fresh LiveData, so the observer added here only sees picks from this
        // dialog showing.
        LiveData<String> liveData = getOptionDialog(list.toArray(new String[list.size()]));
        liveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10172, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TextUtils.equals(s, OPTION_TOP)) {
                    topOrNotAnnouncement(announcement, true);
                    // The guild logging id is built from the announcement's own app key, server
                    // and guild id; team mode logs the team id instead.
                    AnnouncementLogHelper.clkGroupPubSetTop(isGameGuild(), isGameGuild() ? String.format(Util.d(""), announcement.appKey, announcement.server, announcement.guildId) : mTeamId, announcement.id, announcement.needConfirm, Util.d(""));
                } else if (TextUtils.equals(s, OPTION_CANCEL_TOP)) {
                    topOrNotAnnouncement(announcement, false);
                    AnnouncementLogHelper.clkGroupPubSetTopCancel(isGameGuild(), isGameGuild() ? String.format(Util.d(""), announcement.appKey, announcement.server, announcement.guildId) : mTeamId, announcement.id, announcement.needConfirm);
                } else if (TextUtils.equals(s, OPTION_DEL)) {
                    showDelAnnouncementDialog(announcement, position);
                    AnnouncementLogHelper.clkGroupPubDelete(GroupAnnouncementListActivity.this, isGameGuild(), isGameGuild() ? String.format(Util.d(""), announcement.appKey, announcement.server, announcement.guildId) : mTeamId, announcement.id, announcement.needConfirm, Util.d(""));
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. The left button only dismisses the dialog; the right
     * one starts the delete and then dismisses it.
     */
    private void showDelAnnouncementDialog(AnnouncementEntity entity, int position) {
        if (PatchProxy.proxy(new Object[]{entity, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10151, new Class[]{AnnouncementEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 10155, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.setRightAction(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_dialog_confirm_deletion), R.color.textColorEmphasize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{entity, Integer.valueOf(position), dialog, v}, GroupAnnouncementListActivity.this, changeQuickRedirect, false, 10154, new Class[]{AnnouncementEntity.class, Integer.TYPE, CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                deleteAnnouncement(entity, position);
                dialog.dismiss();
            }
        });
        dialog.setContent(ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_dialog_del_message_tips));
        dialog.show();
    }

    /**
     * Refills the shared DialogOption with the given labels in order and shows it, with the picked
     * text posted to the returned LiveData.
     */
    private LiveData<String> getOptionDialog(String... options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 10143, new Class[]{String[].class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // Clearing first stops options from earlier long presses from piling up in the reused
        // dialog.
        mDialogOption.clear();
        for (int i = 0; i < options.length; i++) {
            mDialogOption.addOption(options[i]);
        }
        mDialogOption.show(liveData);
        return liveData;
    }

    /**
     * Pins the announcement when isTop is true and unpins it otherwise, with the same null,
     * network and single-result handling as deleteAnnouncement. Success reloads from page 1, since
     * pinning can change the list order.
     */
    private void topOrNotAnnouncement(AnnouncementEntity entity, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{entity, Byte.valueOf(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10153, new Class[]{AnnouncementEntity.class, Boolean.TYPE}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        LiveData<GLProtoResult> topEvent;
        if (isGameGuild()) {
            topEvent = mViewModel.topOrNotGangAnnouncement(entity.id, mAppKey, mGuildId, mId, mRoleId, mServer, isTop);
        } else {
            topEvent = mViewModel.topOrNotTeamAnnouncement(mTeamId, entity.id, isTop);
        }
        if (topEvent == null) {
            return;
        }
        LiveData<GLProtoResult> finalLiveData = topEvent;
        topEvent.observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10164, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                finalLiveData.removeObserver(this);
                if (data == null) {
                    return;
                }
                if (data.isSuccess()) {
                    refreshPageData();
                    // The success toast wording follows the isTop value captured by the observer,
                    // pin or unpin.
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, isTop ? ContextProvider.getGlobalContext().getResources().getString(R.string.group_annoouncement_top_success) : ContextProvider.getGlobalContext().getResources().getString(R.string.group_annoouncement_cancel_top_success));
                } else {
                    ToastUtil.showToast(GroupAnnouncementListActivity.this, data.getMessage());
                }
            }
        });
    }
}
