/*
 * Shows one game role's profile, built from the ChatRoleEntity in the launching Intent: avatar,
 * nick, a server-and-level line, a header image from the game's config, and a ViewPager of tabs
 * supplied by GameRoleInfoAdapter, with pull-to-refresh. onCreate binds the views, reads the
 * Intent, then observes three LiveData streams from the view model: role updates refill the
 * header, the user id rebuilds the pager and bottom bar, and the game config loads the backgrounds
 * and decides whether a message button is offered. The album's normal, manage and share modes live
 * in the RolePictureManagementer singleton. This activity reads those modes to set toolbar text
 * and colors, and posts EventBus events so album pages follow along. It also listens for
 * selection, data-change, background and empty-feed events. Scrolling the app bar cross-fades the
 * collapsed title against the expanded header and moves the blurred background with it.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.event.ChangeBackgroundEvent;
import com.netease.gl.compfeed.circle.event.GameRoleFeedEmptyEvent;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceuser.proto.DeleAppRoleImageProto;
import com.netease.gl.serviceuser.proto.GetRoleAlbumProto;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.ui.activity.vm.GameRoleInfoActivityVM;
import com.netease.gl.ui.adapter.GameRoleInfoAdapter;
import com.netease.gl.ui.event.AppRoleImageDeleteEvent;
import com.netease.gl.ui.event.RoleAlbumManageModeChangeEvent;
import com.netease.gl.ui.event.RoleAlbumSelectAllEvent;
import com.netease.gl.ui.event.RoleImageDataChangeEvent;
import com.netease.gl.ui.event.RolePictureSelectedChangeEvent;
import com.netease.gl.ui.helper.GameRoleInfoViewHolder;
import com.netease.gl.ui.helper.RolePictureManagementer;
import com.netease.gl.ui.helper.SavePictureAndPostTask;
import com.netease.gl.ui.helper.SaveRolePictureTask;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏角色的详细资料界面
 */
public class GameRoleInfoActivity extends GameRoleInfoActivityVM implements View.OnClickListener {

    private static final String EXTRA_IS_FROM_USER_DETAIL = "EXTRA_IS_FROM_USER_DETAIL";
    private static final String EXTRA_NEED_INVITE = "EXTRA_NEED_INVITE";

    /**
     * Static patch hook read by every PatchProxy.isSupport guard in this class. When a patch is
     * registered for a method's numeric id, that method's call is dispatched to the patch and the
     * original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view of the layout. Its background is replaced whenever a ChangeBackgroundEvent carries
     * a positive color resource id.
     */
    private View vRoot;

    /**
     * Read from the Intent. The start methods set it to true when the caller is a
     * HomePageActivity, and it makes the view-profile button go back instead of opening another
     * home page.
     */
    private boolean isFromUserDetailPage = false;

    /**
     * Starts with refresh disabled in initUI. attachRefresh enables it and binds it to the
     * refreshable data of whichever pager page is current.
     */
    private GLRefreshLayout refreshLayout;
    /**
     * Header block. It is faded out as the app bar collapses, and initTitleBackground scales it
     * from its top-left corner so it fits the blurred image.
     */
    private RelativeLayout headRoot; //头部大根布局
    private ViewGroup avatarWrapper;
    private AppBarLayout appBarLayout;
    private ViewGroup toolbarLayout;
    /**
     * Bottom toolbar for the album of the user's own role. setupBottomBarAndOperationButton shows
     * it only on pages after the first, and only when the role has pictures.
     */
    private ViewGroup pictureToolbar;

    private TextView customTitle;

    //个人信息部分
    private HeadImageView head; //头像布局
    private TextView name; //昵称
    private TextView signature; //签名
    private TextView viewProfileTv;
    private TextView sendMsgTv;
    private TextView tvShare;
    private ImageView ivHeadBg;

    /**
     * Pixel height of the blurred header image. It stays 0 until initTitleBackground derives it
     * from the loaded bitmap, or until a pull falls back to headRoot's height; a pull then adds
     * its distance on top.
     */
    private int blurBgHeight = 0;
    /**
     * Top offset of the blurred image. It starts at -40 and is rescaled by screen width over
     * bitmap width when the title image loads; for example, a 1080 px screen and a 720 px bitmap
     * turn -40 into -60.
     */
    private int blurBgMarginTop = -40;
    /**
     * Width divided by height of the loaded title bitmap, used to derive blurBgHeight from the
     * screen width.
     */
    private float blurBgRatio = 1.0f;

    //返回按钮
    private ImageView ivBack;
    private TextView tvOperation;

    //角色图片管理控制视图
    private LinearLayout llEditToolbar; //编辑Toolbar
    private CheckBox cbAllPicture; //编辑toolbar
    private TextView tvAllPicture;
    private TextView tvSave;
    private TextView tvDelete;

    private ViewGroup vgBottomBtn;
    private TextView tvInvite;
    private View vBottomDivider;
    private View vBottomActionDivider;

    //模糊的层
    private ImageView ivBlurBg;
    private View vBlurBgCover;
    private ImageView ivBackCollapsed;

    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    /**
     * Owner's user id, delivered by the view model's user-id stream. It drives isSelf() and the
     * view-profile target.
     */
    private String uid;
    private String gameId;
    private String nick;
    /**
     * Role being shown. It is set from the Intent and replaced by any non-null value from the view
     * model's role stream.
     */
    private ChatRoleEntity mRoleEntity;
    /**
     * Chat contact id. It is set only in queryIsGameFriend, when the role is a game friend; onSend
     * does nothing while it is null.
     */
    private String contactId;

    //UI
    private String titleBgUrl;
    /**
     * Image URL taken from the game config's icon, loaded straight into ivHeadBg.
     */
    private String avatarBgUrl;
    private int statusBarHeight;
    /**
     * Read from the Intent, defaulting to false. When it is true and the role is not the user's
     * own, checkBottomBtn shows only the invite button.
     */
    private boolean needInvite;

