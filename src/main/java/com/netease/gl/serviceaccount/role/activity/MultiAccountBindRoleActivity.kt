/*
 * Hosts a multi-account role-binding screen that slides up from the bottom and slides out toward
 * the top when closed. The app key, source URL and request code arrive as intent extras, are read
 * in onCreate and are passed to the fragment that fills the container. When a result with the same
 * request code comes back, the activity passes it to its own caller and closes without the exit
 * animation.
 */
package com.netease.gl.serviceaccount.role.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleMultiAccountBinding
import com.netease.gl.serviceaccount.role.fragment.MultiAccountBindRoleFragment
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.xcrash.Util

class MultiAccountBindRoleActivity : GLActivity() {

    private var mViewModel: BindRoleViewModel? = null

    private var mBinding: ActivityBindRoleMultiAccountBinding? = null
    private var mAppKey: String? = null
    private var mFromUrl: String? = null
    private var mRequestCode: Int = 0

    companion object {
        /**
         * A null activity makes this return silently. When a fragment is given, it launches the
         * screen, so the result goes to that fragment's onActivityResult instead of the
         * activity's.
         */
        fun start(activity: Activity?, fragment: Fragment?, appKey: String?, fromUrl: String?, requestCode: Int) {
            if (activity == null) return

            val intent = Intent(activity, MultiAccountBindRoleActivity::class.java)
            intent.putExtra(Util.d(""), appKey)
            intent.putExtra(Util.d(""), fromUrl)
            intent.putExtra(Util.d(""), requestCode)

            if(fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitionOpen()
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_role_multi_account)
        mViewModel = getViewModel(BindRoleViewModel::class.java)
        mAppKey = intent?.getStringExtra(Util.d(""))
        mFromUrl = intent?.getStringExtra(Util.d(""))
        // When the extra is missing this falls back to 0, so onActivityResult then matches only
        // results with request code 0.
        mRequestCode = intent?.getIntExtra(Util.d(""), 0) ?: 0
        initView()
    }

    private fun transitionOpen() {
        try {
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun transitionExit() {
        try {
            overridePendingTransition(0, R.anim.activity_exit_from_top)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * The exit transition is applied after super.finish, so every normal close, including a tap on
     * the status bar, plays the slide-out.
     */
    override fun finish() {
        super.finish()
        transitionExit()
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    private fun initView() {
        mBinding?.let {
            // Tapping the transparent status-bar area closes the screen the same way as going
            // back.
            it.statusBar?.setOnClickListener {
                finish()
            }
        }

        val bindFragment = MultiAccountBindRoleFragment.newInstance(mAppKey, mFromUrl, mRequestCode)
        replaceFragment(R.id.ll_container, bindFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result carrying the request code this screen was started with is forwarded; its
        // resultCode and data become this activity's result.
        if (requestCode == mRequestCode) {
            setResult(resultCode, data)
            finishWithoutAnim()
        }
    }
    private fun finishWithoutAnim() {
        // Calls GLActivity's finish directly, which skips the overridden finish and its exit
        // animation.
        super.finish()
    }

}
