/*
 * Shows a screen listing the creator's third-party authorisations. A lazily created view model
 * loads the list, and its LiveData feeds each emitted list into a lazily created adapter that
 * shares the same view model. The view must be built before the view model is wired, because the
 * observer writes into the adapter that the RecyclerView is already using. The toolbar closes the
 * screen, and the QA text opens a web page through the H5 SDK.
 */
package com.netease.gl.serviceaccount.third.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ActivityCreatorThridAuthManagerBinding
import com.netease.gl.serviceaccount.third.adapter.CreatorThirdAuthManagerAdapter
import com.netease.gl.serviceaccount.third.viewmodel.CreatorThirdAuthViewModel

class CreatorThirdAuthManagerActivity : GLActivity() {
    companion object {
        private const val QA_URL =
            ""

        /**
         * A non-Activity context has no task to join, so only that branch adds
         * FLAG_ACTIVITY_NEW_TASK; otherwise startActivity would fail.
         */
        fun startCreatorThirdAuthManagerActivity(context: Context) {
            if (context is Activity) {
                val intent = Intent(context, CreatorThirdAuthManagerActivity::class.java)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, CreatorThirdAuthManagerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityCreatorThridAuthManagerBinding
    private val viewModel by lazy { getViewModel(CreatorThirdAuthViewModel::class.java) }
    /**
     * The adapter gets the same view-model instance the activity observes, so actions taken inside
     * list items act on the state this screen shows.
     */
    private val adapter by lazy {
        CreatorThirdAuthManagerAdapter(
            this,
            viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_creator_thrid_auth_manager)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvQa.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(this, QA_URL)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Every item, including the first, gets the same top gap; nothing is added below the last
        // item.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted once when the decoration is created, not on every layout pass.
            private val space = DisplayUtil.dip2px(this@CreatorThirdAuthManagerActivity, 12F)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = space
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // Loading starts before the observer is attached; LiveData still hands its latest value to
        // the observer once the lifecycle is active, so an early result is not lost.
        viewModel.loadAuthInfoList()
        viewModel.authInfoListLd.observe(this@CreatorThirdAuthManagerActivity) {
            adapter.setData(it)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            Param("")
        )
    }
}
