/*
 * Lists the recharge history of one account and opens a detail screen for a tapped row. onCreate
 * needs both account extras and a stored AuthEntity for the account. It also needs a URS id and
 * token when the account is a URS one. init then either shows a tip for accounts whose history it
 * does not query, or sets up the empty view and adapter and starts loading. Loading fetches the
 * ecard public key first if none is cached, then queries the history and maps the reply code onto
 * empty-view states. An expired-login code sends the user to an account screen, and its result
 * refreshes the credentials and reruns init. Pressing back returns whether that happened.
 */
package com.netease.mkey.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.QueryHistoryProtoResult;
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.databinding.ActivityRechargeHistoryBinding;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends EkeyBaseWithActionBarActivity {

    public static final class Args {
        public static final String MAIN_ACCOUNT = "MainAccount";
        public static final String ACCOUNT = "Account";
        public static final String EXTRA_AUTH_CHANGE = "authChange";
    }
    /**
     * Request code for the re-login screen, matched in onActivityResult.
     */
    private static final int ACTIVITY_LOGIN = 1;

    private ActivityRechargeHistoryBinding mBinding;
    /**
     * Used for both the auth and the recharge repositories. ViewModelProviders returns the same
     * instance for this activity each time it is asked.
     */
    DefaultViewModel viewModel;

    RechargeHistoryAdapter mAdapter;

    private String mMainAccount;
    private String mAccount;
    private AuthEntity authEntity;

    /**
     * Credentials sent with the history query. onCreate sets them for URS accounts, and
     * refreshUsrIdAndToken replaces them after a re-login.
     */
    private String mUrsId;
    private String mUrsToken;

    private boolean isAuthChange = false;//绑定账号是否改变，监听点击返回按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_history);
        mMainAccount = getIntent().getStringExtra(Args.MAIN_ACCOUNT);
        mAccount = getIntent().getStringExtra(Args.ACCOUNT);
        if (TextUtils.isEmpty(mMainAccount) || TextUtils.isEmpty(mAccount)) {
            finish();
            return;
        }
        viewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        // If no AuthEntity is stored for mAccount, there is nothing to query, so the screen
        // closes.
        authEntity = viewModel.getAuthRepo().getAccountByAccountNameBlock(mAccount);
        if (null == authEntity) {
            finish();
            return;
        }
        // Only URS accounts must carry an id and token. Non-URS accounts never reach the query,
        // because init shows the tip for them instead of loading.
        if (!authEntity.isNotUrsAccount()) {
            mUrsToken = authEntity.getUrsAuthedToken();
            mUrsId = authEntity.getUrsAuhtedId();
            if (TextUtils.isEmpty(mUrsId) || TextUtils.isEmpty(mUrsToken)) {
                finish();
                return;
            }
        }

        init();
    }

    private void init() {
        // init also runs again from onActivityResult, so it rebuilds every view state rather than
        // assuming a fresh layout.
        viewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_recharge_record));
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            }
        });

        // Non-URS accounts are labelled with their nickname, and URS accounts with the main
        // account name.
        String urs = authEntity.isNotUrsAccount() ? authEntity.getNick() : mMainAccount;
        mBinding.urs.setText(urs);
        mBinding.emptyView.setVisibility(View.GONE);
        // Non-URS accounts and main accounts that match a mobile number get the tip and a hidden
        // list. No request is made for them.
        if (authEntity != null && (authEntity.isNotUrsAccount() || RegexUtils.isMobile(mMainAccount))) {
            mBinding.list.setVisibility(View.GONE);
            mBinding.tvTip.setText(getString(R.string.compmkey_activity_recharge_history_mobile_account_inquiryn_is_not_supported_for_time_being__if_you_need_to_recharge__please_switch_to_mailbox_account));
            mBinding.layoutMobileAccount.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutMobileAccount.setVisibility(View.GONE);
            mBinding.list.setVisibility(View.VISIBLE);
            // State 8 is given the busy message and state 16 the network-failure message. Both
            // offer a retry action.
            mBinding.emptyView.putStateText(8, AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_the_system_is_busy__please_try_again_later));
            mBinding.emptyView.putActionText(8, AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_retry));
            mBinding.emptyView.putStateText(16, AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_network_connection_failed__please_check_your_network_settings));
            mBinding.emptyView.putActionText(16, AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_retry));
            mBinding.emptyView.setEmptyText(AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_you_haven_t_bought_any_card_recently_));
            mBinding.emptyView.setEmptyImage(R.drawable.pic_salaam);

            mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
                @Override
                public void onActionClicked(int type) {
                    // Every action except one from state 4, the state used for an empty result,
                    // reloads the history.
                    if (type != 4) {
                        loadRechargeHistory();
                    }
                }
            });
            // Resets the empty view to state 1 before the first load.
            mBinding.emptyView.onStateChanged(1);

            mAdapter = new RechargeHistoryAdapter(new DefaultItemClickLister() {
                @Override
                public void onClick(View v, int pos, Object data) {
                    if (data instanceof DataStructure.EcardTradeList.Item) {
                        DataStructure.EcardTradeList.Item item = (DataStructure.EcardTradeList.Item) data;
                        Intent intent = new Intent(RechargeHistoryActivity.this, RechargeDetailActivity.class);
                        // The item travels as JSON, which RechargeDetailActivity parses back from
                        // TRADE_INFO.
                        intent.putExtra(RechargeDetailActivity.Args.TRADE_INFO, Utils.jsonDumps(item));
                        startActivity(intent);
                    }
                }
            });

            mBinding.list.setLayoutManager(new LinearLayoutManager(this));
            mBinding.list.setAdapter(mAdapter);
            loadRechargeHistory();
        }
    }

    private void loadRechargeHistory() {
        // Without a network, the code skips both requests and shows state 16 straight away.
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.emptyView.onStateChanged(16);
            return;
        }
        // The loading dialog stays up across both requests. It is dismissed in the failure branch
        // below or by the history observer.
        DialogMaker.showLoadingDialog(this);

        // The public key is fetched only when none is cached, so later reloads go straight to the
        // history query.
        if (StringUtil.isEmpty(GetEcardPublicKeyProto.getPublicKey())) {
            final LiveData<GLResult<String>> liveData = viewModel.getRechargeRepo().getEcardPublicKey();
            liveData.observe(this, new Observer<GLResult<String>>() {
                @Override
                public void onChanged(@Nullable GLResult<String> result) {
                    // Removing the observer at once means only the first emission is handled, and
                    // a later emission cannot start a second history query.
                    liveData.removeObserver(this);
                    if (result == null || !result.isSuccess() || TextUtils.isEmpty(result.getSpecific())) {
                        DialogMaker.dismissProgressDialog();
                        mBinding.emptyView.onStateChanged(8);
                        return;
                    }
                    loadRechargeHistoryInner();
                }
            });
        } else {
            loadRechargeHistoryInner();
        }
    }

    private void loadRechargeHistoryInner() {
        // Each call registers a new observer on a new LiveData, so every retry adds one more
        // observer tied to this activity.
        final LiveData<GLResult<QueryHistoryProtoResult>> liveData = viewModel.getRechargeRepo().queryHistory(mMainAccount, mUrsId, mUrsToken);
        liveData.observe(this, new Observer<GLResult<QueryHistoryProtoResult>>() {
            @Override
            public void onChanged(@Nullable GLResult<QueryHistoryProtoResult> proto) {
                // The dialog is dismissed for every emission. A null emission leaves the list and
                // empty view as they were.
                DialogMaker.dismissProgressDialog();
                if (proto == null) {
                    return;
                }
                GLProtoResult glProto = proto.getResult();
                // Code 200 fills the list, using state 4 when it is empty and state 1 otherwise.
                // Codes 444 and 400 show state 16, and 836 prompts a re-login. Any other code
                // shows state 8.
                if (glProto.getCode() == 200) {
                    List<DataStructure.EcardTradeList.Item> list = toEcardTradeList(proto.getSpecific());
                    if (list.isEmpty()) {
                        mBinding.emptyView.onStateChanged(4);
                    } else {
                        mBinding.emptyView.onStateChanged(1);
                    }
                    mAdapter.update(list);
                } else if (glProto.getCode() == 444
                        || glProto.getCode() == 400) {
                    mBinding.emptyView.onStateChanged(16);
                } else if (glProto.getCode() == 836) {
                    mBinding.emptyView.onStateChanged(1);
                    showAlerter(
                            AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_account_information_has_expired__please_log_in_again_),
                            AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_determine), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.trackClick(v);
                                    // The account entity is loaded again here and handed to the
                                    // login screen as the "entity" extra.
                                    viewModel.getAuthRepo().getAccountByAccountName(mAccount)
                                            .observe(RechargeHistoryActivity.this, new Observer<AuthEntity>() {
                                                @Override
                                                public void onChanged(AuthEntity authEntity) {
                                                    Intent loginIntent = new Intent();
                                                    // The target activity is named by its class-name
                                                    // string, so renaming that class breaks this link
                                                    // without a compile error.
                                                    ComponentName componentName = new ComponentName(RechargeHistoryActivity.this, "com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity");
                                                    loginIntent.setComponent(componentName);
                                                    loginIntent.putExtra("entity", authEntity);
                                                    startActivityForResult(loginIntent, ACTIVITY_LOGIN);
                                                    // The alert closes only once the entity has arrived
                                                    // and the login screen has been started.
                                                    mAlerterDialog.dismiss();
                                                }
                                            });
                                }
                            });
                } else {
                    mBinding.emptyView.onStateChanged(8);
                }
            }
        });
    }

    /**
     * Called after a successful re-login to take over the most recently used account. The observer
     * stays registered for the activity's lifetime, so each later emission overwrites the four
     * account fields again.
     */
    private void refreshUsrIdAndToken() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        }
        AuthRepo authRepo = viewModel.getAuthRepo();
        if (authRepo != null) {
            authRepo.getRecentAccount().observe(this, new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    if (authEntity != null) {
                        mUrsToken = authEntity.getUrsAuthedToken();
                        mUrsId = authEntity.getUrsAuhtedId();
                        mMainAccount = authEntity.getMainAccount();
                        mAccount = authEntity.getAccount();
                        // Stores the new main account under the "DEFAULT_URS" key of the recharge
                        // record in the ekey database.
                        MkeyManager.instance().getEkeyDb().setRechargeUrs("DEFAULT_URS", mMainAccount);
                    }
                }
            });
        }
    }

    /**
     * Starts with an empty list and uses one delegate that always creates RechargeHistoryHolder
     * rows.
     */
    public class RechargeHistoryAdapter extends BaseAdapter<DataStructure.EcardTradeList.Item> {
        public RechargeHistoryAdapter(OnItemClickListener itemClickListener) {
            super(new ArrayList<DataStructure.EcardTradeList.Item>(), itemClickListener);
            setDelegate(new RechargeHistoryDelegate());
        }


        /**
         * The list is replaced in place, and a null list leaves the current rows untouched.
         */
        public void update(List<DataStructure.EcardTradeList.Item> list) {
            if (list != null) {
                dataList.clear();
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    public final class RechargeHistoryDelegate extends BaseDelegate {
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object data, int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    return new RechargeHistoryHolder(parent);
            }
            // Reached only for view types other than VIEW_TYPE_ITEM, which getItemViewType never
            // returns.
            return null;
        }
    }

    public class RechargeHistoryHolder extends BaseViewHolder<DataStructure.EcardTradeList.Item> {
        private TextView titleTv;
        private TextView priceTv;
        private TextView dateTv;
        private TextView stateTv;
        private View lineV;
        private View rootLayout;
        private View maskTopV;
        private View maskBottomV;

        private RechargeHistoryHolder(ViewGroup parent) {
            this(parent, R.layout.recharge_history_item);
        }

        private RechargeHistoryHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void findViews() {
            titleTv = itemView.findViewById(R.id.tv_title);
            priceTv = itemView.findViewById(R.id.tv_price);
            dateTv = itemView.findViewById(R.id.tv_date);
            stateTv = itemView.findViewById(R.id.tv_state);
            lineV = itemView.findViewById(R.id.v_line);
            rootLayout = itemView.findViewById(R.id.v_root);
            maskTopV = itemView.findViewById(R.id.v_mask_top);
            maskBottomV = itemView.findViewById(R.id.v_mask_bottom);

        }

        @Override
        protected void onBindViewHolder(DataStructure.EcardTradeList.Item data, List<Object> payloads) {
            if (data != null) {
                // The title joins amount and reason with a space: amount "100" and reason "R" give
                // "100 R".
                String Title =  data.amount + " " + data.reason;
                titleTv.setText(Title);
                priceTv.setText(data.price);
                dateTv.setText(data.tradeDate);
                stateTv.setText(data.statusDesc);
                if(data.status == 0){
                    stateTv.setTextColor(SkinUtils.getColor(context,R.color.textColorEmphasize));
                } else {
                    stateTv.setTextColor(SkinUtils.getColor(context, R.color.mkey_text_hint_color));
                }

                // The divider is hidden under the last row only.
                lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);

                Drawable drawable;
                // The background and masks follow the row's place in the list. A lone row shows
                // both masks with the single-item shape. The first row shows the top mask and the
                // last row the bottom mask. Middle rows show neither.
                if (isFirstItem() && isLastItem()) {
                    maskBottomV.setVisibility(View.VISIBLE);
                    maskTopV.setVisibility(View.VISIBLE);
                    drawable = SkinUtils.getDrawable(context, R.drawable.se_round_list_single_item);
                } else if (isFirstItem()) {
                    maskBottomV.setVisibility(View.GONE);
                    maskTopV.setVisibility(View.VISIBLE);
                    drawable = SkinUtils.getDrawable(context, R.drawable.se_round_list_top_item);
                } else if (isLastItem()) {
                    maskBottomV.setVisibility(View.VISIBLE);
                    maskTopV.setVisibility(View.GONE);
                    drawable = SkinUtils.getDrawable(context, R.drawable.se_round_list_bottom_item);
                } else {
                    maskBottomV.setVisibility(View.GONE);
                    maskTopV.setVisibility(View.GONE);
                    drawable = SkinUtils.getDrawable(context, R.drawable.se_round_list_normal_item);
                }
                rootLayout.setBackground(drawable);
            }
        }
    }

    /**
     * Converts the query reply into detail items. A null reply or list gives an empty list, which
     * the caller shows as state 4, and null entries are skipped. The reply's type becomes reason,
     * its trans fields become trade date and time, and orderId is turned into text for billId.
     */
    private List<DataStructure.EcardTradeList.Item> toEcardTradeList(QueryHistoryProtoResult queryResult) {
        List<DataStructure.EcardTradeList.Item> list = new ArrayList<>();
        if(queryResult == null || queryResult.list == null){
            return list;
        }
        for(QueryHistoryProtoResult.Item item : queryResult.list){
            if(item != null){
                DataStructure.EcardTradeList.Item trade = new DataStructure.EcardTradeList.Item();
                trade.status = item.status;
                trade.statusDesc = item.statusDesc;
                trade.amount = item.amount;
                trade.price = item.price;
                trade.tradeDate = item.transDate;
                trade.tradeTime = item.transTime;
                trade.platform = item.platform;
                trade.billId = String.valueOf(item.orderId);
                trade.reason = item.type;
                trade.pointUrs = item.pointUrs;
                list.add(trade);
            }
        }

        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login marks the auth as changed, refreshes the credentials and rebuilds the
        // screen. Any other result closes the activity.
        if (requestCode == ACTIVITY_LOGIN) {
            if (resultCode == RESULT_OK) {
                isAuthChange = true;
                refreshUsrIdAndToken();
                init();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, and the caller reads EXTRA_AUTH_CHANGE to learn whether
        // a re-login took place. The toolbar's back arrow also ends here.
        Intent intent = new Intent();
        intent.putExtra(Args.EXTRA_AUTH_CHANGE, isAuthChange);
        setResult(RESULT_OK, intent);
        finish();
    }
}
