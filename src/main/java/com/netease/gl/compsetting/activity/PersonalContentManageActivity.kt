/*
 * Screen for viewing and changing the personalized-recommendation setting. onCreate calls
 * initView, whose first use of the lazy binding inflates the layout. The switch starts from the
 * value stored in GlobalSettingHelper. Turning it on logs the click and writes the setting at
 * once. Turning it off only opens a confirmation dialog: its confirm button logs and writes the
 * setting, and any dismissal syncs the switch back to the stored value.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compsetting.Sdks
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityRecommendationManageBinding
import com.netease.xcrash.Util

class PersonalContentManageActivity : GLActivity() {

    /**
     * The first read, in initView, sets the content view, so nothing may touch binding before
     * super.onCreate has run.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityRecommendationManageBinding>(
            this@PersonalContentManageActivity,
            R.layout.activity_recommendation_manage
        )
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    PersonalContentManageActivity::class.java
                )
            )
        }
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        val isPersonalContentOn: Boolean = GlobalSettingHelper.isPersonalizedRecommendationOn()
        // The switch is set before the listener is attached, so this initial sync neither logs nor
        // writes.
        binding.cbSwitch.isChecked = isPersonalContentOn
        // When the dialog's dismiss listener sets the switch back to checked, this listener fires
        // again and takes the else branch, logging and writing the setting once more.
        binding.cbSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Unchecking writes nothing, so the stored setting stays on until the dialog's
                // confirm button runs.
                showDialog()
            } else {
                logClick(Util.d(""))
                GlobalSettingHelper.setRecommendationSetting(Util.d(""))
            }
        }
        // Lays the tag list out in three columns; no adapter is set here.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.rvTagList.layoutManager = gridLayoutManager
    }

    private fun logClick(value: String) {
        // Every event sends the same two fixed arguments; only the last one varies by caller.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), value
        )
    }

    private fun showDialog() {
        val dialog = CommonDialog(this)

        dialog.setTitle(Util.d(""))
        dialog.setContent(Util.d(""))

        val btnContent1 = SpannableString(getString(R.string.confirm_to_close))
        val btnContent2 = SpannableString(getString(R.string.keep_current_state))
        btnContent1.setSpan(
            ForegroundColorSpan(
                SkinUtils.getColor(this@PersonalContentManageActivity, R.color.color_a3a0ac)
            ), 0, btnContent1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        btnContent2.setSpan(
            ForegroundColorSpan(
                SkinUtils.getColor(this@PersonalContentManageActivity, R.color.color_4C97F0)
            ), 0, btnContent2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only the keep-state button is bold, so it stands out from the grey confirm button.
        btnContent2.setSpan(StyleSpan(BOLD), 0, btnContent2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The finally block closes the dialog even if logging or writing throws, and the dismiss
        // listener then shows whatever setting was actually stored.
        dialog.setLeftAction(btnContent1) {
            try {
                logClick(Util.d(""))
                GlobalSettingHelper.setRecommendationSetting(Util.d(""))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                dialog.dismiss()
            }
        }
        // Keep-state just closes the dialog, and the dismiss listener then puts the switch back to
        // checked.
        dialog.setRightAction(btnContent2) {
            dialog.dismiss()
        }

        // Restore the switch to the stored setting whichever way the dialog closes
        dialog.setOnDismissListener {
            binding.cbSwitch.isChecked = GlobalSettingHelper.isPersonalizedRecommendationOn()
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}
