/*
 * Shows the sync records of one creation task: the task id comes from the launching intent, and
 * local records are loaded on an IO thread. The records are sorted by time and filtered to that
 * task's trace ids, which are sent to the creation center repository to learn each one's status.
 * Status buckets go into the adapter's success, publishing and fail lists, while rows are built
 * from locally stored feed and draft entities. A loading dialog shown in onCreate is closed by the
 * empty branch, the success callback or the error callback, and a SyncThirdFinishedEvent marks one
 * trace id as synced. Every method first asks PatchProxy whether an installed redirect handles it
 * and, if so, returns that redirect's result instead of running its body.
 */
package com.netease.gl.compfeed.feed.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivitySyncCreatedWorkLayoutBinding
import com.netease.gl.compfeed.feed.detail.adapter.SyncContributionAdapter
import com.netease.gl.compfeed.post.event.SyncThirdFinishedEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.servicefeed.feed.db.entity.ContributionEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.LocalCreationTaskRecord
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class SyncLocalCreationRecordActivity : GLActivity() {

    /**
     * Set in onCreate before initView runs; initView and every result callback read views from it,
     * so none of them may run earlier.
     */
    private lateinit var binding: ActivitySyncCreatedWorkLayoutBinding

    /**
     * Created in initView; the mapping step overwrites its three status lists and the success
     * callback gives it the rows, so initView must run before any result arrives.
     */
    private lateinit var adapter: SyncContributionAdapter

    /**
     * Read from the launching intent on first access and then cached; a missing extra becomes an
     * empty string, so the value is never null.
     */
    private val creationTaskIdLazy: String by lazy {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(SyncLocalCreationRecordActivity::class.java)
        val proxy = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 38063, cl, String::class.java)
        if (proxy.isSupported) {
            return@lazy proxy.result as String
        }
        // Uses the same key expression that start writes the task id under.
        intent?.getStringExtra(com.netease.xcrash.Util.d(("")))?:""

    }

    /**
     * Registers for bus events, builds the views, then only queues the background load, so the
     * loading dialog shown last is up before any result is delivered on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(Bundle::class.java)
        val proxy = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 38057, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy.
        EventbusUtil.register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync_created_work_layout)
        if (creationTaskId == null) {
            ToastUtil.showToast(this, com.netease.xcrash.Util.d(("")))
            finish()
        }
        initView()
        initData()
        DialogMaker.showLoadingDialog(this@SyncLocalCreationRecordActivity)
    }


    /**
     * Passes through its own patch check, then returns the cached lazy value.
     */
    private val creationTaskId: String
        get() {
            val changeQuickRedirect = changeQuickRedirect
            val cl = arrayOf<Class<*>>()
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38056, cl, String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            return creationTaskIdLazy
        }

    /**
     * Back closes the screen, the right action opens the creator third auth manager and the text
     * action opens CONTRIBUTION_TASK_URL through the H5 web launcher; pull and refresh are turned
     * off because the list is loaded once.
     */
    private fun initView() {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>()
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38062, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        ToolbarHelper.layoutTitleCenter(this, binding.toolbar, com.netease.xcrash.Util.d(("")))
        binding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackClick(it);
            finish()}
        binding.rightAction.apply { setOnClickListener {
            ViewClickTracker.trackClick(it);
            Sdks.serviceAccountSdk.ui().startCreatorThirdAuthManagerActivity(this@SyncLocalCreationRecordActivity) } }
        binding.tvAction.apply { setOnClickListener { ViewClickTracker.trackClick(it);      Sdks.serviceH5Sdk.webLaunchUtil().launch(this@SyncLocalCreationRecordActivity, CONTRIBUTION_TASK_URL) } }
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setRefreshEnabled(false)
        adapter = SyncContributionAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Reads the local records with getLocalList on an IO thread and hands the list to
     * initDataLambda on the main thread; the subscription is passed to addDispose.
     */
    private fun initData() {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>()
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38059, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        addDispose(
            Rx2Creator.createObservable {
                AutoSyncThirdFeedEntityUtils.getLocalList()
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { initDataLambda(it) }
        )
    }

    /**
     * An empty id list closes the dialog and shows the empty layout without any request; otherwise
     * the ids are queried and the result goes through updateFromNetLambda5, then
     * updateFromNetLambda6 or updateFromNetLambda7.
     */
    private fun updateFromNet(traceIdList: List<String>){
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(List::class.java)
        val proxy = PatchProxy.proxy(arrayOf(traceIdList), this, changeQuickRedirect, false, 38061, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        if (traceIdList.isEmpty()) {
            DialogMaker.dismissProgressDialog()
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            // The mapping step gets its own copy of the ids.
            val ref = mutableListOf<String>()
            ref.addAll(traceIdList)
            // When getCreationCenterRepo returns null the safe calls skip the whole chain, nothing
            // is subscribed and the dialog is not closed here.
            addDispose(Sdks.serviceFeedSdk.feedRepos().getCreationCenterRepo()
                ?.rxGetReSyncCreationTaskList(traceIdList, com.netease.xcrash.Util.d(("")))
                ?.map { updateFromNetLambda5(ref, it) }
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                    { updateFromNetLambda6(it) }, { updateFromNetLambda7(it) }
                ))
        }
    }


    /**
     * Sorts the local records in place by time, then keeps the trace id of each record whose task
     * id equals this screen's task id, skipping records with no task id or no trace id. Example:
     * (A, task 7, time 5), (B, task 7, time 9), (C, task 3, time 8) with task id 7 give [B's trace
     * id, A's trace id].
     */
    private fun initDataLambda(btList1: List<LocalCreationTaskRecord>) {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(SyncLocalCreationRecordActivity::class.java, List::class.java)
        val proxy = PatchProxy.proxy(arrayOf(this, btList1), null, changeQuickRedirect, true, 38064, cl, Unit::class.java)
        if (proxy.isSupported) {
            return
        }
        // An empty list skips sorting; every non-null record that reaches the comparator must have
        // a time, because time is read with !!.
        if (btList1.size > 0) {
            // newest record first, null records last
            Collections.sort(btList1, object : Comparator<LocalCreationTaskRecord?> {
                override fun compare(o1: LocalCreationTaskRecord?, o2: LocalCreationTaskRecord?): Int {
                    val changeQuickRedirect = changeQuickRedirect
                    val cls = arrayOf<Class<*>>(LocalCreationTaskRecord::class.java, LocalCreationTaskRecord::class.java)
                    val proxy = PatchProxy.proxy(arrayOf(o1, o2), this, changeQuickRedirect, false, 38071, cls, Int::class.java)
                    if (proxy.isSupported) {
                        return proxy.result as Int
                    }
                    if (o1 == null) {
                        return 1
                    }
                    // A later or equal time on o2 returns 1 so o2 sorts first, and a null o2
                    // returns -1. Example: o1 at 5 and o2 at 9 return 1, so the record at 9 comes
                    // earlier.
                    if (o2 != null && o2.time!! >= o1.time!!) {
                        return 1
                    }
                    return -1
                }
            })
        }
        val traceIdList = mutableListOf<String>()
        for (value in btList1) {
            value.taskId?.let {
                if (it == creationTaskId) {
                    value.traceId?.let { traceId -> traceIdList.add(traceId) }
                }
            }
        }
        // Called even when no record matched, so that case reaches the empty branch of
        // updateFromNet.
        updateFromNet(traceIdList)
    }

    /**
     * Sorts the returned contributions into three buckets by comparing status with three fixed
     * values, dropping entries without a trace id or with any other status. Rows come from
     * allTraceIds, not from the response: an id gets a row only when both its local feed entity
     * and draft entity exist, titled by the draft's work title or an empty string, so an id the
     * server did not return can still get a row.
     */
    private fun updateFromNetLambda5(allTraceIds: List<String>, glResult: GLResult<*>): List<SyncContributionAdapter.ReSyncCreationTaskInfo> {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(SyncLocalCreationRecordActivity::class.java, List::class.java, GLResult::class.java)
        val proxy = PatchProxy.proxy(arrayOf(this, allTraceIds, glResult), null, changeQuickRedirect, true, 38065, cl, List::class.java)
        if (proxy.isSupported) {
            return proxy.result as List<SyncContributionAdapter.ReSyncCreationTaskInfo>
        }
        val arrayList = mutableListOf<SyncContributionAdapter.ReSyncCreationTaskInfo>()
        val successTraceList = mutableListOf<String>()
        val publishingTraceList = mutableListOf<String>()
        val failTraceList = mutableListOf<String>()
        (glResult.specific as List<ContributionEntity>?)?.forEach {
            val traceId = it.traceId ?: return@forEach
            when(it.status){
                com.netease.xcrash.Util.d(("")) ->{
                    successTraceList.add(traceId)
                }
                com.netease.xcrash.Util.d(("")) -> {
                    publishingTraceList.add(traceId)
                }
                com.netease.xcrash.Util.d(("")) -> {
                    failTraceList.add(traceId)
                }
            }
        }
        // Each list is cleared before refilling so no status from an earlier result remains.
        adapter.successList.apply { clear();addAll(successTraceList)}
        adapter.publishingList.apply { clear();addAll(publishingTraceList)}
        adapter.failList.apply { clear();addAll(failTraceList)}

        allTraceIds.forEach {
            val feedEntity = AutoSyncThirdFeedEntityUtils.getFeedEntity(it)
            val draftEntity = AutoSyncThirdFeedEntityUtils.getFeedDraftEntity(it)
            if (feedEntity==null || draftEntity == null) return@forEach

            arrayList.add(SyncContributionAdapter.ReSyncCreationTaskInfo(draftEntity.creatorWorkTitle?:"", feedEntity, draftEntity))
        }
        return arrayList
    }


    /**
     * Closes the dialog, loads the mapped rows into the adapter with initData, calls addNoMore,
     * and shows the empty layout only when the adapter's dataList has no items.
     */
    private fun updateFromNetLambda6(btList: List<SyncContributionAdapter.ReSyncCreationTaskInfo>) {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(SyncLocalCreationRecordActivity::class.java, List::class.java)
        val proxy = PatchProxy.proxy(arrayOf(this, btList), null, changeQuickRedirect, true, 38066, cl, Unit::class.java)
        if (proxy.isSupported) {
            return
        }
        DialogMaker.dismissProgressDialog()
            adapter.run {
                initData(btList)
                addNoMore()
                if(dataList.size>0) {
                    binding.layoutEmpty.visibility = View.GONE
                }else{
                    binding.layoutEmpty.visibility = View.VISIBLE
                }
            }
    }

    /**
     * On a request or mapping error only the dialog is closed; the list and empty layout stay as
     * initView left them and no message is shown.
     */
    private fun updateFromNetLambda7(throwable: Throwable) {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(Throwable::class.java)
        val proxy = PatchProxy.proxy(arrayOf(throwable), null, changeQuickRedirect, true, 38067, cl, Unit::class.java)
        if (proxy.isSupported) {
            return
        }
        DialogMaker.dismissProgressDialog()
    }

    /**
     * Unregisters from the event bus so no SyncThirdFinishedEvent is delivered to a destroyed
     * screen.
     */
    override fun onDestroy() {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>()
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38058, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread; passes the event's trace id, or null for a null event, to the
     * adapter's updateDataSyncSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncThirdFinishedEvent?) {
        val changeQuickRedirect = changeQuickRedirect
        val cl = arrayOf<Class<*>>(SyncThirdFinishedEvent::class.java)
        val proxy = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 38060, cl, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        adapter.updateDataSyncSuccess(event?.traceId)
    }

    companion object {
        /**
         * Shared patch hook read at the start of every method; while it stays null no redirect
         * runs and each body executes normally.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?= null
        /**
         * Chosen once, when the companion is initialized, by the test build flag; the text action
         * in initView opens it.
         */
        private val CONTRIBUTION_TASK_URL = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) com.netease.xcrash.StringDecrept.de("") else com.netease.xcrash.StringDecrept.de("")

        const val TASK_ID = ""
        /**
         * Builds the launch intent with the task id as an extra; a context that is not an Activity
         * needs FLAG_ACTIVITY_NEW_TASK, because Android requires a new task when an activity is
         * started from outside an activity.
         */
        fun start(context: Context, taskId: String) {
            val changeQuickRedirect = changeQuickRedirect
            val cl = arrayOf<Class<*>>(Context::class.java, String::class.java)
            val proxy = PatchProxy.proxy(arrayOf(context, taskId), this, changeQuickRedirect, false, 38068, cl, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
            val intent = Intent(context, SyncLocalCreationRecordActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(com.netease.xcrash.Util.d(("")), taskId)
            context.startActivity(intent)
        }
    }
}
