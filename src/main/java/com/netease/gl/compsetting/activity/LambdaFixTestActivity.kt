/*
 * Screen with a back button that closes it, a button that writes a debug log entry and a label
 * showing a counter. Other Activities open it through the companion start method.
 */
package com.netease.gl.compsetting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityLamdaFixTestBinding
import com.netease.xcrash.Util

class LambdaFixTestActivity : GLActivity() {

    private lateinit var binding: ActivityLamdaFixTestBinding
    /**
     * Read only once, when the label is set in initView, so later changes would not appear unless
     * the label is set again.
     */
    private var countCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView runs, because reading a lateinit property
        // before assignment throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lamda_fix_test)
        initView()
    }

    private fun initView() {

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnClick.setOnClickListener {
            Log.d(Util.d(""), Util.d(""))
        }
        binding.tvCount.text = Util.d("") + countCount


    }

    companion object {

        /**
         * JvmStatic lets Java callers call start on the class itself.
         */
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, LambdaFixTestActivity::class.java))
        }
    }
}
