/*
 * Lists the accounts bound in Sdks.compMKeySdk so the user can pick one, which is handed back to
 * the caller as an activity result; it also offers unbinding, a bind-time query, alias editing,
 * alias-or-account display order and drag reordering. Data flows from the SDK (its cached list in
 * onCreate, a fresh list from queryBoundUrs) into mUrsList, then through sortUrsList, which
 * applies the client order stored in the SDK, into UrsListAdapter, which puts a header row before
 * the accounts and a footer row after them. Each network call runs in an Rx2Creator observable
 * registered through addDisposable; a successful unbind sets the SDK's binding-changed flag and
 * queries the list again. Edit mode, entered from the manage button, makes rows draggable through
 * UrsItemTouchHelperCallback, and leaving it saves the new order through saveUrsListOrder.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.BindTimeQueryResult;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeLoginPickUrsBinding;
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils;
import com.netease.gl.serviceqrcode.qrcode.utils.WaitTill;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The lint check is suppressed because the adapter is refreshed with notifyDataSetChanged after
 * picking, mode changes, display-order changes and drags.
 */
@SuppressLint("NotifyDataSetChanged")
public class QrCodeUrsActivity extends QrCodeBaseActivity {
    public static final String INTENT_ACTION_PICK = "pick";
    public static final int ACTIVITY_URS_REMARK = 1;

    /**
     * Action ids for the per-account sheet built in showItemClickPopupMenu; they are compared only
     * inside that sheet's listener.
     */
    private static final int ACTION_UNBIND_OTP = 1;
    private static final int ACTION_UNBIND_OTP_LESS = 2;
    private static final int ACTION_QUERY_BIND_TIME = 3;
    private static final int ACTION_EDIT_ALIAS = 4;

    /**
     * Action ids for the manage sheet; they reuse values from the per-account ids, which is
     * harmless because each sheet checks only its own set.
     */
    private static final int ACTION_CANCEL = 0;
    private static final int ACTION_SHOW_URS_FIRST = 1;
    private static final int ACTION_SHOW_ALIAS_FIRST = 2;
    private static final int ACTION_SORT = 3;

    /**
     * Data-binding object for the layout set in onCreate; every view access below goes through it,
     * so it must be assigned before populateUrsList or any query callback runs.
     */
    protected ActivityQrcodeLoginPickUrsBinding mBinding;
    /**
     * Last known bound list: null means no data at all, empty means no bound accounts, and
     * populateUrsList picks a different placeholder for each.
     */
    protected List<BoundUrsInfo> mUrsList;
    /**
     * Account chosen by the user, or preset from the intent extras; returnResult sends it back.
     */
    protected BoundUrsInfo mPickedUrs;
    protected UrsListAdapter mAdapter;

    /**
     * Replaced on every populateUrsList call and attached to the RecyclerView there, so drag calls
     * always target the current list.
     */
    private ItemTouchHelper mItemTouchHelper;
    private UrsItemTouchHelperCallback mTouchCallback = new UrsItemTouchHelperCallback();

    /**
     * Alias per account string, filled lazily while binding rows so each account's alias is
     * fetched from the SDK once; only non-null aliases are stored.
     */
    private HashMap<String, String> mAliasCache = new HashMap<>();
    private SharedPrefStorage mStorage;

    /**
     * Set from the intent extras; when true, returnResult also writes the picked account's
     * signature to the SDK.
     */
    private boolean mSetPrimaryUrsSignature = false;
    /**
     * Becomes true only as the last step of onCreate; onPostResume waits on it before querying.
     */
    private boolean mOptionsMenuCreated = false;

    /**
     * The preset mPickedUrs is not shown as checked until this becomes true, which happens only in
     * onItemClick.
     */
    protected boolean mUrsPicked = false;
    /**
     * While true, a row tap does nothing, a long press starts a drag, drag handles are shown and
     * swipe-to-refresh is disabled.
     */
    protected boolean mInEditMode = false;
    /**
     * Chooses whether the alias or the display name goes in the main text view of each row; it is
     * restored from storage in onCreate.
     */
    private boolean mShowAliasFirst = false;
    public static final String SHOW_ALIAS_FIRST = "bind_management_show_alias_first";

    /**
     * Returns false here, so the single-selection branches in onBindViewHolder are used and the
     * numbered badge stays hidden.
     */
    public boolean isSupportMulti() {
        return false;
    }

