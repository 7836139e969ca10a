package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentVideoRedPacketBinding
import com.netease.gl.compfeed.databinding.ItemVideoRedPacketTaskBinding
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The spring red packet task panel, opened from [RedPackEntranceView]: the activity's title, its tasks
 * (a row's action starts or opens the task) and the sign-in reminder switch.
 */
class TaskRedPacketDialogFragment : DialogFragment() {

    /** What a task row's action does with its task. */
    fun interface TaskActionListener {
        fun onClick(task: ITask)
    }

    var actId: String? = null
    var squareId: String? = null
    var springVideoAct: SpringVideoAct? = null

    val pageId: String
        get() = ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()
            ?.let { PageUtils.findPageId(it) } ?: ""

    private lateinit var binding: FragmentVideoRedPacketBinding
    private val compositeDisposable = CompositeDisposable()
    private val taskAdapter = TaskListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.GlDialog)
        actId = arguments?.getString(KEY_ACT_ID)
        squareId = arguments?.getString(KEY_SQUARE_ID)
        springVideoAct = RedPackVideoActCache.getActConfigByActId(actId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_red_packet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = springVideoAct?.taskPanelTitle
        binding.tvDesc.text = springVideoAct?.taskPanelSubtitle
        binding.tvBtnMore.text = springVideoAct?.moreButtonText
        binding.tvBtnMore.visibility = if (springVideoAct?.moreButtonUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBtnMore.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(requireContext(), springVideoAct?.moreButtonUrl)
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        taskAdapter.setSpecialDelegate(TaskListDelegate(taskAdapter, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = taskAdapter
        EventbusUtil.register(this)
        refreshTasks()
        queryReminder()
    }

    /** Shows the activity's cached tasks in their order. */
    fun refreshTasks() {
        if (!isAdded) return
        taskAdapter.clear()
        TaskDataCenter.getTaskList(actId)?.sortedBy { it.taskOrder }?.forEach { taskAdapter.add(TYPE_TASK, it) }
        taskAdapter.notifyDataSetChanged()
    }

    /** Reads whether the calendar reminder is on (the setting block that [RedPacketActHelper] writes). */
    fun queryReminder() {
        val disposable = Rx2Creator.createObservable {
            RepoHelper.getHomeRepo()?.querySettingBlock(String.format(Util.d(""), squareId ?: "")) ?: ""
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({ value ->
            if (!isAdded) return@subscribe
            if (value.isNullOrEmpty()) {
                binding.tvRemind.setText(R.string.compfeed_red_packet_remind_open)
                binding.tvRemind.setOnClickListener(ReminderSetClickListener(this))
            } else {
                binding.tvRemind.setText(R.string.compfeed_red_packet_remind_close)
                binding.tvRemind.setOnClickListener(ReminderCloseClickListener(this))
            }
        }, { it.printStackTrace() })
        compositeDisposable.add(disposable)
    }

    /** A task done elsewhere (the share dialog) is handed to the task center. */
    fun completeTask(task: ITask) {
        TaskDataCenter.startTask(squareId, task)
        refreshTasks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: TaskRedPacketRefreshEvent) {
        refreshTasks()
    }

    override fun onDestroyView() {
        EventbusUtil.unregister(this)
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /** Page-jump tasks open their page; the others start in the task center. */
    private val taskAction = TaskActionListener { task ->
        val url = task.taskDoUrl
        if (task.isPageJumpTask && !url.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(requireContext(), url)
        } else {
            TaskDataCenter.startTask(squareId, task)
        }
        dismissAllowingStateLoss()
    }

    inner class TaskListAdapter : AdvancedAdapter() {
        val context: Context get() = requireContext()
        val actionClickListener: TaskActionListener get() = taskAction
    }

    inner class TaskViewHolder(
        val binding: ItemVideoRedPacketTaskBinding,
        val actionClickListener: TaskActionListener
    ) : BaseViewHolder<ITask>(binding.root) {

        override fun onBindViewHolder(task: ITask?, payloads: List<Any>) {
            task ?: return
            binding.tvTitle.text = task.taskTitle
            binding.tvDesc.text = task.taskDesc
            binding.tvProgress.text = "${task.taskCompletedValues}/${task.taskTotalValues}"
            binding.tvProgress.visibility = if (task.isShowValueProgress) View.VISIBLE else View.GONE
            binding.tvAction.setText(if (task.isTaskCompleted) R.string.compfeed_red_packet_task_done else R.string.compfeed_red_packet_task_go)
            binding.tvAction.isEnabled = !task.isTaskCompleted
            binding.tvAction.setOnClickListener(TaskActionClickListener(this, task))
            itemView.setOnClickListener(TaskLoginOrJumpClickListener(this, task))
        }
    }

    companion object {
        private const val KEY_ACT_ID = "act_id"
        private const val KEY_SQUARE_ID = "square_id"
        private const val TAG = "TaskRedPacketDialogFragment"
        const val TYPE_TASK = 0

        private fun newInstance(actId: String?, squareId: String?) = TaskRedPacketDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ACT_ID, actId)
                putString(KEY_SQUARE_ID, squareId)
            }
        }

        private fun show(fm: FragmentManager, actId: String?, squareId: String?) {
            if (fm.isStateSaved) return
            newInstance(actId, squareId).show(fm, TAG)
        }

        @JvmStatic
        fun show(owner: Fragment, actId: String?, squareId: String?) = show(owner.childFragmentManager, actId, squareId)

        @JvmStatic
        fun show(owner: FragmentActivity, actId: String?, squareId: String?) = show(owner.supportFragmentManager, actId, squareId)
    }
}
