/*
 * Lets the user choose light, dark or follow-system display through three check boxes that act as
 * a single choice. The saved option is read from shared preferences, and its box is checked before
 * any listener exists. After that, each check goes through updateDarkModeStateListener, which
 * moves the check to the tapped box and opens a confirm dialog. Only confirming stores the
 * AppCompatDelegate constant as a string and relaunches the app after a delay.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.AppUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityDarkModeSettingBinding
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class DarkModeSettingActivity : GLActivity() {

    private val mBinding by lazy { ActivityDarkModeSettingBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Id of the box last checked through a listener; it starts at 0, which matches no box, so an
     * early uncheck is not undone.
     */
    private var lastClickViewId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        val savedOption = GlSharePreferencesUtil.getString(
            AppProfile.getContext(),
            Util.d(""),
            Util.d("")
        )
        // An unreadable or missing value falls back to the light mode
        when (runCatching { savedOption!!.toInt() }.getOrNull() ?: AppCompatDelegate.MODE_NIGHT_NO) {
            // The cases compare against the constants that saveDarkModeState writes, so any other
            // stored number leaves every box unchecked.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> updateDarkModeCheckedState(mBinding.cbSystem)
            AppCompatDelegate.MODE_NIGHT_NO -> updateDarkModeCheckedState(mBinding.cbNormal)
            AppCompatDelegate.MODE_NIGHT_YES -> updateDarkModeCheckedState(mBinding.cbDark)
        }

        // Listeners are attached only after the saved state is shown, so restoring it opens no
        // dialog; all three boxes share one handler that branches on the view id.
        mBinding.cbSystem.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackClick(buttonView)
            updateDarkModeStateListener(buttonView, isChecked)
        }

        mBinding.cbDark.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackClick(buttonView)
            updateDarkModeStateListener(buttonView, isChecked)
        }

        mBinding.cbNormal.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackClick(buttonView)
            updateDarkModeStateListener(buttonView, isChecked)
        }

        mBinding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
    }

    private fun restartApp() {
        // The relaunch runs 500 ms later on the root view's message queue, and passing true also
        // kills the current process.
        mBinding.root.postDelayed({
            AppUtils.relaunchApp(true)
        }, 500)
    }

    /**
     * The mode is stored as decimal text, which initView parses back with toInt.
     */
    private fun saveDarkModeState(option: Int) {
        GlSharePreferencesUtil.putString(
            AppProfile.getContext(),
            Util.d(""),
            option.toString()
        )
    }

    /**
     * Confirm dismisses the dialog, saves option and schedules the relaunch, in that order; cancel
     * only dismisses, so the stored mode stays as it was while the newly tapped box stays checked.
     */
    private fun updateDarkMode(option: Int) {
        val commonDialog = CommonDialog(this).apply {
            setContent(Util.d(""))
            setRightAction(
                com.netease.gl.setting.R.string.confirm,
                View.OnClickListener {
                    ViewClickTracker.trackClick(it)
                    dismiss()
                    saveDarkModeState(option)
                    restartApp()
                })
            setLeftAction(R.string.cancel, View.OnClickListener {
                ViewClickTracker.trackClick(it)
                dismiss()
            })
        }
        commonDialog.show()
    }

    /**
     * Setting a box to the state it already has fires no listener, while each box whose state
     * actually changes fires its own listener.
     */
    private fun updateDarkModeCheckedState(checkedItem: CheckBox) {
        mBinding.cbSystem.isChecked = checkedItem == mBinding.cbSystem
        mBinding.cbDark.isChecked = checkedItem == mBinding.cbDark
        mBinding.cbNormal.isChecked = checkedItem == mBinding.cbNormal
    }

    /**
     * A newly checked box becomes lastClickViewId, takes the single check and opens the dialog for
     * its mode. The two boxes unchecked by updateDarkModeCheckedState re-enter here with isChecked
     * false and are ignored because their ids differ.
     */
    private fun updateDarkModeStateListener(pView: View, isChecked: Boolean) {
        if (isChecked) {
            when (pView.id) {
                R.id.cb_normal -> {
                    lastClickViewId = pView.id
                    // 浅色
                    updateDarkModeCheckedState(mBinding.cbNormal)
                    updateDarkMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                R.id.cb_dark -> {
                    lastClickViewId = pView.id
                    // 深色
                    updateDarkModeCheckedState(mBinding.cbDark)
                    updateDarkMode(AppCompatDelegate.MODE_NIGHT_YES)
                }

                R.id.cb_system -> {
                    lastClickViewId = pView.id
                    // 跟随系统
                    updateDarkModeCheckedState(mBinding.cbSystem)
                    updateDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }

            }
        } else {
            // 不允许全部部分不选中
            // 切换模式时 会重置不可选中 但重新复位
            if (pView.id == lastClickViewId) {
                // Example: after choosing the dark box, tapping it again unchecks it. Since
                // cb_dark equals lastClickViewId, it is checked again here, and that re-check
                // re-enters with isChecked true and opens the dialog again.
                when (pView.id) {
                    R.id.cb_normal -> {
                        updateDarkModeCheckedState(mBinding.cbNormal)
                    }

                    R.id.cb_dark -> {
                        updateDarkModeCheckedState(mBinding.cbDark)
                    }

                    R.id.cb_system -> {
                        updateDarkModeCheckedState(mBinding.cbSystem)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * With a null context, the safe call skips startActivity.
         */
        fun start(context: Context?) {
            val intent = Intent(context, DarkModeSettingActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
