/*
 * Shows a team's inactive members in three foldable lists grouped by how long ago each was last
 * active, and lets an admin select members and remove them from the team. onCreate wires the
 * views, hands the shared selectList LiveData and a section checkbox to each
 * InactiveMemberAdapter, then loads members into dataList and calls initData to split them into
 * the three adapters. Checking rows or section boxes edits selectList through the adapters, and an
 * observer turns its contents into the remove button state. Confirming removal sends the selected
 * accounts to removeMembers, and on success drops them from dataList and rebuilds the sections.
 */
package com.netease.gl.business.teammember.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityInactiveTeamMemberBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.team.model.InactiveTeamMemberEntity
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

/**
 * 不活跃成员筛选
 *
 */
class InactiveTeamMemberActivity : GLActivity() {
    companion object {
        /**
         * Puts the team id under the key returned by Util.d; the teamId property reads it back
         * with the same Util.d call, so both calls must stay matched.
         */
        fun start(context: Context, teamId: String) {
            val extraTeamId = Util.d("")
            val intent = Intent(context, InactiveTeamMemberActivity::class.java)
            intent.putExtra(extraTeamId, teamId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned by DataBindingUtil in onCreate, so every view access must come after that call.
     */
    lateinit var binding: ActivityInactiveTeamMemberBinding
    var twoWeekAdapter = InactiveMemberAdapter()
    var oneMonthAdapter = InactiveMemberAdapter()
    var twoMonthAdapter = InactiveMemberAdapter()
    /**
     * One selection list shared by reference with all three adapters (assigned in onCreate),
     * holding the selected members across every section; it starts empty so value is non-null
     * until something posts null.
     */
    var selectList = MutableLiveData<ArrayList<InactiveTeamMemberEntity>>(arrayListOf())
    /**
     * Every inactive member loaded for the team; initData buckets it, and a successful removal
     * shrinks it.
     */
    var dataList = arrayListOf<InactiveTeamMemberEntity>()
    private val teamId by lazy {
        intent.getStringExtra(Util.d(""))//启动Activity时传入，    // 群组ID
    }

    /**
     * Builds the dialog text from at most three selected members, each taken as teamNick or, if
     * that is empty, the provider's user name, and each followed by a separator. If there are more
     * than three, the total count is appended. For example, with five selected members, three
     * names are joined, then "5" and a suffix are added.
     */
    private fun getDisplayName(): String {
        if (selectList.value != null) {
            var selectList = this.selectList.value!!
            var name = StringBuilder()
            var index = 0
            for(s in selectList) {
                if (index > 2) {
                    break
                }
                if (TextUtils.isEmpty(s.teamNick)) {
                    // Members with no cached user info are skipped with continue, before index++,
                    // so they do not count toward the three names shown.
                    val userInfo =
                        NimUIKit.getUserInfoProvider().checkUserInfo(s.account)
                            ?: continue
                    name.append(userInfo.name)
                    name.append(Util.d(""))
                } else {
                    name.append(s.teamNick)
                    name.append(Util.d(""))
                }
                index++
            }
            if (name.isNotEmpty()) {
                // Removes the final separator character left after the last name.
                name.deleteCharAt(name.length - 1)
            }
            if (selectList.size > 3) {
                name.append("${this.selectList.value!!.size}" + Util.d(""))
            }
            return name.toString()
        }
        return ""
    }

    /**
     * Toggles one section's list between shown and hidden and flips its arrow icon to match.
     */
    fun clickFolder(view: ImageView, rv: RecyclerView) {
        if (rv.visibility == View.VISIBLE) {
            rv.visibility = View.GONE
            view.setImageResource(R.drawable.ic_team_arrow_down)
        } else {
            rv.visibility = View.VISIBLE
            view.setImageResource(R.drawable.ic_team_arrow_up)
        }
    }

    /**
     * Splits dataList by how long ago each member was last active, then updates each section's
     * count label and replaces its adapter's rows. It runs after loading and after each successful
     * removal.
     */
    fun initData() {
        var twoWeekList = arrayListOf<InactiveTeamMemberEntity>()
        var oneMonthList = arrayListOf<InactiveTeamMemberEntity>()
        var twoMonthList = arrayListOf<InactiveTeamMemberEntity>()

        val current = System.currentTimeMillis()

        for (d in dataList) {
            val subActive = current - d.lastActiveTime
            // 5184000000 ms is 60 × 24 × 3600 × 1000, i.e. 60 days, and 2592000000 ms is 30 days.
            // A gap of 45 days goes to oneMonthList, and everything at or under 30 days goes to
            // twoWeekList.
            if (subActive > 5184000000L) {
                twoMonthList.add(d)
            } else if (subActive > 2592000000L) {
                oneMonthList.add(d)
            } else {
                twoWeekList.add(d)
            }
        }
        binding.tvTwoWeek.text = Util.d("") + twoWeekList.size
        binding.tvOneMonth.text = Util.d("") + oneMonthList.size
        binding.tvTwoMonth.text = Util.d("") + twoMonthList.size

        twoWeekAdapter.resetDataList(twoWeekList)
        oneMonthAdapter.resetDataList(oneMonthList)
        twoMonthAdapter.resetDataList(twoMonthList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_inactive_team_member
        )

        setSystemBarColor(this, statusBarColor)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The current mode is read from ivBack's visibility: a visible back arrow means view mode,
        // so the click enters select mode (cancel, bottom bar and section checkboxes shown);
        // otherwise it returns to view mode. Each adapter's onSelectMode redraws its rows so their
        // checkboxes show or hide.
        binding.tvManager.setOnClickListener {
            if (binding.ivBack.visibility == View.VISIBLE) {
                binding.ivBack.visibility = View.GONE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvTitle.text = Util.d("")
                binding.tvManager.visibility = View.GONE
                twoMonthAdapter.onSelectMode(true)
                oneMonthAdapter.onSelectMode(true)
                twoWeekAdapter.onSelectMode(true)
                binding.rlBottom.visibility = View.VISIBLE
                binding.cbOneMonth.visibility = View.VISIBLE
                binding.cbTwoMonth.visibility = View.VISIBLE
                binding.cbTwoWeek.visibility = View.VISIBLE
            } else {
                binding.ivBack.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.GONE
                binding.tvTitle.text = Util.d("")
                binding.tvManager.visibility = View.VISIBLE
                twoMonthAdapter.onSelectMode(false)
                oneMonthAdapter.onSelectMode(false)
                twoWeekAdapter.onSelectMode(false)
                binding.rlBottom.visibility = View.GONE
                binding.cbOneMonth.visibility = View.GONE
                binding.cbTwoMonth.visibility = View.GONE
                binding.cbTwoWeek.visibility = View.GONE
            }
        }
        // Cancel reuses the manager toggle, which always takes the exit branch here because ivBack
        // is hidden in select mode.
        binding.tvCancel.setOnClickListener {
            binding.tvManager.callOnClick()
        }
        binding.rlTwoWeek.setOnClickListener {
            clickFolder(binding.ivTwoWeek, binding.rvTwoWeek)
        }
        binding.rlOneMonth.setOnClickListener {
            clickFolder(binding.ivOneMonth, binding.rvOneMonth)
        }
        binding.rlTwoMonth.setOnClickListener {
            clickFolder(binding.ivTwoMonth, binding.rvTwoMonth)
        }
        // Clicking the whole area flips cbAll by hand, then calls its click listener so the change
        // reaches the adapters.
        binding.flAll.setOnClickListener {
            binding.cbAll.isChecked = !binding.cbAll.isChecked
            binding.cbAll.callOnClick()
        }
        // Applies the cbAll state to all three sections. Each adapter's selectAll returns early
        // when its own flag already matches.
        binding.cbAll.setOnClickListener {
            twoWeekAdapter.selectAll(binding.cbAll.isChecked)
            twoMonthAdapter.selectAll(binding.cbAll.isChecked)
            oneMonthAdapter.selectAll(binding.cbAll.isChecked)
        }
        binding.cbTwoWeek.setOnClickListener {
            twoWeekAdapter.selectAll(binding.cbTwoWeek.isChecked)
        }
        binding.cbOneMonth.setOnClickListener {
            oneMonthAdapter.selectAll(binding.cbOneMonth.isChecked)
        }
        binding.cbTwoMonth.setOnClickListener {
            twoMonthAdapter.selectAll(binding.cbTwoMonth.isChecked)
        }

        // Opens a confirm dialog naming the selected members. A tracking event is sent when the
        // dialog is shown and another from whichever button is pressed.
        binding.tvRemove.setOnClickListener {
            //点击可后台投送埋点
            var dialog = CommonDialog(this)
            dialog.setContent(Util.d("") + getDisplayName() + Util.d(""))
            dialog.setLeftAction(R.string.cancel) {
                dialog.dismiss()
                selectList.value?.let {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        teamId,
                        Util.d("")
                        , it.size.toString(),
                        Util.d(""),
                        Util.d("")
                    )
                }
            }
            dialog.setRightAction(R.string.sure, R.color.color_4C97F0) {
                dialog.dismiss()
                //点击可后台投送埋点
                selectList.value?.let {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        teamId,
                        Util.d("")
                        ,it.size.toString(),
                        Util.d(""),
                        Util.d("")
                    )
                }
                // The loading dialog is shown before the empty-list check; only the removeMembers
                // callbacks dismiss it.
                DialogMaker.showLoadingDialog(this)
                val accountList = arrayListOf<String>()
                selectList.value?.let {
                    for (l in it) {
                        accountList.add(l.account)
                    }
                }
                if (accountList.size > 0) {
                    Sdks.serviceIMSdk.teamService().removeMembers(teamId, accountList,
                        object : RequestCallback<Void> {
                            override fun onSuccess(result: Void?) {
                                DialogMaker.dismissProgressDialog()
                                ToastUtil.showToast(this@InactiveTeamMemberActivity, Util.d(""))
                                // On success the removed members leave dataList. selectList is
                                // then reset to a new empty list, and initData rebuilds all three
                                // sections and their counts.
                                selectList.value?.let {
                                    dataList.removeAll(it)
                                }
                                selectList.postValue(arrayListOf())
                                initData()
                            }

                            override fun onFailed(code: Int) {
                                ToastUtil.showToast(this@InactiveTeamMemberActivity, Util.d(""))
                                DialogMaker.dismissProgressDialog()
                            }

                            override fun onException(exception: Throwable) {
                                ToastUtil.showToast(this@InactiveTeamMemberActivity, Util.d(""))
                                DialogMaker.dismissProgressDialog()
                            }

                        })
                }
            }
            dialog.show()
            selectList.value?.let {
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    teamId, Util.d(""), it.size.toString()
                )
            }

        }

        binding.rvTwoWeek.layoutManager = LinearLayoutManager(this@InactiveTeamMemberActivity)
        binding.rvOneMonth.layoutManager = LinearLayoutManager(this@InactiveTeamMemberActivity)
        binding.rvTwoMonth.layoutManager = LinearLayoutManager(this@InactiveTeamMemberActivity)

        binding.rvTwoWeek.adapter = twoWeekAdapter
        binding.rvOneMonth.adapter = oneMonthAdapter
        binding.rvTwoMonth.adapter = twoMonthAdapter

        // All three adapters receive the same LiveData instance, so a selection made in one
        // section is visible to the observer and to the other adapters.
        twoWeekAdapter.selectListAll = selectList
        oneMonthAdapter.selectListAll = selectList
        twoMonthAdapter.selectListAll = selectList

        // Each adapter keeps its section's checkbox so it can check or uncheck that box when its
        // own rows become fully selected or not.
        twoWeekAdapter.checkBox = binding.cbTwoWeek
        oneMonthAdapter.checkBox = binding.cbOneMonth
        twoMonthAdapter.checkBox = binding.cbTwoMonth

        // Each onNext emission is appended to dataList and every section is rebuilt.
        Sdks.serviceIMSdk.teamService().getInactiveTeamMemberList(teamId)
            .subscribeWith(object : DisposableObserver<List<InactiveTeamMemberEntity>>() {
                override fun onNext(data: List<InactiveTeamMemberEntity>) {
                    dataList.addAll(data)
                    initData()
                }

                override fun onError(t: Throwable) {

                }

                override fun onComplete() {

                }

            })

        // Runs on every posted selection. The remove button is enabled only when something is
        // selected, and its label carries the count when nonzero.
        selectList.observe(this) { value ->
            binding.tvRemove.isEnabled = value.size != 0
            if (value.size == 0) {
                binding.tvRemove.text = Util.d("")
            } else {
                binding.tvRemove.text = Util.d("") + value.size
            }
            // cbAll is checked when the whole dataList is selected or when all three section boxes
            // are checked; this observer never unchecks it.
            if (value.size == dataList.size && value.size > 0) {
                binding.cbAll.isChecked = true
            }
            if (binding.cbOneMonth.isChecked and binding.cbTwoWeek.isChecked and binding.cbTwoMonth.isChecked) {
                binding.cbAll.isChecked = true
            }
        }
    }

