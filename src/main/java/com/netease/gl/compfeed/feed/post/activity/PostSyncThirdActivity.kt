/*
 * Hosts a transparent, full-screen activity that shows one of two fragments for sharing a post to
 * outside platforms: a loading page built from a saved draft, or a sync page built from a
 * published feed. The companion's start functions check login, their inputs and shared gate state,
 * then pack the data into intent extras and launch the activity. They add FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity. The activity reads a boolean extra to pick a branch and
 * places the matching fragment in its container. Companion state (a busy flag, a set of handled
 * trace ids and a list of blocked draft creation times) lets repeated or blocked requests be
 * dropped, and showSyncPageInternal swaps in the sync page in place.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.post.fragment.PostSyncThirdFragment
import com.netease.gl.compfeed.feed.post.fragment.PostThirdLoadingFragment
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.compfeed.feed.post.helper.SyncType
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList

class PostSyncThirdActivity : GLActivity() {

    companion object {

        private const val EXTRA_SYNC_TYPE = ""

        private const val EXTRA_TRANS_MEDIA_ID = ""

        private const val EXTRA_NEED_CHECK_SYNC_STATUS = ""

        private const val EXTRA_ASSOCIATED_PLATFORM = ""

        /**
         * While this is true, startThirdSync drops every request without launching anything.
         */
        @Volatile
        internal var isLoadingDialogTime = false

        /**
         * Holds the creation times (createTimeForLog) of drafts whose sync was rejected;
         * syncReject adds them, clearReject removes them, and startThirdSync skips any draft found
         * here.
         */
        @Volatile
        internal var blockCurrentSyncList = CopyOnWriteArrayList<Long>()

        /**
         * Trace ids of feeds already handed to the sync flow; when needCheckSyncStatus is set, a
         * repeat request for the same id is dropped.
         */
        private val consumedRequest = hashSetOf<String>()

        //草稿类型为3且有站外平台时打开加载页
        @JvmStatic
        fun startThirdLoadingIfNeed(context: Context?, feedDraftEntity: FeedDraftEntity?) {
            if (context == null) return
            if (feedDraftEntity == null) return
            if (!RepoHelper.isLogined()) return
            // Only drafts whose content type is 3 and that carry extraData go on; otherwise the
            // let block is skipped and nothing starts.
            feedDraftEntity.takeIf { it.getDraftContent()?.type == 3 }?.extraData?.let { extraData ->
                val platforms = extraData.offsitePlatformTypes
                // Because the let lambda is inline, this return leaves the whole function.
                if (platforms == null || platforms.isEmpty()) return
                val intent = Intent(context, PostSyncThirdActivity::class.java)
                // false selects the loading branch when isSyncPageType reads it.
                intent.putExtra(Util.d(EXTRA_SYNC_TYPE), false)
                intent.putExtra(Util.d(""), feedDraftEntity)
                val arrayList = ArrayList<String>(platforms)
                intent.putStringArrayListExtra(Util.d(EXTRA_ASSOCIATED_PLATFORM), arrayList)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun startThirdSync(
            context: Context?,
            feedEntity: FeedEntity?,
            feedDraftEntity: FeedDraftEntity?,
            associatedPlatforms: ArrayList<String>?,
            source: String?,
            needCheckSyncStatus: Boolean = true,
            transMediaId: String? = null
        ) {
            if (context == null) return
            if (!RepoHelper.isLogined()) return
            if (feedEntity == null || feedEntity.traceId.isNullOrEmpty()) return
            if (associatedPlatforms == null || associatedPlatforms.isEmpty()) return

            // The trace id is recorded before the block-list, external-id and sync-type checks, so
            // a request that stops further down still counts as handled, and a repeat of it with
            // needCheckSyncStatus true is dropped.
            if (isLoadingDialogTime) return
            if (needCheckSyncStatus && consumedRequest.contains(feedEntity.traceId)) return
            consumedRequest.add(feedEntity.traceId)
            if (feedDraftEntity != null && blockCurrentSyncList.contains(feedDraftEntity.createTimeForLog)) {
                return
            }
            // The first attribute of creator-center type supplies the external id; without a
            // non-empty one nothing is synced.
            val associated =
                feedEntity.feedContent.attributeInfoList.firstOrNull { it.isCreatorCenterType() }
            if (associated?.externalId.isNullOrEmpty()) return
            // The sync type comes from the platforms and the first media's size, or 0 with no
            // media. ONLY_DOUYIN stops here, NEED_TRANS hands the external id and feed to
            // contributionDraftPost instead of opening the page, and any other type falls through
            // to the launch. With needCheckSyncStatus false this step is skipped.
            if (needCheckSyncStatus) {
                val syncType =
                    PostCreatorConfigHelper.getSyncType(
                        associatedPlatforms,
                        feedEntity.medias?.firstOrNull()?.size ?: 0L
                    )
                if (syncType == SyncType.ONLY_DOUYIN) {
                    return
                } else if (syncType == SyncType.NEED_TRANS) {
                    PostCreatorConfigHelper.contributionDraftPost(
                        associated?.externalId, feedEntity
                    )
                    return
                }
            }
            val intent = Intent(context, PostSyncThirdActivity::class.java)
            intent.putExtra(Util.d(EXTRA_SYNC_TYPE), true)
            // The cast picks the Parcelable putExtra overload; initContent reads the value back
            // and checks that it is a FeedEntity.
            intent.putExtra(Util.d(""), feedEntity as Parcelable)
            intent.putStringArrayListExtra(Util.d(EXTRA_ASSOCIATED_PLATFORM), associatedPlatforms)
            intent.putExtra(Util.d(EXTRA_TRANS_MEDIA_ID), transMediaId)
            intent.putExtra(Util.d(EXTRA_NEED_CHECK_SYNC_STATUS), needCheckSyncStatus)
            intent.putExtra(Util.d(""), source)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun clearReject(createTime: Long) {
            // The contains check makes removing an absent time a no-op, so repeated calls are
            // harmless.
            if (blockCurrentSyncList.contains(createTime)) {
                blockCurrentSyncList.remove(createTime)
            }
        }

        @JvmStatic
        fun syncReject(createTime: Long) {
            // The contains check keeps each creation time in the list at most once.
            if (!blockCurrentSyncList.contains(createTime)) {
                blockCurrentSyncList.add(createTime)
            }
        }
    }

    /**
     * True only when the activity was launched by startThirdSync; a missing extra means the
     * loading branch.
     */
    private val isSyncPageType by lazy {
        intent.getBooleanExtra(Util.d(EXTRA_SYNC_TYPE), false)
    }

    override fun supportSwipeBack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and theme are set before super.onCreate and setContentView so they
        // take effect; API level 26 exactly gets its own style, and other levels get the
        // transparent dialog style.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) setTheme(R.style.LuckBayActivityStyleForO)
        else setTheme(R.style.GLTransparentDialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        initContent()
    }

    override fun getStatusBarColor() = android.R.color.transparent

    private fun initContent() {
        if (isSyncPageType) {
            //1.获取业务类
            val feedEntity = intent.getParcelableExtra<Parcelable>(Util.d(""))
            val associatedPlatformsList =
                intent.getStringArrayListExtra(Util.d(EXTRA_ASSOCIATED_PLATFORM))
            val transMediaId = intent.getStringExtra(Util.d(EXTRA_TRANS_MEDIA_ID))
            // Defaults to true when the extra is absent, matching startThirdSync's default.
            val needCheckSyncStatus = intent.getBooleanExtra(Util.d(EXTRA_NEED_CHECK_SYNC_STATUS), true)
            val source = intent.getStringExtra(Util.d(""))
            // A missing or wrongly typed feed, or an empty platform list, closes the activity
            // without showing anything.
            if (feedEntity !is FeedEntity || associatedPlatformsList.isNullOrEmpty()) {
                finish()
                return
            }
            switchPage(
                PostSyncThirdFragment.newInstance(
                    feedEntity,
                    associatedPlatformsList, source,
                    transMediaId, needCheckSyncStatus
                )
            )
        } else {
            //1.获取业务类
            val feedDraftEntity =
                intent.getParcelableExtra<Parcelable>(Util.d(""))
            if (feedDraftEntity !is FeedDraftEntity) {
                finish()
                return
            }
            val arrayList = intent.getStringArrayListExtra(Util.d(EXTRA_ASSOCIATED_PLATFORM))
            // The loading page receives the square id, the creator external id (empty when
            // absent), the platform list as passed, the first draft media's size (0 with no media)
            // and the draft creation time, which is the key the block list uses.
            switchPage(
                PostThirdLoadingFragment.newInstance(
                    feedDraftEntity.draftEntity?.feedContent?.squareId ?: "",
                    feedDraftEntity.getAttributeInfoByType(Util.d(""))?.externalId
                        ?: "",
                    arrayList,
                    feedDraftEntity.getDraftMedias().firstOrNull()?.size ?: 0L,
                    feedDraftEntity.createTimeForLog
                )
            )
        }
    }


    /**
     * replace drops any fragment already in the container, so the loading page can be swapped for
     * the sync page; the new page slides in from the bottom.
     */
    private fun switchPage(fragment: GLFragment) {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.activity_open_from_bottom, R.anim.activity_no_anim
        )
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * 存在创作者中心外部id时直接切换到同步页
     */
    internal fun showSyncPageInternal(
        feedEntity: FeedEntity?,
        associatedPlatformsList: ArrayList<String>?
    ): Boolean {
        // Returns false and keeps the current page when not logged in, when the feed or its trace
        // id is missing, or when the platform list is empty.
        if (!RepoHelper.isLogined()) return false
        if (feedEntity == null) return false
        if (feedEntity.traceId.isNullOrEmpty()) return false
        if (associatedPlatformsList.isNullOrEmpty()) return false
        // The trace id is recorded before the external-id check, so startThirdSync with
        // needCheckSyncStatus later drops this feed even if false is returned below; unlike
        // startThirdSync, no block-list or sync-type check runs here.
        consumedRequest.add(feedEntity.traceId)
        val associated = feedEntity.feedContent.attributeInfoList.firstOrNull {
            it.isCreatorCenterType()
        }
        if (associated?.externalId.isNullOrEmpty()) return false
        switchPage(
            PostSyncThirdFragment.newInstance(
                feedEntity, associatedPlatformsList, Util.d("")
            )
        )
        // True tells the caller that the sync page has replaced the current one.
        return true
    }


}