    /**
     * Pulling the list down triggers a full re-query of bound accounts, and the pull distance
     * needed is raised to 150 dp.
     */
    private void initSwipeRefresh() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        queryBoundUrs();
                    }
                });
        mBinding.swipeRefreshLayout.setDistanceToTriggerSync(UiUtil.dp2px(150));
    }

    /**
     * Clears the refresh spinner half a second after a query finishes, so it stays visible briefly
     * even when the response is fast.
     */
    private void onQueryUrsCompleted() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                },
                500);
    }

    /**
     * Unbinds an account of type 2 (the sheet offers this action only for that type); a loading
     * dialog covers the call and both callbacks dismiss it.
     */
    private void otpLessUnbind(final String urs) {
        DialogMaker.showLoadingDialog(QrCodeUrsActivity.this);
        // The SDK call sits inside the Callable, so it runs only when the observable is
        // subscribed, on the schedulers chosen by observableNewThreadToMain.
        addDisposable(
                Rx2Creator.createObservable(
                                new Callable<StInfo<String>>() {
                                    @Override
                                    public StInfo<String> call() throws Exception {
                                        return Sdks.compMKeySdk
                                                .newMkeyAPIHelper()
                                                .otpLessUnbind(QrCodeUrsActivity.this, urs);
                                    }
                                })
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(
                                new Consumer<StInfo<String>>() {
                                    @Override
                                    public void accept(StInfo<String> info) throws Exception {
                                        DialogMaker.dismissProgressDialog();
                                        // A reported failure shows the server message, or the
                                        // generic busy text when that message is empty.
                                        if (!info.success) {
                                            showError(info.err_msg);
                                        } else {
                                            // delete local data for unbound ursInfo
                                            Sdks.compMKeySdk.delLoginToken(urs);
                                            markBindingChanged(true);
                                            queryBoundUrs();
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // Any exception from the call ends here with the generic
                                        // error dialog.
                                        DialogMaker.dismissProgressDialog();
                                        showError();
                                    }
                                }));
    }

    /**
     * Fetches bind date and day count for one account and shows them in a single alert with the
     * account masked by Utils.blurUrs.
     */
    private void queryBindTime(final String urs) {
        DialogMaker.showLoadingDialog(QrCodeUrsActivity.this);
        addDisposable(
                Rx2Creator.createObservable(
                                new Callable<StInfo<BindTimeQueryResult>>() {
                                    @Override
                                    public StInfo<BindTimeQueryResult> call() throws Exception {
                                        return Sdks.compMKeySdk
                                                .newMkeyAPIHelper()
                                                .getBindTime(QrCodeUrsActivity.this, urs);
                                    }
                                })
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(
                                new Consumer<StInfo<BindTimeQueryResult>>() {
                                    @Override
                                    public void accept(StInfo<BindTimeQueryResult> info)
                                            throws Exception {
                                        DialogMaker.dismissProgressDialog();
                                        if (!info.success) {
                                            showError(info.err_msg);
                                        } else {
                                            // The alert text joins labelled segments: the masked
                                            // account, bindDate and bindDays followed by the day
                                            // unit, separated by the Util.d values.
                                            CommonDialog b = new CommonDialog(QrCodeUrsActivity.this);
                                            b.buildAsAlerter(
                                                            AppProfile.getContext()
                                                                            .getString(
                                                                                    R.string
                                                                                            .qrcode_account_number_)
                                                                    + Utils.blurUrs(urs)
                                                                    + Util.d("")
                                                                    + AppProfile.getContext()
                                                                            .getString(
                                                                                    R.string
                                                                                            .qrcode_binding_time_)
                                                                    + info.data.bindDate
                                                                    + Util.d("")
                                                                    + AppProfile.getContext()
                                                                            .getString(
                                                                                    R.string
                                                                                            .qrcode_binding_days_)
                                                                    + info.data.bindDays
                                                                    + AppProfile.getContext()
                                                                            .getString(
                                                                                    R.string
                                                                                            .qrcode_day),
                                                            AppProfile.getContext()
                                                                    .getString(
                                                                            R.string
                                                                                    .qrcode_i_got_it_),
                                                            true);
                                            b.show();
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        DialogMaker.dismissProgressDialog();
                                        showError();
                                    }
                                }));
    }

    /**
     * Shows the refresh spinner, fetches the bound list from the SDK and, on success, replaces
     * mUrsList and rebuilds the list views.
     */
    private void queryBoundUrs() {
        mBinding.swipeRefreshLayout.setRefreshing(true);
        addDisposable(
                Rx2Creator.createObservable(
                                new Callable<StInfo<List<BoundUrsInfo>>>() {
                                    @Override
                                    public StInfo<List<BoundUrsInfo>> call() throws Exception {
                                        return Sdks.compMKeySdk
                                                .newMkeyAPIHelper()
                                                .getBoundList(QrCodeUrsActivity.this);
                                    }
                                })
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(
                                new Consumer<StInfo<List<BoundUrsInfo>>>() {
                                    @Override
                                    public void accept(StInfo<List<BoundUrsInfo>> info)
                                            throws Exception {

                                        // Both callbacks start clearing the spinner first, so it
                                        // is cleared on success, failure and exceptions.
                                        onQueryUrsCompleted();
                                        if (!info.success) {
                                            // This one status code is routed to the SDK's
                                            // reactivation prompt with the server message instead
                                            // of the generic error dialog.
                                            if (info.st == 65537L) {
                                                Sdks.compMKeySdk.reactivationShowPrompt(
                                                        true, QrCodeUrsActivity.this, info.err_msg);
                                            } else {
                                                showError(info.err_msg);
                                            }
                                        } else {
                                            mUrsList = info.data;
                                            // A fresh list has been loaded, so the changed flag is
                                            // reset; onPostResume then skips the next query unless
                                            // something sets it again.
                                            markBindingChanged(false);
                                            populateUrsList();
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        onQueryUrsCompleted();
                                        showError();
                                    }
                                }));
    }

    /**
     * Sets up storage, intent extras, the cached list, the toolbar and the manage button, and
     * renders the cached list at once; onPostResume may replace it with a fresh one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        mBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_qrcode_login_pick_urs);
        mStorage = new SharedPrefStorage(QrCodeUrsActivity.this);
        // A null result means the preference was never written, and the default of showing the
        // account name first is kept.
        Boolean b = mStorage.getBoolean(Util.d(""));
        if (b != null) {
            mShowAliasFirst = b.booleanValue();
        }

        // Extras are optional; without them nothing is preselected and the signature flag stays
        // false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPickedUrs = (BoundUrsInfo) extras.getSerializable(Util.d(""));
            mSetPrimaryUrsSignature = extras.getBoolean(Util.d(""), false);
        }

        // Cached SDK list, used so the screen has content before the network query returns; it may
        // be null, which shows the no-data placeholder.
        mUrsList = Sdks.compMKeySdk.getBoundInfoList();
        ToolbarHelper.layoutTitleCenter(
                this,
                mBinding.toolbar,
                AppProfile.getContext()
                        .getString(R.string.qrcode_login_pick_urs_activity_select_account));
        mBinding.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QrCodeUrsActivity.this.onBackPressed();
                    }
                });
        initSwipeRefresh();
        populateUrsList();
        // The same button enters and leaves edit mode: in edit mode a tap restores the label and
        // saves the order, otherwise it opens the manage sheet.
        mBinding.tvManage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInEditMode) {
                            mBinding.tvManage.setText(
                                    AppProfile.getContext().getString(R.string.qrcode_administration));
                            finishManageUrsList();
                        } else {
                            showManageClickPopupMenu();
                        }
                    }
                });
        // Set last so that onPostResume's wait on this flag completes only after setup above is
        // finished.
        mOptionsMenuCreated = true;
    }

    /**
     * Re-queries only when there is no list yet or the SDK flag says bindings changed, for example
     * after an unbind marked it true.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        if (mUrsList != null && !isBindingChanged()) {
            return;
        }

        // checkIfDone reports mOptionsMenuCreated and onDone issues the query, so queryBoundUrs is
        // not run before onCreate has finished.
        new WaitTill(10, 10000) {
            @Override
            public boolean checkIfDone() {
                return mOptionsMenuCreated;
            }

            @Override
            public void onDone() {
                queryBoundUrs();
            }
        };
    }

    /**
     * The remark screen is started with ACTIVITY_URS_REMARK; when it returns OK the list is
     * rebuilt so rows are bound again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == ACTIVITY_URS_REMARK && resultCode == Activity.RESULT_OK) {
            populateUrsList();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back and the toolbar navigation both end here; the cancel result is set before finishing so
     * the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        onPickingCanceled();
        super.onBackPressed();
    }

    /**
     * A row counts as picked only after a tap in this screen and only when its account string
     * equals the picked one; null on either side gives false.
     */
    public boolean isItemPicked(BoundUrsInfo ursInfo) {
        if (!mUrsPicked) {
            return false;
        }

        if (mPickedUrs == null || ursInfo == null) {
            return false;
        }

        return TextUtils.equals(mPickedUrs.urs, ursInfo.urs);
    }

    /**
     * Returns 0 for the picked row and -1 otherwise; onBindViewHolder treats -1 as unpicked and
     * adds one to other values for the badge.
     */
    public int getItemPickedPosition(BoundUrsInfo ursInfo) {
        if (isItemPicked(ursInfo)) {
            return 0;
        }
        return -1;
    }

    /**
     * The flag lives in the SDK rather than in this activity, so its value outlives this instance.
     */
    public void markBindingChanged(boolean changed) {
        Sdks.compMKeySdk.setBoundChange(changed);
    }

    public boolean isBindingChanged() {
        return Sdks.compMKeySdk.isBoundChange();
    }

    /**
     * Marks the tapped account, redraws so its check mark appears, then returns it after 280 ms,
     * giving the mark time to be drawn before the activity finishes.
     */
    public void onItemClick(BoundUrsInfo ursInfo) {
        mPickedUrs = ursInfo;
        mUrsPicked = true;
        mAdapter.notifyDataSetChanged();
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                onUrsPicked(mPickedUrs);
                            }
                        },
                        280L);
    }

    public void onUrsPicked(BoundUrsInfo ursInfo) {
        returnResult();
    }

    /**
     * Sets RESULT_CANCELED and finishes; callers invoke it before any other result is set.
     */
    public void onPickingCanceled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Returns mPickedUrs in a Bundle under a Util.d key with RESULT_OK; the primary signature is
     * stored only when the extra asked for it and an account is present.
     */
    private void returnResult() {
        if (mSetPrimaryUrsSignature && mPickedUrs != null) {
            Sdks.compMKeySdk.setPrimaryUrsSignature(mPickedUrs.getSignature());
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), mPickedUrs);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Chooses one of three views: no-data placeholder for null, empty block for an empty list, or
     * the list itself; it then builds a fresh adapter and touch helper from the sorted copy.
     */
    public void populateUrsList() {
        if (mUrsList == null) {
            mBinding.noMyInfo.setVisibility(View.VISIBLE);
            mBinding.emptyBlock.setVisibility(View.GONE);
            mBinding.boundUrsList.setVisibility(View.GONE);
        } else if (mUrsList.isEmpty()) {
            mBinding.noMyInfo.setVisibility(View.GONE);
            mBinding.emptyBlock.setVisibility(View.VISIBLE);
            mBinding.boundUrsList.setVisibility(View.GONE);
        } else {
            mBinding.noMyInfo.setVisibility(View.GONE);
            mBinding.emptyBlock.setVisibility(View.GONE);
            mBinding.boundUrsList.setVisibility(View.VISIBLE);
        }

        // This bottom button calls startToBind directly, without the isOtpDisabled check that
        // goBindUrs performs for the header row.
        mBinding.bind.setOnClickListener(
                new ViewUtils.OnUnShiveringClickListener() {
                    @Override
                    public void onUnShiveringClick(View v) {
                        Sdks.compMKeySdk.startToBind(QrCodeUrsActivity.this);
                    }
                });

        mAdapter = new UrsListAdapter();
        mAdapter.setData(sortUrsList());
        mBinding.boundUrsList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.boundUrsList.setAdapter(mAdapter);

        // A new helper is created and attached on each rebuild, so the drag calls in the adapter
        // reach the current RecyclerView.
        mItemTouchHelper = new ItemTouchHelper(mTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mBinding.boundUrsList);
    }

    /**
     * Returns a sorted copy; mUrsList keeps its own order, but the clientOrder values written here
     * land on the same BoundUrsInfo objects it holds.
     */
    public ArrayList<BoundUrsInfo> sortUrsList() {
        ArrayList<BoundUrsInfo> ursList = new ArrayList<BoundUrsInfo>();
        if (mUrsList != null) {
            ursList.addAll(mUrsList);
        }
        // Saved order keyed by getClientOrderKey; entries missing from the map keep whatever
        // clientOrder they already carry.
        HashMap<String, Integer> orderMap = Sdks.compMKeySdk.getBoundInfoListOrder();
        for (BoundUrsInfo ursInfo : ursList) {
            Integer order = orderMap.get(ursInfo.getClientOrderKey());
            if (order != null) {
                ursInfo.clientOrder = order;
            }
        }
        // Sorts by clientOrder, highest first; for example saved orders A=1 and B=3 give B then A.
        // Collections.sort is stable, so ties keep the input order.
        Collections.sort(
                ursList,
                new Comparator<BoundUrsInfo>() {
                    @Override
                    public int compare(BoundUrsInfo lhs, BoundUrsInfo rhs) {
                        return (rhs.clientOrder - lhs.clientOrder);
                    }
                });
        return ursList;
    }

    /**
     * Writes the adapter's current order as descending numbers; three rows get 3, 2 and 1, which
     * sortUrsList puts back in the same order.
     */
    private void saveUrsListOrder() {
        ArrayList<BoundUrsInfo> list = mAdapter.getData();
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            map.put(list.get(i).getClientOrderKey(), size - i);
        }
        Sdks.compMKeySdk.setBoundInfoListOrder(map);
    }

    /**
     * Passing an empty message makes showError fall back to the server-busy text.
     */
    public void showError() {
        showError("");
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one shows the server-busy text; the
     * dialog is a single-button alert.
     */
    public void showError(String message) {
        String text =
                TextUtils.isEmpty(message)
                        ? AppProfile.getContext().getString(R.string.qrcode_server_busy)
                        : message;
        CommonDialog errorDialog = new CommonDialog(QrCodeUrsActivity.this);
        errorDialog.buildAsAlerter(
                        AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                        text,
                        AppProfile.getContext().getString(R.string.qrcode_determine),
                        false);
        errorDialog.show();
    }

    /**
     * Holder for adapter position 0; its bind-new-account view is wired to goBindUrs in
     * onBindViewHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View layoutBindNewAccount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            layoutBindNewAccount = itemView.findViewById(R.id.layout_bind_new_account);
        }
    }

    /**
     * Holder for the last adapter position; it binds nothing.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Hooks that UrsItemTouchHelperCallback calls when a drag starts and ends; only UrsViewHolder
     * implements them.
     */
    public interface ItemTouchHelperViewHolder {

        void onItemSelected();

        void onItemClear();
    }

    /**
     * Holder for one account row, looking up each child view once when it is created.
     */
    public class UrsViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public TextView ursView;
        public TextView aliasView;
        public FrameLayout selectedLayout;
        public TextView selectedPositionTv;
        public ImageView otpProtectionImageView;
        public View more;
        public View dragHandle;
        public View moreContainer;
        public TextView ursRaw;
        public RelativeLayout contentLayout;

        public UrsViewHolder(View itemView) {
            super(itemView);
            ursView = itemView.findViewById(R.id.urs);
            aliasView = itemView.findViewById(R.id.urs_alias);
            selectedLayout = itemView.findViewById(R.id.layout_select);
            selectedPositionTv = itemView.findViewById(R.id.tv_selected_position);
            otpProtectionImageView = itemView.findViewById(R.id.otp_protection_sign);
            more = itemView.findViewById(R.id.more);
            moreContainer = itemView.findViewById(R.id.more_container);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            ursRaw = itemView.findViewById(R.id.urs_raw);
            contentLayout = itemView.findViewById(R.id.content);
        }

        /**
         * Gives the row a highlighted background while it is being dragged.
         */
        @Override
        public void onItemSelected() {
            contentLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        }

        /**
         * Redrawing every row after a drag makes onBindViewHolder reset contentLayout's
         * background, which removes the drag highlight.
         */
        @Override
        public void onItemClear() {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the account list between a header at position 0 and a footer at the last position, so
     * account i is at adapter position i + 1.
     */
    public class UrsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced, not copied, by setData; onMove swaps elements of this same list and
         * saveUrsListOrder reads it.
         */
        private ArrayList<BoundUrsInfo> mUrsInfoList = new ArrayList<BoundUrsInfo>();

        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_URS = 1;
        private static final int VIEW_TYPE_FOOTER = 2;

        UrsListAdapter() {}

        public ArrayList<BoundUrsInfo> getData() {
            return mUrsInfoList;
        }

        public void setData(ArrayList<BoundUrsInfo> data) {
            mUrsInfoList = data;
        }

        /**
         * Adds 2 for the header and footer; three accounts give five items, with the footer at
         * position 4.
         */
        @Override
        public int getItemCount() {
            return mUrsInfoList.size() + 2;
        }

        /**
         * Position 0 is the header and getItemCount() - 1 is the footer; with no accounts those
         * are positions 0 and 1, and no account rows are made.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return VIEW_TYPE_FOOTER;
            }
            return VIEW_TYPE_URS;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                View v =
                        getLayoutInflater()
                                .inflate(R.layout.item_qrcode_urs_header, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == VIEW_TYPE_FOOTER) {
                View v =
                        getLayoutInflater()
                                .inflate(R.layout.item_qrcode_urs_footer, parent, false);
                return new FooterViewHolder(v);
            } else {
                View v = getLayoutInflater().inflate(R.layout.item_qrcode_urs, parent, false);
                return new UrsViewHolder(v);
            }
        }

        @SuppressLint("")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Header and footer rows return early; the header's only job is to send its bind view
            // to goBindUrs.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).layoutBindNewAccount.setOnClickListener(
                        new ViewUtils.OnUnShiveringClickListener() {
                            @Override
                            public void onUnShiveringClick(View v) {
                                goBindUrs();
                            }
                        });
                return;
            } else if (holder instanceof FooterViewHolder) {
                return;
            }

            final UrsViewHolder ursHolder = (UrsViewHolder) holder;
            // Subtracting one skips the header; position 1 maps to the first account.
            final BoundUrsInfo ursInfo = mUrsInfoList.get(position - 1);

            ursHolder.ursRaw.setText(ursInfo.urs);
            ursHolder.more.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showItemClickPopupMenu(ursInfo, v);
                        }
                    });

            // A tap picks the account only outside edit mode; during edit mode taps do nothing.
            ursHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mInEditMode) {
                                onItemClick(ursInfo);
                            }
                        }
                    });

            // Outside edit mode a long press opens the item sheet and consumes the event; in edit
            // mode it starts a drag and returns false.
            ursHolder.itemView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (!mInEditMode) {
                                showItemClickPopupMenu(ursInfo, v);
                                return true;
                            }

                            mItemTouchHelper.startDrag(ursHolder);
                            return false;
                        }
                    });

            // Pressing the handle starts a drag at once, which is needed because long-press
            // dragging is turned off in the callback; returning false leaves the touch to other
            // handlers.
            ursHolder.dragHandle.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event)
                                    == MotionEvent.ACTION_DOWN) {
                                mItemTouchHelper.startDrag(ursHolder);
                            }
                            return false;
                        }
                    });

            // Cache lookup first; a null alias from the SDK is not cached, so it is fetched again
            // on every bind.
            String alias = mAliasCache.get(ursInfo.urs);
            if (alias == null) {
                alias = Sdks.compMKeySdk.getBoundInfoAlias(ursInfo.urs);
                if (alias != null) {
                    mAliasCache.put(ursInfo.urs, alias);
                }
            }

            // With no alias the alias view is hidden and the display name goes in the main view;
            // otherwise mShowAliasFirst decides which of the two views holds the trimmed alias.
            if (alias == null || TextUtils.isEmpty(alias)) {
                ursHolder.aliasView.setVisibility(View.GONE);
                ursHolder.ursView.setText(ursInfo.display_name);
            } else {
                ursHolder.aliasView.setVisibility(View.VISIBLE);
                if (mShowAliasFirst) {
                    ursHolder.ursView.setText(alias.trim());
                    ursHolder.aliasView.setText(ursInfo.display_name);
                } else {
                    ursHolder.aliasView.setText(alias.trim());
                    ursHolder.ursView.setText(ursInfo.display_name);
                }
            }

            // Edit mode swaps the more button for the drag handle and makes the selection mark
            // INVISIBLE, which keeps its space so the row layout does not shift.
            if (mInEditMode) {
                ursHolder.dragHandle.setVisibility(View.VISIBLE);
                ursHolder.moreContainer.setVisibility(View.GONE);
                ursHolder.selectedLayout.setVisibility(View.INVISIBLE);
            } else {
                ursHolder.dragHandle.setVisibility(View.GONE);
                ursHolder.moreContainer.setVisibility(View.VISIBLE);
                ursHolder.selectedLayout.setVisibility(View.VISIBLE);
            }

            // Unpicked rows get the plain choose background; with isSupportMulti false a picked
            // row shows the single check drawable and no number.
            int itemPickedPosition = getItemPickedPosition(ursInfo);
            if (itemPickedPosition == -1) {
                ursHolder.selectedLayout.setBackgroundResource(R.drawable.ic_btn_choose1);
                ursHolder.selectedPositionTv.setVisibility(View.GONE);
            } else {
                if (isSupportMulti()) {
                    ursHolder.selectedLayout.setBackgroundResource(R.drawable.ic_btn_choose_bg_red);
                    ursHolder.selectedPositionTv.setText(
                            String.valueOf(itemPickedPosition + 1));
                    ursHolder.selectedPositionTv.setVisibility(View.VISIBLE);
                } else {
                    ursHolder.selectedLayout.setBackgroundResource(R.drawable.ic_btn_choose4);
                    ursHolder.selectedPositionTv.setVisibility(View.GONE);
                }
            }

            // The content background is set on every bind, which also undoes the drag highlight
            // from onItemSelected.
            if (isSupportMulti()) {
                ursHolder.contentLayout.setBackgroundResource(
                        R.drawable.se_qrcode_login_pick_mkey_item);
            } else {
                ursHolder.contentLayout.setBackgroundColor(
                        ContextCompat.getColor(AppProfile.getContext(), R.color.white));
            }

            ursHolder.itemView.setTag(ursInfo);
        }
    }

    /**
     * Starts the bind flow from the header row unless the SDK reports OTP disabled, in which case
     * an alert with a Util.d message is shown instead.
     */
    public void goBindUrs() {
        if (Sdks.compMKeySdk.isOtpDisabled()) {
            CommonDialog dialog = new CommonDialog(QrCodeUrsActivity.this);
            dialog.buildAsAlerter(
                            Util.d(""),
                            AppProfile.getContext().getString(R.string.qrcode_determine),
                            true);
            dialog.show();
        } else {
            Sdks.compMKeySdk.startToBind(this);
        }
    }

    /**
     * Sorting enters edit mode and relabels the manage button; the two display choices save the
     * preference and redraw rows; cancel just closes the sheet.
     */
    private void showManageClickPopupMenu() {
        ActionSheetDialog dialog = new ActionSheetDialog(QrCodeUrsActivity.this);
        dialog.addAction(ACTION_SHOW_ALIAS_FIRST,
                AppProfile.getContext().getString(R.string.qrcode_show_comments_first));
        dialog.addAction(ACTION_SHOW_URS_FIRST,
                AppProfile.getContext().getString(R.string.qrcode_priority_account_display));
        dialog.addAction(ACTION_SORT, AppProfile.getContext().getString(R.string.qrcode_manual_sorting));
        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel));

        dialog.setOnItemClickListener(
                new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                    @Override
                    public boolean onLongClick(View v, int pos, ActionSheetDialog.ActionItem item) {
                        return false;
                    }

                    @Override
                    public void onClick(View v, int pos, ActionSheetDialog.ActionItem item) {
                        switch (item.action) {
                            case ACTION_SORT:
                                mBinding.tvManage.setText(AppProfile.getContext().getString(R.string.qrcode_complete));
                                beginManageUrsList();
                                break;
                            case ACTION_SHOW_ALIAS_FIRST:
                                // The field is updated before the redraw so rebound rows pick up
                                // the new order, and the stored value keeps it for the next
                                // launch.
                                mShowAliasFirst = true;
                                mStorage.putBoolean(Util.d(""), true);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case ACTION_SHOW_URS_FIRST:
                                mShowAliasFirst = false;
                                mStorage.putBoolean(Util.d(""), false);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case ACTION_CANCEL:
                            default:
                                break;
                        }

                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Type 1 accounts get unbind, alias edit and bind-time query; type 2 get the other unbind and
     * alias edit; any other type gets only cancel.
     */
    private void showItemClickPopupMenu(final BoundUrsInfo ursInfo, View view) {
        ActionSheetDialog dialog = new ActionSheetDialog(QrCodeUrsActivity.this);
        if (ursInfo.type == 1) {
            dialog.addAction(ACTION_UNBIND_OTP,
                    AppProfile.getContext().getString(R.string.qrcode_unbind));
            dialog.addAction(ACTION_EDIT_ALIAS,
                    AppProfile.getContext().getString(R.string.qrcode_editing_account_notes));
            dialog.addAction(ACTION_QUERY_BIND_TIME,
                    AppProfile.getContext().getString(R.string.qrcode_query_binding_time));
        } else if (ursInfo.type == 2) {
            dialog.addAction(ACTION_UNBIND_OTP_LESS,
                    AppProfile.getContext().getString(R.string.qrcode_unbind));
            dialog.addAction(ACTION_EDIT_ALIAS,
                    AppProfile.getContext().getString(R.string.qrcode_editing_account_notes));
        }

        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel));
        dialog.setOnItemClickListener(
                new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                    @Override
                    public void onClick(View v, int pos, ActionSheetDialog.ActionItem item) {
                        // When OTP is disabled, any choice, cancel included, shows the disabled
                        // alert and closes the sheet without doing the action.
                        if (Sdks.compMKeySdk.isOtpDisabled()) {
                            CommonDialog disabledDialog = new CommonDialog(QrCodeUrsActivity.this);
                            disabledDialog.buildAsAlerter(
                                            Util.d(""),
                                            AppProfile.getContext().getString(R.string.qrcode_determine),
                                            true);
                            disabledDialog.show();
                            dialog.dismiss();
                            return;
                        }

                        switch (item.action) {
                            case ACTION_QUERY_BIND_TIME:
                                queryBindTime(ursInfo.urs);
                                break;
                            case ACTION_EDIT_ALIAS:
                                // The remark screen reports back through onActivityResult with
                                // ACTIVITY_URS_REMARK, which rebuilds the list.
                                Sdks.compMKeySdk.startToUrsRemark(
                                        QrCodeUrsActivity.this,
                                        ursInfo.urs,
                                        QrCodeUrsActivity.ACTIVITY_URS_REMARK);
                                break;
                            case ACTION_UNBIND_OTP:
                                // Asks for confirmation first; confirming runs unbind only when
                                // the SDK says the account is bound on this device.
                                final CommonDialog commonDialog = new CommonDialog(
                                        QrCodeUrsActivity.this);
                                commonDialog.buildAsAlerter(
                                                AppProfile.getContext()
                                                        .getString(
                                                                R.string
                                                                        .qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                                                AppProfile.getContext()
                                                        .getString(R.string.qrcode_cancel),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        commonDialog.dismiss();
                                                    }
                                                },
                                                AppProfile.getContext()
                                                        .getString(R.string.qrcode_determine),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // On this failure the confirmation dialog stays open
                                                        // and only an error alert is added on top.
                                                        if (!Sdks.compMKeySdk.isMyBoundInfo(ursInfo.urs)) {
                                                            CommonDialog commonDialog1 =
                                                                    new CommonDialog(
                                                                            QrCodeUrsActivity.this);
                                                            commonDialog1
                                                                    .buildAsAlerter(
                                                                            AppProfile.getContext()
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .qrcode_error_prompt),
                                                                            AppProfile.getContext()
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .qrcode_you_have_not_bound_passport_account__please_return_and_re_enter_it_),
                                                                            AppProfile.getContext()
                                                                                    .getString(
                                                                                            R.string
                                                                                                    .qrcode_determine),
                                                                            true);
                                                            commonDialog1.show();
                                                            return;
                                                        }
                                                        unbind(ursInfo.urs);
                                                        commonDialog.dismiss();
                                                    }
                                                },
                                                true);
                                commonDialog.show();
                                break;
                            case ACTION_UNBIND_OTP_LESS:
                                // Confirmation for the type 2 unbind; confirming calls
                                // otpLessUnbind and closes the dialog.
                                final CommonDialog okDialog = new CommonDialog(
                                        QrCodeUrsActivity.this);
                                okDialog.buildAsAlerter(
                                                AppProfile.getContext()
                                                        .getString(
                                                                R.string
                                                                        .qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                                                AppProfile.getContext()
                                                        .getString(R.string.qrcode_cancel),
                                                AppProfile.getContext()
                                                        .getString(R.string.qrcode_determine),
                                                true,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        otpLessUnbind(ursInfo.urs);
                                                        okDialog.dismiss();
                                                    }
                                                });
                                okDialog.show();
                                break;
                            case ACTION_CANCEL:
                            default:
                                break;
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public boolean onLongClick(View v, int pos, ActionSheetDialog.ActionItem item) {
                        return false;
                    }
                });
        dialog.show();
    }

    /**
     * Unbinds a type 1 account; a reported failure opens the SDK's unbind screen for that account
     * instead of showing an error.
     */
    private void unbind(final String urs) {
        DialogMaker.showLoadingDialog(QrCodeUrsActivity.this);
        addDisposable(
                Rx2Creator.createObservable(
                                new Callable<StInfo<String>>() {
                                    @Override
                                    public StInfo<String> call() throws Exception {
                                        return Sdks.compMKeySdk
                                                .newMkeyAPIHelper()
                                                .unbind(QrCodeUrsActivity.this, urs);
                                    }
                                })
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(
                                new Consumer<StInfo<String>>() {
                                    @Override
                                    public void accept(StInfo<String> info) throws Exception {
                                        DialogMaker.dismissProgressDialog();
                                        if (!info.success) {
                                            Sdks.compMKeySdk.startUnBindActivity(QrCodeUrsActivity.this, urs);
                                        } else {
                                            // On success the changed flag is set, the token
                                            // deleted and an event logged with the account before
                                            // the list is re-queried.
                                            markBindingChanged(true);
                                            Sdks.compMKeySdk.delLoginToken(urs);
                                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                                    Util.d(""), urs,
                                                    Util.d(""), Util.d(""),
                                                    Util.d(""), Util.d(""));
                                            queryBoundUrs();
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        DialogMaker.dismissProgressDialog();
                                        showError();
                                    }
                                }));
    }

    /**
     * Swipe-to-refresh is turned off during edit mode so a drag cannot also trigger a query; the
     * redraw shows the drag handles.
     */
    public void beginManageUrsList() {
        mInEditMode = true;
        mBinding.swipeRefreshLayout.setEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and then saves whatever order onMove left in the adapter's list.
     */
    public void finishManageUrsList() {
        mInEditMode = false;
        mBinding.swipeRefreshLayout.setEnabled(true);
        mAdapter.notifyDataSetChanged();

        saveUrsListOrder();
    }

    /**
     * Drives drag reordering: drags start only through startDrag calls, move only up or down,
     * swiping is off, and header and footer are fixed.
     */
    public class UrsItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * Refuses drops on the header or footer, so accounts stay between them; otherwise the two
         * data entries are swapped after removing the header offset.
         */
        @Override
        public boolean onMove(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder source,
                RecyclerView.ViewHolder target) {
            boolean result = false;
            if (target instanceof HeaderViewHolder || target instanceof FooterViewHolder) {
                return result;
            }

            final int fromPosition = source.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();

            // Adapter positions are one more than list indices; moving from position 2 to 1 swaps
            // list indices 1 and 0.
            Collections.swap(
                    mAdapter.getData(), fromPosition - 1, toPosition - 1);
            mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            result = true;
            return result;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Header and footer get no flags and cannot be dragged; account rows may move up or
            // down with no swipe direction.
            if (viewHolder instanceof HeaderViewHolder || viewHolder instanceof FooterViewHolder) {
                return makeMovementFlags(0, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
            // Only a non-idle state on an account row highlights it; the idle case is left to
            // clearView.
            if ((i != ItemTouchHelper.ACTION_STATE_IDLE)
                    && (viewHolder instanceof UrsViewHolder)) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }

            super.onSelectedChanged(viewHolder, i);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Called when a drag ends; account rows trigger a full redraw that restores their
            // normal background.
            if (viewHolder instanceof UrsViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemClear();
            }

            super.clearView(recyclerView, viewHolder);
        }
    }
}
