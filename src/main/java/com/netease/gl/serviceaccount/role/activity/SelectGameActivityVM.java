/*
 * Hosts the role-binding flow as one activity whose container fragment is chosen by integer states
 * that arrive from the GameRoleViewModel state LiveData. dispatchState throttles and de-duplicates
 * each state, adds the matching fragment and records the state on popList, while onBackPressed
 * pops that stack to keep currentState in step with the fragment back stack. State 1 first runs
 * checkNewAuthStyle inside an observable and only then builds the select-account fragment, and
 * state 100 rewinds both stacks to that fragment. A back-stack listener restarts page tracking on
 * a covered role fragment, and onDestroy posts a role-change event when state 5 asked for a
 * refresh.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.role.fragment.AddThirdPartyRoleFragment;
import com.netease.gl.serviceaccount.role.fragment.BattleNetSingleRoleFragment;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.fragment.RoleBindGuideFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleBindSingleGameFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleBindSuccessFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleSelectAccountBaseFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleSelectGameListFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleSelectGameSearchFragment;
import com.netease.gl.serviceaccount.role.fragment.SupportThirdPartyGameFragment;
import com.netease.gl.serviceaccount.role.helper.BindGameChannelHelper;
import com.netease.gl.serviceaccount.role.helper.RoleAddHelper;
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.Callable;

public class SelectGameActivityVM extends GLActivity {
    /**
     * States that were pushed when dispatched, so back presses can recover the previous state; the
     * top mirrors the visible step.
     */
    private final Stack<Integer> popList = new Stack<>();
    private Integer currentState;
    /**
     * popList size seen at the last tracking check, so the listener acts once per stack-size
     * change.
     */
    private int oldStackSize = 0;
    /**
     * Set by dispatchState and consumed by the back-stack listener or by the end of dispatchState;
     * unknown states and state 100 clear it.
     */
    private boolean dispatchNewState = false;
    /**
     * Static, so the throttle is shared by every instance of this activity; setting it to 0 lets
     * the next dispatch through.
     */
    private static long lastClickTime ;
    private static int MIN_DELAY_TIME =500;
    /**
     * Reports whether this call came within MIN_DELAY_TIME ms of the previous one, and always
     * records the time. Example: last 1000, now 1300 gives 300 < 500, so true, and last becomes
     * 1300, so a steady burst stays blocked.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = SystemClock.elapsedRealtime();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * Runs on each back-stack change but only does work after a dispatch and when popList size
     * differs from the last check. Scanning from the end, it skips the first GameRoleFragmentVM
     * and stops then restarts page tracking for the next one it finds.
     */
    private void logDispatchRoleFragmentIfNeed() {
        if (dispatchNewState) {
            dispatchNewState = false;
            int size = popList.size();
            if (size != oldStackSize) {
                oldStackSize = size;
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                boolean hasFound = false;
                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment instanceof GameRoleFragmentVM) {
                        if (hasFound) {
                            //有2个GameRoleFragmentVM代表需要重打点
                            PageManager.stop(((GameRoleFragmentVM) fragment).getSinglePageInfo());
                            PageManager.start(((GameRoleFragmentVM) fragment).getSinglePageInfo());
                            return;
                        } else {
                            hasFound = true;
                        }
                    }
                }
            }
        }
    }


    /**
     * Both accessors return null on an empty stack instead of throwing, which lets onBackPressed
     * handle an empty history.
     */
    private synchronized Integer peak() {
        if (popList.empty()) {
            return null;
        }
        return popList.peek();
    }

    private synchronized Integer pop() {
        if (popList.empty()) {
            return null;
        }
        return popList.pop();
    }

    /**
     * Walks fragments in manager order, keeping GLFragments up to the first
     * RoleSelectAccountBaseFragment; every later non-select-account GLFragment has the back-stack
     * entry named by its simple class name popped inclusively.
     */
    private void resetToSelectAccount() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        List<GLFragment> glFragments = new ArrayList<>();
        boolean hasSelectAccountFragment = false;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof GLFragment) {
                GLFragment glFragment = (GLFragment) fragment;
                if (hasSelectAccountFragment) {
                    if (!(glFragment instanceof RoleSelectAccountBaseFragment)) {
                        fragmentManager.popBackStackImmediate(glFragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                } else {
                    glFragments.add(glFragment);
                    hasSelectAccountFragment = glFragment instanceof RoleSelectAccountBaseFragment;
                }
            }
        }
        // glFragments holds every GLFragment up to and including the first select-account
        // fragment; state 1 is kept only when a select-account fragment was found, otherwise
        // state 1 is dispatched afresh.
        if (hasSelectAccountFragment && glFragments.size() > 0) {
            currentState = 1;
            // Example: popList [2, 1, 3, 5] gives indexOf 1, so 5 and 3 are popped and [2, 1]
            // remains.
            int indexOf = popList.indexOf(1);
            if (indexOf >= 0) {
                //需要弹出indexOf上面的所有栈
                for (int i = popList.size() - 1; i > indexOf; i--) {
                    pop();
                }
            } else {
                popList.clear();
            }

        } else {
            // Clears the throttle because this runs inside the dispatch of state 100, which has
            // just stamped lastClickTime, and would otherwise block the nested state 1.
            lastClickTime = 0;
            dispatchState(1);
        }
    }

    protected GameRoleViewModel mGameRoleViewModel;
    private RoleAddHelper mRoleAddHelper;
    /**
     * Held in a field so onDestroy can remove the same instance that onCreate added.
     */
    private final FragmentManager.OnBackStackChangedListener onBackStackChangedListener = () -> logDispatchRoleFragmentIfNeed();
    protected BindGameChannelHelper bindChannelHelper;

    /**
     * Delivers the select-account fragment through action once the auth-style check finishes, with
     * no source page.
     */
    public void asyncAddSelectAccountFragment(Action action) {
        asyncAddSelectAccountFragment(action, null);
    }

    /**
     * Shows a loading dialog, evaluates checkNewAuthStyle in an observable composed with
     * Rx2Schedulers.observableIoToMain, and registers it with addDispose. Both paths dismiss the
     * dialog; an error falls back to false, so action always receives a fragment.
     */
    public void asyncAddSelectAccountFragment(Action action, String fromActionPage) {
        DialogMaker.showLoadingDialog(this);
        addDispose(Rx2Creator.createObservable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return checkNewAuthStyle();
            }
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean canAuthNew) throws Exception {
                        DialogMaker.dismissProgressDialog();
                        action.onComplete(RoleSelectAccountBaseFragment.newInstance(canAuthNew, fromActionPage));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                        action.onComplete(RoleSelectAccountBaseFragment.newInstance(false, fromActionPage));
                    }
                }));
    }

    /**
     * True only if all hold: a game is selected, its new-style config exists and supports Android,
     * its bind-role config allows channel or third-party auth for this uid and channel, a square
     * id can be found, and the product helper allows the new style.
     */
    private boolean checkNewAuthStyle() {
        AppInfoEntity loading = mGameRoleViewModel.getSelectGame().getValue();
        if (loading == null) {
            return false;
        }
        AppInfoEntity.NewAuthBindStyleConfig newAuthBindStyleConfig = loading.getNewAuthBindStyleConfig();
        if (newAuthBindStyleConfig == null || !newAuthBindStyleConfig.isSupportAndroid()) {
            return false;
        }

        //只有支持渠道、第三方时才需要
        String channel = Sdks.serviceBaseSdk.channelGetterHelper().getChannel(this);
        String accid = mGameRoleViewModel.getUid();
        boolean channelOrOfficialAuth = (loading.getBindRoleConfig() != null) && (loading.getBindRoleConfig().isSupportChannelGameAuth(accid, channel)
                || loading.getBindRoleConfig().isSupportThirdPartGameAuth(accid));
        if (!channelOrOfficialAuth) {
            return false;
        }

        String squareId = null;
        // The square id from the game config wins; otherwise it comes from a synchronous lookup by
        // app key, and an empty app key leaves it null.
        if (loading.getGameConfig() != null && !TextUtils.isEmpty(loading.getGameConfig().getSquareId())) {
            squareId = loading.getGameConfig().getSquareId();
        } else {
            String appKey = loading.getAppKey();
            if (!TextUtils.isEmpty(appKey)) {
                GameInfoEntity gameEntity = mGameRoleViewModel.getGlobalRepos().getHomeRepo().loadGameByAppkeySync(appKey);
                if (gameEntity != null && !TextUtils.isEmpty(gameEntity.getSquareId())) {
                    squareId = gameEntity.getSquareId();
                }
            }
        }

        if (TextUtils.isEmpty(squareId)) {
            return false;
        }

        boolean canAuthBind = Sdks.serviceBaseSdk.productHelper().canGameAuthNewStyle();
        return canAuthBind;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("zcs=\n")));
    }


    /**
     * Callback for the fragment produced after the asynchronous auth-style check.
     */
    public interface Action {
        void onComplete(GLFragment fragment);
    }

    /**
     * Ignores throttled calls and the state already current, so repeated LiveData values add
     * nothing. Each known state adds its fragment and marks itself for pushing; currentState is
     * set only if dispatchNewState survives the switch.
     */
    public void dispatchState(Integer state) {
        //添加分发拦截
        if (isFastClick()) {
            return;
        }
        if (Objects.equals(state, currentState)) {
            return;
        }
        boolean needAddToStack = false;
        dispatchNewState = true;
        switch (state) {
            case 1: {
                AppInfoEntity.BindRoleConfigItem can = bindChannelHelper.canBindGameChannel();
                // Only an explicit false for showOfficialType takes this branch; a null config
                // item or null flag falls through to the normal select-account path.
                if (can != null && can.showOfficialType != null && !can.showOfficialType) {
                    lastClickTime = 0;
                    // Either way this branch returns before currentState is assigned or anything
                    // is pushed on popList.
                    if (can.isTypeForSupport()) {
                        mGameRoleViewModel.setBindAccountType(2);
                        mGameRoleViewModel.setShowThirdParty(2);
                    } else {
                        asyncAddSelectAccountFragment(new Action() {
                            @Override
                            public void onComplete(GLFragment fragment) {
                                addFragmentToBackStack(R.id.container, fragment);
                            }
                        });
                    }
                    return;
                } else {
                    asyncAddSelectAccountFragment(new Action() {
                        @Override
                        public void onComplete(GLFragment fragment) {
                            addFragmentToBackStack(R.id.container, fragment);
                        }
                    });
                    // Pushed now while the fragment arrives later through the callback, so popList
                    // and currentState already show state 1 during the loading dialog.
                    needAddToStack = true;
                }

                break;
            }
            case 2: {
                addFragmentToBackStack(R.id.container, new RoleSelectGameListFragment());
                needAddToStack = true;
                break;
            }
            case 3: {
                addFragmentToBackStack(R.id.container, new RoleBindSingleGameFragment());
                needAddToStack = true;
                break;
            }
            case 4: {
                addFragmentToBackStack(R.id.container, new RoleBindSuccessFragment());
                needAddToStack = true;
                break;
            }
            case 5: {
                AddThirdPartyRoleFragment fragment = new AddThirdPartyRoleFragment();
                addFragmentToBackStack(R.id.container, fragment);
                needAddToStack = true;
                // Consumed in onDestroy, where it triggers the role-change event.
                mGameRoleViewModel.setNeedRefreshRole(true);
                break;
            }
            case 6: {
                addFragmentToBackStack(R.id.container, new BattleNetSingleRoleFragment());
                needAddToStack = true;
                break;
            }
            case 7: {
                RoleSelectGameSearchFragment fragment = new RoleSelectGameSearchFragment();
                addFragmentToBackStack(R.id.container, fragment);
                needAddToStack = true;
                break;
            }
            case 8: {
                RoleBindGuideFragment fragment = new RoleBindGuideFragment();
                addFragmentToBackStack(R.id.container, fragment);
                needAddToStack = true;
                break;
            }
            case 1000: {
                SupportThirdPartyGameFragment fragment = new SupportThirdPartyGameFragment();
                addFragmentToBackStack(R.id.container, fragment);
                needAddToStack = true;
                break;
            }
            // Clears dispatchNewState and returns, so currentState is not overwritten here (a nested
            // dispatchState(1) sets dispatchNewState again); resetToSelectAccount sets it itself.
            case 100: {
                dispatchNewState = false;
                resetToSelectAccount();
                return;
            }

            default:
                // Unknown states clear the flag, so currentState keeps its old value and nothing
                // is pushed.
                dispatchNewState = false;
                break;
        }
        // Still true only for cases that broke out of the switch normally.
        if (dispatchNewState) {
            currentState = state;
        }
        //支持点击的时候入栈，因为可能返回
        if (needAddToStack) {
            popList.push(state);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRoleAddHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Popping state 2 finishes the activity instead of going back a fragment. Otherwise
     * currentState becomes the new top, or null when empty. Example: [2, 3] pops 3, sets
     * currentState 2 and goes back; the next press pops 2 and finishes.
     */
    @Override
    public void onBackPressed() {
        Integer lastPoped = pop();
        // Checking null first keeps the unboxing for == 2 from throwing on an empty stack.
        if (lastPoped != null && lastPoped == 2) {
            finish();
        } else {
            currentState = peak();
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything dispatchState uses is created in onCreate; LiveData only delivers once the
        // activity is started, so bindChannelHelper exists before state 1 can arrive.
        mGameRoleViewModel = getViewModel(GameRoleViewModel.class);
        mRoleAddHelper = new RoleAddHelper(this);
        mGameRoleViewModel.getState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer step) {
                dispatchState(step);
            }
        });
        mGameRoleViewModel.observePrepareDone().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                mRoleAddHelper.onPrepareDone();
            }
        });
        mGameRoleViewModel.observeToVerifyAuth(this, new Observer<AuthEntity>() {
            @Override
            public void onChanged(AuthEntity entity) {
               // The result comes back through onActivityResult, which forwards it to
               // mRoleAddHelper.
               RoleAddAccountActivity.start(SelectGameActivityVM.this, entity, 4099);
            }
        });


        getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);
        bindChannelHelper = new BindGameChannelHelper(this, mGameRoleViewModel);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        mRoleAddHelper.destroy();
        super.onDestroy();
        //此事件加到最后
        if (mGameRoleViewModel.isNeedRefreshRole()) {
            EventbusUtil.post(new BindingRoleChangeEvent(0, null));
        }
    }
}