    /**
     * Pager adapter. initViewPager replaces it only when the role, uid or self flag differ from
     * the ones it was built with.
     */
    private GameRoleInfoAdapter adapter;
    /**
     * Posts RoleAlbumSelectAllEvent with the new checked state so album pages select or clear all
     * pictures. setAllPictureCheckWithoutCallback detaches it briefly, so that syncing the box
     * from code does not post the event again.
     */
    private CompoundButton.OnCheckedChangeListener selectAllChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Records the click before the patch guard, so the click is tracked even when a patch
            // handles the rest.
            ViewClickTracker.trackViewClick(compoundButton);
            if (PatchProxy.isSupport(new Object[]{compoundButton, isChecked}, this, changeQuickRedirect, false, 132574, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{compoundButton, isChecked}, this, changeQuickRedirect, false, 132574, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            EventbusUtil.post(new RoleAlbumSelectAllEvent(isChecked));
        }
    };


    /**
     * 下拉刷新情况:    刷新布局Distance:
     *      正常情况       0
     *      下拉刷新       大于0
     *      完成刷新       0
     */
    private int pullDistance = 0;

    /**
     * Stays -1 until a ChangeBackgroundEvent supplies a positive color resource id, which is then
     * applied to vRoot.
     */
    private int mBgColorResId = -1;

    /**
     * Opens the screen with two extras: the role entity, and whether the caller is a
     * HomePageActivity. No invite extra is written, so getIntentData reads needInvite as false.
     */
    public static void start(Context context, ChatRoleEntity chatRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{context, chatRoleEntity}, null, changeQuickRedirect, true, 132505, new Class[]{Context.class, ChatRoleEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, chatRoleEntity}, null, changeQuickRedirect, true, 132505, new Class[]{Context.class, ChatRoleEntity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GameRoleInfoActivity.class);
        intent.putExtra(Util.d(""), chatRoleEntity);
        intent.putExtra(Util.d(""), context instanceof HomePageActivity);
        context.startActivity(intent);
    }
    
    /**
     * Same as the two-argument start, but also writes the needInvite flag, which makes the bottom
     * bar show only the invite button for another user's role.
     */
    public static void start(Context context, ChatRoleEntity chatRoleEntity, boolean needInvite) {
        if (PatchProxy.isSupport(new Object[]{context, chatRoleEntity, needInvite}, null, changeQuickRedirect, true, 132506, new Class[]{Context.class, ChatRoleEntity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, chatRoleEntity, needInvite}, null, changeQuickRedirect, true, 132506, new Class[]{Context.class, ChatRoleEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GameRoleInfoActivity.class);
        intent.putExtra(Util.d(""), chatRoleEntity);
        intent.putExtra(Util.d(""), needInvite);
        intent.putExtra(Util.d(""), context instanceof HomePageActivity);
        context.startActivity(intent);
    }

    /**
     * Transparent, so the header image runs under the status bar. initUI pads the app bar by the
     * status bar height to keep the content below it.
     */
    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * The order matters. Views are looked up before initUI and the listeners use them, and
     * getIntentData must set mRoleEntity before startObserve, which registers nothing when it is
     * null. viewModel.start runs last, after the game id and role have been handed to the model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_role_info);
        EventbusUtil.register(this);
        findViews();
        initUI();
        initViewsListener();
        // When the Intent has no role, this shows a toast and calls finish, but onCreate still
        // continues. startObserve then skips all of its observers.
        getIntentData();
        startObserve();
        viewModel.start();
    }