    /**
     * One member row: a checkbox, an avatar and a name, bound to its InactiveMemberAdapter through
     * mAdapter.
     */
    internal class InactiveMemberHolder(parent: ViewGroup) :
        BaseViewHolder<InactiveTeamMemberEntity>(parent, R.layout.item_inactive_team_member) {
        var cb: CheckBox? = null
        var ivHead: HeadImageView? = null
        var tvName: TextView? = null
        override fun findViews() {
            cb = itemView.findViewById(R.id.cb)
            ivHead = itemView.findViewById(R.id.iv_head)
            tvName = itemView.findViewById(R.id.tv_name)

        }

        override fun onBindViewHolder(
            item: InactiveTeamMemberEntity?,
            payloads: MutableList<Any>?
        ) {
            // The checkbox is shown only while the owning adapter is in select mode.
            if ((mAdapter as InactiveMemberAdapter).selectMode) {
                cb?.visibility = View.VISIBLE
            } else {
                cb?.visibility = View.GONE
            }
            // In view mode a row tap opens the member's home page through the session listener. In
            // select mode it flips the checkbox and runs the checkbox's click listener, so tapping
            // the row works like tapping the box.
            itemView.setOnClickListener {
                if (!(mAdapter as InactiveMemberAdapter).selectMode) {
                    NimUIKitImpl.getSessionListener().onHomePage(context, item?.account)
                } else {
                    cb?.let {
                        it.isChecked = !it.isChecked
                    }
                    cb?.callOnClick()
                }
            }
            val userInfo = NimUIKit.getUserInfoProvider().checkUserInfo(item?.account)
            ivHead?.loadAvatarByUrl(userInfo?.avatar)
            if (!TextUtils.isEmpty(item?.teamNick)) {
                tvName?.text = item?.teamNick
            } else {
                tvName?.text = userInfo?.name
            }
            // While the adapter's selectAll flag is set, every row is drawn checked; otherwise the
            // adapter's own selection decides.
            if ((mAdapter as InactiveMemberAdapter).selectAll) {
                cb?.isChecked = true
            } else {
                cb?.isChecked = (mAdapter as InactiveMemberAdapter).isSelect(item)
            }
            // Updates the shared list and the adapter's per-section list together. postValue is
            // then called so the activity observer sees the new count.
            cb?.let { box ->
                box.setOnClickListener {
                    item?.let {
                        val list = (mAdapter as InactiveMemberAdapter).selectListAll.value
                        if (box.isChecked) {
                            ListUtils.addOrRemove(list, it, true)
                            (mAdapter as InactiveMemberAdapter).addOrRemoveSelect(true, it)
                        } else {
                            (mAdapter as InactiveMemberAdapter).addOrRemoveSelect(false, it)
                            ListUtils.addOrRemove(list, it, false)
                        }
                        (mAdapter as InactiveMemberAdapter).selectListAll.postValue(list)
                    }
                }
            }
        }

    }

