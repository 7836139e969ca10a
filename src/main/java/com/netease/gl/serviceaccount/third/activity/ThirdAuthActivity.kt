/*
 * Runs a third-party login flow inside a chrome-less activity. The start helper can let a
 * teen-mode interceptor take over and skip the launch. In onCreate, the auth type read from the
 * intent decides whether the flow runs at all. The stage LiveData is observed before the one-key
 * auth call, so each stage is dispatched to the fragment container as it arrives.
 */
package com.netease.gl.serviceaccount.third.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ActivityThirdAuthBinding
import com.netease.gl.serviceaccount.model.ThirdAuthType

class ThirdAuthActivity : ThirdAuthActivityVM() {
    companion object {
        private const val EXTRA_THIRD_TYPE = ""

        /**
         * 登录
         * @param ctx 上下文(Activity或Application)
         * @param thirdAuthTypeName 三方授权类型
         */
        @JvmStatic
        fun startForLogin(ctx: Context?, thirdAuthTypeName: String?) {
            if (ctx == null) {
                return
            }
            val intent = buildIntent(ctx, thirdAuthTypeName)
            // This extra is added only on the login path, not in buildIntent.
            intent.putExtra("", 2)
            // A true result means the interceptor handled the intent itself, so this activity is
            // not started.
            if (Sdks.compSettingSdk.teenModeInterceptor()
                    .processLoginIntercept(ctx, null, intent, -1)
            ) {
                return
            }
            ctx.startActivity(intent)
        }

        private fun buildIntent(context: Context, thirdAuthTypeName: String?): Intent {
            val intent = Intent(context, ThirdAuthActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_THIRD_TYPE, thirdAuthTypeName)
            return intent
        }
    }

    private lateinit var binding: ActivityThirdAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type must be stored on the view model before anything else reads it; an unknown or
        // missing name maps to None.
        thirdViewModel.thirdAuthType = ThirdAuthType.getTypeByName(intent.getStringExtra(EXTRA_THIRD_TYPE))
        if (thirdViewModel.thirdAuthType == ThirdAuthType.None) {
            //没有三方登录类型，不显示界面
            finish()
            // Returning here skips setContentView, so binding stays uninitialised on this path.
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_third_auth)

        binding.clkClose.setOnClickListener {
            finish()
        }

        preAddFragment(binding.llContainer.id)

        subscribeToViewModel()

        // Called last, after the container is prepared and the observer is attached.
        thirdViewModel.authAsThirdOneKey()
    }

    private fun subscribeToViewModel() {
        thirdViewModel.pageStage.observe(this@ThirdAuthActivity) {
            dispatchStage(it)
        }
    }

    /**
     * Swipe-back is disabled so the authorisation flow cannot be dismissed by a gesture; only the
     * close button finishes the screen.
     */
    override fun supportSwipeBack(): Boolean {
        //授权流程不给返回手势
        return false
    }

    override fun getStatusBarColor() = android.R.color.transparent
}
