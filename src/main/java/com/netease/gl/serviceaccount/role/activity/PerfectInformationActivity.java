/*
 * Shows a bottom-sliding dialog that lists the roles passed in the launch intent, grouped by game,
 * and binds the ones the user ticks. start packs the roles into the intent. onCreate builds the
 * views, then parseIntent feeds the roles through sortGame and updateData into the adapter: a tips
 * row, then for each game a header row followed by its role rows. The same role objects are kept
 * in mRoleList, so the checkbox listener in RoleHolder sets the flag that getSelectedRoleList
 * later reads. The bind button passes the selection to bindAllRole, which asks the view model to
 * bind, posts one assistant message chosen by the result, updates a home setting and closes.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.service.base.widget.lightdialog.GlLightDialogBaseActivity;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.ActivityPerfectInformationBinding;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationGameBinding;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationRoleBinding;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationTipsBinding;
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹窗：列出可绑定的游戏角色，由用户勾选后批量绑定
 */
public class PerfectInformationActivity extends GlLightDialogBaseActivity {

    private static final String ROLE_DATA = "roles";

    /**
     * Set in onCreate from the layout; the toolbar and container getters read it, so they rely on
     * onCreate having run.
     */
    private ActivityPerfectInformationBinding mBinding;

    /**
     * Every non-null role that updateData added, in display order; these are the same objects the
     * adapter shows, so checkbox changes are visible here to getSelectedRoleList.
     */
    private List<LoginSilenceRoleEntity> mRoleList = new ArrayList<>();

    /**
     * Created in initViews and filled by updateData.
     */
    private InnerAdapter mAdapter;

    /**
     * Obtained in onCreate; bindAllRole uses it for the bind request.
     */
    private GameRoleViewModel mViewModel;

    /**
     * List adapter with three row kinds, each created by the delegate from its view type.
     */
    public static class InnerAdapter extends AdvancedAdapter {

        /**
         * View types passed to add in updateData; RoleHolder also compares the next row's type
         * with TYPE_GAME to decide its divider.
         */
        public static final int TYPE_TIPS = 1;
        public static final int TYPE_GAME = 2;
        public static final int TYPE_ROLE = 3;

        public GLAdvancedDelegate mDelegate;

        public InnerAdapter() {
            // Delegate maps each known view type to its holder and layout; any other type falls
            // back to the delegate's default.
            mDelegate = new GLAdvancedDelegate(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    switch (viewType) {
                        case TYPE_TIPS:
                            return new TipsHolder(parent, R.layout.item_perfect_information_tips);
                        case TYPE_GAME:
                            return new GameHolder(parent, R.layout.item_perfect_information_game);
                        case TYPE_ROLE:
                            return new RoleHolder(parent, R.layout.item_perfect_information_role);
                        default:
                            return super.onCreateViewHolder(parent, viewType);
                    }
                }
            };
            // Registers the delegate so the adapter creates holders through it.
            setDelegate(mDelegate);
        }

        /**
         * Static header row; it needs no data, so binding does nothing.
         */
        public class TipsHolder extends BaseBindingViewHolder<Object, ItemPerfectInformationTipsBinding> {

            public TipsHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }

