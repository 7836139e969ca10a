/*
 * Shows a read-only profile page for a game gang chat, opened from a chat session with
 * startForResult and built from the session id passed in the intent. onCreate reads the extras,
 * then wires the collapsing header and buttons, then loads the gang record, then loads the member
 * list, and later steps depend on fields the earlier ones set. Gang data comes first from
 * GangDataCache, and each asynchronous callback that returns a record overwrites gangEntity and
 * calls updateUserInfoView, which also starts the weekly rank query. Member results fill the
 * member count, the manager row and mManagerRoleList, which the manager screen later reads through
 * a static helper field.
 */
package com.netease.gl.business.gamegroup.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.feed.utils.CircleJumpChatGroupRankHelper;
import com.netease.gl.business.gamegroup.adapter.GangInfoManagerAdapter;
import com.netease.gl.common.log.GroupInfoParams;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangSimpleInfoBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method and lambda starts with a PatchProxy.proxy check; when it reports the call as
 * supported, the patched result is used and the body below is skipped.
 */
public class GameGangSimpleInfoActivity extends UI {

    /**
     * Result code the send-message button returns to the activity that started this page through
     * startForResult.
     */
    public static final int RSP_FINISH_PAGE = 10001;
    protected static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";
    protected static final String EXTRA_GUILD_ID = "EXTRA_GUILD_ID";
    protected static final String EXTRA_SERVER = "EXTRA_SERVER";
    /**
     * Static redirect consulted by each PatchProxy.proxy call in this class; each anonymous
     * callback declares its own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityGameGangSimpleInfoBinding mBinding;
    protected String mSessionId;
    protected String mServer;
    protected String mGuildId;
    protected String mAppKey;

    /**
     * Owner and managers filtered from the latest non-empty member list; it stays null until
     * updateMember receives members.
     */
    protected List<ChatRoleEntity> mManagerRoleList;

    /**
     * Latest gang record; cache and remote callbacks replace it, so it may change more than once
     * while the page is open.
     */
    protected IGameGroup gangEntity;
    /**
     * Tri-state flag: null until the first offset callback, so that first callback always applies
     * status bar and back-icon styling.
     */
    protected Boolean expanded;

