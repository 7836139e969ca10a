/*
 * Hosts a posting screen inside a single fragment and offers static entry points that launch it.
 * The companion methods build an Intent carrying a new draft entity plus optional tags, zone data
 * or page data. onCreate passes the whole extras bundle to the fragment it creates. Back presses,
 * touch events and page-view info are all handed to that fragment, so it must exist before any of
 * them run.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.feed.log.PostFeedParam
import com.netease.gl.compfeed.feed.post.fragment.PostCbgCbgProductBaseFragment
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage
import com.netease.xcrash.Util

import java.io.Serializable

class PostCbgProductActivity : GLActivity() {
    /**
     * Assigned only in onCreate. buildPageInfo, dispatchTouchEvent and onBackPressed all read it,
     * so calling any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPostCbgProductFragment: PostCbgCbgProductBaseFragment

    companion object {
        private const val TYPE_CBG_POST_V2 = "type_cbg_post_v2"

        /**
         * 跳转发帖页接口
         *
         * @param cbgTagEntities 标签列表，可为空
         * @param cbgZoneEntity 大区信息实体
         */
        @JvmStatic
        fun start(
            ctx: Context?,
            cbgTagEntities: List<CbgTagEntity>?,
            zoneId: String?,
            cbgZoneEntity: CbgZoneEntity?
        ) {
            if (ctx == null) {
                return
            }
            // Every launch from here carries a new draft entity. Tags, zone id and zone entity are
            // added only when non-null, so the receiver sees a missing extra rather than a null
            // value.
            val intent = Intent(ctx, PostCbgProductActivity::class.java).apply {
                putExtra(
                    Util.d(""),
                    FeedDraftEntity.buildDraftEntity(1, null, true, null, null, "", null)
                )

                if(cbgTagEntities !=null){
                    // The cast selects the Serializable overload of putExtra for the list.
                    putExtra(Util.d(""),  cbgTagEntities as Serializable?)
                }
                if(zoneId!=null){
                    putExtra(Util.d(""),zoneId)
                }
                if(cbgZoneEntity!=null){
                    putExtra(Util.d(""), cbgZoneEntity)
                }
            }
            ctx.startActivity(intent)
        }

        /**
         * 跳转发帖页接口 --- 带返回
         *
         * @param pageData 角色详情数据模型
         */
        @JvmStatic
        fun startForResultV1(activity: Activity?, pageData: RequestOpenCbgComposePage?) {
            // A null context or null pageData yields no Intent, and nothing is launched. Both
            // result launchers use request code 90, so the result comes back to onActivityResult
            // with that code.
            val intent: Intent = buildIntentForCbgPost(activity, pageData) ?: return
            activity?.startActivityForResult(intent, 90)
        }

        /**
         * 跳转发帖页接口 --- 带返回
         *
         * @param pageData 角色详情数据模型
         */
        @JvmStatic
        fun startForResultV2(fragment: Fragment?, pageData: RequestOpenCbgComposePage?) {
            // The fragment's context is used only to build the Intent. Starting from the fragment
            // itself delivers the result to the fragment rather than to its activity.
            val intent: Intent = buildIntentForCbgPost(fragment?.context, pageData) ?: return
            fragment?.startActivityForResult(intent, 90)
        }

        private fun buildIntentForCbgPost(
            context: Context?,
            pageData: RequestOpenCbgComposePage?
        ): Intent? {
            if (context == null) {
                return null
            }
            // Unlike start, this path also sets a boolean extra to true and passes the page data
            // together with its squareId.
            return pageData?.let { data ->
                Intent(context, PostCbgProductActivity::class.java).apply {
                    // 数据草稿
                    putExtra(Util.d(""), true)
                    putExtra(
                        Util.d(""),
                        FeedDraftEntity.buildDraftEntity(1, null, true, null, null, "", null)
                    )
                    putExtra(Util.d(""), data)
                    putExtra(Util.d(""), data.squareId)
                    // Starting an activity from a non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws at runtime, so the flag is added only in that
                    // case.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // A null origin page becomes an empty string before it goes into the page-view parameters.
        val fromPage = mPostCbgProductFragment.getmFromPage() ?: ""
        val param = PostFeedParam(Util.d(""), fromPage)
        return PageViewInfo(param)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment sees every touch before normal dispatch. Its result is ignored, and the
        // event still passes through super.
        mPostCbgProductFragment.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The fragment returns true when it has handled back itself; only otherwise does the
        // default back behaviour run.
        if (!mPostCbgProductFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_cbg_feed)

        // This is false when the boolean extra is absent, as in intents built by start, which sets
        // no boolean extra.
        val isCbgPostV2 = intent.getBooleanExtra(Util.d(""), false)
        // The whole extras bundle, including the draft entity and any tag, zone or page data, goes
        // to the fragment unchanged.
        mPostCbgProductFragment = PostCbgCbgProductBaseFragment.newInstance(intent.extras, isCbgPostV2)
        addFragment(R.id.container, mPostCbgProductFragment)
    }
}
