/*
 * Shows the user's bound accounts (urs entries from a DataStructure.MyInfo passed in the launching
 * intent) in a reorderable list, and lets the user pick one, edit its remark, unbind it or query
 * its bind time. Picking an account returns the MyInfo and the picked BoundUrsInfo to the caller.
 * The list is refetched from the server by GetMyInfoTask whenever there is no MyInfo or mEkeyDb
 * reports the binding changed. The unbind tasks set that flag and trigger a refetch, and a
 * successful fetch clears it and rebuilds the list. A manual order is saved as per-item weights in
 * mEkeyDb and reapplied by sortUrsList each time the list is built.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityBindingManagementBinding;
import com.netease.mkey.util.Reactivation;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class BindingManagementActivity extends EkeyBaseWithActionBarActivity {
    /**
     * Request code for UrsRemarkActivity; a RESULT_OK reply makes onActivityResult rebuild the
     * list so the edited alias is read again from mEkeyDb.
     */
    public static final int ACTIVITY_URS_REMARK = 1;

    /**
     * Action ids for the manage sheet (ACTION_SHOW_*, ACTION_SORT) and the per-item sheet
     * (ACTION_UNBIND_*, ACTION_QUERY_BIND_TIME, ACTION_EDIT_ALIAS) share values such as 1; each
     * dialog only adds ids from its own group, so ids need only be distinct within one sheet, with
     * ACTION_CANCEL shared.
     */
    private static final int ACTION_SHOW_URS_FIRST = 1;
    private static final int ACTION_SHOW_ALIAS_FIRST = 2;
    private static final int ACTION_CANCEL = 0;
    private static final int ACTION_SORT = 3;
    private static final int ACTION_UNBIND_OTP = 1;
    private static final int ACTION_QUERY_BIND_TIME = 3;
    private static final int ACTION_UNBIND_OTP_LESS = 2;
    private static final int ACTION_EDIT_ALIAS = 4;
    public static final String INTENT_ACTION_PICK = "pick";
    /**
     * With this action, isItemPicked marks the incoming mPickedUrs as selected from the start, and
     * leaving without picking still returns that account as an OK result.
     */
    public static final String INTENT_ACTION_REPICK = "repick";

    /**
     * SharedPrefStorage key holding whether the alias is the main text of a row; read in onCreate
     * and written by the manage sheet.
     */
    public static final String SHOW_ALIAS_FIRST = "bind_management_show_alias_first";

    private SharedPrefStorage mStorage;
    /**
     * Taken from extra "3"; when true, returnResult also stores the picked account's signature as
     * the primary urs signature in the ekey database.
     */
    private boolean mSetPrimaryUrsSignature = false;
    /**
     * Set once the options menu exists; onPostResume waits on this flag before starting the first
     * fetch.
     */
    private boolean mOptionsMenuCreated = false;
    /**
     * Becomes true after a row tap and, together with INTENT_ACTION_REPICK, decides whether
     * isItemPicked shows a checkmark.
     */
    protected boolean mUrsPicked = false;
    /**
     * Edit (manual sort) mode: rows show drag handles, taps are ignored, long press starts a drag
     * and swipe-to-refresh is disabled.
     */
    protected boolean mInEditMode = false;
    private boolean mFloatBindViewVisible = false;
    private boolean mShowAliasFirst = false;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Created eagerly so it exists before populateUrsList attaches the ItemTouchHelper to the
     * RecyclerView.
     */
    private UrsItemTouchHelperCallback mTouchCallback = new UrsItemTouchHelperCallback();

    private String mAction; //intent action

    protected UrsListAdapter mAdapter;

    protected DataStructure.MyInfo mMyInfo;

    protected BoundUrsInfo mPickedUrs; //被选中的帐号

    protected ActivityBindingManagementBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // The binding must exist before anything below touches mBinding, including populateUrsList
        // and the click listener.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_binding_management);

        mStorage = new SharedPrefStorage(this);
        // getBoolean returns a Boolean that is null when the key was never stored; in that case
        // the field keeps its default of false.
        Boolean showAliasFirst = mStorage.getBoolean(SHOW_ALIAS_FIRST);
        if (showAliasFirst != null) {
            mShowAliasFirst = showAliasFirst;
        }

        Intent intent = getIntent();
        mAction = intent.getAction();
        Bundle extras = intent.getExtras();
        // Extras "1", "2" and "3" carry the MyInfo, the previously picked account and the
        // primary-signature flag; returnResult puts the result back under the same "1" and "2"
        // keys.
        mMyInfo = (DataStructure.MyInfo)extras.getSerializable("1");
        mPickedUrs = (BoundUrsInfo) extras.getSerializable("2");
        mSetPrimaryUrsSignature = extras.getBoolean("3", false);

        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_account_management));
        initSwipeRefresh();
        // Builds the list from whatever MyInfo came in; a server fetch may follow later from
        // onPostResume.
        populateUrsList();

        //管理或完成按钮
        mBinding.tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                // The same button toggles: in edit mode it leaves edit mode and saves the order,
                // otherwise it opens the manage sheet whose sort option enters edit mode.
                if (mInEditMode) {
                    mBinding.tvManage.setText(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_administration));
                    finishManageUrsList();
                } else {
                    showManageClickPopupMenu();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mOptionsMenuCreated = true;
        return super.onCreateOptionsMenu(menu);
    }

    private void initSwipeRefresh() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                invokeUrsListFetch();
            }
        });
        // Raises the pull distance needed to start a refresh to 150dp, converted to pixels by
        // UiUtil.
        mBinding.swipeRefreshLayout.setDistanceToTriggerSync(UiUtil.dp2px(150));
    }

    /**
     * 完成管理
     */
    private void finishManageUrsList() {
        // Re-enabling refresh and rebinding hides the drag handles again; saveUrsListOrder then
        // persists the order the user dragged into mAdapter's list.
        mInEditMode = false;
        mBinding.swipeRefreshLayout.setEnabled(true);
        mAdapter.notifyDataSetChanged();
        saveUrsListOrder();
    }

    /**
     * 管理
     */
    private void beginManageUrsList() {
        mInEditMode = true;
        // Refresh is disabled while sorting so a fetch cannot rebuild the adapter under an ongoing
        // drag.
        mBinding.swipeRefreshLayout.setEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    private void showManageClickPopupMenu() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(ACTION_SHOW_ALIAS_FIRST, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_show_comments_first));
        dialog.addAction(ACTION_SHOW_URS_FIRST, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_priority_account_display));
        dialog.addAction(ACTION_SORT, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_manual_sorting));
        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                // The alias-first choices store the preference and rebind all rows so
                // onBindViewHolder swaps the two text lines; ACTION_CANCEL has no case and only
                // dismisses.
                switch (item.action) {
                    case ACTION_SHOW_URS_FIRST: {
                        mShowAliasFirst = false;
                        mStorage.putBoolean(SHOW_ALIAS_FIRST, false);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case ACTION_SHOW_ALIAS_FIRST: {
                        mShowAliasFirst = true;
                        mStorage.putBoolean(SHOW_ALIAS_FIRST, true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case ACTION_SORT: {
                        // The manage button now reads as a finish button; its next tap takes the
                        // mInEditMode branch in onCreate's listener.
                        mBinding.tvManage.setText(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_complete));
                        beginManageUrsList();
                        break;
                    }
                }
                dialog.dismiss();
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }

    private void showItemClickPopupMenu(final BoundUrsInfo ursInfo, View moreView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        // Type 1 accounts get the token-based unbind plus bind-time query; type 2 accounts get the
        // token-less unbind; any other type gets only the cancel entry.
        if (ursInfo.type == 1) {
            dialog.addAction(ACTION_UNBIND_OTP, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_unbind));
            dialog.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_editing_account_notes));
            dialog.addAction(ACTION_QUERY_BIND_TIME, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_query_binding_time));

        } else if (ursInfo.type == 2) {
            dialog.addAction(ACTION_UNBIND_OTP_LESS, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_unbind));
            dialog.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_editing_account_notes));
        }
        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                // The disabled check runs before the switch, so while the ekey is disabled every
                // entry of this sheet, cancel included, shows the alert and closes the sheet.
                if (mEkeyDb.isOtpDisabled()){   //被单方吊销
                    showAlerter("您的将军令已在其他APP激活，如需使用该功能，请重新激活！", AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine));
                    dialog.dismiss();
                    return;
                }
                switch (item.action) {
                    case ACTION_UNBIND_OTP: {
                        showAlerter(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_), AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_cancel)
                                , AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.track(view);
                                // Checks the global MyInfoStore copy rather than mMyInfo; if the
                                // account is no longer there an error dialog is shown instead of
                                // starting UnbindTask.
                                if (MyInfoStore.myInfo.findUrs(ursInfo.urs) == null){
                                    showAlerter(AppProfile.getContext().getString(R.string.compmkey_unbind_activity_error_prompt), AppProfile.getContext().getString(R.string.compmkey_unbind_activity_you_have_not_bound_passport_account__please_return_and_re_enter_it_),
                                            AppProfile.getContext().getString(R.string.compmkey_unbind_activity_determine), true);
                                } else {
                                    new UnbindTask(ursInfo.urs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    mAlerterDialog.dismiss();
                                }
                            }
                        });
                        break;
                    }
                    case ACTION_UNBIND_OTP_LESS: {
                        showAlerter(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_), AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_cancel)
                                , AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.track(view);
                                // Unlike the type 1 path this skips the MyInfoStore lookup and
                                // goes straight to the server.
                                OtplessUnbindTask otplessUnbindTask = new OtplessUnbindTask(ursInfo.urs);
                                otplessUnbindTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                mAlerterDialog.dismiss();
                            }
                        });
                        break;
                    }
                    case ACTION_EDIT_ALIAS: {
                        Intent intent = new Intent(BindingManagementActivity.this, UrsRemarkActivity.class);
                        intent.putExtra("urs", ursInfo.urs);
                        startActivityForResult(intent, ACTIVITY_URS_REMARK);
                        break;
                    }
                    case ACTION_QUERY_BIND_TIME:{
                        // The app serial is read here on the UI thread and handed to the task,
                        // which then only does the network call.
                        String appSn = mEkeyDb.getAppSn();
                        String urs = ursInfo.urs;
                        GetBindTimeTask getBindTimeTask = new GetBindTimeTask(appSn, urs);
                        getBindTimeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    }
                }
                dialog.dismiss();
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }

    protected void onItemClick(BoundUrsInfo item) {
        // Sets the pick first and rebinds so the checkmark appears on the tapped row before the
        // screen closes.
        mPickedUrs = item;
        mUrsPicked = true;
        mAdapter.notifyDataSetChanged();
        Handler handler = new Handler();
        // The 280 ms delay lets the checkmark be seen; onUrsPicked then reads mPickedUrs, which a
        // second tap within that window may already have replaced.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onUrsPicked(mPickedUrs);
            }
        }, 280L);
    }

    /**
     * Hook for subclasses; the default just returns the pick to the caller.
     */
    protected void onUrsPicked(BoundUrsInfo ursInfo) {
        returnResult();
    }

    /**
     * Chooses one of three views: no MyInfo at all, a MyInfo with zero accounts, or the scrollable
     * list; ursInfos is dereferenced here, so a MyInfo is expected to carry a list.
     */
    protected void populateUrsList() {
        if(mMyInfo == null) {
            mBinding.noMyInfo.setVisibility(View.VISIBLE);
            mBinding.emptyBlock.setVisibility(View.GONE);
            mBinding.scrollview.setVisibility(View.GONE);
        } else if(mMyInfo.ursInfos.size() == 0) {
            mBinding.noMyInfo.setVisibility(View.GONE);
            mBinding.emptyBlock.setVisibility(View.VISIBLE);
            mBinding.scrollview.setVisibility(View.GONE);
        } else {
            mBinding.noMyInfo.setVisibility(View.GONE);
            mBinding.emptyBlock.setVisibility(View.GONE);
            mBinding.scrollview.setVisibility(View.VISIBLE);
        }
        // Both bind buttons are rebound on every call; the one in the empty view starts
        // BindActivity directly, while the one below the list goes through goBindUrs and its
        // disabled check.
        mBinding.bind.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {

            @Override
            protected void onUnShiveringClick(View view) {
                Intent intent = new Intent(BindingManagementActivity.this, BindActivity.class);
                startActivity(intent);
            }
        });

        mBinding.layoutBindNewAccount.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                goBindUrs();
            }
        });

        // A fresh adapter is built on each call from a newly sorted copy of mMyInfo's accounts, so
        // unsaved manual order in the old adapter is dropped.
        mAdapter = new UrsListAdapter();
        mAdapter.setData(sortUrsList());
        mBinding.boundUrsList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.boundUrsList.setAdapter(mAdapter);
        // The helper is created and attached only once; it stays on the same RecyclerView while
        // later calls swap in new adapters.
        if (mItemTouchHelper == null) {
            mItemTouchHelper = new ItemTouchHelper(mTouchCallback);
            mItemTouchHelper.attachToRecyclerView(mBinding.boundUrsList);
        }
    }



    /**
     * True only in repick mode or after a tap, and only for the entry whose urs string equals the
     * picked one, so different objects for the same account still match.
     */
    public boolean isItemPicked(BoundUrsInfo item) {
        if (INTENT_ACTION_REPICK.equals(mAction) || mUrsPicked) {
            if (mPickedUrs != null && item != null) {
                return TextUtils.equals(mPickedUrs.urs, item.urs);
            }
        }
        return false;
    }

    public void goBindUrs(){
        if (mEkeyDb.isOtpDisabled()){   //被单方吊销
            showAlerter("您的将军令已在其他APP激活，如需使用该功能，请重新激活！", AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine));
        } else {
            startActivity(new Intent(this, BindActivity.class));
        }
    }

    /**
     * Empty hook called after a successful fetch has replaced mMyInfo and before the list is
     * rebuilt.
     */
    protected void onMyInfoRefreshed(DataStructure.MyInfo myInfo) {
    }

    /**
     * Shared exit for a tap and for backing out in repick mode; mPickedUrs may be null, in which
     * case no signature is stored and extra "2" is null.
     */
    private void returnResult(){
        if (mSetPrimaryUrsSignature && mPickedUrs != null) {
            MkeyManager.instance().getEkeyDb().setPrimaryUrsSignature(mPickedUrs.getSignature());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("1", mMyInfo);
        bundle.putSerializable("2", mPickedUrs);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fetches MyInfo for this app serial in the background; only the most recently started
     * instance, held in mGetMyInfoTask, may apply its result.
     */
    public class GetMyInfoTask extends AsyncTask<Integer, Integer, StInfo<DataStructure.MyInfo>> {
        private GetMyInfoTask() {
        }

        @Override
        protected StInfo<DataStructure.MyInfo> doInBackground(Integer... params) {
            // An EkeyApiException is turned into a failed StInfo carrying the code and message, so
            // onPostExecute always receives a result object.
            EkeyApi ekeyApi = new EkeyApi(BindingManagementActivity.this, mEkeyDb.getServerTimeOffset());
            StInfo<DataStructure.MyInfo> ret;
            try {
                ret = new StInfo<DataStructure.MyInfo>().success(ekeyApi.getMyInfo(mEkeyDb.getAppSn()));
            } catch (EkeyApiException e) {
                ret = new StInfo<DataStructure.MyInfo>().failure(e.getCode(), e.getErrorMsg());
            }
            return ret;
        }

        @Override
        protected void onPostExecute(StInfo<DataStructure.MyInfo> result) {
            super.onPostExecute(result);
            // A refresh started later replaces mGetMyInfoTask, so an older task finishing
            // afterwards is ignored and cannot overwrite newer data or stop the newer spinner.
            if(mGetMyInfoTask != this) {
                return;
            }
            //防止立即关闭动画，继续显示500ms
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
            },500);

            // The spinner stop above is scheduled even for a finishing activity; only the data and
            // dialog work below is skipped.
            if(isFinishing()) {
                return;
            }
            if(result.success) {
                mMyInfo = result.data;
                // Also publishes the new info to the global MyInfoStore, which the unbind
                // confirmation later checks.
                MyInfoStore.myInfo = mMyInfo;
                onMyInfoRefreshed(result.data);

                // In repick mode the pick is re-resolved against the fresh data: the current
                // pick's signature if there is one, otherwise the stored primary signature, passed
                // to MyInfo.pickPrimary.
                if (TextUtils.equals(mAction, INTENT_ACTION_REPICK)) {
                    String primaryUrsSignature = null;
                    if (mPickedUrs != null) {
                        primaryUrsSignature = mPickedUrs.getSignature();
                    }
                    if (primaryUrsSignature == null) {
                        primaryUrsSignature = mEkeyDb.getPrimaryUrsSignature();
                    }
                    mPickedUrs = mMyInfo.pickPrimary(primaryUrsSignature);
                }
                // Clearing the flag stops onPostResume from fetching again until an unbind sets
                // it.
                markBindingChanged(false);
                populateUrsList();
            } else {
                // A status of 65537 is handled by Reactivation.showPrompt with the server message
                // instead of the generic error dialog.
                if(result.st == 65537L) {
                    Reactivation.showPrompt(true, BindingManagementActivity.this, result.err_msg);


                } else {
                    showAlerter(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_error_prompt)
                            , result.err_msg, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine), false);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the spinner shows for both
            // pull-to-refresh and programmatic fetches.
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Backed by mEkeyDb, so the flag outlives this activity; the unbind tasks set it and a
     * successful fetch clears it.
     */
    protected boolean isBindingChanged () {
        return mEkeyDb.isBindingChanged();
    }

    protected void markBindingChanged(boolean changed) {
        mEkeyDb.setBindingChanged(changed);
    }

    private GetMyInfoTask mGetMyInfoTask;
    /**
     * Each call starts a new task and replaces the field; any earlier task still running is left
     * to finish but its result is dropped.
     */
    protected void invokeUrsListFetch() {
        mGetMyInfoTask = new GetMyInfoTask();
        Utils.executeAsyncTask(mGetMyInfoTask);
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Fetches when nothing was passed in or a binding change is pending; the fetch waits
        // through TimeUtils.WaitTill until checkIfDone sees mOptionsMenuCreated.
        if (mMyInfo == null || isBindingChanged()) {
            new TimeUtils.WaitTill(10, 10000) {
                @Override
                public boolean checkIfDone() {
                    return mOptionsMenuCreated;
                }

                @Override
                public void onDone() {
                    invokeUrsListFetch();
                }
            };
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_URS_REMARK){
            if (resultCode == RESULT_OK) {
                // Rebuilding the list reloads each row's remark from mEkeyDb; other results are
                // left to the superclass.
                populateUrsList();
            }
            //更新账号列表界面
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // onPickingCanceled already calls finish, and super.onBackPressed then runs on the
        // finishing activity.
        onPickingCanceled();
        super.onBackPressed();
    }

    protected void onPickingCanceled() {
        // Repick mode treats leaving as confirming the current pick and returns RESULT_OK;
        // otherwise the caller gets RESULT_CANCELED with no data.
        if (TextUtils.equals(mAction, INTENT_ACTION_REPICK)) {
            returnResult();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();

        // The toolbar's up button follows the same exit path as the back key.
        if (id == android.R.id.home) {
            onPickingCanceled();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    public class UrsListAdapter extends RecyclerView.Adapter<UrsViewHolder> {
        /**
         * The list owned by the adapter; setData stores the given list itself, so drags in onMove
         * and saveUrsListOrder act on that same object.
         */
        private ArrayList<BoundUrsInfo> mUrsInfoList;

        UrsListAdapter() {
            mUrsInfoList = new ArrayList<>();
        }

        public ArrayList<BoundUrsInfo> getData(){
            return mUrsInfoList;
        }

        @Override
        public int getItemCount() {
            return mUrsInfoList.size();
        }

        @Override
        public void onBindViewHolder(final UrsViewHolder holder, int position) {
            // Every listener below captures this row's ursInfo and holder, so they are set again
            // on each bind and follow the recycled view.
            final BoundUrsInfo ursInfo = mUrsInfoList.get(position);
            holder.ursRaw.setText(ursInfo.urs);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    showItemClickPopupMenu(ursInfo, v);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (!mInEditMode) {
                        onItemClick(ursInfo);
                    }
                }
            });
            // Outside edit mode a long press opens the item sheet and consumes the event; in edit
            // mode it starts a drag by hand because isLongPressDragEnabled is false.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mInEditMode) {
                        showItemClickPopupMenu(ursInfo, v);
                        return true;
                    } else {
                        mItemTouchHelper.startDrag(holder);
                        return false;
                    }
                }
            });

            // Pressing the drag handle starts the drag at once; returning false leaves the touch
            // event to other handlers.
            holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = MotionEventCompat.getActionMasked(event);
                    if (action == MotionEvent.ACTION_DOWN) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            });

            // Remarks come from mEkeyDb, not from the server data; with no remark or an empty
            // alias only the display name is shown and the alias line is hidden.
            DataStructure.UrsRemark urs = mEkeyDb.getUrsRemark(ursInfo.urs);
            if (urs == null || TextUtils.isEmpty(urs.alias)) {
                holder.aliasView.setVisibility(View.GONE);
                holder.ursView.setText(ursInfo.display_name);
            } else {
                holder.aliasView.setVisibility(View.VISIBLE);
                // With alias-first on, the trimmed alias takes the main line and the display name
                // moves to the secondary line; otherwise the lines are swapped.
                if (mShowAliasFirst) {
                    holder.ursView.setText(urs.alias.trim());
                    holder.aliasView.setText(ursInfo.display_name);
                } else {
                    holder.aliasView.setText(urs.alias.trim());
                    holder.ursView.setText(ursInfo.display_name);
                }
            }
            if (mInEditMode) {
                holder.dragHandle.setVisibility(View.VISIBLE);
                holder.moreContainer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the selection icon's space, so row content does
                // not shift when edit mode toggles.
                holder.selectedImageView.setVisibility(View.INVISIBLE);
            } else {
                holder.dragHandle.setVisibility(View.GONE);
                holder.moreContainer.setVisibility(View.VISIBLE);
                holder.selectedImageView.setVisibility(View.VISIBLE);
            }

            if (isItemPicked(ursInfo)) {
                holder.selectedImageView.setImageResource(R.drawable.ic_btn_choose4);
            } else {
                holder.selectedImageView.setImageResource(R.drawable.ic_btn_choose1);
            }
            // Tags the row view with its account object.
            holder.itemView.setTag(ursInfo);
        }

        @Override
        public UrsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.switch_urs_item, parent, false);
            return new UrsViewHolder(v);
        }

        public void setData(ArrayList<BoundUrsInfo> items) {
            mUrsInfoList = items;
        }
    }

    /**
     * Gives each account a weight of size-i keyed by its client order key, so the top row gets the
     * largest; with rows A, B, C: A=3, B=2, C=1, which sortUrsList's descending sort turns back
     * into A, B, C.
     */
    private void saveUrsListOrder() {
        ArrayList<BoundUrsInfo> data = mAdapter.getData();
        HashMap<String, Integer> ursListOrder = new HashMap<>();
        int size = data.size();
        for (int i=0;i<size;i++) {
            ursListOrder.put(data.get(i).getClientOrderKey(), size-i);
        }
        mEkeyDb.setUrsListOrder(ursListOrder);
        if (mMyInfo != null) {
            // mMyInfo then holds the adapter's reordered list, so a later populateUrsList keeps
            // this order even before a refetch.
            mMyInfo.ursInfos = data;
        }
    }

    public class UrsViewHolder extends RecyclerView.ViewHolder implements  ItemTouchHelperViewHolder{
        public TextView ursView;
        public ImageView otpProtectionImageView;
        public TextView aliasView;
        public ImageView selectedImageView;
        public View more;
        public View moreContainer;
        public View dragHandle;
        public TextView ursRaw;
        public RelativeLayout contentLayout;

        /**
         * Looks up each child view once per holder so onBindViewHolder can set them without
         * searching again.
         */
        public UrsViewHolder(View itemView) {
            super(itemView);
            ursView = (TextView)itemView.findViewById(R.id.urs);
            aliasView = (TextView)itemView.findViewById(R.id.urs_alias);
            selectedImageView = (ImageView)itemView.findViewById(R.id.selected_urs_image);
            otpProtectionImageView = (ImageView)itemView.findViewById(R.id.otp_protection_sign);
            more = itemView.findViewById(R.id.more);
            moreContainer = itemView.findViewById(R.id.more_container);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            ursRaw = (TextView)itemView.findViewById(R.id.urs_raw);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content);
        }

        @Override
        public void onItemSelected() {
            // Changes the background of the row being dragged; onItemClear undoes this by
            // rebinding rows.
            contentLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        }

        @Override
        public void onItemClear() {
            // Rebinding every row resets the background set in onItemSelected and refreshes all
            // rows after the drop.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns a new list, so sorting never reorders mMyInfo.ursInfos itself; saved weights are
     * written into each account's clientOrder, and accounts with no saved weight keep their
     * current clientOrder.
     */
    protected ArrayList<BoundUrsInfo> sortUrsList() {
        ArrayList<BoundUrsInfo> ursInfos = new ArrayList<>();
        if(mMyInfo != null && mMyInfo.ursInfos != null) {
            ursInfos.addAll(mMyInfo.ursInfos);
        }
        HashMap<String, Integer> ursListOrder = mEkeyDb.getUrsListOrder();
        for (BoundUrsInfo ursInfo:ursInfos) {
            Integer integer = ursListOrder.get(ursInfo.getClientOrderKey());
            if (integer != null) {
                ursInfo.clientOrder = integer;
            }
        }
        // Sorts by clientOrder from high to low; Collections.sort is stable, so accounts with
        // equal weights stay in the order the server returned them.
        Collections.sort(ursInfos, new Comparator<BoundUrsInfo>() {
            @Override
            public int compare(BoundUrsInfo o1, BoundUrsInfo o2) {
                return o2.clientOrder - o1.clientOrder;
            }
        });
        return ursInfos;
    }

    /**
     * Lets the touch callback tell a row holder when a drag starts and ends without knowing the
     * holder type; the callback casts every holder to it.
     */
    public interface ItemTouchHelperViewHolder {
        void onItemClear();
        void onItemSelected();
    }

    public class UrsItemTouchHelperCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging only starts through the explicit startDrag calls from the drag handle and
            // the edit-mode long press.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed and swipe flags are zero, so onSwiped is never
            // called.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                              RecyclerView.ViewHolder target) {
            // Swaps the two entries in the adapter's own list, then tells the RecyclerView about
            // the move; the helper calls this for each step, so a long drag becomes a series of
            // swaps.
            Collections.swap(mAdapter.getData(), source.getAdapterPosition(), target.getAdapterPosition());
            mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // no impl here
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // For the idle state the holder may be null, so onItemSelected is only called while a
            // drag is active.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Called when the drag or its settle animation ends; the holder is reset via
            // onItemClear.
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
            super.clearView(recyclerView, viewHolder);
        }
    }


    /**
     * 不使用令牌的解绑
     */
    public class OtplessUnbindTask extends AsyncTask<Void, Void, StInfo<String>> {
        private String mUrs;

        public OtplessUnbindTask(String urs) {
            mUrs = urs;
        }

        @Override
        protected StInfo<String> doInBackground(Void... params) {
            EkeyApi ekeyApi = new EkeyApi(BindingManagementActivity.this, mEkeyDb.getServerTimeOffset());
            StInfo<String> stInfo;
            try {
                stInfo = ekeyApi.unbind(mEkeyDb.getAppSn(), mUrs, null, null);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                stInfo = new StInfo<String>().failure(e.getErrorMsg());
            }
            return stInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_the_binding_is_being_unbound_____________));
        }

        @Override
        protected void onPostExecute(StInfo<String> stInfo) {
            super.onPostExecute(stInfo);
            if(isFinishing()) {
                return;
            }
            // On success the stored login token for this urs is removed and the binding is marked
            // changed before a refetch rebuilds the list; a failure only shows the server message.
            dismissInProgressDialog();
            if (!stInfo.success) {
                showAlerter(stInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine));
            } else {
                mEkeyDb.delLoginToken(mUrs);
                markBindingChanged(true);
                BindingManagementActivity.this.invokeUrsListFetch();
            }
        }
    }

    /**
     * Unbinds by first using up a one-time value from OtpLib and sending it to the server; on
     * failure it opens UnbindActivity for this urs instead of showing an error.
     */
    public class UnbindTask extends AsyncTask<Void, Void, StInfo<String>> {

        private   EkeyApi mEkeyApi;
        private String mUrs;

        public UnbindTask(String urs) {
            mUrs = urs;
            // The EkeyApi and its time offset are set up in the constructor on the UI thread;
            // doInBackground reads the offset again for the otp.
            mEkeyApi = new EkeyApi(BindingManagementActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
        }

        @Override
        protected StInfo<String> doInBackground(Void... params) {
            // getOtpAndUse is called before the request, so the value is taken from OtpLib even if
            // the request then fails.
            String otp = OtpLib.getInstance().getOtpAndUse(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());
            StInfo<String> stInfo;
            try {
                stInfo = mEkeyApi.unbind2Opt(mEkeyDb.getAppSn(), mUrs, otp);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                stInfo = new StInfo<String>().failure(e.getErrorMsg());
            }
            return stInfo;
        }

        @Override
        protected void onPreExecute() {
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_unbind_activity_attempting_to_unbind_account___));
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(StInfo<String> stInfo) {
            super.onPostExecute(stInfo);
            if(isFinishing()) {
                return;
            }
            dismissInProgressDialog();
            if (!stInfo.success) {
                // Any failure, network or server, sends the user to UnbindActivity with the urs to
                // finish the unbind there.
                Intent confirmUnbindIntent = new Intent(BindingManagementActivity.this, UnbindActivity.class);
                confirmUnbindIntent.putExtra("urs", mUrs);
                BindingManagementActivity.this.startActivity(confirmUnbindIntent);
            } else {
                // Marks the change, drops the login token and logs an unbind event with the
                // account before refetching, so the list and the binding-changed flag get updated
                // by GetMyInfoTask.
                mEkeyDb.setBindingChanged(true);
                mEkeyDb.delLoginToken(mUrs);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_account_manage_unbind",
                        "account", mUrs, "unbind_status", "1", "unbind_type", "2");
                BindingManagementActivity.this.invokeUrsListFetch();
            }
        }
    }

    /**
     * 获取绑定时间
     */
    public class GetBindTimeTask extends AsyncTask<Void, Void, StInfo<EkeyApi.BindTimeInfo>> {
        private String mAppSn;
        private String mUrs;

        public GetBindTimeTask(String appSn, String urs) {
            mAppSn = appSn;
            mUrs = urs;
        }

        @Override
        protected StInfo<EkeyApi.BindTimeInfo> doInBackground(Void... params) {
            EkeyApi ekeyApi = new EkeyApi(BindingManagementActivity.this, mEkeyDb.getServerTimeOffset());
            // No EkeyApiException is caught here; the result of getOtpBindTime is returned as it
            // is.
            StInfo<EkeyApi.BindTimeInfo> stInfo = ekeyApi.getOtpBindTime(mAppSn, mUrs);
            return stInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_binding_time_is_being_queried___), true);
        }

        @Override
        protected void onPostExecute(StInfo<EkeyApi.BindTimeInfo> stInfo) {
            super.onPostExecute(stInfo);
            if(isFinishing()) {
                return;
            }
            dismissInProgressDialog();
            if (!stInfo.success) {
                showAlerter(stInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_determine));
            } else {
                // The account is masked with Utils.blurUrs before display; the date and day count
                // are placed as the server sent them.
                CommonDialog commonDialog = new CommonDialog(BindingManagementActivity.this);
                commonDialog.buildAsAlerter(AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_account_number_) + Utils.blurUrs(mUrs)
                                + "\n" + AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_binding_time_) + stInfo.data.bindDate
                        + "\n" + AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_binding_days_) + stInfo.data.bindDays +  AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_day), AppProfile.getContext().getString(R.string.compmkey_binding_management_activity_i_got_it_), true);
                commonDialog.show();
            }
        }
    }
}
