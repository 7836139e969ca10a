/*
 * Hosts one list screen chosen by its launch intent. An AppConfigEntity extra selects, by config
 * type, a feed list, rank list or CC live list fragment; a GameCircleRankNavOption extra opens the
 * rank list. onCreate checks the config extra first, then the option extra, and finishes when
 * neither is present. Feed and rank lists are not shown at once:
 * loadGameCircleDetailThenAddFragment asks GameCircleViewModel for the circle detail and adds the
 * fragment through addToShowFragment only after a non-null detail arrives. Other fragments are
 * added directly, and setupTitleBar runs first so each branch can overwrite the title.
 */
package com.netease.gl.compfeed.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.entity.GameCircleRankNavOption;
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityCycleModuleContainerBinding;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleRankListFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class CycleModuleActivity extends GLActivity {

    private static final int NOT_SET_TYPE = -1;
    private static final String CONFIG_ENTITY_EXTRA = "config_entity_extra";
    private static final String RANK_NAV_OPTION_EXTRA = "rank_nav_option_extra";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate before setupTitleBar or any title update reads it; those calls depend
     * on that order.
     */
    private ActivityCycleModuleContainerBinding mBinding;

    public static void start(@NonNull Context context, @NonNull AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 15847, new Class[]{Context.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Despite @NonNull, null arguments are checked and the launch is silently skipped.
        if (context == null || entity == null) {
            return;
        }
        final Intent intent = new Intent(context, CycleModuleActivity.class);
        // The cast picks the Parcelable overload of putExtra; onCreate reads this back with
        // getParcelableExtra.
        intent.putExtra(Util.decode(""), (Parcelable) entity);
        context.startActivity(intent);
    }

    public static void start(@NonNull Context context, @NonNull GameCircleRankNavOption option) {
        if (PatchProxy.proxy(new Object[]{context, option}, null, changeQuickRedirect, true, 15848, new Class[]{Context.class, GameCircleRankNavOption.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || option == null) {
            return;
        }
        final Intent intent = new Intent(context, CycleModuleActivity.class);
        // onCreate reads this extra back with getSerializableExtra, unlike the config extra, which
        // is read as a Parcelable.
        intent.putExtra(Util.decode(""), option);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15849, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so mBinding exists before
        // setupTitleBar touches the title layout.
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.activity_cycle_module_container, null, false);
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();

        // Runs before the extras are read: it clears the title, and each branch below sets its own
        // title afterwards.
        setupTitleBar();

        GLFragment fragment = null;
        if (intent.hasExtra(Util.decode(""))) {
            AppConfigEntity configEntity = intent.getParcelableExtra(Util.decode(""));

            // A missing name gives an empty title rather than null.
            final String name = (configEntity.name == null ? "" : configEntity.name);
            mBinding.titleLayout.pageTitle.setText(name);

            // Any type outside the cases below leaves fragment null, so the screen keeps its title
            // but shows no content and does not finish.
            final int cfgType = Sdks.serviceConfigSdk.configManager().configType(configEntity);
            // 26/27: feed lists, 37: rank list, 36: CC live list
            switch (cfgType) {
            case 27:
            case 26:
                fragment = GameCircleFeedListFragment.getInstance(configEntity, cfgType);
                break;
            case 37:
                // The rank list needs a parent circle id. It is loaded right here and never
                // assigned to fragment, so the block after the switch does nothing for this case.
                if (!TextUtils.isEmpty(configEntity.parentId)) {
                    GameCircleRankListFragment rankFragment = GameCircleRankListFragment.newInstance(configEntity, null);
                    loadGameCircleDetailThenAddFragment(configEntity.parentId, rankFragment);
                    break;
                } else {
                    ToastUtil.showLongToast(this, ContextProvider.getGlobalContext()
                            .getString(R.string.main_cycle_module_activity_the_circle_id_is_empty));
                    // fragment is still null here, so after finish nothing below adds a fragment.
                    finish();
                    break;
                }
            case 36:
                // When the CC component is disabled, a tip is shown and the activity closes
                // instead of showing an empty page.
                if (Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                    // The router result is cast to GLFragment because addToShowFragment and
                    // addFragment take that type.
                    fragment = (GLFragment) Sdks.serviceCCSdk.ccRouter().createCCLiveListFragment(configEntity);
                } else {
                    Sdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
                    finish();
                }
                break;
            default:
                break;
            }

            if (fragment != null) {
                // Feed lists wait for the circle detail. The id prefers parentId and falls back to
                // id; for example, an entity with an empty parentId and a set id loads the detail
                // by its own id.
                if (fragment instanceof GameCircleFeedListFragment) {
                    loadGameCircleDetailThenAddFragment(!TextUtils.isEmpty(configEntity.parentId)
                            ? configEntity.parentId : configEntity.id, fragment);
                } else {
                    addToShowFragment(fragment);
                }
            }
        } else if (intent.hasExtra(Util.decode(""))) {
            final GameCircleRankNavOption option = ((GameCircleRankNavOption) intent.getSerializableExtra(Util.decode("")));
            // An extra that is present but null leaves the screen empty without finishing.
            if (option != null) {

                String name = ContextProvider.getGlobalContext()
                        .getString(R.string.main_cycle_module_activity_list);
                mBinding.titleLayout.pageTitle.setText(name);

                GLFragment tempFragment = GameCircleRankListFragment.newInstance(null, option);
                loadGameCircleDetailThenAddFragment(option.getSquareId(), tempFragment);
            }
        } else {
            // With no known extra there is nothing to show, so the activity closes.
            finish();
        }
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.titleLayout.pageTitle.setText("");
        // The right action text is cleared here, and nothing in this class sets it again.
        mBinding.titleLayout.rightAction.setText("");
        mBinding.titleLayout.pageTitle.setGravity(Gravity.CENTER);
        mBinding.titleLayout.pageTitle.setSingleLine();
        mBinding.titleLayout.pageTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The rules are applied only when the title sits in a RelativeLayout. Anchoring it between
        // the left and right actions with 20dp side margins, plus single-line ellipsizing, keeps
        // long titles from overlapping the actions.
        if (mBinding.titleLayout.pageTitle.getLayoutParams() != null && mBinding.titleLayout.pageTitle
                .getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.titleLayout.pageTitle
                    .getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, mBinding.titleLayout.leftAction.getId());
            lp.addRule(RelativeLayout.LEFT_OF, mBinding.titleLayout.rightAction.getId());
            lp.setMargins(ScreenUtil.dip2px(20.0F), 0, ScreenUtil.dip2px(20.0F), 0);
        }
        mBinding.titleLayout.leftAction
                .setText(ContextProvider.getGlobalContext().getString(R.string.main_cycle_module_activity_return));
        mBinding.titleLayout.leftAction.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch hook, so the click is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15854, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Shows the fragment only after the circle named by circleId has loaded. An empty id or a null
     * fragment returns without loading anything, leaving the page blank.
     */
    private void loadGameCircleDetailThenAddFragment(final String circleId, final GLFragment fragment) {
        if (PatchProxy.proxy(new Object[]{circleId, fragment}, this, changeQuickRedirect, false, 15851, new Class[]{String.class, GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(circleId) || fragment == null) {
            return;
        }
        // ViewModelProviders.of(this) scopes the view model to this activity, so repeated calls
        // share one instance.
        GameCircleViewModel viewModel = ViewModelProviders.of(this).get(GameCircleViewModel.class);
        // The observer is registered with this activity as lifecycle owner before the load is
        // started.
        viewModel.observerGameCircleDetail(this, new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable AppConfigEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 15855, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every non-null update calls addToShowFragment; its isAdded check keeps a
                // repeated update from adding the same fragment twice.
                if (entity != null) {
                    addToShowFragment(fragment);
                } else {
                    // A null detail only shows a toast; the activity stays open with no content.
                    ToastUtil.showLongToast(CycleModuleActivity.this, ContextProvider.getGlobalContext()
                            .getString(R.string.main_cycle_module_activity_failure_to_obtain_circle_information));
                }
            }
        });
        viewModel.loadGameCircleDetail(circleId);
    }

    private void addToShowFragment(GLFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15852, new Class[]{GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment == null) {
            return;
        }
        // Errors from the fragment transaction are printed and swallowed, leaving the container
        // empty rather than crashing.
        try {
            if (!fragment.isAdded()) {
                addFragment(R.id.fl_fragment_container, fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