    /**
     * Holds one section's rows plus its select mode, its section checkbox and its own selection.
     * This selection is kept separately from the shared selectListAll so the section can tell when
     * all of its rows are selected.
     */
    class InactiveMemberAdapter :
        BaseAdapter<InactiveTeamMemberEntity>(arrayListOf()) {
        var selectMode = false
        /**
         * Set by selectAll and by addOrRemoveSelect. While true, every bound row is drawn checked.
         */
        var selectAll = false
        var checkBox: CheckBox? = null
        /**
         * Replaced in onCreate by the activity's shared selectList, so adds and removes here
         * change the activity's selection.
         */
        var selectListAll = MutableLiveData<ArrayList<InactiveTeamMemberEntity>>()

        init {
            setDelegate(object : BaseDelegate<InactiveTeamMemberEntity>() {
                override fun getItemViewType(item: InactiveTeamMemberEntity?, position: Int): Int {
                    return 0
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<*> {
                    return InactiveMemberHolder(parent)
                }

            })
        }

        /**
         * Members selected within this section only; compared against this adapter's dataList to
         * decide the section checkbox.
         */
        private var selectList = arrayListOf<InactiveTeamMemberEntity>()

        /**
         * dataList here is the adapter's own row list from BaseAdapter, because this nested class
         * cannot reach the activity's field. When every row in the section is selected, the
         * section box is checked, and selectAll follows the box; with no box set, selectAll
         * becomes false.
         */
        fun addOrRemoveSelect(select: Boolean, entity: InactiveTeamMemberEntity) {
            ListUtils.addOrRemove(selectList, entity, select)
            checkBox?.let {
                it.isChecked = selectList.size == dataList.size
            }
            selectAll = checkBox?.isChecked ?: false
        }

        fun isSelect(entity: InactiveTeamMemberEntity?): Boolean {
            return selectList.contains(entity)
        }

        fun onSelectMode(select: Boolean) {
            selectMode = select
            notifyDataSetChanged()
        }

        /**
         * Selects or clears every row of this section in both the section list and the shared
         * list, then redraws the rows.
         */
        fun selectAll(select: Boolean) {
            if (select == selectAll) return
            selectAll = select
            checkBox?.let {
                it.isChecked = select
            }
            val selectList = selectListAll.value
            // Selecting copies all rows into this section's list and adds each to the shared list
            // only if absent, so rows selected earlier are not added twice.
            if (selectAll) {
                this.selectList.clear()
                this.selectList.addAll(dataList)
                for (data in this.selectList) {
                    ListUtils.addIfNotContain(selectList, data)
                }
            } else {
                // Clearing removes only this section's rows from the shared list, so selections in
                // the other sections stay.
                selectList?.removeAll(this.selectList)
                this.selectList.clear()
            }
            // postValue delivers the update to the activity observer asynchronously, after this
            // call returns.
            selectListAll.postValue(selectList)
            notifyDataSetChanged()
        }
    }

}