    /**
     * Does nothing when activity is null; otherwise packs the session id, server and guild id into
     * extras and starts this page so the caller receives a result.
     */
    public static void startForResult(Activity activity, String sessionId, String guildId, String server, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, guildId, server, new Integer(requestCode)}, null, changeQuickRedirect, true, 5450, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), sessionId);
            intent.putExtra(Util.d(""), server);
            intent.putExtra(Util.d(""), guildId);
            intent.setClass(activity, GameGangSimpleInfoActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing instance of this page
            // and reuses that instance instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5451, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // parseIntentData must run before initView and the loads, since mSessionId drives mAppKey,
        // the role parsing and the member request.
        super.onCreate(savedInstanceState);
        mBinding = (ActivityGameGangSimpleInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_game_gang_simple_info);
        // The status bar is made transparent and dark, so the header image shows behind it while
        // the bar is expanded.
        GLActivity.setSystemBarColor(this, android.R.color.transparent);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        parseIntentData();
        initView();
        loadGangInfo();
        requestMembers();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5452, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // Page log parameters combine mAppKey, mServer and mGuildId through a format string;
        // mAppKey is only set once initView has run.
        return new PageViewInfo(new GroupInfoParams(Util.d(""), String.format(Util.d(""), mAppKey, mServer, mGuildId), Util.d(""), 2, 1));
    }

    private void parseIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the three extras under the same keys that startForResult writes them with.
        mSessionId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5454, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.ivBack.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5470, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        // The title bar gets a top margin equal to the status bar height, so it sits below the
        // transparent status bar.
        ViewGroup.LayoutParams params = mBinding.layoutTitleBar.getLayoutParams();
        if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = getStatusBarHeight();
        }

        ViewGroup.LayoutParams coverParams = mBinding.ivGroupAvatar.getLayoutParams();
        ViewGroup.LayoutParams maskParams = mBinding.vMask.getLayoutParams();
        //高度适配
        if (coverParams != null) {
            // Cover and mask share the same height, 200dp plus the status bar. For example, at
            // density 3 with a 72px status bar: 600 + 72 = 672px.
            coverParams.height = DisplayUtil.dip2px(this, 200) + getStatusBarHeight();
        }

        if (maskParams != null) {
            maskParams.height = DisplayUtil.dip2px(this, 200) + getStatusBarHeight();
        }

        mBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 5469, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Title opacity follows how far the header has collapsed. An offset of 0 gives alpha
            // 0; with a scroll range of 400, an offset of -200 gives 0.5; a full collapse gives 1.
            float alpha = 1.0f * Math.abs(i) / appBarLayout.getTotalScrollRange();
            mBinding.tvTitle.setAlpha(alpha);

            // Counts as expanded until the offset reaches the full scroll range, so only a fully
            // collapsed bar switches to the light status bar and the dark back icon.
            boolean isExpanded = Math.abs(i) < appBarLayout.getTotalScrollRange();
            // Restyles only when the state flips, not on every scroll frame.
            if (expanded == null || expanded.booleanValue() != isExpanded) {

                expanded = isExpanded;

                if (expanded) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                    mBinding.ivBack.setImageResource(R.drawable.ic_back_white);
                } else {
                    DarkModeExtKt.setStatusBarLightMode(this);
                    mBinding.ivBack.setImageResource(R.drawable.ic_back);
                }
            }

        });

        mBinding.includeGangInfoBody.gangManagerLayout.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5468, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Passes the manager list through a static helper field before opening the manager
            // screen; the value is null if members have not loaded yet.
            GameGangHelper.sManagerChatRoleListCache = mManagerRoleList;
            TeamInfoLogHelper.clkGroupInfoPageGroupManagers(PageUtils.findPageId(GameGangSimpleInfoActivity.this));
            GangManagerListActivity.start(GameGangSimpleInfoActivity.this);
        });

        mBinding.btnSendMsg.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5467, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reports RSP_FINISH_PAGE to the caller and closes this page, instead of opening a
            // chat from here.
            setResult(RSP_FINISH_PAGE);
            finish();
        });

        // mAppKey is derived here from the session id, right before loadAvatar, which depends on
        // it.
        mAppKey = GlGameChatHelper.getAppKey(mSessionId);
        loadAvatar();
    }

    public void loadGangInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both roles are parsed from the session id, so this method must run after
        // parseIntentData.
        ChatRoleEntity targetRole = GlGameChatHelper.parsePeerRole(mSessionId);//获取社群信息的群主角色
        ChatRoleEntity meRole = GlGameChatHelper.parseMineRole(mSessionId);

        // Cache lookup uses the target role's app key, server and role.
        gangEntity = GangDataCache.getInstance().getGang(targetRole.getAppKey(), targetRole.getServer(), targetRole.getRole());

        if (gangEntity == null) {
            // On a cache miss, fetches by the target role id with the current user's server and
            // role, then always asks the remote source too. A record can therefore arrive twice,
            // with the remote one shown last.
            GangDataCache.getInstance().fetch(targetRole.getAppKey(), meRole.getServer(), meRole.getRole(), targetRole.getRole(), new SimpleCallback<GangEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, GangEntity result, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 5475, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null) {
                        gangEntity = result;
                        updateUserInfoView();
                    }
                    fetchRemote(targetRole, meRole);
                }
            });
        } else {
            // On a cache hit the cached record stays in gangEntity, and fetchLocal refreshes it by
            // gid. updateUserInfoView is not called here, so the name appears only when a fetch
            // returns a record.
            fetchLocal(targetRole, meRole, gangEntity);
        }
    }

    private void updateSquareRankView(final String squareId, String squareName, int rank) {
        if (PatchProxy.proxy(new Object[]{squareId, squareName, new Integer(rank)}, this, changeQuickRedirect, false, 5459, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty square name or a rank of zero or below shows the "not bound" text, disables the
        // row and hides its arrow; only the other branch attaches a click listener.
        if (TextUtils.isEmpty(squareName) || rank <= 0) {
            mBinding.includeGangInfoBody.gangRankingLayout.setEnabled(false);
            mBinding.includeGangInfoBody.tvGangRanking.setText(ContextProvider.getGlobalContext().getString(R.string.team_has_not_bind_square));
            mBinding.includeGangInfoBody.ivGangRankingArrow.setVisibility(View.GONE);
        } else {
            mBinding.includeGangInfoBody.gangRankingLayout.setEnabled(true);
            mBinding.includeGangInfoBody.ivGangRankingArrow.setVisibility(View.VISIBLE);
            StringBuilder dymRankStringBuilder = new StringBuilder(squareName + Util.d(""));
            // Ranks above 500 show a fixed suffix instead of the number. The fallback path passes
            // 501 on purpose, so it always takes this branch.
            if (rank > 500) {
                dymRankStringBuilder.append(Util.d(""));
            } else {
                dymRankStringBuilder.append(rank);
            }
            mBinding.includeGangInfoBody.tvGangRanking.setText(dymRankStringBuilder.toString());
            mBinding.includeGangInfoBody.gangRankingLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{squareId, v}, this, changeQuickRedirect, false, 5464, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the square's chat group ranking for this session and then logs the click
                // with the page id.
                CircleJumpChatGroupRankHelper.getInstance().jumpFromGame(this, squareId, mSessionId);
                TeamInfoLogHelper.clkGroupInfoPageGroupRanking(PageUtils.findPageId(this), squareId);
            });
        }
    }

    private void fetchLocal(ChatRoleEntity targetRole, ChatRoleEntity meRole, IGameGroup gangEntity) {
        if (PatchProxy.proxy(new Object[]{targetRole, meRole, gangEntity}, this, changeQuickRedirect, false, 5462, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class, IGameGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshes by the gang's gid; a null result leaves the cached record on screen.
        GangDataCache.getInstance().fetch(targetRole.getAppKey(), meRole.getServer(), meRole.getRole(), gangEntity.getGid(), new SimpleCallback<GangEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean success, GangEntity result, int code) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 5484, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    // The field must be qualified here because the method parameter named
                    // gangEntity shadows it inside this callback.
                    GameGangSimpleInfoActivity.this.gangEntity = result;
                    updateUserInfoView();
                }
            }
        });
    }

    private void fetchRemote(ChatRoleEntity targetRole, ChatRoleEntity meRole) {
        if (PatchProxy.proxy(new Object[]{targetRole, meRole}, this, changeQuickRedirect, false, 5463, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Remote lookup uses only the app key and the current user's server and role; a null
        // result changes nothing.
        GangDataCache.getInstance().fetchByRoleRemote(targetRole.getAppKey(), meRole.getServer(), meRole.getRole(), new SimpleCallback<GangEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean success, GangEntity result, int code) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 5486, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    gangEntity = result;
                    updateUserInfoView();
                }
            }
        });
    }

    private void requestRankOfWeek(String sessionID, IGameGroup gameGroup) {
        if (PatchProxy.proxy(new Object[]{sessionID, gameGroup}, this, changeQuickRedirect, false, 5458, new Class[]{String.class, IGameGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty session id skips the query, and the rank row keeps its layout default.
        if (!TextUtils.isEmpty(sessionID)) {
            long currentTime = System.currentTimeMillis();
            long oneDayMills = 24 * 60 * 60 * 1000;
            // The week start lies a whole number of days before now, using the day count from
            // TimeUtil.getWeekOfDate. For example, a value of 3 subtracts 3 × 86,400,000 ms, and
            // the date string is taken from that instant.
            long weekMills = TimeUtil.getWeekOfDate(currentTime) * oneDayMills;
            String weekStartTime = TimeUtil.getDateString(currentTime - weekMills);
            Sdks.serviceIMSdk.teamService().queryGameChatRankWeek(GlGameChatHelper.getGroupId(sessionID), weekStartTime, new RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SuppressLint("CheckResult")
                public void onSuccess(ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek week) {
                    if (PatchProxy.proxy(new Object[]{week}, this, changeQuickRedirect, false, 5477, new Class[]{ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (week != null) {
                        // When the group has no bound square or a rank of 0, falls back to the
                        // square set in the game's app config and shows it with 501, so no numeric
                        // rank appears.
                        if (TextUtils.isEmpty(week.squareId) || 0 == week.rank) {
                            ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(gameGroup.getAppKey())
                                    .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(entity -> {
                                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 5479, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        AppInfoEntity.GameConfig gameConfig = entity.getGameConfig();
                                        if (gameConfig != null) {
                                            // The square is read from the local square cache; when
                                            // it has no entry, the rank row is left unchanged.
                                            final AppConfigEntity dbSquareInfo = ImSdks.serviceFeedSdk.squareCache().getSquare(gameConfig.getSquareId());
                                            if (null != dbSquareInfo) {
                                                updateSquareRankView(dbSquareInfo.id, dbSquareInfo.name, 501);
                                            }
                                        }
                                    }, Rx2Creator.emptyThrowable());
                        } else {
                            // Normal path: the bound square from the cache with the real weekly
                            // rank.
                            final AppConfigEntity dbSquareInfo = ImSdks.serviceFeedSdk.squareCache().getSquare(week.squareId);
                            if (null != dbSquareInfo) {
                                updateSquareRankView(dbSquareInfo.id, dbSquareInfo.name, week.rank);
                            }
                        }

                    }
                }

                // Failures and exceptions are ignored, so the rank row keeps whatever it showed
                // before.
                @Override
                public void onFailed(int errorCode) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loads app info on an IO thread and delivers it on the main thread; its icon feeds the
        // avatar lookup.
        ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(mAppKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entity -> {
                    if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 5466, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The avatar is observed as LiveData tied to this activity's lifecycle, so
                    // each new value reloads both images and stops after destroy.
                    ImSdks.serviceUserSdk.gameUtil().getAvatar(mAppKey, entity.getIcon()).observe(this, new Observer<String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(String avatar) {
                            if (PatchProxy.proxy(new Object[]{avatar}, this, changeQuickRedirect, false, 5473, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The same avatar fills the small header icon and the large
                            // blurred-area cover image; only the cover has a placeholder.
                            GLImageLoader.build(GameGangSimpleInfoActivity.this)
                                    .displayAvatar(avatar)
                                    .into(mBinding.includeGangInfoHeader.ivGroupIcon);
                            GLImageLoader.build(GameGangSimpleInfoActivity.this)
                                    .displayImage(avatar)
                                    .setPlaceHolder(R.drawable.nim_team_avatar_default)
                                    .into(mBinding.ivGroupAvatar);
                        }
                    });
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5465, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // If app info fails, the header gets a fixed gang icon and the cover gets a
                    // load request carrying the default team placeholder.
                    mBinding.includeGangInfoHeader.ivGroupIcon.setImageResource(R.drawable.ic_gangs);
                    GLImageLoader.build(GameGangSimpleInfoActivity.this).displayImage("").setPlaceHolder(R.drawable.nim_team_avatar_default).into(mBinding.ivGroupAvatar);
                });
    }

    public void requestMembers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Member loading goes through the componnet Sdks class, not the imported serviceim Sdks
        // used for the rank query.
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().getGangMembers(mSessionId, new RequestCallback<List<ChatRoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<ChatRoleEntity> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5480, new Class[]{List.class}, Void.TYPE).isSupported) {
                    updateMember(result);
                }
            }

            @Override
            public void onFailed(int code) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 5481, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Failures and exceptions are treated as an empty list, so the member count
                    // shows zero instead of staying blank.
                    updateMember(new ArrayList<ChatRoleEntity>());
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 5482, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    updateMember(new ArrayList<ChatRoleEntity>());
                }
            }
        });
    }

    public void updateMember(List<ChatRoleEntity> updateMember) {
        if (PatchProxy.proxy(new Object[]{updateMember}, this, changeQuickRedirect, false, 5461, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isNoEmpty(updateMember)) {
            // Sorted by job first, so the managers filtered below, and the four shown, follow the
            // comparator's order.
            Collections.sort(updateMember, new GameGangHelper.GangJobComparatorByChatRole());
            // The count text is built from a format string and the full member size, before any
            // filtering.
            mBinding.includeGangInfoBody.tvGangMemberNum.setText(String.format(Util.d(""), updateMember.size()));
            //筛选群主/管理员
            mManagerRoleList = new ArrayList<>();
            for (int i = 0; i < updateMember.size(); i++) {
                ChatRoleEntity roleEntity = updateMember.get(i);
                // GameGangHelper.isCharger decides which members count as managers; the list is
                // rebuilt on every call.
                if (GameGangHelper.isCharger(roleEntity)) {
                    mManagerRoleList.add(roleEntity);
                }
            }
            //显示管理员个数
            mBinding.includeGangInfoBody.tvGangManagerNum.setText(String.format(Util.d(""), mManagerRoleList.size()));
            if (mManagerRoleList.size() > 0) {
                mBinding.includeGangInfoBody.rvGangManager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                GangInfoManagerAdapter adapter = new GangInfoManagerAdapter();
                // At most the first four managers go to the adapter; subList is a view over
                // mManagerRoleList, not a copy.
                List<ChatRoleEntity> dataSource = mManagerRoleList.size() > 4 ? mManagerRoleList.subList(0, 4) : mManagerRoleList;
                adapter.setDataList(dataSource);
                mBinding.includeGangInfoBody.rvGangManager.setAdapter(adapter);
            }
            // The manager row is made visible only for a non-empty member list; an empty list sets
            // the count to zero and leaves the row's visibility unchanged.
            mBinding.includeGangInfoBody.gangManagerLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.includeGangInfoBody.tvGangMemberNum.setText(String.format(Util.d(""), 0));
        }

    }

    public void updateUserInfoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until some fetch has stored a gang record.
        if (gangEntity != null) {
            //更新昵称
            String name = gangEntity.getName();
            if (TextUtils.isEmpty(name)) {
                // A gang with no name falls back to the generic group chat string, used for both
                // the header and the collapsed title.
                name = ContextProvider.getGlobalContext().getString(R.string.group_chat);
            }
            mBinding.includeGangInfoHeader.tvGroupName.setText(name);
            mBinding.tvTitle.setText(name);
            // The weekly rank is queried again each time gang data arrives, so it can run more
            // than once per page.
            requestRankOfWeek(mSessionId, gangEntity);
        }
    }

}
