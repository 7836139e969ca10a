/*
 * Shows and edits the notification setting of a game role: a three-way main choice (indexes 0, 1,
 * 2) plus four sub switches that only count in choice 1, the partial mode. onCreate wires the
 * views, then observes three LiveData streams from the view model. refresh loads the bound role,
 * or that role's setting once mRole is known, while the empty view moves between numbered load
 * states. A tap on a main or sub row builds a full U5NotifySetting in applySetting and sends it,
 * and checkboxes change only after the server answers true. mBinding must be assigned before any
 * of the lazy view lists is read.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapNotifySettingViewModel
import com.netease.gl.compfeed.databinding.ActivityU5MapGameNotifySettingBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CommonRoleSelectDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class U5MapNotifySettingActivity : GLActivity() {
    private lateinit var mBinding: ActivityU5MapGameNotifySettingBinding
    private val mViewModel by lazy { getViewModel(U5MapNotifySettingViewModel::class.java) }
    /**
     * Index of the main option last saved through onNotifySetting, the only place it is set; at -1
     * the first tap on any option sends a request.
     */
    private var mLastCheckedIndex = -1
    /**
     * Role whose setting is shown; null before the role list arrives or when none is bound, and
     * refresh uses it to choose between loading the setting and loading the role.
     */
    private var mRole: RoleEntity? = null
    /**
     * Order is 0 every, 1 part, 2 none, matching the notifySetting values in applySetting and the
     * order of mNotifyCbList.
     */
    private val mNotifyLayoutList by lazy {
        listOf(
            mBinding.layoutNotifyEvery,
            mBinding.layoutNotifyPart,
            mBinding.layoutNotifyNone
        )
    }
    private val mNotifyCbList by lazy {
        listOf(
            mBinding.cbNotifyEvery,
            mBinding.cbNotifyPart,
            mBinding.cbNotifyNone
        )
    }
    /**
     * Order is comment, reply, hot comment, achievement, the same order as mSubNotifyCbList and as
     * the sub types in applySetting.
     */
    private val mSubNotifyLayoutList by lazy {
        listOf(
            mBinding.layoutNotifyMyMapComment,
            mBinding.layoutNotifyMyMapCommentReply,
            mBinding.layoutNotifyMyMapCommentHot,
            mBinding.layoutNotifyMyAchievement
        )
    }
    private val mSubNotifyCbList by lazy {
        listOf(
            mBinding.cbNotifyMyMapComment,
            mBinding.cbNotifyMyMapCommentReply,
            mBinding.cbNotifyMyMapCommentHot,
            mBinding.cbNotifyMyAchievement
        )
    }

    companion object {
        /**
         * Request code for the role selection screen, matched again in onActivityResult.
         */
        const val REQUEST_ADD_ROLE = 0x01

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, U5MapNotifySettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because the lazy view lists read mBinding on first use.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_u5_map_game_notify_setting)
        initView()
        init()
    }

    private fun initView() {
        mBinding.toolbar.setNavigationOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            finish()
        }
        // load states: 1 content, 2 loading, 4 no bound role, 8 server error, 16 no network
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.emptyView.putActionText(16, R.string.retry)
        mBinding.emptyView.putActionText(8, R.string.retry)
        mBinding.emptyView.putStateText(16, R.string.not_net_tip)
        mBinding.emptyView.putStateText(8, R.string.server_busy)
        mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye)
        mBinding.emptyView.putActionText(4, R.string.u5_map_notify_empty_action_tips)
        mBinding.emptyView.putStateText(4, R.string.u5_map_notify_empty_tips)
        mBinding.emptyView.onStateChanged(2)
        // State 4 has no role, so its action starts binding; states 8 and 16 retry the load.
        mBinding.emptyView.setOnActionClickedListener {
            if (it == 4) {
                onBindRole()
            } else {
                refresh()
            }
        }

        mNotifyLayoutList.forEachIndexed { index, layout ->
            layout.setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                onNotifySetting(index)
            }
        }

        mSubNotifyLayoutList.forEachIndexed { index, layout ->
            layout.setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                onSubNotifySetting(index, mSubNotifyCbList[index])
            }
        }
        // Sub rows start unclickable and unchecked until partial mode is chosen.
        enableSubNotify(false)
    }

    private fun init() {
        // A null or empty list shows the no-role state; otherwise the first role is taken.
        mViewModel.u5RoleInfoLd().observe(this) { list ->
            if (list.isNullOrEmpty()) {
                onRoleInfoUpdate(null)
            } else {
                onRoleInfoUpdate(list[0])
                // The listener is set again on each emission, so the dialog gets the latest list.
                mBinding.tvSwitchRole.setOnClickListener { v ->
                    ViewClickTracker.trackClick(v)
                    showRoleSwitchDialog(Util.d(""), list)
                }
            }
        }

        mViewModel.getNotifySettingLd().observe(this@U5MapNotifySettingActivity) { setting ->
            mBinding.emptyView.onStateChanged(1)
            mBinding.groupContent.visibility = View.VISIBLE
            // All boxes are cleared first so that choices from an earlier role or load do not stay
            // checked.
            resetCbStatus()
            if (setting != null) {
                //总开关-选择展示部分
                setting.notifyType?.let {
                    when (it) {
                        Util.d("") -> {
                            mNotifyCbList[1].isChecked = true
                            // Only the partial branch makes the sub rows clickable; the other
                            // branches leave clickability as it was.
                            mSubNotifyLayoutList.forEach { i ->
                                i.isClickable = true
                            }
                        }
                        Util.d("") -> {
                            mNotifyCbList[2].isChecked = true
                        }
                        Util.d("") -> {
                            mNotifyCbList[0].isChecked = true
                        }
                    }
                }
                //子开关
                setting.notifySubType?.let { list ->
                    if (list.contains(Util.d(""))) {
                        mSubNotifyCbList[0].isChecked = true
                    }
                    if (list.contains(Util.d(""))) {
                        mSubNotifyCbList[1].isChecked = true
                    }
                    if (list.contains(Util.d(""))) {
                        mSubNotifyCbList[2].isChecked = true
                    }
                    if (list.contains(Util.d(""))) {
                        mSubNotifyCbList[3].isChecked = true
                    }
                }
            } else {
                // A null setting is shown with the first option checked.
                mNotifyCbList[0].isChecked = true
            }
        }

        // Any error hides the content and shows the server error state 8.
        mViewModel.errorLd().observe(this) {
            mBinding.emptyView.onStateChanged(8)
            mBinding.groupContent.visibility = View.GONE
        }
        refresh()
    }

    private fun refresh() {
        val netAvailable = NetworkUtil.isNetAvailable(this)
        // Offline shows state 16 and sends no request.
        if (!netAvailable) {
            mBinding.emptyView.onStateChanged(16)
        } else {
            mBinding.emptyView.onStateChanged(2)
            // With a role known its setting is reloaded; otherwise the bound role is fetched, and
            // its arrival through u5RoleInfoLd leads to loadSetting via onRoleInfoUpdate.
            mRole?.run {
                loadSetting(this)
            } ?: mViewModel.loadU5BindRole()

        }
    }

    private fun loadSetting(roleEntity: RoleEntity) {
        mBinding.emptyView.onStateChanged(2)
        mViewModel.getU5NotifySetting(roleEntity)
    }

    private fun resetCbStatus() {
        mNotifyCbList.forEach { it.isChecked = false }
        mSubNotifyCbList.forEach { it.isChecked = false }
    }

    /**
     * Main index 0, 1 or 2 maps to a type, and any other index gives null. Sub types are filled
     * only in partial mode: subIndex -1 sends all four, matching enableSubNotify(true) checking
     * all four boxes. Otherwise the current boxes are sent with the one at subIndex flipped; for
     * example boxes [on, off, on, off] with subIndex 1 send comment, reply, hot. The returned
     * Observable is subscribed by the caller.
     */
    private fun applySetting(notifySetting: Int, subIndex: Int = -1): Observable<Boolean> {
        val partType = Util.d("")
        val notifyType = when (notifySetting) {
            0 -> Util.d("")
            1 -> partType
            2 -> Util.d("")
            else -> null
        }
        val subTypes = ArrayList<String>()
        // For the every and none types the sub list is sent empty.
        if (notifyType == partType) {
            val myAchievementType = Util.d("")
            val myMapCommentHotType = Util.d("")
            val myMapCommentReplyType = Util.d("")
            val myMapCommentType = Util.d("")
            if (subIndex == -1) {
                subTypes.add(myMapCommentType)
                subTypes.add(myMapCommentReplyType)
                subTypes.add(myMapCommentHotType)
                subTypes.add(myAchievementType)
            } else {
                mSubNotifyCbList.forEachIndexed { index, checkBox ->
                    // the switched box is counted with its state after the switch
                    val checked = if (index == subIndex) !checkBox.isChecked else checkBox.isChecked
                    if (index == 0 && checked) {
                        subTypes.add(myMapCommentType)
                    } else if (index == 1 && checked) {
                        subTypes.add(myMapCommentReplyType)
                    } else if (index == 2 && checked) {
                        subTypes.add(myMapCommentHotType)
                    } else if (index == 3 && checked) {
                        subTypes.add(myAchievementType)
                    }
                }
            }
        }
        // roleId is null when no role is set.
        return mViewModel.setU5NotifySetting(U5NotifySetting(notifyType, subTypes, mRole?.roleId))
    }

    private fun onNotifySetting(notifySetting: Int) {
        // Tapping the option already saved here sends nothing.
        if (mLastCheckedIndex != notifySetting) {
            DialogMaker.showLoadingDialog(this)
            addDispose(
                applySetting(notifySetting)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        {
                            DialogMaker.dismissProgressDialog()
                            // On true, only the tapped box is checked and the sub rows are enabled
                            // for partial mode; on false the boxes stay as they were.
                            if (it) {
                                mLastCheckedIndex = notifySetting
                                mNotifyCbList.forEachIndexed { index, checkBox ->
                                    checkBox.isChecked = notifySetting == index
                                }
                                enableSubNotify(notifySetting == 1)
                            } else {
                                ToastUtil.showToast(this, R.string.server_busy)
                            }
                        },
                        {
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showToast(this, R.string.server_busy)
                        }
                    )
            )
        }
    }

    private fun onSubNotifySetting(index: Int, checkBox: CheckBox) {
        // A tap that would uncheck the only checked sub switch is ignored without a request, so a
        // partial setting sent from here keeps at least one sub type.
        if (!onlyOneToUnCheck(index)) {
            DialogMaker.showLoadingDialog(this)
            addDispose(
                applySetting(1, index)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        {
                            DialogMaker.dismissProgressDialog()
                            if (it) {
                                // The box is flipped only after success, matching the flipped
                                // state applySetting already sent.
                                checkBox.isChecked = !checkBox.isChecked
                            } else {
                                ToastUtil.showToast(this, R.string.server_busy)
                            }
                        },
                        {
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showToast(this, R.string.server_busy)
                        }
                    )
            )
        }
    }

    /**
     * Returns true only when exactly one sub box is checked and it is the one at switchIndex; the
     * counter counts checked boxes. Example: only index 2 checked gives true for switchIndex 2,
     * but false for switchIndex 0, because that tap would check a second box.
     */
    private fun onlyOneToUnCheck(switchIndex: Int): Boolean {
        var uncheckNum = 0
        var uncheckIndex = -1
        mSubNotifyCbList.forEachIndexed { index, subSwitch ->
            if (subSwitch.isChecked) {
                uncheckNum++
                uncheckIndex = index
            }
        }
        return uncheckNum == 1 && uncheckIndex == switchIndex
    }

    private fun onBindRole() {
        // Without a login the login screen opens; otherwise game selection opens for a result
        // under REQUEST_ADD_ROLE.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this))
        } else {
            Sdks.serviceAccountSdk.ui()
                .startSelectGameActivityWithAppKey(this, Util.d(""), Util.d(""), REQUEST_ADD_ROLE)
        }
    }

    /**
     * Enabling also checks every sub box and disabling unchecks them all, so the boxes match the
     * all-four list that applySetting sends with subIndex -1.
     */
    private fun enableSubNotify(enable: Boolean) {
        mSubNotifyLayoutList.forEach { layout ->
            layout.isClickable = enable
        }
        mSubNotifyCbList.forEach {
            it.isChecked = enable
        }
    }

    private fun onRoleInfoUpdate(role: RoleEntity?) {
        mRole = role
        // With a role the avatar and name are shown and its setting is loaded; without one the
        // content is hidden and the no-role state 4 is shown.
        role?.run {
            GLImageLoader.build(mBinding.ivRoleAvatar)
                .displayCircleImage(icon)
                .setPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_u5_role_not_logged_in_avatar)
                .into(mBinding.ivRoleAvatar)
            mBinding.tvRoleName.text = nick
            loadSetting(this)
        } ?: run {
            mBinding.emptyView.onStateChanged(1)
            mBinding.groupContent.visibility = View.GONE
            mBinding.emptyView.onStateChanged(4)
        }
    }

    /**
     * The chosen role goes through onRoleInfoUpdate, which replaces mRole and reloads the setting.
     */
    private fun showRoleSwitchDialog(appKey: String, roles: List<RoleEntity>) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this))
        } else {
            val dialog = CommonRoleSelectDialog(this, appKey, roles)
            dialog.setOnRoleSelectCallback(object : CommonRoleSelectDialog.OnRoleSelectCallback {
                override fun onRoleSelect(role: RoleEntity) {
                    onRoleInfoUpdate(role)
                }
            })
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for REQUEST_ADD_ROLE reloads; since mRole is still null after the
        // no-role state, refresh fetches the bound role again.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ADD_ROLE -> {
                    refresh()
                }
            }
        }
    }
}
