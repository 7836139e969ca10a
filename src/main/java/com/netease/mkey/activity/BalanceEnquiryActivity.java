/*
 * Shows the point balances of one bound account, which arrives in the intent under Args.URS_INFO,
 * and leads the user to recharge. onCreate checks that account. initData then either starts a
 * LoginManager login, when no device login info or token is stored, or queries at once. Both paths
 * end in refreshData, which runs EkeyApi.balanceQuery on an IO thread and hands the result to
 * ExclusiveAdapter on the main thread. Choosing another account goes through a bind-management
 * screen and BoundUrsHelper.check, whose callback swaps mPrimaryBoundUrs and queries again.
 * Recharge needs an authed state and a linked account, then opens a configured URL or
 * RechargeHelper's H5 page.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.mkey.BoundUrsHelper;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.databinding.ActivityBalanceEnquiry1Binding;
import com.netease.mkey.recharge.helper.RechargeHelper;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.Reactivation;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class BalanceEnquiryActivity extends EkeyBaseWithActionBarActivity {
    public static final class Args {
        /**
         * Intent extra key for the BoundUrsInfo to query; onCreate closes the screen if it is
         * missing or its urs is empty.
         */
        public static final String URS_INFO = "1";
    }

    /**
     * Request code for the account picker opened by selectGLAccount; a picked account then goes to
     * recharge.
     */
    private static final int SELECT_ACCOUNT_REQ_CODE = 1000;
    private static final String FREQUENCY_EVENT_KEY = BalanceEnquiryActivity.class.getName() + "_do_query";

    private ActivityBalanceEnquiry1Binding mBinding;
    private DefaultViewModel viewModel;

    // input
    private BoundUrsInfo mPrimaryBoundUrs;

    private ExclusiveAdapter mAdapter;

    /**
     * Handles the login started by initData: success runs the balance query, and cancel closes the
     * screen with RESULT_CANCELED.
     */
    private LoginManager.SimpleCallback mLoginCallback = new LoginManager.SimpleCallback(this) {
        @Override
        public void onLoginSuccess(EkeyDb.UrsLoginDevInfo novelUrsLoginDevInfo, String urs, String mobile, boolean savePassword) {
            refreshData();
        }

        @Override
        public void onLoginCancel() {
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    /**
     * Receives the outcome of BoundUrsHelper.check, which runs after the 4102 and 4112 results.
     */
    private BoundUrsHelper.Callback mBoundUrsCheckCallback = new BoundUrsHelper.SimpleCallback(this) {
        @Override
        public void onBoundExist(int source) {
            BoundUrsInfo primaryUrsInfo = MyInfoStore.myInfo.pickPrimary(
                    MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
            // Only a primary account whose urs differs from the shown one triggers a new query and
            // RESULT_OK, so an unchanged pick leaves the screen as it is.
            if (primaryUrsInfo != null && !TextUtils.equals(mPrimaryBoundUrs.urs, primaryUrsInfo.urs)) {
                mPrimaryBoundUrs = primaryUrsInfo;
                refreshData();
                setResult(RESULT_OK);
            }
        }

        @Override
        public void onError(long st, String err_msg) {
            // A failed account check shows its message and closes the screen.
            ToastUtil.showToast(BalanceEnquiryActivity.this, err_msg);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_balance_enquiry1);

        populateActionBar(mBinding.toolbar,
                AppProfile.getContext().getString(R.string.compmkey_balance_enquiry_activity_balance_inquiry));

        mBinding.rlAccount.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            onAccountClicked();
        });
        mBinding.recharge.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            onRechargeClicked();
        });

        Intent intent = getIntent();
        if (intent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Reading the Serializable extra can throw a RuntimeException such as a
        // ClassCastException, and any such failure cancels the screen.
        try {
            mPrimaryBoundUrs = (BoundUrsInfo) intent.getSerializableExtra(Args.URS_INFO);
            // A null account and an empty urs both show the same no-account toast and finish
            // without setting a result.
            if (mPrimaryBoundUrs == null) {
                ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_no_account_information));
                finish();
                return;
            } else if (TextUtils.isEmpty(mPrimaryBoundUrs.urs)) {
                ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_no_account_information));
                finish();
                return;
            }
        } catch (RuntimeException e){
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // initViews must come before initData, because a query started there delivers its result
        // to mAdapter.
        initViews();
        initData();
    }

    private void initData() {
        // The ViewModel is used later only by onRechargeClicked, for its AuthRepo.
        viewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        EkeyDb.UrsLoginDevInfo loginDevInfo = mEkeyDb.getLoginDeviceInfo();
        String loginToken = mEkeyDb.getLoginToken(mPrimaryBoundUrs.urs);
        // A login is needed when either the device login info or this urs's token is missing. For
        // example, stored device info with no token for the urs still calls LoginManager.login
        // with the urs and its Utils.blurUrs form.
        if (loginDevInfo == null || loginToken == null) {
            LoginManager.login(this, mPrimaryBoundUrs.urs, Utils.blurUrs(mPrimaryBoundUrs.urs), mLoginCallback);
        } else {
            refreshData();
        }
    }

    private void initViews() {
        // toolbar
        mBinding.toolbar.setNavigationOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            finish();
        });

        mBinding.rvExclusiveList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExclusiveAdapter();
        mBinding.rvExclusiveList.setAdapter(mAdapter);
    }

    private void refreshData() {
        // The label shows display_name, while the query uses the raw urs.
        mBinding.tvAccount.setText(mPrimaryBoundUrs.display_name);
        queryBalance(mPrimaryBoundUrs.urs);
    }

    private void queryBalance(final String urs) {
        // Both consumers dismiss this dialog before their isFinishing check, so it is closed even
        // when the screen is going away.
        showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_balance_enquiry_activity_querying__please_wait___));
        Rx2Creator.createObservable(new Callable<StInfo<DataStructure.BalanceQueryResult>>() {
            @Override
            public StInfo<DataStructure.BalanceQueryResult> call() throws Exception {
                // The server time offset is passed to the constructor and set again on the API
                // object, inside the callable that runs on the IO scheduler.
                EkeyApi api = new EkeyApi(BalanceEnquiryActivity.this, mEkeyDb.getServerTimeOffset());
                api.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
                return api.balanceQuery(mEkeyDb.getAppSn(), urs);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(new Consumer<StInfo<DataStructure.BalanceQueryResult>>() {
                    @Override
                    public void accept(StInfo<DataStructure.BalanceQueryResult> res) throws Exception {
                        dismissInProgressDialog();
                        // Results that arrive while the activity is finishing are dropped without
                        // any UI update.
                        if (isFinishing()) return;
                        if (res.success) {
                            // The general points are cached per urs in EkeyDb before the list is
                            // redrawn.
                            mEkeyDb.setBalance(urs, res.data.commonPoints);
                            showResult(res.data);
                        } else {
                            // Status 65537 shows the Reactivation prompt with the server message;
                            // any other failure shows a plain alert with that message.
                            if (res.st == 65537L) {
                                Reactivation.showPrompt(true, BalanceEnquiryActivity.this, res.err_msg);
                            } else {
                                mAlerter.alert(res.err_msg,
                                        AppProfile.getContext().getString(R.string.compmkey_balance_enquiry_activity_determine));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception thrown by the query closes the dialog and shows an alert.
                        dismissInProgressDialog();
                        if (isFinishing()) return;
                        mAlerter.alert(AppProfile.getContext().getString(R.string.compmkey_the_system_is_busy__please_try_again_),
                                AppProfile.getContext().getString(R.string.compmkey_balance_enquiry_activity_determine));
                    }
                });
    }

    private void showResult(DataStructure.BalanceQueryResult result) {
        // A null result leaves the rows already shown unchanged.
        if (result != null) {
            mAdapter.setData(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onAccountClicked() {
        selectMkeyAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only on RESULT_OK, 4102 always rechecks bound accounts, and
        // 4112 rechecks on RESULT_OK and otherwise closes the screen.
        if (requestCode == SELECT_ACCOUNT_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                // The recharge target is the picked AuthEntity's main account, not
                // mPrimaryBoundUrs.
                AuthEntity entity = (AuthEntity) data.getParcelableExtra("selectedAccount");
                if (entity != null) {
                    gotoMkeyRechargeActivity(entity.getMainAccount());
                }
            }
        } else if (requestCode == 4102) {
            // BoundUrsHelper.check reports through mBoundUrsCheckCallback, which may switch the
            // shown account.
            BoundUrsHelper.check(this, 3, mBoundUrsCheckCallback);
        } else if (requestCode == 4112) {
            if (resultCode == RESULT_OK) {
                BoundUrsHelper.check(this, 3, mBoundUrsCheckCallback);
            } else {
                finish();
            }
        }
    }

    private void selectMkeyAccount() {
        Intent intent = new Intent(this, StarterForGLActivity.class);
        // Passes the current account under key "2" and true under key "3", then waits for the
        // result under request 4102.
        intent.setAction("StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT");
        Bundle extras = new Bundle();
        extras.putSerializable("2", mPrimaryBoundUrs);
        extras.putBoolean("3", true);
        intent.putExtras(extras);
        startActivityForResult(intent, 4102);
    }

    public class ExclusiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName, tvPoint, tvGame;

        public ExclusiveViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.iv_icon);
            tvName = v.findViewById(R.id.tv_name);
            tvPoint = v.findViewById(R.id.tv_point);
            tvGame = v.findViewById(R.id.tv_game);
        }
    }

    /**
     * Row 0 shows the general points, row 1 the consignment points, and each later row one entry
     * of exPointList.
     */
    public class ExclusiveAdapter extends RecyclerView.Adapter<ExclusiveViewHolder> {
        private DataStructure.BalanceQueryResult result;

        ExclusiveAdapter() {}

        @Override
        public int getItemCount() {
            // general and consignment points are always listed
            int count = 2;
            // For example, three exclusive items give a count of 5; with no result yet, only the
            // two fixed rows appear, without point text.
            if (result != null) {
                if (result.exPointList != null) {
                    count += result.exPointList.size();
                }
            }
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull ExclusiveViewHolder viewHolder, int i) {
            if (i == 0) {
                viewHolder.tvName.setText(R.string.compmkey_fragment_recharge_general_point);
                viewHolder.ivIcon.setImageResource(R.drawable.icon_common_points);
                viewHolder.tvGame.setText("");
                if (result != null) {
                    // The count is formatted into the R.string.point text.
                    viewHolder.tvPoint.setText(AppProfile.getContext().getString(R.string.point, result.commonPoints));
                }
            } else if (i == 1) {
                viewHolder.tvName.setText(R.string.compmkey_fragment_recharge_consignment_point);
                viewHolder.ivIcon.setImageResource(R.drawable.icon_consignment_points);
                viewHolder.tvGame.setText("");
                if (result != null) {
                    viewHolder.tvPoint.setText(AppProfile.getContext().getString(R.string.point, result.consignmentPoints));
                }
            } else {
                if (result != null && result.exPointList != null) {
                    // Row index i maps to exPointList index i - 2, e.g. row 2 shows the first
                    // exclusive item; a null item leaves that row's views unset.
                    DataStructure.BalanceQueryResult.ExclusiveItem item = result.exPointList.get(i - 2);
                    if (item != null) {
                        viewHolder.tvPoint.setText(AppProfile.getContext().getString(R.string.point, item.points));
                        viewHolder.tvGame.setText(item.name);
                        viewHolder.tvName.setText(R.string.compmkey_fragment_recharge_special_point);
                        viewHolder.ivIcon.setImageResource(R.drawable.icon_exclusive_points);
                    }
                }
            }
        }

        @NonNull
        @Override
        public ExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_exclusive_point, viewGroup, false);
            return new ExclusiveViewHolder(view);
        }

        public void setData(DataStructure.BalanceQueryResult result) {
            this.result = result;
        }
    }

    protected void onRechargeClicked() {
        Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent("clk_mkey_querybalance_recharge");
        // If the state is not authed, checkAuthState has already opened the login screen and
        // nothing else happens here.
        if (checkAuthState()) {
            final LiveData authEntityLd = viewModel.getAuthRepo().getAccountByMainAccount(mPrimaryBoundUrs.urs);
            // observeForever with removal in the first onChanged means only one lookup result is
            // handled, independent of the activity lifecycle.
            authEntityLd.observeForever(new Observer<List<AuthEntity>>() {
                @Override
                public void onChanged(List<AuthEntity> authEntities) {
                    authEntityLd.removeObserver(this);
                    // With no linked auth account for this urs the account picker opens; otherwise
                    // recharge starts for mPrimaryBoundUrs.urs directly.
                    if (authEntities == null || authEntities.isEmpty()) {
                        selectGLAccount();
                    } else {
                        gotoMkeyRechargeActivity(mPrimaryBoundUrs.urs);
                    }
                }
            });
        }
    }

    private boolean checkAuthState() {
        AuthRepo authRepo = RepoHelper.getAuthRepo();
        if (authRepo != null) {
            GLAuthState authState = authRepo.getAuthState().getValue();
            if (authState != null && authState.isAuthed()) {
                return true;
            }
        }
        // A null AuthRepo counts as not authed too; login starts with this class as the origin
        // page.
        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this).setOriginPageClass(BalanceEnquiryActivity.class));
        return false;
    }

    private void selectGLAccount() {
        Intent intent = new Intent(this, Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass());
        // The picker gets a guide_tip string, and its choice comes back in onActivityResult under
        // SELECT_ACCOUNT_REQ_CODE.
        intent.putExtra("guide_tip", AppProfile.getContext().getString(R.string.compmkey_balance_account_error_tips));
        startActivityForResult(intent, SELECT_ACCOUNT_REQ_CODE);
    }

    private void gotoMkeyRechargeActivity(final String mainAccount) {
        // Config 185 is read once. The first item named cbg_recharge_url with a non-empty value is
        // opened in the H5 web launcher, and the method ends there.
        final LiveData configEntityLd = Sdks.serviceConfigSdk.configManager().getConfigLd(185);
        configEntityLd.observeForever(new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity configEntity) {
                configEntityLd.removeObserver(this);
                if (configEntity != null) {
                    List<AppConfigEntity> extraConfigList = configEntity.getItemList();
                    if (extraConfigList != null && !extraConfigList.isEmpty()) {
                        for (AppConfigEntity entity : extraConfigList) {
                            if (entity != null && TextUtils.equals(entity.name, "cbg_recharge_url") && !TextUtils.isEmpty(entity.value)) {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(BalanceEnquiryActivity.this, entity.value, null, true, true, false);
                                return;
                            }
                        }
                    }
                }
                // This fallback runs when the config is null, has no items or has no usable URL:
                // the main account is set on RechargeHelper before its H5 recharge page opens with
                // "MKEY".
                RechargeHelper.INSTANCE.setAssignUrs(mainAccount);
                RechargeHelper.INSTANCE.openRechargeH5(BalanceEnquiryActivity.this, "MKEY");
            }
        });
    }
}