            @Override
            public void onBindViewHolder(Object data, List<Object> payloads) {

            }


        }

        /**
         * Game header row; its data is the game's app key.
         */
        public class GameHolder extends BaseBindingViewHolder<String, ItemPerfectInformationGameBinding> {

            public GameHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(String appKey, List<Object> payloads) {
                // Looks up app info by key on the io scheduler, then fills the icon (rounded with
                // radius 10) and the game name on the main thread once it arrives.
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfoEntity -> {
                                    GLImageLoader.build(mBinding.ivGame)
                                            .displayRoundImage(appInfoEntity.getIcon(), 10, false)
                                            .into(mBinding.ivGame);
                                    mBinding.tvGame.setText(appInfoEntity.getAppName());
                                }
                        );
            }
        }

        /**
         * One selectable role row, bound to a role object that is shared with mRoleList.
         */
        public class RoleHolder extends BaseBindingViewHolder<LoginSilenceRoleEntity, ItemPerfectInformationRoleBinding> {

            public RoleHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }

            @Override
            public void onBindViewHolder(LoginSilenceRoleEntity entity, List<Object> payloads) {
                // Null data leaves the row as it was.
                if (entity == null) {
                    return;
                }
                LiveData<String> avatarLd = Sdks.serviceUserSdk.gameUtil()
                        .getAvatar(entity.getAppKey(), entity.getIcon());
                // One-shot observer: it removes itself on its first value and then loads the
                // avatar URL; without the removal it would stay attached, because observeForever
                // has no lifecycle owner.
                avatarLd.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String url) {
                        avatarLd.removeObserver(this);
                        GLImageLoader.build(mBinding.ivAvatar)
                                .displayAvatar(url)
                                .into(mBinding.ivAvatar);
                    }
                });
                mBinding.tvNick.setText(entity.getNick());
                // The second format argument is the role's level string when present, otherwise a
                // prefix joined to the numeric level.
                mBinding.tvInfo.setText(String.format(Util.d(""), entity.serverName,
                        TextUtils.isEmpty(entity.getRoleLevelStr()) ? Util.d("") + entity.getLevel() : entity.getRoleLevelStr()));
                // 先移除旧监听，避免复用时 setChecked 改写上一个角色的勾选状态
                mBinding.cbAccept.setOnCheckedChangeListener(null);
                mBinding.cbAccept.setChecked(entity.isChecked());
                // Writes the tick back to the entity, which is what getSelectedRoleList reads when
                // binding.
                mBinding.cbAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ViewClickTracker.trackClick(buttonView);
                    entity.setChecked(isChecked);

                });
                // Shows the divider only under the last role of a game that is followed by another
                // game; for example, rows tips, game A, A1, A2, game B, B1 give a divider under A2
                // and none under A1 or B1.
                int position = getAdapterPosition();
                if (position + 1 < mAdapter.getItemCount()
                        && mAdapter.getItemViewType(position + 1) == TYPE_GAME) {
                    mBinding.divider.setVisibility(View.VISIBLE);
                } else {
                    mBinding.divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wires the close actions, the bind button and the list.
     */
    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });

        // Tapping the mask outside the dialog closes it, just like the toolbar's navigation
        // button.
        mBinding.viewMask.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });

        mBinding.btnBind.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Null when no roles were loaded and empty when none are ticked; in either case the
            // dialog just closes.
            List<LoginSilenceRoleEntity> entityList = getSelectedRoleList();
            if (CollectionUtil.isNoEmpty(entityList)) {
                bindAllRole(entityList);
            } else {
                finish();
            }

            // Tracked after the bind starts or the dialog closes, with an attribute chosen by
            // whether any role was selected.
            IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
            String role_status = CollectionUtil.isEmpty(entityList) ? Util.d("") : Util.d("");
            eventTracker.trackEventWithAttributes(Util.d(""),Util.d(""), role_status);
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InnerAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns null when mRoleList is empty, otherwise a fresh list of the ticked, non-null roles
     * in display order.
     */
    private List<LoginSilenceRoleEntity> getSelectedRoleList() {
        if (CollectionUtil.isEmpty(mRoleList)) {
            return null;
        }
        List<LoginSilenceRoleEntity> selectedList = new ArrayList<>();
        for (LoginSilenceRoleEntity entity : mRoleList) {
            if (entity != null && entity.isChecked()) {
                selectedList.add(entity);
            }
        }
        return selectedList;
    }

    /**
     * Shows a loading dialog, starts the bind through the view model and waits for its single
     * result.
     */
    private void bindAllRole(List<LoginSilenceRoleEntity> entityList) {
        DialogMaker.showLoadingDialog(this);
        LiveData<Pair<Boolean, List<RoleEntity>>> bindRoleLD = mViewModel.bindRoleSilenceProto(entityList);
        bindRoleLD.observeForever(new Observer<Pair<Boolean, List<RoleEntity>>>() {
            @Override
            public void onChanged(Pair<Boolean, List<RoleEntity>> roleListPair) {
                // Removing itself first makes this a one-shot handler, so later emissions from the
                // same LiveData don't send a second message.
                bindRoleLD.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                // Keys and default values shared by each message-and-tracking branch below.
                String fallbackAttrValue = Util.d("");
                String fallbackLinkText = Util.d("");
                String eventId = Util.d("");
                String attrKey = Util.d("");
                String textKey = Util.d("");
                String uuidKey = Util.d("");
                String fallbackText = Util.d("");

                // A null result, a false flag, or a null or empty role list counts as failure and
                // sends the fallback assistant message with type 4.
                if (roleListPair == null || !roleListPair.first || roleListPair.second == null
                        || roleListPair.second.size() == 0) {

                    IMMessage imMessage = Sdks.serviceImSdk.getGlAssistantHelper()
                            .sendRoleBindTextMessage(fallbackText, fallbackLinkText, 4);
                    // Tracking is skipped when the helper returns no message, since its uuid is
                    // one of the parameters.
                    if (imMessage != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put(uuidKey, imMessage.getUuid());
                        params.put(textKey, fallbackText);
                        params.put(attrKey, fallbackAttrValue);
                        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params);
                    }

                } else {
                    // Ends true if any non-null bound role's game and server support friends,
                    // stopping at the first such role; it stays false when every check returns
                    // false or every role is null.
                    boolean isGameSupportGroupChat = false;
                    for (RoleEntity roleEntity : roleListPair.second) {
                        if (roleEntity == null) {
                            continue;
                        }
                        isGameSupportGroupChat = Sdks.serviceUserSdk.gameUtil().isGameSupportFriend(roleEntity.getAppKey(), roleEntity.getServer());
                        if (isGameSupportGroupChat) {
                            break;
                        }
                    }
                    // The first bound role picks the game for the message; if it is null, the
                    // fallback message is sent even though the bind succeeded.
                    RoleEntity roleEntity = roleListPair.second.get(0);
                    if (roleEntity == null) {
                        IMMessage imMessage = Sdks.serviceImSdk.getGlAssistantHelper()
                                .sendRoleBindTextMessage(fallbackText, fallbackLinkText, 4);
                        if (imMessage != null) {
                            Map<String, String> params = new HashMap<>();
                            params.put(uuidKey, imMessage.getUuid());
                            params.put(textKey, fallbackText);
                            params.put(attrKey, fallbackAttrValue);
                            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params);
                        }
                    } else {
                        // When friend chat is supported, the congratulation message links to the
                        // first role's game through its app key.
                        if (isGameSupportGroupChat) {
                            IMMessage imMessage = Sdks.serviceImSdk.getGlAssistantHelper()
                                    .sendRoleBindTextMessage(AppProfile.getContext().getString(R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_),
                                            AppProfile.getContext().getString(R.string.service_u_info_repo_go_to_see),
                                            roleEntity.getAppKey());
                            if (imMessage != null) {
                                Map<String, String> params = new HashMap<>();
                                params.put(uuidKey, imMessage.getUuid());
                                params.put(textKey, AppProfile.getContext().getString(R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_));
                                params.put(attrKey, Util.d(""));
                                Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params);
                            }
                        } else if (RepoHelper.getHomeRepo() != null) {
                            // Otherwise the game info is loaded synchronously from the home repo,
                            // and a welfare message carrying the game's welfare URL is sent only
                            // if that info exists; with no repo or no game info, nothing is sent.
                            GameInfoEntity gameInfoEntity = RepoHelper.getHomeRepo()
                                    .loadGameByAppkeySync(roleEntity.getAppKey());
                            if (gameInfoEntity != null) {
                                IMMessage imMessage = Sdks.serviceImSdk.getGlAssistantHelper()
                                        .sendRoleBindTextMessage(Util.d(""), Util.d(""), 2,
                                                gameInfoEntity.getGameDetailPageInfo().getWelfareUrl(),
                                                Util.d(""), Util.d(""), 3, null, "");
                                if (imMessage != null) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put(uuidKey, imMessage.getUuid());
                                    params.put(textKey, Util.d(""));
                                    params.put(attrKey, Util.d(""));
                                    Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params);
                                }
                            }
                        }
                    }
                }

                // Runs on every result path, including failure, before the dialog closes.
                if (RepoHelper.getHomeRepo() != null) {
                    RepoHelper.getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                }

                // Closes the dialog whatever the outcome; the loading dialog was already dismissed
                // above.
                finish();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and keeps the binding that every view access goes through.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_information);
        mViewModel = getViewModel(GameRoleViewModel.class);
        // A transparent window and transparent system bars let the dialog sit over the previous
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GLActivity.setSystemBarColor(this, android.R.color.transparent);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // initViews must come before parseIntent, because updateData adds rows to the adapter that
        // initViews creates.
        initViews();
        parseIntent();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Page view info without extra parameters.
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    /**
     * Returns without launching when the caller is null; any exception from building or starting
     * the intent is caught and printed, so the caller sees no error. The intent goes through
     * serviceIntentSdk.before, which parseIntent matches with after.
     */
    public static void start(Activity startActivity, ArrayList<LoginSilenceRoleEntity> roles) {
        if (startActivity == null) {
            return;
        }
        try {
            Intent intent = new Intent(startActivity, PerfectInformationActivity.class);
            intent.putParcelableArrayListExtra(Util.d(""), roles);
            startActivity.startActivity(Sdks.serviceIntentSdk.before(intent));
            // Slides the dialog up from the bottom while the calling screen stays still.
            startActivity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the role list back from the intent after serviceIntentSdk.after and hands it to
     * updateData.
     */
    private void parseIntent() {
        Intent intent = Sdks.serviceIntentSdk.after(getIntent());
        ArrayList<LoginSilenceRoleEntity> roles = intent.getParcelableArrayListExtra(Util.d(""));
        updateData(roles);
    }

    /**
     * Always adds the tips row first, so a null or empty list still shows it. Then, for each game,
     * it adds a header row followed by that game's non-null roles, each also appended to
     * mRoleList.
     */
    private void updateData(List<LoginSilenceRoleEntity> list) {
        mAdapter.add(InnerAdapter.TYPE_TIPS, null);

        List<GameRolesMainEntity> entityList = sortGame(list);
        if (CollectionUtil.isNoEmpty(entityList)) {
            for (GameRolesMainEntity gameRolesMainEntity : entityList) {
                // Skips null groups and groups without roles.
                if (gameRolesMainEntity == null || !CollectionUtil.isNoEmpty(gameRolesMainEntity.roleEntityList)) {
                    continue;
                }
                mAdapter.add(InnerAdapter.TYPE_GAME, gameRolesMainEntity.appKey);
                for (LoginSilenceRoleEntity roleEntity : gameRolesMainEntity.roleEntityList) {
                    if (roleEntity != null) {
                        mAdapter.add(InnerAdapter.TYPE_ROLE, roleEntity);
                        mRoleList.add(roleEntity);
                    }
                }
            }
        }
        // One full refresh after all rows are added.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Groups roles by app key, keeping games in the order their first role appears; the ArrayMap
     * only finds existing groups, while gameRolesList holds the order. For example, A1, B1, A2
     * gives group A with A1 and A2, then group B with B1. Roles that are null or have an empty app
     * key are dropped, and a null or empty input returns null.
     */
    private List<GameRolesMainEntity> sortGame(List<LoginSilenceRoleEntity> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        ArrayMap<String, GameRolesMainEntity> arrayMap = new ArrayMap<>(16);
        List<GameRolesMainEntity> gameRolesList = new ArrayList<>();
        for (LoginSilenceRoleEntity entity : list) {
            if (entity == null || TextUtils.isEmpty(entity.appKey)) {
                continue;
            }
            GameRolesMainEntity gameRolesMainEntity = arrayMap.get(entity.appKey);
            if (gameRolesMainEntity != null) {
                gameRolesMainEntity.addRole(entity);
            } else {
                gameRolesMainEntity = new GameRolesMainEntity(entity.appKey);
                gameRolesMainEntity.addRole(entity);
                arrayMap.put(entity.appKey, gameRolesMainEntity);
                gameRolesList.add(gameRolesMainEntity);
            }
        }
        return gameRolesList;
    }

    @NonNull
    @Override
    public DragDownToolbar getDragDownToolbar() {
        // Supplies the toolbar that the drag-down dialog base uses.
        return mBinding.toolbar;
    }

    @NonNull
    @Override
    public ViewGroup getContainer() {
        // Supplies the container view the dialog base works with.
        return mBinding.llContainer;
    }

    /**
     * Group of roles for one app key, built by sortGame.
     */
    public static class GameRolesMainEntity {
        private String appKey;
        private List<LoginSilenceRoleEntity> roleEntityList;

        public GameRolesMainEntity(String appKey) {
            this.appKey = appKey;
        }

        /**
         * The list is created on the first add, so it stays null for a group that never received a
         * role.
         */
        public void addRole(LoginSilenceRoleEntity entity) {
            if (roleEntityList == null) {
                roleEntityList = new ArrayList<>();
            }
            roleEntityList.add(entity);
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
