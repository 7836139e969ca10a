/*
 * Shows the outcome of a one-key role binding in a draggable light dialog, taking its results from
 * BindRoleViewModel. initData, called from onActivityCreated, observes the result map.
 * handleResult splits the map into failed and succeeded roles and lists the failed ones through
 * RoleBindFailedAdapter and RoleBindFailedHolder. It also starts a background lookup that posts a
 * follow-update event for each found square of the succeeded games and shows their names, and it
 * records the outcome category in the logging page parameters. onDestroyView disposes the
 * background work, unregisters from EventBus and sends the page-view log; the mask, close icon,
 * action button and drag-dismiss each finish the host activity.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentBindRoleResultBinding;
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper;
import com.netease.gl.serviceaccount.role.log.BindRolePageParam;
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.event.UpdateCircleFollowInfoEvent;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BindRoleResultFragment extends GLFragment {

    /**
     * Inflated in onCreateView; handleAutoFollowView checks it for null because its result arrives
     * asynchronously.
     */
    protected FragmentBindRoleResultBinding mBinding;

    /**
     * The argument bundle stays empty; everything shown comes from the view model instead.
     */
    public static BindRoleResultFragment newInstance() {
        BindRoleResultFragment fragment = new BindRoleResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Obtained with getSharedViewModel in onCreate, before any view callback uses it; the result
     * LiveData, the game lookups and the failed-role holders all go through it.
     */
    private BindRoleViewModel mViewModel;
    /**
     * Holds the auto-follow subscription. Once disposed, a CompositeDisposable also disposes
     * anything added later, so work started after onDestroyView never delivers.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getSharedViewModel(BindRoleViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_role_result, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so the subscription lasts
        // exactly as long as the view.
        EventbusUtil.register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observation starts here, with the fragment itself as lifecycle owner (hence the lint
        // suppression on initData).
        initData();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Builds the page param from fixed values; handleResult later hands this same page info's
        // param to updatePageParamForLog with the bind outcome.
        BindRolePageParam bindRolePageParam = new BindRolePageParam(Util.d(""));
        bindRolePageParam.setType(Util.d(""));
        bindRolePageParam.setCheck(Util.d(""));
        return new PageViewInfo(bindRolePageParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventbusUtil.unregister(this);
        // Cancels the auto-follow work if it is still running, so handleAutoFollowView is not
        // reached after the view is gone.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        // The page view is logged at teardown, after handleResult has had its chance to set the
        // outcome on the page param.
        BindRoleLogHelper.pageView(PageUtils.findPageId(this), getSinglePageInfo());
    }

    /**
     * Each dismiss path calls finishActivity, so closing this result ends the whole host activity;
     * only the close icon also logs a click.
     */
    @Override
    public void initView() {
        mBinding.vMask.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                finishActivity();
            }
        });
        mBinding.ivClose.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                BindRoleLogHelper.clkBindRoleResult(PageUtils.findPageId(BindRoleResultFragment.this), Util.d(""));
                finishActivity();
            }
        });

        mBinding.tvAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                finishActivity();
            }
        });

        // The helper is given the toolbar and the root view; its dismiss callback finishes the
        // activity just like the buttons.
        LightDialogDragHelper lightDialogDragHelper = new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot());
        lightDialogDragHelper.setOnDismissListener(() -> {
            finishActivity();
        });
    }

    @SuppressLint("FragmentLiveDataObserve")
    public void initData() {
        // onChanged fires for each posted result map, and every call repeats the full
        // classification and view update.
        mViewModel.observeOneKeyResult().observe(this, new Observer<Map<Role, Boolean>>() {
            @Override
            public void onChanged(Map<Role, Boolean> stringBooleanMap) {
                handleResult(stringBooleanMap);
            }
        });
    }

    /**
     * The three local values are the outcome categories passed as the last argument of
     * updatePageParamForLog; the first two arguments are always the "some" and "all" values.
     */
    private void handleResult(Map<Role, Boolean> map) {
        String noneBoundValue = Util.d("");
        String allBoundValue = Util.d("");
        String someBoundValue = Util.d("");
        // A null map updates no views and logs the none-bound category.
        if (map == null) {
            BindRoleLogHelper.updatePageParamForLog(getSinglePageInfo().param, someBoundValue, allBoundValue, noneBoundValue);
        } else {
            List<LoginSilenceRoleEntity> failList = new ArrayList<>();
            List<Role> successList = new ArrayList<>();
            // A failure counts only when the value is false and the key is a
            // LoginSilenceRoleEntity; a success only when the value is true and the key is a
            // RoleEntity. Entries matching neither pairing are ignored.
            for (Map.Entry<Role, Boolean> entry : map.entrySet()) {
                if (!entry.getValue() && entry.getKey() instanceof LoginSilenceRoleEntity) {
                    failList.add((LoginSilenceRoleEntity) entry.getKey());
                }
                if (entry.getValue() && entry.getKey() instanceof RoleEntity) {
                    successList.add(entry.getKey());
                }
            }

            // autoFollowSquare returns at once and finishes on a background thread;
            // handleFailedView updates the views synchronously.
            autoFollowSquare(successList);
            handleFailedView(failList);

            // Example: {A(LoginSilenceRoleEntity)=false, B(RoleEntity)=true} gives one failure and
            // one success, logging the "some" category. An empty map has no failures and logs
            // "all".
            if (failList.size() == 0) {
                BindRoleLogHelper.updatePageParamForLog(getSinglePageInfo().param, someBoundValue, allBoundValue, allBoundValue);
            } else {
                if (successList.size() > 0) {
                    BindRoleLogHelper.updatePageParamForLog(getSinglePageInfo().param, someBoundValue, allBoundValue, someBoundValue);
                } else {
                    BindRoleLogHelper.updatePageParamForLog(getSinglePageInfo().param, someBoundValue, allBoundValue, noneBoundValue);
                }
            }
        }
    }

    /**
     * Returns early if the fragment is detached or the activity is finishing, since the list needs
     * the activity for its layout manager and dp conversion.
     */
    private void handleFailedView(List<LoginSilenceRoleEntity> failList) {
        FragmentActivity activity = getActivity();
        if (activity == null || isActivityFinishing()) {
            return;
        }

        // The failed section is shown only when failList has entries; otherwise it is hidden.
        if (CollectionUtil.isNoEmpty(failList)) {
            mBinding.layoutFailed.setVisibility(View.VISIBLE);
            // Rows are spaced 12dp apart, converted to pixels for the current screen density.
            mBinding.recyclerView.addItemDecoration(new ListSpacesItemDecoration(DisplayUtil.dip2px(activity, 12f)));
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RoleBindFailedAdapter adapter = new RoleBindFailedAdapter(failList, mViewModel);
            mBinding.recyclerView.setAdapter(adapter);
        } else {
            mBinding.layoutFailed.setVisibility(View.GONE);
        }
    }


    private void autoFollowSquare(List<Role> successList) {
        // Collects the squares of the bound games off the main thread and posts a follow update for each
        Disposable disposable = Rx2Creator.createObservable(() -> {
            // Runs on a new thread because loadGameByAppkeySync is a blocking lookup.
            List<AppConfigEntity> squareList = new ArrayList<>();
            for (Role role : successList) {
                if (role == null) {
                    continue;
                }

                // A role is skipped if its game is unknown or has no square id, so only games
                // linked to a square can be followed.
                GameInfoEntity gameInfoEntity = mViewModel.getGlobalRepos().getHomeRepo().loadGameByAppkeySync(role.getAppKey());
                String squareId = gameInfoEntity != null ? gameInfoEntity.getSquareId() : null;
                if (TextUtils.isEmpty(squareId)) {
                    continue;
                }
                // Squares missing from the cache or without a name are neither posted nor
                // collected, so the subtitle lists exactly the squares whose event was posted.
                AppConfigEntity squareEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId);
                if (squareEntity != null && !TextUtils.isEmpty(squareEntity.name)) {
                    // The event is posted from the background thread, once per qualifying role, so
                    // two roles of the same game post it twice.
                    EventbusUtil.post(new UpdateCircleFollowInfoEvent(new SquareFollowInfo(Util.d("")), squareEntity.id));
                    squareList.add(squareEntity);
                }
            }
            return squareList;
        })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<List<AppConfigEntity>>() {
                    @Override
                    public void accept(List<AppConfigEntity> successFollowList) throws Exception {
                        handleAutoFollowView(successFollowList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the lookup is treated as nothing followed, which hides the
                        // subtitle.
                        handleAutoFollowView(null);
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Guards against a result arriving after the view is destroyed or while the activity is
     * finishing.
     */
    private void handleAutoFollowView(List<AppConfigEntity> successFollowList) {
        if (mBinding == null || isActivityFinishing()) {
            return;
        }

        if (CollectionUtil.isNoEmpty(successFollowList)) {
            try {
                mBinding.tvSubTitle.setVisibility(View.VISIBLE);
                // Names are de-duplicated, so two roles of one game appear once. Example: squares
                // named X, Y, X append X and Y, each followed by the separator.
                HashSet<String> set = new HashSet<>();
                StringBuilder sb = new StringBuilder(Util.d(""));
                for (AppConfigEntity squareEntity : successFollowList) {
                    if (TextUtils.isEmpty(squareEntity.name) || set.contains(squareEntity.name)) {
                        continue;
                    }
                    set.add(squareEntity.name);
                    sb.append(squareEntity.name).append(Util.d(""));
                }
                // Drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append(Util.d(""));
                mBinding.tvSubTitle.setText(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mBinding.tvSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses what the action button does from the distinct games of the bound roles. A game
     * counts only if the game-center cache gives it a non-empty welfare URL; welfareUrl ends as
     * the URL of the last such game.
     */
    private void handleActionView(List<Role> successFollowList) {
        if (CollectionUtil.isEmpty(successFollowList)) {
            return;
        }
        ArrayList<String> gameData = new ArrayList<>();
        String welfareUrl = null;
        for (Role role : successFollowList) {
            // Skips roles whose app key was already collected, so each game is checked against the
            // cache only until it is added.
            if (gameData.contains(role.getAppKey())) {
                continue;
            }
            GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(role.getAppKey());
            if (gameInfoEntity != null && gameInfoEntity.getGameDetailPageInfo() != null) {
                if (!TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getWelfareUrl())) {
                    welfareUrl = gameInfoEntity.getGameDetailPageInfo().getWelfareUrl();
                    gameData.add(gameInfoEntity.getAppKey());
                }
            }
        }

        // Two or more welfare games open the gift center with all their app keys.
        if (gameData.size() >= 2) {
            mBinding.tvAction.setText(Util.d(""));
            mBinding.tvAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View v) {
                    BindRoleLogHelper.clkBindRoleResult(PageUtils.findPageId(BindRoleResultFragment.this), Util.d(""));
                    Sdks.serviceGameCenterSdk.startGiftCenterActivity(getActivity(), gameData);
                }
            });
        } else if (gameData.size() == 1 && !TextUtils.isEmpty(welfareUrl)) {
            mBinding.tvAction.setText(Util.d(""));
            String appKey = gameData.get(0);
            GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey);

            if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
                // welfareUrl is reassigned in the loop, so it is not effectively final and cannot
                // be captured by the anonymous listener; this copy can.
                String url = welfareUrl;
                mBinding.tvAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                    @Override
                    public void onUnShiveringClick(View v) {
                        String squareId = gameInfoEntity.getSquareId();
                        AppConfigEntity squareEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId);
                        // The log falls back to an empty page name when the square is not cached
                        // at click time.
                        String pageName = squareEntity != null && !TextUtils.isEmpty(squareEntity.name) ? squareEntity.name : "";
                        BindRoleLogHelper.clkBindRoleResult(PageUtils.findPageId(BindRoleResultFragment.this), Util.d(""), squareId, pageName);
                        LoginRouter.router.openGameCircleAndRedirect(getActivity(), gameInfoEntity.getSquareId(), url);
                    }
                });
            }
        } else {
            // With no welfare game, the action links to the square of the first bound role's game.
            // The lookup is blocking and runs on the calling thread; the method returns without
            // changes if that game has no square id.
            GameInfoEntity gameInfoEntity = mViewModel.getGlobalRepos().getHomeRepo().loadGameByAppkeySync(successFollowList.get(0).getAppKey());
            String squareId = gameInfoEntity != null ? gameInfoEntity.getSquareId() : null;
            if (TextUtils.isEmpty(squareId)) {
                return;
            }
            mBinding.tvAction.setText(Util.d(""));
            String finalSquareId = squareId;
            mBinding.tvAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View v) {
                    AppConfigEntity squareEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(finalSquareId);
                    String pageName = squareEntity != null && !TextUtils.isEmpty(squareEntity.name) ? squareEntity.name : "";
                    BindRoleLogHelper.clkBindRoleResult(PageUtils.findPageId(BindRoleResultFragment.this), Util.d(""), finalSquareId, pageName);
                    LoginRouter.router.openGameCircle(getActivity(), finalSquareId);
                }
            });
        }
    }

    /**
     * Shows failed roles with a single view type; the view model is passed through so each row can
     * look up its game.
     */
    public static class RoleBindFailedAdapter extends BaseAdapter<LoginSilenceRoleEntity> {

        public final static int TYPE_ROLE = 1;

        public RoleBindFailedAdapter(List<LoginSilenceRoleEntity> list, BindRoleViewModel viewModel) {
            super(list);
            setDelegate(new BaseDelegate<LoginSilenceRoleEntity>() {
                @Override
                public int getItemViewType(LoginSilenceRoleEntity loginSilenceRoleEntity, int position) {
                    return TYPE_ROLE;
                }

                @Override
                public BaseViewHolder<LoginSilenceRoleEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Only TYPE_ROLE is ever produced by getItemViewType, so this branch always
                    // creates the holder.
                    if (viewType == TYPE_ROLE) {
                        return new RoleBindFailedHolder(parent, viewModel);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Each failed-role row shows one tip line naming the game, the nickname, the server and the
     * level.
     */
    public static class RoleBindFailedHolder extends BaseViewHolder<LoginSilenceRoleEntity> {

        BindRoleViewModel viewModel;

        public RoleBindFailedHolder(ViewGroup parent, BindRoleViewModel model) {
            this(parent, R.layout.item_bind_role_failed, model);
        }

        /**
         * Keeps the view model so onBindViewHolder can resolve the role's app key to a game name.
         */
        public RoleBindFailedHolder(ViewGroup parent, int layoutResId, BindRoleViewModel viewModel) {
            super(parent, layoutResId);
            this.viewModel = viewModel;
        }

        private TextView tipTv;

        @Override
        public void findViews() {
            // tipTv must be set here before onBindViewHolder writes to it.
            tipTv = itemView.findViewById(R.id.tv_tip);
        }

        /**
         * Builds the tip from a prefix, the game's app name, a separator, the nickname and the
         * role divider, then the formatted server and level part.
         */
        @Override
        public void onBindViewHolder(LoginSilenceRoleEntity data, List<Object> list) {
            if (data == null) {
                return;
            }
            AppInfoEntity game = viewModel.queryGame(data.getAppKey());
            StringBuilder sb = new StringBuilder();
            sb.append(Util.d(""));
            sb.append(game.getAppName());
            sb.append(Util.d(""));
            sb.append(data.getNick());
            sb.append(GameRoleUtils.getDivider());
            String result;
            // The role's level string is preferred; without one the numeric level is used, made a
            // string by concatenation. Example: level 35 appends 35 to the prefix value.
            if (TextUtils.isEmpty(data.getRoleLevelStr())) {
                result = String.format(Util.d(""), data.serverName, Util.d("") + data.getLevel());
            } else {
                result = String.format(Util.d(""), data.serverName, data.getRoleLevelStr());
            }
            sb.append(result);
            tipTv.setText(sb.toString());
        }
    }
}