    /**
     * Puts the shared RolePictureManagementer back into normal mode, so a later album screen does
     * not inherit this screen's manage or share selection.
     */
    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        RolePictureManagementer.getInstance().setNormalMode();
        super.onDestroy();
    }

    /**
     * Switches to page index 1 only when the adapter has exactly two pages; with any other count
     * it does nothing.
     */
    private void gotoAlbumFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132537, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132537, new Class[0], Void.TYPE);
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() == 2) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Queries the role's image list by app key, role and server, over the range 0 to
     * Long.MAX_VALUE with a final argument of 1. It runs the runnable only when that query returns
     * a successful result with at least one picture. It does nothing if the role or the user repos
     * are missing.
     */
    private void checkRoleAlbumIsEmpty(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 132536, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{runnable}, this, changeQuickRedirect, false, 132536, new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (mRoleEntity != null && userRepos != null) {
            userRepos.getUInfoRepo().getAppRoleImageList(mRoleEntity.getAppKey(), mRoleEntity.getRole(),
                    mRoleEntity.getServer(), 0L, Long.MAX_VALUE, 1).observe(this, new Observer<GetRoleAlbumProto>() {
                        @Override
                        public void onChanged(@Nullable GetRoleAlbumProto roleAlbumProto) {
                            if (PatchProxy.isSupport(new Object[]{roleAlbumProto}, this, changeQuickRedirect, false, 132563, new Class[]{GetRoleAlbumProto.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{roleAlbumProto}, this, changeQuickRedirect, false, 132563, new Class[]{GetRoleAlbumProto.class}, Void.TYPE);
                                return;
                            }
                            // A null response, a failed result, or a null or empty picture list
                            // skips the runnable, so the caller's action runs only when pictures
                            // exist.
                            if (roleAlbumProto != null && roleAlbumProto.getResult().isSuccess()
                                    && roleAlbumProto.getRoleGamePictures() != null && roleAlbumProto.getRoleGamePictures().size() > 0) {
                                runnable.run();
                            }
                        }
                    });
        }
    }


    /**
     * Must run first in onCreate, because every later setup step reads these fields. The
     * select-all checkbox gets its listener here, before any mode is applied.
     */
    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132512, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132512, new Class[0], Void.TYPE);
            return;
        }
        vRoot = findViewById(R.id.v_root);
        viewPager = findViewById(R.id.data_pager);
        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        appBarLayout = findViewById(R.id.app_bar);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        customTitle = findViewById(R.id.custom_title);

        headRoot = findViewById(R.id.head_detail_content);
        head = findViewById(R.id.iv_head);
        name = findViewById(R.id.tv_name);
        sendMsgTv = findViewById(R.id.tv_send_msg);
        ivBack = findViewById(R.id.iv_back);
        tvOperation = findViewById(R.id.tv_operation);
        signature = findViewById(R.id.tv_signature);
        viewProfileTv = findViewById(R.id.tv_view_profile);
        ivBlurBg = findViewById(R.id.blur_bg);
        ivHeadBg = findViewById(R.id.iv_head_bg);
        avatarWrapper = findViewById(R.id.rl_head_wrapper);

        //底部按钮, 编辑按钮
        vgBottomBtn = findViewById(R.id.ll_bottom_btn);
        pictureToolbar = findViewById(R.id.ll_role_picture_toolbar);
        tvShare = findViewById(R.id.tv_share);
        llEditToolbar = findViewById(R.id.ll_edit_toolbar);
        cbAllPicture = findViewById(R.id.cb_all_picture);
        cbAllPicture.setOnCheckedChangeListener(selectAllChangeListener);
        tvAllPicture = findViewById(R.id.tv_all_picture);
        tvSave = findViewById(R.id.tv_save);
        tvDelete = findViewById(R.id.tv_delete);

        vBottomDivider = findViewById(R.id.v_bottom_divider);

        vBlurBgCover = findViewById(R.id.blur_bg_cover);
        ivBackCollapsed = findViewById(R.id.iv_back_collapse);

        vBottomActionDivider = findViewById(R.id.v_divider);
        tvInvite = findViewById(R.id.tv_invite);
    }

    /**
     * Reads the role, the from-home-page flag and the invite flag from the Intent. A null role
     * shows an error toast and finishes the activity. Otherwise the nick is stored and the view
     * model gets the role's app key as the game id, along with the role itself. The returned flag
     * is true only when both the uid test and the nick test pass, each of which accepts an empty
     * previous value or a changed one.
     */
    private boolean getIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132509, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132509, new Class[0], Boolean.TYPE);
        }
        boolean changed = false;
        mRoleEntity = (ChatRoleEntity) getIntent().getSerializableExtra(Util.d(""));
        isFromUserDetailPage = getIntent().getBooleanExtra(Util.d(""), false);
        needInvite = getIntent().getBooleanExtra(Util.d(""), false);
        if (mRoleEntity == null) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_role_information_error));
            finish();
        } else {
            final String lastUid = uid;
            final String lastNick = nick;
            nick = mRoleEntity.getNick();

            viewModel.setGameId(mRoleEntity.getAppKey());
            viewModel.setChatRoleEntity(mRoleEntity);

            changed = TextUtils.isEmpty(lastUid) || !TextUtils.equals(lastUid, uid);
            changed = changed && (TextUtils.isEmpty(lastNick) || !TextUtils.equals(lastNick, nick));

        }

        return changed;
    }

    /**
     * Pads the app bar's top by the status bar height, since the status bar is transparent. It
     * then hooks the collapse animation to the scroll offset. The operation button stays hidden
     * and refresh stays off until a page is set up.
     */
    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132515, new Class[0], Void.TYPE);
            return;
        }
        statusBarHeight = StatusBarView.getStatusBarHeight(getApplicationContext());
        //ToolBarLayout+状态栏高度
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarHeight, appBarLayout.getPaddingRight(),
                appBarLayout.getPaddingBottom());

        //滚动，背景交互
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.isSupport(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 132575, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 132575, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE);
                    return;
                }

                // Pull-to-refresh is allowed only while the app bar is fully expanded, at offset
                // 0. The enabled state is left alone during an active refresh so that the refresh
                // is not cut off.
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(verticalOffset == 0);
                }

                // alpha runs from 0 when expanded to 1 when collapsed. titleAlpha stays 0 for the
                // first half and then ramps from 0 to 1; for example, alpha 0.75 gives (0.75 -
                // 0.5) * 2 = 0.5.
                float alpha = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) * 1.0f;
                float titleAlpha = alpha < 0.5 ? 0f : (float) (alpha - 0.5) * 2;
                updateAlphaWhenCollapsing(titleAlpha);

                //通过bgMarginTop来处理模糊背景的定位
                ViewGroup.LayoutParams layoutParams = ivBlurBg.getLayoutParams();

                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

                    int topMargin;

                    // verticalOffset is 0 or negative while collapsing. The image's top margin
                    // moves up with it: for example, a margin of -60 at offset -100 becomes -160,
                    // so the blurred image scrolls along with the header.
                    if (verticalOffset >= 0) {
                        topMargin = blurBgMarginTop;

                    } else {
                        topMargin = blurBgMarginTop + verticalOffset;
                    }
                    if (((ViewGroup.MarginLayoutParams) layoutParams).topMargin != topMargin) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
                    }
                    ivBlurBg.setLayoutParams(layoutParams);
                }

            }
        });

        tvOperation.setVisibility(View.GONE);

        refreshLayout.setRefreshEnabled(false);

    }

    /**
     * Binds the refresh layout to adapter.getCurrent(), the refreshable data of the current page.
     * It runs after each page change and once after the pager is built. The adapter must already
     * exist. The pull listener resizes the blurred image and hides the back buttons while a pull
     * is in progress.
     */
    private void attachRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132523, new Class[0], Void.TYPE);
            return;
        }
        GLRefreshableLD current = adapter.getCurrent();
        refreshLayout.enablePull();
        refreshLayout.setRefreshEnabled(true);
        if (refreshLayout != null) {
            refreshLayout.attachRefresh(this, current);
            refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onPullDistance(int distance) {
                    if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, 132553, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{distance}, this, changeQuickRedirect, false, 132553, new Class[]{Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // During a pull both back buttons are hidden. At rest both are visible, and
                    // the collapse alphas decide which one shows.
                    pullDistance = Math.abs(distance);
                    ivBackCollapsed.setVisibility(distance == 0 ? View.VISIBLE : View.INVISIBLE);
                    ivBack.setVisibility(distance != 0 ? View.INVISIBLE : View.VISIBLE);

                    getDefaultViewModel().isMyself(uid);

                    // If no title bitmap has set the height yet, this falls back to the header's
                    // laid-out height. A positive pull stretches the image; for example, a height
                    // of 600 with a pull of 120 gives 720.
                    if (blurBgHeight <= 0) {
                        blurBgHeight = headRoot.getHeight();
                    }
                    if (blurBgHeight > 0) {
                        if (pullDistance > 0) {

                            ViewGroup.LayoutParams layoutParams = ivBlurBg.getLayoutParams();

                            int height = blurBgHeight + pullDistance;

                            layoutParams.height = height;
                            ivBlurBg.setLayoutParams(layoutParams);

                        }
                    }

                }

                @Override
                public void onPullEnable(boolean enable) {

                }
            });
        }
    }

    /**
     * Rebuilds the pager only when there is no adapter yet, or when the role, uid or self flag
     * differ from the adapter's. The album tab is requested from the adapter according to the
     * game's role-image support. Tabs are shown only for the user's own role when that support is
     * on. Because a new adapter starts on page 0, the bottom bar is set up for position 0.
     */
    private void initViewPager(boolean isSelf) {
        if (PatchProxy.isSupport(new Object[]{isSelf}, this, changeQuickRedirect, false, 132519, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{isSelf}, this, changeQuickRedirect, false, 132519, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        boolean needRefresh =
                adapter == null || adapter.getRoleEntity() == null || !adapter.getRoleEntity().equals(mRoleEntity)
                        || !TextUtils.equals(uid, adapter.getUid()) || isSelf != adapter.isSelf();
        if (!needRefresh) {
            return;
        }
        boolean isSupportGameChatImg = isSupportGameRoleImage();

        adapter = new GameRoleInfoAdapter(getSupportFragmentManager(), uid, mRoleEntity, isSelf, isSupportGameChatImg);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side alive, so the pages keep their state when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On every page change, this rebinds pull-to-refresh to the newly current page and
                // updates the album toolbar for that position.
                if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, 132579, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{i}, this, changeQuickRedirect, false, 132579, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                attachRefresh();
                setupBottomBarAndOperationButton(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        initTabLayout(isSelf && isSupportGameChatImg);
        initBottomButton(isSelf, isSupportGameChatImg);
        setupBottomBarAndOperationButton(0);
        // Deferred to the view's message queue, after setAdapter, so that attachRefresh reads the
        // adapter's current page once the pager has processed the new adapter.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132580, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132580, new Class[0], Void.TYPE);
                    return;
                }
                attachRefresh();
            }
        });
    }

    /**
     * Returns true only when the role has a non-empty app key and the app info for that key has a
     * game config whose supportGameRoleImage is true. A missing role, key, app info or config
     * yields false.
     */
    private boolean isSupportGameRoleImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132520, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132520, new Class[0], Boolean.TYPE);
        }
        boolean isSupportGameChatImg = false;
        if (mRoleEntity != null && !TextUtils.isEmpty(mRoleEntity.getAppKey())) {
            AppInfoEntity gameInfoEntity =
                    Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(mRoleEntity.getAppKey());
            if (gameInfoEntity != null && gameInfoEntity.getGameConfig() != null
                    && gameInfoEntity.getGameConfig().supportGameRoleImage()) {
                isSupportGameChatImg = true;
            }
        }
        return isSupportGameChatImg;
    }

    /**
     * The flag is true only for the user's own role with role-image support, and it decides
     * whether the tabs are visible. The indicator is 25 by 3 dp. Each tab gets an equal share of
     * the window width; for example, 1080 px over 2 tabs gives 540 px each.
     */
    private void initTabLayout(boolean isSupportGameChatImg) {
        if (PatchProxy.isSupport(new Object[]{isSupportGameChatImg}, this, changeQuickRedirect, false, 132517, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{isSupportGameChatImg}, this, changeQuickRedirect, false, 132517, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isSupportGameChatImg) {
            tabLayout.setVisibility(View.VISIBLE);
            // When tabs are shown, the blurred image's view gets the card background color behind
            // its bitmap.
            ivBlurBg.setBackgroundColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.bgColorListRoundCard));

        } else {
            tabLayout.setVisibility(View.GONE);
        }
        GradientIndicatorHelper indicatorDrawer = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(GameRoleInfoActivity.this, 25), DisplayUtil.dip2px(GameRoleInfoActivity.this, 3))
                .build(GameRoleInfoActivity.this);
        tabLayout.setIndicatorDrawer(indicatorDrawer);
        int tabCount = adapter.getCount();
        int providedWidth = DisplayUtil.getWindowWidth(this);

        int itemWidth = providedWidth / tabCount;

        tabLayout.setupWithViewPager(viewPager, itemWidth);
    }

    /**
     * Routes every button click to onClick, which dispatches on the view id. The select-all
     * checkbox is wired separately, in findViews.
     */
    private void initViewsListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132514, new Class[0], Void.TYPE);
            return;
        }
        this.sendMsgTv.setOnClickListener(this);
        this.ivBack.setOnClickListener(this);
        this.tvOperation.setOnClickListener(this);
        this.tvShare.setOnClickListener(this);
        this.tvSave.setOnClickListener(this);
        this.tvAllPicture.setOnClickListener(this);
        this.tvDelete.setOnClickListener(this);
        this.viewProfileTv.setOnClickListener(this);
        this.tvInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewClick(v);
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 132528, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 132528, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches on the clicked view id. The album actions read the selection and mode from
        // the RolePictureManagementer singleton.
        switch (v.getId()) {
            case R.id.tv_send_msg:
                onSend();
                break;
            case R.id.iv_back:
                // Marks the result as cancelled before going back, so a caller waiting for a
                // result sees no change.
                setResult(RESULT_CANCELED);
                onBackPressed();
                break;

            case R.id.tv_operation:
                switchRoleManageMode();
                break;

            case R.id.tv_share:
                // The first tap in normal mode enters share mode and tells the album pages. A
                // second tap in share mode, with at least one picture selected, runs
                // SavePictureAndPostTask on the selection and then switches modes. With nothing
                // selected, the tap does nothing, and the button is shown grayed. In manage mode
                // the share button is hidden.
                if (RolePictureManagementer.getInstance().isNormalMode()) {
                    //先切换到分享模式
                    RolePictureManagementer.getInstance().setShareMode();
                    setupOperationTextAndToolbarByMode();
                    EventbusUtil.post(new RoleAlbumManageModeChangeEvent());
                } else if(RolePictureManagementer.getInstance().isShareMode()) {
                    //当前已经是分享模式，则开始分享界面
                    if (RolePictureManagementer.getInstance().getSelectedPictureCount() != 0 ) {
                        new SavePictureAndPostTask(RolePictureManagementer.getInstance().
                                getSelectedPictures(), this, getDefaultViewModel(),
                                mRoleEntity).execute();
                        switchRoleManageMode();
                    }
                }
                break;
            case R.id.tv_all_picture:
                // Flipping the checkbox fires selectAllChangeListener, which in turn posts
                // RoleAlbumSelectAllEvent.
                cbAllPicture.setChecked(!cbAllPicture.isChecked());
                break;
            case R.id.tv_save:
                // Needs at least one selected picture. Storage permission is requested through the
                // injected RxPermissions helper: when granted, SaveRolePictureTask saves the
                // selection; when denied, a toast asks for authorization. If the helper is null,
                // nothing happens.
                if (RolePictureManagementer.getInstance().getSelectedPictureCount() != 0) {
                    RxPermissions rxPermissions = GLPermissionManager.get().inject(this);
                    if (rxPermissions != null) {
                        rxPermissions.request(new SimpleResultCall() {
                            @Override
                            public void granted() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132556, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132556, new Class[0], Void.TYPE);
                                    return;
                                }
                                new SaveRolePictureTask(RolePictureManagementer.getInstance().getSelectedPictures(),
                                        GameRoleInfoActivity.this).execute();
                            }

                            @Override
                            public void denied(boolean alwaysDenied) {
                                if (PatchProxy.isSupport(new Object[]{alwaysDenied}, this, changeQuickRedirect, false, 132557, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{alwaysDenied}, this, changeQuickRedirect, false, 132557, new Class[]{Boolean.TYPE}, Void.TYPE);
                                    return;
                                }
                                ToastUtil.showToast(GameRoleInfoActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                            }
                        }, new PermissionConfig.Builder()
                                .addPermission(Util.d(""))
                                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                                .build());
                    }
                }
                break;
            case R.id.tv_delete:
                // With nothing selected this returns from onClick at once. Otherwise a
                // confirmation dialog is shown; cancel only dismisses it.
                if (RolePictureManagementer.getInstance().getSelectedPictureCount() == 0) {
                    return;
                }
                if (mRoleEntity != null) {
                    final CommonDialog dialog = new CommonDialog(this);
                    dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_want_to_delete_selected_picture_));
                    dialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackViewClick(v);
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 132558, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 132558, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            try {
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    dialog.setRightAction(ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackViewClick(v);
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 132559, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 132559, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            try {
                                // A loading dialog covers the delete request. On a successful
                                // result, AppRoleImageDeleteEvent carries the deleted pictures to
                                // the listeners. The progress dialog is dismissed in every
                                // outcome, including when an exception is thrown.
                                dialog.dismiss();
                                DialogMaker.showLoadingDialog(GameRoleInfoActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_please_wait_moment), false, false, null);
                                getDefaultViewModel().getUInfoRepo().deleAppRoleImage(RolePictureManagementer.getInstance().getSelectedPictures(), mRoleEntity.getAppKey(), mRoleEntity.getRole(), mRoleEntity.getServer()).observe(GameRoleInfoActivity.this, new Observer<DeleAppRoleImageProto>() {
                                    @Override
                                    public void onChanged(@Nullable DeleAppRoleImageProto deleAppRoleImageProto) {
                                        if (PatchProxy.isSupport(new Object[]{deleAppRoleImageProto}, this, changeQuickRedirect, false, 132560, new Class[]{DeleAppRoleImageProto.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatchVoid(new Object[]{deleAppRoleImageProto}, this, changeQuickRedirect, false, 132560, new Class[]{DeleAppRoleImageProto.class}, Void.TYPE);
                                            return;
                                        }
                                        if (deleAppRoleImageProto != null && deleAppRoleImageProto.getResult() != null && deleAppRoleImageProto.getResult().isSuccess()) {
                                            EventbusUtil.post(new AppRoleImageDeleteEvent(deleAppRoleImageProto.getPictures()));
                                        }
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });
                            } catch (Exception ex) {
                                DialogMaker.dismissProgressDialog();
                                ex.printStackTrace();
                            }
                        }
                    });
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_view_profile:
                // If the screen was opened from a home page, going back returns to it; otherwise a
                // home page for the owner's uid is opened.
                if (isFromUserDetailPage) {
                    onBackPressed();
                } else {
                    HomePageActivity.start(this, uid);
                }
                break;
            case R.id.tv_invite:
                sendInviteMsg();
            default:
                break;
        }
    }

    /**
     * Derives the toolbar state from the shared mode and the selection count. The operation text
     * reads cancel in manage or share mode and administration otherwise, and in normal mode the
     * title goes back to the nick. The share button is hidden in manage mode and shows the confirm
     * label in share mode. With zero pictures selected, share is grayed in share mode, and save
     * and delete are grayed in manage mode. The select-all box is synced last.
     */
    private void setupOperationTextAndToolbarByMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132532, new Class[0], Void.TYPE);
            return;
        }
        boolean isManageMode = RolePictureManagementer.getInstance().isManageMode();
        boolean isShareMode = RolePictureManagementer.getInstance().isShareMode();
        tvOperation.setText(isManageMode || isShareMode ?
                ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_cancel) :
                ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_activity_administration));

        if (!isManageMode &&
                !isShareMode) {
            setTitleRoleNick();
        }

        tvShare.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        tvShare.setText(isShareMode ? getString(R.string.share_confirm) :
                getString(R.string.share_to_gl_feed));
        int selectCount = RolePictureManagementer.getInstance().getSelectedPictureCount();
        boolean shouldGrayColor = selectCount == 0 ? true : false;
        if (isShareMode && shouldGrayColor) {
           tvShare.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorThird));
        } else {
           tvShare.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorPrimary));
        }

        llEditToolbar.setVisibility(isManageMode ? View.VISIBLE : View.GONE);
        if (isManageMode && shouldGrayColor) {
            tvSave.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorThird));
            tvDelete.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorThird));
        } else {
            tvSave.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorPrimary));
            tvDelete.setTextColor(SkinUtils.getColor(GameRoleInfoActivity.this, R.color.textColorPrimary));
        }
        //刷新全选checkbox
        refreshAllPictureCheckBox();
    }

    /**
     * For the user's own role, the contact bar is hidden and the picture toolbar follows
     * role-image support. For anyone else's role, the contact bar is shown and the picture toolbar
     * is hidden.
     */
    private void initBottomButton(boolean isSelf, boolean isSupportGameChatImg) {
        if (PatchProxy.isSupport(new Object[]{isSelf, isSupportGameChatImg}, this, changeQuickRedirect, false, 132522, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{isSelf, isSupportGameChatImg}, this, changeQuickRedirect, false, 132522, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isSelf) {
            vgBottomBtn.setVisibility(View.GONE);
            if (isSupportGameChatImg) {
                pictureToolbar.setVisibility(View.VISIBLE);
            } else {
                pictureToolbar.setVisibility(View.GONE);
            }
            refreshRolePictureToolBar();
        } else {
            vgBottomBtn.setVisibility(View.VISIBLE);
            pictureToolbar.setVisibility(View.GONE);
        }
    }

    private void refreshRolePictureToolBar() {
    }

    /**
     * Re-evaluates the album controls for the current page after the album data changes. If the
     * page no longer has pictures, this falls through to the branch that resets the mode to
     * normal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleImageDataChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 132540, new Class[]{RoleImageDataChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 132540, new Class[]{RoleImageDataChangeEvent.class}, Void.TYPE);
            return;
        }
        if (viewPager != null) {
            setupBottomBarAndOperationButton(viewPager.getCurrentItem());
        }
    }

    /**
     * Skipped once the activity is finishing. The title shows the selected count through the
     * chosen_photos format, the toolbar colors and labels are refreshed, and the shared view
     * holder gets a chance to update the album list in share mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RolePictureSelectedChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 132539, new Class[]{RolePictureSelectedChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 132539, new Class[]{RolePictureSelectedChangeEvent.class}, Void.TYPE);
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (customTitle != null) {
            customTitle.setText(String.format(getString(R.string.chosen_photos), String.valueOf(RolePictureManagementer.getInstance().getSelectedPictureCount())));
            setupOperationTextAndToolbarByMode();
            GameRoleInfoViewHolder.getInstance().notifyRoleImageAdapterIfShareModeOverSize();
            RolePictureManagementer.getInstance().isShareMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeBackgroundEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 132538, new Class[]{ChangeBackgroundEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 132538, new Class[]{ChangeBackgroundEvent.class}, Void.TYPE);
            return;
        }
        // Skipped once finishing. Only a positive resource id is applied; 0 or a negative id
        // leaves the current background as it is.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        int colorResId;
        if ((colorResId = event.colorResId) > 0) {
            mBgColorResId = colorResId;
            vRoot.setBackgroundColor(SkinUtils.getColor(GameRoleInfoActivity.this, mBgColorResId));
        }
    }

    /**
     * Detaches the listener, sets the state, then reattaches it. This way, a programmatic sync
     * does not post RoleAlbumSelectAllEvent and reselect every picture.
     */
    private void setAllPictureCheckWithoutCallback(boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{isChecked}, this, changeQuickRedirect, false, 132513, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{isChecked}, this, changeQuickRedirect, false, 132513, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (cbAllPicture != null) {
            cbAllPicture.setOnCheckedChangeListener(null);
            cbAllPicture.setChecked(isChecked);
            cbAllPicture.setOnCheckedChangeListener(selectAllChangeListener);
        }
    }

    /**
     * Mirrors the shared view holder's all-selected state into the checkbox without any side
     * effects.
     */
    private void refreshAllPictureCheckBox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132533, new Class[0], Void.TYPE);
            return;
        }
        if (cbAllPicture != null) {
            setAllPictureCheckWithoutCallback(GameRoleInfoViewHolder.getInstance().isSelectedAllPicture());
        }
    }

    /**
     * True only when the uid field is non-empty and equals the view model's current user id.
     */
    private boolean isSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132524, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132524, new Class[0], Boolean.TYPE);
        }
        if (!TextUtils.isEmpty(uid) && isSelf(uid)) {
            return true;
        }
        return false;
    }

    /**
     * Compares the given id with the view model's current user id; an empty or null id returns
     * false.
     */
    private boolean isSelf(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 132525, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 132525, new Class[]{String.class}, Boolean.TYPE);
        }
        if (!TextUtils.isEmpty(uid) && uid.equals(getDefaultViewModel().getUid())) {
            return true;
        }
        return false;
    }

    /**
     * Builds the user's own chat role from the current-role cache, derives the contact id from the
     * two roles, and sends the game_gang_invite_msg text as a game-session invite. The callbacks
     * take no action, and the chat screen opens at once without waiting for the send result.
     * Nothing happens without a role.
     */
    private void sendInviteMsg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132529, new Class[0], Void.TYPE);
            return;
        }
        if (mRoleEntity == null) {
            return;
        }
        ChatRoleEntity selfRole = GlGameChatHelper.fromRoleEntity(
                Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole());
        String inviteMsg =
                ContextProvider.getGlobalContext().getResources().getString(R.string.game_gang_invite_msg);
        String contactId = GlGameChatHelper.getContactId(mRoleEntity, selfRole);
        IMMessage message = CustomMessageBuilder.createTextMessage(contactId, inviteMsg, selfRole, mRoleEntity,
                SessionTypeEnum.Game.getValue());
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().sendGameInviteMessage(message, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 132562, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{param}, this, changeQuickRedirect, false, 132562, new Class[]{Void.class}, Void.TYPE);
                    return;
                }

            }
            @Override
            public void onFailed(int code) {

            }
            @Override
            public void onException(Throwable exception) {

            }
        });
        GameP2PMessageActivity.start(GameRoleInfoActivity.this, contactId, mRoleEntity);
    }

    /**
     * Runs only when a contact id exists, which happens only for game friends, and that id lacks
     * the substring given by Util.d. It records a tracking event whose map holds the contact id
     * and the role's app key, then opens the chat with that contact.
     */
    private void onSend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132535, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132535, new Class[0], Void.TYPE);
            return;
        }
        if (contactId != null && !contactId.contains(Util.d(""))) {
            Map<String, String> data = new HashMap<>();
            String value = Util.d("");
            data.put(Util.d(""), value);
            data.put(Util.d(""), value);
            data.put(Util.d(""), contactId);
            data.put(Util.d(""), mRoleEntity.getAppKey());
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), data);
            GameP2PMessageActivity.start(GameRoleInfoActivity.this, contactId, mRoleEntity);
        }
    }

    /**
     * Registers nothing without a role. The role stream refreshes the header. The user-id stream
     * stores uid, shows view-profile only for a non-empty id, rebuilds the pager and rechecks the
     * bottom bar. The config stream loads both backgrounds and then asks whether game chat is
     * supported for this server.
     */
    private void startObserve() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132510, new Class[0], Void.TYPE);
            return;
        }
        if (mRoleEntity != null) {
            viewModel.observeCharRoleEntity().observe(GameRoleInfoActivity.this, new Observer<ChatRoleEntity>() {
                @Override
                public void onChanged(@Nullable ChatRoleEntity roleEntity) {
                    if (PatchProxy.isSupport(new Object[]{roleEntity}, this, changeQuickRedirect, false, 132551, new Class[]{ChatRoleEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{roleEntity}, this, changeQuickRedirect, false, 132551, new Class[]{ChatRoleEntity.class}, Void.TYPE);
                        return;
                    }
                    if (roleEntity != null) {
                        mRoleEntity = roleEntity;
                    }
                    updateUserInfo();
                }
            });

            viewModel.observeUserId().observe(GameRoleInfoActivity.this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String userId) {
                    if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 132566, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{userId}, this, changeQuickRedirect, false, 132566, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    uid = userId;
                    boolean isSelf = isSelf(userId);
                    viewProfileTv.setVisibility(TextUtils.isEmpty(userId) ? View.GONE : View.VISIBLE);
                    initViewPager(isSelf);

                    checkBottomBtn();
                }
            });

            viewModel.observeGameConfig().observe(GameRoleInfoActivity.this, new Observer<AppConfigEntity>() {
                @Override
                public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                    if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 132568, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 132568, new Class[]{AppConfigEntity.class}, Void.TYPE);
                        return;
                    }
                    if (appConfigEntity != null) {
                        titleBgUrl = appConfigEntity.getValue();
                        avatarBgUrl = appConfigEntity.icon;

                        if (titleBgUrl != null)
                            initTitleBackground();

                        if (avatarBgUrl != null)
                            GLImageLoader.build(GameRoleInfoActivity.this).options().load(avatarBgUrl).into(ivHeadBg);

                        // mRoleEntity is non-null here, because these observers are registered
                        // only when it is set, and the role stream replaces it only with non-null
                        // values.
                        ConfigManagerHelper.isSupportGameChat(appConfigEntity.name, mRoleEntity.getServer()).observe(GameRoleInfoActivity.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, 132570, new Class[]{Boolean.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{aBoolean}, this, changeQuickRedirect, false, 132570, new Class[]{Boolean.class}, Void.TYPE);
                                    return;
                                }
                                // When chat is supported, friendship is checked before the message
                                // button is shown. Otherwise the message button is hidden and the
                                // bottom bar is recomputed.
                                if (aBoolean) {
                                    queryIsGameFriend();
                                } else {
                                    sendMsgTv.setVisibility(View.GONE);
                                    checkBottomBtn();
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Asks the friend cache whether this role is a game friend. When it is, the contact id is
     * built from the returned role's app key, server and role together with this role's server and
     * role, and the message button is shown. In any other case the button is hidden. The bottom
     * bar is recomputed either way.
     */
    private void queryIsGameFriend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132511, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132511, new Class[0], Void.TYPE);
            return;
        }
        Sdks.getServiceUserSdk().gameFriendDataCache()
                .isGameFriend(mRoleEntity.getAppKey(), mRoleEntity.getServer(), mRoleEntity.getRole())
                .observe(this, new Observer<Pair<ChatRoleEntity, Boolean>>() {
                    @Override
                    public void onChanged(@Nullable Pair<ChatRoleEntity, Boolean> pair) {
                        if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 132572, new Class[]{Pair.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{pair}, this, changeQuickRedirect, false, 132572, new Class[]{Pair.class}, Void.TYPE);
                            return;
                        }
                        if (pair.first != null && pair.second != null && pair.second) {
                            contactId = GlGameChatHelper.getContactId(pair.first.getAppKey(), mRoleEntity.getServer(),
                                    mRoleEntity.getRole(), pair.first.getServer(), pair.first.getRole());

                            sendMsgTv.setVisibility(View.VISIBLE);
                        } else {
                            sendMsgTv.setVisibility(View.GONE);
                        }

                        checkBottomBtn();
                    }
                });
    }

    /**
     * Loads the title image as a bitmap and sizes the header from it. For example, on a 1080 px
     * screen, a 720x360 bitmap gives a margin of -60, a ratio of 2.0 and a height of 540. The
     * current pull distance is added to that height. The top margin is applied last.
     */
    private void initTitleBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132518, new Class[0], Void.TYPE);
            return;
        }
        GLImageLoader.build(this).asBitmap().options().load(titleBgUrl).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 132576, new Class[]{Bitmap.class, Transition.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 132576, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                    return;
                }
                int screenWidth = ScreenUtil.getDisplayWidth(GameRoleInfoActivity.this);
                blurBgMarginTop = (screenWidth * blurBgMarginTop) / resource.getWidth();

                blurBgRatio = resource.getWidth() * 1.0f / resource.getHeight();

                blurBgHeight = (int) (screenWidth / blurBgRatio);

                ViewGroup.LayoutParams layoutParmas = ivBlurBg.getLayoutParams();
                if (layoutParmas == null) {
                    layoutParmas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, blurBgHeight + pullDistance);
                } else {
                    layoutParmas.height = blurBgHeight + pullDistance;
                    layoutParmas.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                if (layoutParmas instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParmas).topMargin = blurBgMarginTop;
                }
                ivBlurBg.setLayoutParams(layoutParmas);


                // The space the header must fill is the image height plus its (negative) margin,
                // minus the status bar. For example, 540 - 60 - 72 = 408.
                int blurHeight = blurBgHeight + blurBgMarginTop - statusBarHeight;


                if (headRoot.getLayoutParams() == null) {
                    headRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The header is measured so its natural height is known, then scaled from its
                // top-left corner to fill the blurred area. For example, 408 / 300 gives a scale
                // of 1.36.
                headRoot.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int rootHeight = headRoot.getMeasuredHeight();
                float scale = blurHeight * 1.f / rootHeight;

                headRoot.setPivotX(0);
                headRoot.setPivotY(0);
                headRoot.setScaleX(scale);
                headRoot.setScaleY(scale);

                // Sets the cover's height to the image height so the fading overlay matches the
                // blurred image.
                vBlurBgCover.getLayoutParams().height = blurBgHeight;

                // The bottom margin takes up the gap between the scaled size and the laid-out
                // size. For example, 408 - 300 = 108, and the margin is rewritten only when it
                // differs.
                int requiredBottom = blurHeight - rootHeight;
                ViewGroup.LayoutParams headParams = headRoot.getLayoutParams();
                if (headParams instanceof ViewGroup.MarginLayoutParams) {
                    boolean needUpdate = ((ViewGroup.MarginLayoutParams) headParams).bottomMargin != requiredBottom;
                    if (needUpdate) {
                        ((ViewGroup.MarginLayoutParams) headParams).bottomMargin = requiredBottom;
                        headRoot.setLayoutParams(headParams);
                    }

                }
                ivBlurBg.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (PatchProxy.isSupport(new Object[]{placeholder}, this, changeQuickRedirect, false, 132577, new Class[]{Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{placeholder}, this, changeQuickRedirect, false, 132577, new Class[]{Drawable.class}, Void.TYPE);
                    return;
                }
                ivBlurBg.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Page 0 never shows the album controls. On any other page, the controls appear only for the
     * user's own role when the shared view holder reports pictures, with the labels following
     * manage mode. Otherwise the controls are hidden, the mode is reset to normal so no stale
     * selection survives, and the title goes back to the nick.
     */
    private void setupBottomBarAndOperationButton(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 132521, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false, 132521, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (position == 0) {
            pictureToolbar.setVisibility(View.GONE);
            tvOperation.setVisibility(View.GONE);
        } else if (isSelf() && GameRoleInfoViewHolder.getInstance().hasRoleImage()) {
            pictureToolbar.setVisibility(View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
            boolean isManageMode = RolePictureManagementer.getInstance().isManageMode();
            tvOperation.setText(ContextProvider.getGlobalContext().getString(isManageMode ?
                    R.string.main_game_role_info_activity_cancel : R.string.main_game_role_info_activity_administration));
            //刷新操作按钮的状态
            llEditToolbar.setVisibility(isManageMode ? View.VISIBLE : View.GONE);
            tvShare.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        } else {
            pictureToolbar.setVisibility(View.GONE);
            tvOperation.setVisibility(View.GONE);
            //没有任何图片的情况，清除选中的图片状态
            RolePictureManagementer.getInstance().setNormalMode();
            setTitleRoleNick();
        }

    }

    /**
     * A null role or a null nick becomes an empty title.
     */
    private void setTitleRoleNick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132534, new Class[0], Void.TYPE);
            return;
        }
        String nick = mRoleEntity == null ? "" : mRoleEntity.getNick();
        nick = nick == null ? "" : nick;
        customTitle.setText(nick);
    }


    /**
     * Elements shown when collapsed take the given alpha, and elements shown when expanded take 1
     * - alpha. For example, at 0.5 both sets are half visible.
     */
    private void updateAlphaWhenCollapsing(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, 132516, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{alpha}, this, changeQuickRedirect, false, 132516, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        customTitle.setAlpha(alpha);
        vBlurBgCover.setAlpha(alpha);
        ivBackCollapsed.setAlpha(alpha);

        ivBack.setAlpha(1 - alpha);
        headRoot.setAlpha(1 - alpha);
    }

    //刷新UI
    private void updateUserInfo() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132526, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132526, new Class[0], Void.TYPE);
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mRoleEntity == null) {
            head.loadAvatarByUrl(null);
        }else {
            Sdks.getServiceUserSdk().gameUtil().getAvatar(mRoleEntity.getAppKey(),mRoleEntity.getAvatar()).observe(this,
                    new Observer<String>() {
                        @Override
                        public void onChanged(String url) {
                            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 132554, new Class[]{String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 132554, new Class[]{String.class}, Void.TYPE);
                                return;
                            }
                            head.loadAvatarByUrl(url);
                        }});
        }

        String title = mRoleEntity != null ? mRoleEntity.getNick() : "";
        if (title != null) {
            name.setText(title);
            customTitle.setText(title);
        }

        String TextServerAndLevel =
                Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndLevel(mRoleEntity);

        signature.setText(TextServerAndLevel);
    }

    /**
     * Rules are checked in order. The user's own role hides the bar. needInvite shows only the
     * invite button. Otherwise the bar is hidden when neither the message nor the profile button
     * is visible, and the divider between them appears only when both are. This is called after
     * each change to those two buttons' visibility.
     */
    public void checkBottomBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132527, new Class[0], Void.TYPE);
            return;
        }
        if (isSelf()) {
            vgBottomBtn.setVisibility(View.GONE);
            vBottomActionDivider.setVisibility(View.GONE);
        } else if (needInvite) {
            vBottomDivider.setVisibility(View.VISIBLE);
            vgBottomBtn.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.VISIBLE);
            sendMsgTv.setVisibility(View.GONE);
            viewProfileTv.setVisibility(View.GONE);
        } else {
            if (sendMsgTv.getVisibility() != View.VISIBLE && viewProfileTv.getVisibility() != View.VISIBLE) {
                vgBottomBtn.setVisibility(View.GONE);
                vBottomActionDivider.setVisibility(View.GONE);
            } else {
                if (sendMsgTv.getVisibility() == View.VISIBLE && viewProfileTv.getVisibility() == View.VISIBLE) {
                    vBottomDivider.setVisibility(View.VISIBLE);
                } else {
                    vBottomDivider.setVisibility(View.GONE);
                }
                vBottomActionDivider.setVisibility(View.VISIBLE);
                vgBottomBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132530, new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();

    }

    /**
     * Advances the shared mode, refreshes the toolbar for it, and notifies the album pages. It is
     * used by the operation button and after a share is posted.
     */
    private void switchRoleManageMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132531, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132531, new Class[0], Void.TYPE);
            return;
        }
        RolePictureManagementer.getInstance().switchMode();
        setupOperationTextAndToolbarByMode();
        EventbusUtil.post(new RoleAlbumManageModeChangeEvent());
    }

    /**
     * Runs only while the tabs are visible, which means the user's own role with album support.
     * When the album has at least one picture, the pager moves to the album page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRoleFeedEmptyEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 132541, new Class[]{GameRoleFeedEmptyEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 132541, new Class[]{GameRoleFeedEmptyEvent.class}, Void.TYPE);
            return;
        }
        if (tabLayout.getVisibility() == View.VISIBLE) {
            checkRoleAlbumIsEmpty(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132565, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132565, new Class[0], Void.TYPE);
                        return;
                    }
                    gotoAlbumFragment();
                }
            });
        }
    }
}
