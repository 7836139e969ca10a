/*
 * Lets the user pick which account confirms a scanned QR-code login, from two lists: accounts
 * bound to the mobile-key SDK (compMKeySdk) and mobile-number entries from the account service's
 * auth repository. onCreate runs initData (reads the QR code and pulls a uuid out of its JSON) and
 * then initView (wires both RecyclerViews), and sets mReady last; onPostResume waits on mReady
 * before refreshing the bound list from the server. A tap stores the item in mPickedUrs or
 * mPickedMobile, clears the other, and redraws both adapters, whose holders read these fields to
 * draw the check mark. After a short delay the tap starts either the mobile-key login and
 * getMkeyQrcodeLoginInfo, or getGlQrcodeLoginInfo; both end in QrCodeLoginConfirmActivity on
 * success. A manage menu toggles alias-first display or an edit mode where rows are drag-sorted
 * through an ItemTouchHelper, and the new order is saved when edit mode ends.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.helper.IMkeyLoginHelper
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.mkey.util.UiUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeLoginPickUrsMixBinding
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeMobileMixBinding
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeUrsMixBinding
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginConfigHelper
import com.netease.gl.serviceqrcode.qrcode.utils.WaitTill
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Lint for whole-list refreshes is suppressed because every change here, such as a selection, an
 * edit-mode toggle or a new list, redraws the full adapters with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged", "")
class QrCodeLoginPickUrsMixedActivity : QrCodeBaseActivity() {

    companion object {

        /**
         * Request codes for activities started for a result; onActivityResult reacts only to the
         * remark, GL-login and check-token codes, and the activation code is only handed to the
         * SDK when activation starts.
         */
        const val REQUEST_CODE_MKEY_ACTIVATION = 1000
        const val REQUEST_CODE_MKEY_BIND = 1001
        const val REQUEST_CODE_MKEY_REMARK_URS = 1002
        const val REQUEST_CODE_GL_LOGIN = 1003
        const val REQUEST_CODE_GL_CHECK_TOKEN = 1004

        /**
         * Public status codes for QR-code and token states; the mobile-key path in this class
         * branches on loginInfo.st values 1 and 2 instead.
         */
        const val CODE_QRCODE_EXPIRED = 8004
        const val CODE_TOKEN_EXPIRED = 8001
        const val CODE_QRCODE_STATE_ERROR = 8009

        /**
         * Action ids for the per-item sheet; the values overlap with the manage-menu ids below (1,
         * 2 and 3 appear in both sets), which works only because each sheet adds and handles
         * actions from its own set plus ACTION_CANCEL.
         */
        private const val ACTION_CANCEL = 0
        private const val ACTION_UNBIND_OTP = 1
        private const val ACTION_UNBIND_OTP_LESS = 2
        private const val ACTION_SORT = 3
        private const val ACTION_EDIT_ALIAS = 4

        /**
         * Action ids for the manage sheet opened by the manage button.
         */
        private const val ACTION_SHOW_URS_FIRST = 1
        private const val ACTION_SHOW_ALIAS_FIRST = 2
        private const val ACTION_QUERY_BIND_TIME = 3

        private const val SHOW_ALIAS_FIRST = "bind_management_show_alias_first"

        /**
         * Does nothing when the context is null or the QR code is null or empty; otherwise it
         * starts this activity with the code under the same extra key that initData reads back.
         */
        fun start(context: Context?, qrCode: String?) {
            if (context == null || qrCode.isNullOrEmpty()) {
                return
            }
            context.startActivity(Intent(context, QrCodeLoginPickUrsMixedActivity::class.java).apply {
                putExtra(Util.d(""), qrCode)
            })
        }
    }

    /**
     * Assigned in onCreate by DataBindingUtil before initData and initView run; any access before
     * that throws because the property is lateinit.
     */
    private lateinit var mBinding: ActivityQrcodeLoginPickUrsMixBinding

    /**
     * Raw scanned QR string, parsed as JSON in initData; both it and mUuid are sent as "" to the
     * login-info request when null.
     */
    private var mQrCode: String? = null
    private var mUuid: String? = null

    /**
     * Becomes true only at the end of onCreate; the WaitTill in onPostResume polls it so that
     * queryBoundUrs never runs before the binding and adapters exist.
     */
    private var mReady: Boolean = false
    private var mMkeyUrsAdapter: MkeyUrsAdapter? = null
    private var mGlMobileAdapter: GlMobileAdapter? = null

    /**
     * While true, rows show a drag handle, a long press starts a drag instead of opening the menu,
     * and pull-to-refresh is disabled.
     */
    private var mInEditMode = false
    /**
     * Created at construction time with this activity as its context; it persists the alias-first
     * display choice.
     */
    val mStorage = SharedPrefStorage(this)
    private var mShowAliasFirst = false
    /**
     * Last bound-account list shown; a null value makes onPostResume query the server, and the
     * remark result re-renders from it.
     */
    private var mUrsList: List<BoundUrsInfo>? = null

    /**
     * The two click handlers keep at most one of these set, and holders compare them by urs or
     * account to choose the check-mark image.
     */
    private var mPickedUrs: BoundUrsInfo? = null
    private var mPickedMobile: AuthEntity? = null

    /**
     * Disables pull-to-refresh so that a server refresh cannot replace the list during a drag,
     * then rebinds every row so the drag handles appear.
     */
    private fun beginManageUrsList() {
        mInEditMode = true
        mBinding.swipeRefreshLayout.isEnabled = false
        mMkeyUrsAdapter?.notifyDataSetChanged()
    }

    /**
     * Re-enables refresh and rebinds rows without drag handles, then persists the order the user
     * left in the adapter.
     */
    private fun finishManageUrsList() {
        mInEditMode = false
        mBinding.swipeRefreshLayout.isEnabled = true
        mMkeyUrsAdapter?.notifyDataSetChanged()

        // 保存用户排序
        saveUrsListOrder()
    }

    /**
     * Returns silently when the entity or the user repo is missing, before any loading dialog
     * appears. If the account SDK's mobile app is not initialized yet, it requests init and
     * observes the LiveData once; the observers are removed on the first value so that a later
     * emission cannot start a second request, and a non-true value dismisses the dialog and shows
     * the generic error.
     */
    private fun getGlQrcodeLoginInfo(entity: AuthEntity?) {
        entity ?: return
        val userRepo = RepoHelper.getUInfoRepo() ?: return
        DialogMaker.showLoadingDialog(this)

        // 先初始化移动应用
        if (Sdks.serviceAccountSdk.URS().checkIsInit()) {
            getGlQrcodeLoginInfoInner(userRepo, entity)
        } else {
            val data: LiveData<Boolean> = Sdks.serviceAccountSdk.URS().requestInitMobApp()
            data.observe(this, Observer { inited ->
                data.removeObservers(this)
                if (inited == true) {
                    getGlQrcodeLoginInfoInner(userRepo, entity)
                } else {
                    DialogMaker.dismissProgressDialog()
                    showError()
                }
            })
        }
    }

    /**
     * Sends account, app id, QR code, the entity's authed token and uuid, with null app id, code
     * or uuid replaced by "". The request runs on the IO scheduler and delivers on the main
     * thread; the subscription is registered through addDisposable. Success opens the confirm
     * screen with the entity and server info, and any error shows the generic error.
     */
    private fun getGlQrcodeLoginInfoInner(userRepo: UInfoRepo, entity: AuthEntity) {
        addDisposable(
            userRepo.getUserQrcodeLoginInfo(
                entity.account, Sdks.serviceAccountSdk.URS().appId ?: "",
                mQrCode ?: "", entity.ursAuthedToken, mUuid ?: ""
            ).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ loginInfo ->
                    DialogMaker.dismissProgressDialog()
                    QrCodeLoginConfirmActivity.start(this, mQrCode, entity, loginInfo)
                }, {
                    DialogMaker.dismissProgressDialog()
                    showError()
                })
        )
    }

    /**
     * Reached from MkeyLoginHandler.onLoginSuccess with the device id and token. Success opens the
     * confirm screen; st 2 shows the expired-code dialog whose button returns to the scanner; st 1
     * starts reLogin with a new handler, whose success calls this method again with a fresh token;
     * any other status shows the server's err_msg, or the busy text if it is empty.
     */
    private fun getMkeyQrcodeLoginInfo(devId: String, ursInfo: BoundUrsInfo, token: String) {
        DialogMaker.showLoadingDialog(this)

        addDisposable(Rx2Creator.createObservable {
            Sdks.compMKeySdk.newMkeyAPIHelper().getQrCodeLoginInfo(this, mQrCode, ursInfo, devId, token, "")
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ loginInfo ->
                DialogMaker.dismissProgressDialog()
                if (loginInfo.success) {
                    QrCodeLoginConfirmActivity.start(
                        this, mQrCode, ursInfo.urs, ursInfo.display_name,
                        token, loginInfo.data
                    )
                } else if (loginInfo.st == 2L) {
                    showQrCodeTipDialog(
                        AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_two_dimensional_code_expired__please_re_scan)
                    )
                } else if (loginInfo.st == 1L) {
                    Sdks.compMKeySdk.newMkeyLoginHelper().reLogin(
                        this, ursInfo.urs, ursInfo.display_name,
                        MkeyLoginHandler(this, ursInfo)
                    )
                } else {
                    showError(loginInfo.err_msg)
                }
            }, {
                DialogMaker.dismissProgressDialog()
                showError()
            })
        )
    }

    /**
     * Uses observeForever and removes the observer on the first value, so it reads one snapshot of
     * the auth list without binding to the lifecycle. With continuePick true (the check-token
     * result), the first mobile entry is picked automatically; for example, a list of [email,
     * mobile A, mobile B] filters to [A, B] and taps A.
     */
    private fun loadGlMobileList(continuePick: Boolean? = false) {
        val authRepo = Sdks.serviceAccountSdk.authRepo
        val authListLiveData = authRepo?.authList ?: return

        authListLiveData.observeForever(object : Observer<List<AuthEntity>?> {
            override fun onChanged(resource: List<AuthEntity>?) {
                authListLiveData.removeObserver(this)
                var glList = resource
                glList = glList?.filter { entity -> entity.authType == AuthType.Mobile.raw }
                updateGlMobileList(glList)
                if (continuePick == true) {
                    if (glList != null && glList.isNotEmpty()) {
                        onGlItemClick(glList[0])
                    }
                }
            }
        })
    }

    /**
     * Stops the refresh spinner 500 ms later rather than at once; it is also the only step taken
     * when the key is not activated.
     */
    private fun onQueryUrsCompleted() {
        mBinding.root.postDelayed({
            mBinding.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    /**
     * A null account does nothing; otherwise it starts the mobile-key login, and the handler
     * either clears the pick on cancel or continues to getMkeyQrcodeLoginInfo.
     */
    private fun onUrsPicked(info: BoundUrsInfo?) {
        if (info == null) {
            return
        }
        Sdks.compMKeySdk.newMkeyLoginHelper().login(this, info.urs, info.display_name, MkeyLoginHandler(this, info))
    }

    /**
     * On success it flags the bound list as changed, deletes the stored login token for this urs,
     * logs an event and reloads the list; a failed state shows its err_msg.
     */
    private fun otpLessUnbind(urs: String) {
        DialogMaker.showLoadingDialog(this)

        addDisposable(Rx2Creator.createObservable {
            Sdks.compMKeySdk.newMkeyAPIHelper().otpLessUnbind(this, urs)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ state ->
                DialogMaker.dismissProgressDialog()
                if (state.success) {
                    Sdks.compMKeySdk.setBoundChange(true)
                    Sdks.compMKeySdk.delLoginToken(urs)
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""), Util.d(""), urs,
                        Util.d(""), Util.d(""), Util.d(""), Util.d("")
                    )
                    queryBoundUrs()
                } else {
                    showError(state.err_msg)
                }
            }, {
                DialogMaker.dismissProgressDialog()
                showError()
            })
        )
    }

    /**
     * Shows the bind date and day count in an alert, with the urs passed through Utils.blurUrs
     * before display; failures show the server message or the busy text.
     */
    private fun queryBindTime(urs: String) {
        DialogMaker.showLoadingDialog(this)

        addDisposable(Rx2Creator.createObservable {
            Sdks.compMKeySdk.newMkeyAPIHelper().getBindTime(this, urs)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ state ->
                DialogMaker.dismissProgressDialog()
                if (state.success) {
                    val dialog = CommonDialog(this)
                    dialog.buildAsAlerter(
                        (AppProfile.getContext().getString(R.string.qrcode_account_number_) + Utils.blurUrs(urs)
                            + "\n" + AppProfile.getContext().getString(R.string.qrcode_binding_time_) + state.data.bindDate
                            + "\n" + AppProfile.getContext().getString(R.string.qrcode_binding_days_) + state.data.bindDays
                            + AppProfile.getContext().getString(R.string.qrcode_day)),
                        AppProfile.getContext().getString(R.string.qrcode_i_got_it_), true
                    )
                    dialog.show()
                } else {
                    showError(state.err_msg)
                }
            }, {
                DialogMaker.dismissProgressDialog()
                showError()
            })
        )
    }

    /**
     * Without key activation it only stops the spinner and leaves the list unchanged. Otherwise a
     * successful fetch clears the SDK's bound-change flag and re-renders; a failed state with st
     * 65537 goes to the SDK's reactivation prompt with the server message, and other failures show
     * an error.
     */
    private fun queryBoundUrs() {
        if (!Sdks.compMKeySdk.isKeyActivation()) {
            onQueryUrsCompleted()
            return
        }

        mBinding.swipeRefreshLayout.isRefreshing = true
        addDisposable(Rx2Creator.createObservable {
            Sdks.compMKeySdk.newMkeyAPIHelper().getBoundList(this)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ state ->
                onQueryUrsCompleted()
                if (state.success) {
                    Sdks.compMKeySdk.setBoundChange(false)
                    updateMkeyUrsList(state.data)
                } else {
                    if (state.st.toInt() == 65537) {
                        Sdks.compMKeySdk.reactivationShowPrompt(true, this, state.err_msg)
                    } else {
                        showError(state.err_msg)
                    }
                }
            }, {
                onQueryUrsCompleted()
                showError()
            })
        )
    }

    /**
     * Reads the BoundUrsInfo rows in their current adapter order and maps each clientOrderKey to
     * size minus index, so the top row gets the largest value. For example, rows A, B, C store
     * A=3, B=2, C=1, and the descending sort in sortUrsList restores A, B, C. If two rows share a
     * key, the later row's value overwrites the earlier one.
     */
    private fun saveUrsListOrder() {
        mMkeyUrsAdapter?.also {
            it.dataList?.also { dataList ->
                val ursList = dataList
                    .filter { viewHolderData ->
                        viewHolderData.data is BoundUrsInfo
                    }
                    .map { viewHolderData ->
                        viewHolderData.data as BoundUrsInfo
                    }
                // Keyed by clientOrderKey, which is the same key sortUrsList uses to look orders
                // up.
                val ursOrder = HashMap<String, Int>()
                for ((index, ursInfo) in ursList.withIndex()) {
                    ursOrder[ursInfo.clientOrderKey] = (ursList.size - index)
                }
                Sdks.compMKeySdk.setBoundInfoListOrder(ursOrder)
            }
        }
    }

    /**
     * A null or empty message falls back to the server-busy string; the dialog has a single
     * confirm button.
     */
    private fun showError(errMsg: String? = null) {
        val msg = if (TextUtils.isEmpty(errMsg)) AppProfile.getContext().getString(R.string.qrcode_server_busy) else errMsg

        val dialog = CommonDialog(this)
        dialog.buildAsAlerter(
            AppProfile.getContext().getString(R.string.qrcode_error_prompt),
            msg,
            AppProfile.getContext().getString(R.string.qrcode_determine),
            false
        )
        dialog.show()
    }

    /**
     * Alias-first and urs-first store the choice and redraw the rows; sort relabels the manage
     * button as complete and enters edit mode; cancel only dismisses the sheet.
     */
    private fun showManageClickPopupMenu() {
        val dialog = ActionSheetDialog(this)
        dialog.addAction(ACTION_SHOW_ALIAS_FIRST, AppProfile.getContext().getString(R.string.qrcode_show_comments_first))
        dialog.addAction(ACTION_SHOW_URS_FIRST, AppProfile.getContext().getString(R.string.qrcode_priority_account_display))
        dialog.addAction(ACTION_SORT, AppProfile.getContext().getString(R.string.qrcode_manual_sorting))
        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel))

        dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                when (data.action) {
                    ACTION_SHOW_ALIAS_FIRST -> {
                        // mShowAliasFirst is updated in memory as well as storage, because holders
                        // read the field and not storage at bind time.
                        mShowAliasFirst = true
                        mStorage.putBoolean(Util.d(""), true)
                        mMkeyUrsAdapter?.notifyDataSetChanged()
                    }

                    ACTION_SHOW_URS_FIRST -> {
                        mShowAliasFirst = false
                        mStorage.putBoolean(Util.d(""), false)
                        mMkeyUrsAdapter?.notifyDataSetChanged()
                    }

                    ACTION_SORT -> {
                        mBinding.tvMkeyManager.text = AppProfile.getContext().getString(R.string.qrcode_complete)
                        beginManageUrsList()
                    }
                }
                dialog.dismiss()
            }

            override fun onLongClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                return false
            }
        })
        dialog.show()
    }

    /**
     * A null message falls back to the busy text, and the confirm button sends the user back to
     * the scanner through QrCodeScanRouter.
     */
    private fun showQrCodeTipDialog(string: String?) {
        val msg = string ?: getString(R.string.qrcode_server_busy)
        val dialog = CommonDialog(this)
        dialog.buildAsAlerter(
            AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
            msg,
            AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine),
            View.OnClickListener {
                QrCodeScanRouter.getInstance().backToScan(this)
            },
            false
        )
        dialog.show()
    }

    /**
     * Returns a new empty list when the input is null or empty or the key is not activated, so the
     * adapter is cleared in those cases. Otherwise it copies the list, which leaves the input's
     * order untouched, but it writes saved orders into clientOrder on the shared BoundUrsInfo
     * objects. Entries with no saved order keep their existing clientOrder.
     */
    private fun sortUrsList(ursList: List<BoundUrsInfo>?): ArrayList<BoundUrsInfo> {
        val result = ArrayList<BoundUrsInfo>()
        if (ursList.isNullOrEmpty()) {
            return result
        }
        if (!Sdks.compMKeySdk.isKeyActivation()) {
            return result
        }

        result.addAll(ursList)
        val boundInfoListOrder = Sdks.compMKeySdk.getBoundInfoListOrder()
        for (urs in result) {
            val order = boundInfoListOrder[urs.getClientOrderKey()]
            if (order != null) {
                urs.clientOrder = order
            }
        }
        // 较大的 clientOrder 排在前面
        Collections.sort(result) { first, second -> second.clientOrder.compareTo(first.clientOrder) }
        return result
    }

    /**
     * Behaves like otpLessUnbind on success; a failed state does not show an error but opens the
     * SDK's unbind activity for this urs.
     */
    private fun unbind(urs: String) {
        DialogMaker.showLoadingDialog(this)

        addDisposable(Rx2Creator.createObservable {
            Sdks.compMKeySdk.newMkeyAPIHelper().unbind(this, urs)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ state ->
                DialogMaker.dismissProgressDialog()
                if (state.success) {
                    Sdks.compMKeySdk.setBoundChange(true)
                    Sdks.compMKeySdk.delLoginToken(urs)
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""), Util.d(""), urs,
                        Util.d(""), Util.d(""), Util.d(""), Util.d("")
                    )
                    queryBoundUrs()
                } else {
                    Sdks.compMKeySdk.startUnBindActivity(this, urs)
                }
            }, {
                DialogMaker.dismissProgressDialog()
                showError()
            })
        )
    }

    /**
     * mUrsList keeps the unsorted input, and the adapter always receives the sorted copy. For an
     * empty list, the empty panel's texts depend on activation: they prompt to activate when the
     * key is not activated and to bind when it is.
     */
    private fun updateMkeyUrsList(mkeyUrsList: List<BoundUrsInfo>?) {
        mUrsList = mkeyUrsList

        val isEmptyList = mkeyUrsList.isNullOrEmpty()
        if (isEmptyList) {
            mBinding.mkeyListEmpty.visibility = View.VISIBLE
            mBinding.mkeyBoundUrsList.visibility = View.GONE
            mBinding.tvMkeyManager.visibility = View.GONE

            if (!Sdks.compMKeySdk.isKeyActivation()) {
                mBinding.tvMkeyListEmptyAction.text = QrCodeMixedLoginConfigHelper.getMkeyActivateBtnTitle()
                mBinding.tvMkeyListEmptyTip.text = QrCodeMixedLoginConfigHelper.getMkeyActivateTip()
            } else {
                mBinding.tvMkeyListEmptyAction.text = QrCodeMixedLoginConfigHelper.getMkeyBindBtnTitle()
                mBinding.tvMkeyListEmptyTip.text = QrCodeMixedLoginConfigHelper.getMkeyBindTip()
            }
        } else {
            mBinding.mkeyBoundUrsList.visibility = View.VISIBLE
            mBinding.mkeyListEmpty.visibility = View.GONE
            mBinding.tvMkeyManager.visibility = View.VISIBLE
        }
        mMkeyUrsAdapter?.updateData(sortUrsList(mkeyUrsList))
    }

    /**
     * Reads the alias-first flag and the SDK's cached bound list (a null list makes onPostResume
     * query the server), then the QR code extra. Any failure while parsing the code as JSON, such
     * as a non-JSON code, a missing member or a non-string value, is caught and leaves mUuid null.
     * initGuideConfig runs before initView, which reads the helper's titles and tips.
     */
    fun initData() {
        mShowAliasFirst = mStorage.getBoolean(Util.d("")) ?: false
        mUrsList = Sdks.compMKeySdk.getBoundInfoList()

        mQrCode = intent?.getStringExtra(Util.d(""))
        mUuid = try {
            mQrCode?.let {
                JsonParser().parse(it)?.asJsonObject?.getAsJsonObject(Util.d(""))?.get(Util.d(""))?.asString
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        QrCodeMixedLoginConfigHelper.initGuideConfig()
    }

    /**
     * Wires the toolbar and pull-to-refresh (triggered after 150 dp), the manage button, the
     * bound-account list with its drag helper, and the empty-state action. It then renders the
     * cached bound list and loads the mobile list. The manage button either leaves edit mode and
     * restores its label, or opens the manage menu.
     */
    fun initView() {
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, AppProfile.getContext().getString(R.string.qrcode_login_pick_urs_activity_select_account));
        mBinding.toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed();
        })
        mBinding.swipeRefreshLayout.setOnRefreshListener { queryBoundUrs() }
        mBinding.swipeRefreshLayout.setDistanceToTriggerSync(UiUtil.dp2px(150f))

        mBinding.tvMkeyTitle.paint.isFakeBoldText = true
        mBinding.tvMkeyManager.setOnClickListener {
            if (mInEditMode) {
                mBinding.tvMkeyManager.text = AppProfile.getContext().getString(R.string.qrcode_administration);
                finishManageUrsList()
            } else {
                showManageClickPopupMenu()
            }
        }
        mMkeyUrsAdapter = MkeyUrsAdapter(this)

        mBinding.mkeyBoundUrsList.layoutManager = LinearLayoutManager(this)
        mBinding.mkeyBoundUrsList.adapter = mMkeyUrsAdapter
        mItemTouchHelper.attachToRecyclerView(mBinding.mkeyBoundUrsList)

        mBinding.tvMkeyListEmptyAction.paint.isFakeBoldText = true
        mBinding.tvMkeyListEmptyAction.setOnClickListener {
            // Without activation the empty action starts activation for a result; once activated
            // it starts the bind flow instead.
            if (!Sdks.compMKeySdk.isKeyActivation()) {
                Sdks.compMKeySdk.startToActivationForResult(this, REQUEST_CODE_MKEY_ACTIVATION)
            } else {
                Sdks.compMKeySdk.startToBind(this)
            }
        }
        updateMkeyUrsList(mUrsList)

        mBinding.tvGlTitle.paint.isFakeBoldText = true
        mGlMobileAdapter = GlMobileAdapter(this)

        mBinding.glLoginMobileList.layoutManager = LinearLayoutManager(this)
        mBinding.glLoginMobileList.adapter = mGlMobileAdapter
        loadGlMobileList()
    }

    /**
     * Compares by account; a null picked entry or null argument gives false.
     */
    fun isGlItemPicked(authEntity: AuthEntity?): Boolean {
        return mPickedMobile?.account?.equals(authEntity?.account) == true
    }

    /**
     * Compares by urs; a null picked entry or null argument gives false.
     */
    fun isMkeyItemPicked(ursInfo: BoundUrsInfo?): Boolean {
        return mPickedUrs?.urs?.equals(ursInfo?.urs) == true
    }

    /**
     * Only RESULT_OK is acted on: a remark re-renders from mUrsList so new aliases show, a GL
     * login reloads the mobile list, and a check-token result reloads it and auto-picks the first
     * entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_MKEY_REMARK_URS && resultCode == RESULT_OK) {
            // 备注姓名页面出栈刷新数据
            updateMkeyUrsList(mUrsList)
        } else if (requestCode == REQUEST_CODE_GL_LOGIN && resultCode == RESULT_OK) {
            loadGlMobileList()
        } else if (requestCode == REQUEST_CODE_GL_CHECK_TOKEN && resultCode == RESULT_OK) {
            loadGlMobileList(true)
        }
    }

    override fun onBackPressed() {
        // The cancelled result is set before finish so that a caller started for a result sees
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS) // must before setContentView

        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_qrcode_login_pick_urs_mix
        )
        initData()
        initView()

        // Set only after initView, so the deferred bound-list query in onPostResume runs against a
        // ready binding.
        mReady = true
    }

    /**
     * Clears the other list's pick and redraws both lists so that only one check mark shows; the
     * login-info request starts 280 ms later.
     */
    fun onGlItemClick(authEntity: AuthEntity) {
        mPickedMobile = authEntity
        mPickedUrs = null
        mGlMobileAdapter?.notifyDataSetChanged()
        mMkeyUrsAdapter?.notifyDataSetChanged()

        mBinding.root.postDelayed({
            getGlQrcodeLoginInfo(authEntity)
        }, 280)
    }

    /**
     * The delayed task reads mPickedUrs when it fires, not the tapped item. If a mobile row is
     * tapped within 280 ms, the field is null and onUrsPicked does nothing; if another account is
     * tapped, that account is used.
     */
    fun onMkeyItemClick(ursInfo: BoundUrsInfo) {
        mPickedUrs = ursInfo
        mPickedMobile = null
        mGlMobileAdapter?.notifyDataSetChanged()
        mMkeyUrsAdapter?.notifyDataSetChanged()

        mBinding.root.postDelayed({
            onUrsPicked(mPickedUrs)
        }, 280)
    }

    /**
     * Queries only when the key is activated and either no list is known yet or the SDK reports a
     * bound change, for example after an unbind or after returning from the bind flow. The
     * WaitTill subclass gates queryBoundUrs on mReady.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (Sdks.compMKeySdk.isKeyActivation() && (mUrsList == null || Sdks.compMKeySdk.isBoundChange())) {
            object : WaitTill(10, 10000) {
                override fun checkIfDone(): Boolean {
                    return mReady
                }

                override fun onDone() {
                    queryBoundUrs()
                }
            }
        }
    }

    /**
     * Type 1 accounts get unbind, edit-notes and bind-time actions; type 2 accounts get the
     * OTP-less unbind and edit-notes actions; any other type gets cancel only. When OTP is
     * disabled, any tap, cancel included, shows a notice and dismisses the sheet without acting.
     * Both unbind actions ask for confirmation before calling the server.
     */
    fun showItemClickPopupMenu(ursInfo: BoundUrsInfo) {
        val dialog = ActionSheetDialog(this)
        val type = ursInfo.type
        if (type == 1) {
            dialog.addAction(ACTION_UNBIND_OTP, AppProfile.getContext().getString(R.string.qrcode_unbind))
            dialog.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.qrcode_editing_account_notes))
            dialog.addAction(ACTION_QUERY_BIND_TIME, AppProfile.getContext().getString(R.string.qrcode_query_binding_time))
        } else if (type == 2) {
            dialog.addAction(ACTION_UNBIND_OTP_LESS, AppProfile.getContext().getString(R.string.qrcode_unbind))
            dialog.addAction(ACTION_EDIT_ALIAS, AppProfile.getContext().getString(R.string.qrcode_editing_account_notes))
        }
        dialog.addAction(ACTION_CANCEL, AppProfile.getContext().getString(R.string.qrcode_cancel))

        dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                // OTP 已停用时只给出提示
                if (Sdks.compMKeySdk.isOtpDisabled()) {
                    val dialog1 = CommonDialog(this@QrCodeLoginPickUrsMixedActivity)
                    dialog1.buildAsAlerter(
                        Util.d(""),
                        AppProfile.getContext().getString(R.string.qrcode_determine), true
                    )
                    dialog1.show()
                    dialog.dismiss()
                    return
                }

                when (data.action) {
                    ACTION_EDIT_ALIAS -> {
                        // Started with REQUEST_CODE_MKEY_REMARK_URS, so an OK result re-renders
                        // the list with the new alias.
                        Sdks.compMKeySdk.startToUrsRemark(this@QrCodeLoginPickUrsMixedActivity, ursInfo.urs, REQUEST_CODE_MKEY_REMARK_URS)
                    }

                    ACTION_QUERY_BIND_TIME -> {
                        queryBindTime(ursInfo.urs)
                    }

                    // The confirm dialog's listener dismisses the dialog before unbinding, so a
                    // second tap cannot send a second request.
                    ACTION_UNBIND_OTP -> {
                        val dialog2 = CommonDialog(this@QrCodeLoginPickUrsMixedActivity)
                        dialog2.buildAsAlerter(
                            AppProfile.getContext().getString(R.string.qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                            AppProfile.getContext().getString(R.string.qrcode_cancel),
                            AppProfile.getContext().getString(R.string.qrcode_determine),
                            View.OnClickListener {
                                dialog2.dismiss()
                                unbind(ursInfo.urs)
                            }, true
                        )
                        dialog2.show()
                    }

                    ACTION_UNBIND_OTP_LESS -> {
                        val dialog3 = CommonDialog(this@QrCodeLoginPickUrsMixedActivity)
                        dialog3.buildAsAlerter(
                            AppProfile.getContext().getString(R.string.qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                            AppProfile.getContext().getString(R.string.qrcode_cancel),
                            AppProfile.getContext().getString(R.string.qrcode_determine), true,
                            View.OnClickListener {
                                dialog3.dismiss()
                                otpLessUnbind(ursInfo.urs)
                            }
                        )
                        dialog3.show()
                    }
                }

                dialog.dismiss()
            }

            override fun onLongClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                return false
            }
        })
        dialog.show()
    }

    /**
     * Keeps only Mobile-type entries. An empty result shows the empty panel, whose button starts
     * the account login for REQUEST_CODE_GL_LOGIN, and an OK result from it reloads this list; a
     * non-empty result hides the panel and replaces the adapter data.
     */
    fun updateGlMobileList(mobileList: List<AuthEntity>?) {
        val list = mobileList?.filter { entity -> entity.authType == AuthType.Mobile.raw }

        if (list.isNullOrEmpty()) {
            mBinding.glListEmpty.visibility = View.VISIBLE

            mBinding.tvGlListEmptyTip.text = QrCodeMixedLoginConfigHelper.getGlLoginTip()

            mBinding.tvGlListEmptyAction.text = QrCodeMixedLoginConfigHelper.getGlLoginBtnTitle()
            mBinding.tvGlListEmptyAction.paint.isFakeBoldText = true
            mBinding.tvGlListEmptyAction.setOnClickListener {
                val builder = LoginIntentBuilder.with(this)
                    .setDisallowHistory(true)
                    .setIndex(1)
                    .setMobileAuthShowEmailEntrance(false)
                    .setNeedLoginGl(true)
                Sdks.serviceAccountSdk.ui().startLoginForResult(builder, REQUEST_CODE_GL_LOGIN)
            }
        } else {
            mBinding.glListEmpty.visibility = View.GONE
            mGlMobileAdapter?.updateData(list)
        }
    }

    /**
     * Has a single row type; updateData ignores null, and any other list replaces all rows and
     * redraws them.
     */
    inner class GlMobileAdapter(val context: Context) : AdvancedAdapter() {

        val TYPE_ITEM = 1

        init {
            setDelegate(object : AdvancedAdapter.Delegate {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return GlMobileHolder(ItemQrcodeMobileMixBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })
        }

        public fun updateData(list: List<AuthEntity>?) {
            if (list != null) {
                this.clear()
                for (i in 0 until list.size) {
                    add(TYPE_ITEM, list[i])
                }
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Bound to one BoundUrsInfo. Cancel clears the pick but triggers no redraw, so the check mark
     * stays until the next bind. Success overwrites ursInfo.urs with the urs the login returned,
     * then requests login info with the new device id and token.
     */
    inner class MkeyLoginHandler(key: Any?, private val ursInfo: BoundUrsInfo) :
        IMkeyLoginHelper.SimpleCallback(key) {

        override fun onLoginCancel() {
            mPickedUrs = null
        }

        override fun onLoginSuccess(devId: String, urs: String, token: String, switchAccount: Boolean) {
            ursInfo.urs = urs
            getMkeyQrcodeLoginInfo(devId, ursInfo, token)
        }
    }

    /**
     * Has a single row type; updateData ignores null, and any other list replaces all rows and
     * redraws them, so the sorted list fully replaces the previous order.
     */
    inner class MkeyUrsAdapter(val context: Context) : AdvancedAdapter() {

        val TYPE_ITEM = 1

        init {
            setDelegate(object : AdvancedAdapter.Delegate {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return MkeyUrsHolder(ItemQrcodeUrsMixBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })
        }

        public fun updateData(list: List<BoundUrsInfo>?) {
            if (list != null) {
                this.clear()
                for (i in 0 until list.size) {
                    add(TYPE_ITEM, list[i])
                }
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Listeners are set again on every bind, so they always point at the current ursInfo.
     */
    inner class MkeyUrsHolder(val binding: ItemQrcodeUrsMixBinding) :
        BaseViewHolder<BoundUrsInfo>(binding.root), ItemTouchHelperViewHolder {

        override fun findViews() {
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(ursInfo: BoundUrsInfo?, payloads: MutableList<Any>?) {
            ursInfo ?: return
            binding.more.setOnClickListener { showItemClickPopupMenu(ursInfo) }
            binding.root.setOnClickListener { onMkeyItemClick(ursInfo) }
            // Returning true consumes the long press. In edit mode the press drags the row,
            // because the touch callback turns off its own long-press drag; otherwise it opens the
            // item menu.
            binding.root.setOnLongClickListener {
                if (mInEditMode) {
                    mItemTouchHelper.startDrag(this)
                } else {
                    showItemClickPopupMenu(ursInfo)
                }
                true
            }
            // Starts a drag as soon as the handle is touched. Returning false leaves the touch
            // event unconsumed for the view.
            binding.dragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    mItemTouchHelper.startDrag(this)
                }
                false
            }

            // urs, 绑定别名
            val alias = Sdks.compMKeySdk.getBoundInfoAlias(ursInfo.urs)
            // With an alias present, mShowAliasFirst decides which line shows the trimmed alias
            // and which shows display_name. Without one, the alias line is hidden and only
            // display_name is shown.
            if (alias != null && alias.isNotEmpty()) {
                binding.ursAlias.visibility = View.VISIBLE
                if (mShowAliasFirst) {
                    binding.urs.text = alias.trim().toString()
                    binding.ursAlias.text = ursInfo.display_name
                } else {
                    binding.urs.text = ursInfo.display_name
                    binding.ursAlias.text = alias.trim().toString()
                }
            } else {
                binding.ursAlias.visibility = View.GONE
                binding.urs.text = ursInfo.display_name
            }

            // 编辑管理模式
            if (mInEditMode) {
                binding.dragHandle.visibility = View.VISIBLE
                binding.moreContainer.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift
                // sideways when edit mode toggles.
                binding.selectedUrsImage.visibility = View.INVISIBLE
            } else {
                binding.dragHandle.visibility = View.GONE
                binding.moreContainer.visibility = View.VISIBLE
                binding.selectedUrsImage.visibility = View.VISIBLE
            }

            // 选中状态
            if (isMkeyItemPicked(ursInfo)) {
                binding.selectedUrsImage.setImageResource(R.drawable.ic_btn_choose4)
            } else {
                binding.selectedUrsImage.setImageResource(R.drawable.ic_btn_choose1)
            }

            // Tags the row view with its account.
            binding.root.tag = ursInfo

            // 分割线
            if (isLastItem) {
                binding.vDivider.visibility = View.GONE
            } else {
                binding.vDivider.visibility = View.VISIBLE
            }
        }

        /**
         * Changes the background of the row being dragged; the callback calls this for any
         * non-idle state.
         */
        override fun onItemSelected() {
            binding.content.setBackgroundResource(R.drawable.se_round_list_single_item)
        }

        /**
         * Called from clearView when a drag ends and asks the holder's adapter to redraw all rows.
         */
        override fun onItemClear() {
            mAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Shows the account through the account helper's desensitization, and a tap picks the entry.
     * The check-mark image and last-row divider follow the same rules as the bound-account rows.
     */
    inner class GlMobileHolder(val binding: ItemQrcodeMobileMixBinding) :
        BaseViewHolder<AuthEntity>(binding.root) {

        override fun findViews() {
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(authEntity: AuthEntity?, payloads: MutableList<Any>?) {
            authEntity ?: return

            binding.tvMobile.text = Sdks.serviceAccountSdk.accountHelper().desensitizationAccount(authEntity.account)

            binding.root.setOnClickListener { onGlItemClick(authEntity) }

            if (isGlItemPicked(authEntity)) {
                binding.selectedMobileImage.setImageResource(R.drawable.ic_btn_choose4)
            } else {
                binding.selectedMobileImage.setImageResource(R.drawable.ic_btn_choose1)
            }

            if (isLastItem) {
                binding.vDivider.visibility = View.GONE
            } else {
                binding.vDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Long-press dragging is turned off here because MkeyUrsHolder starts drags itself, and only
     * in edit mode. Movement is vertical only, and swiping is disabled by passing 0 as the swipe
     * flags, which leaves onSwiped empty.
     */
    inner class UrsItemTouchHelperCallback : ItemTouchHelper.Callback() {

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // 上下拖拽
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * Swaps the two rows in the adapter's dataList and notifies the move, so the list order
         * matches what is on screen. For example, dragging the row at position 0 onto position 1
         * swaps entries 0 and 1. saveUrsListOrder later reads this list. With no adapter it
         * returns true without moving anything.
         */
        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val ursAdapter = mMkeyUrsAdapter ?: return true
            Collections.swap(ursAdapter.dataList, source.getAdapterPosition(), target.getAdapterPosition())
            ursAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition())
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // 不是闲置时拖拽可见
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * Lets the row react when a drag ends, before the default cleanup runs.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
            super.clearView(recyclerView, viewHolder)
        }

    }

    /**
     * Implemented by rows that react to drag start and end; the callback casts holders to it and
     * skips any that do not implement it.
     */
    interface ItemTouchHelperViewHolder {
        fun onItemSelected()
        fun onItemClear()
    }

    /**
     * Property initializers run at construction, before onCreate, so the helper already exists
     * when initView attaches it and when holders call startDrag.
     */
    private val mTouchCallback = UrsItemTouchHelperCallback()

    private val mItemTouchHelper = ItemTouchHelper(mTouchCallback)
}
