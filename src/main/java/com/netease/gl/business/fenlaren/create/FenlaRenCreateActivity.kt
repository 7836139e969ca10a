/*
 * Shows a form for creating a team: the user enters a team name, picks a role and reviews a list
 * of rule rows, and the view model is asked to create it. The activity reads an IntentData from
 * its starting intent, hands it to the view model and requests data before the layout exists; the
 * results come back through LiveData observers registered later in onCreate. User input flows one
 * way into the view model (name text, chosen role, create taps), and view model state flows back
 * through LiveData (role, rule list, button enablement, single-row updates). Creation success
 * opens the chat screen and closes this one, while creation errors surface as toasts.
 */
package com.netease.gl.business.fenlaren.create

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.fenlaren.LifeNotification
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityFenlaRenCreateBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity
import com.netease.xcrash.Util
import java.io.Serializable

class FenlaRenCreateActivity : GLActivity() {

    companion object {

        /**
         * Wraps the IntentData as a serializable extra; the key here must match the one onCreate
         * reads back, or the cast there will fail.
         */
        fun buildStartIntent(
            context: Context,
            data: IntentData
        ): Intent {
            val INTENT_DATA = Util.d("")
            val intent = Intent(context, FenlaRenCreateActivity::class.java)
                .putExtra(INTENT_DATA, data)
            return intent
        }
    }

    private val tag = Util.d("")

    /**
     * Lazy so the view model is only obtained on first use inside onCreate, after the activity is
     * attached.
     */
    private val viewModel: FenlaRenCreateViewModel by lazy {
        getViewModel(FenlaRenCreateViewModel::class.java)
    }

    /**
     * Assigned at the start of onCreate; buildPageInfo reads it, so calling that earlier would
     * throw for an uninitialized lateinit property.
     */
    private lateinit var intentData: IntentData
    private lateinit var binding: ActivityFenlaRenCreateBinding
    private lateinit var adapter: RuleTypeListAdapter

    /**
     * Both view model subjects subscribed at the end of onCreate go through this lifecycle-bound
     * notification object.
     */
    private val lifeNotification = LifeNotification.create(lifecycle)

    /**
     * When logged in, the picked role is pushed into the view model, which drives the roleLd
     * observer below; when not logged in, only the login screen opens and the user must tap again
     * afterwards.
     */
    private fun showSelectRoleDialog() {
        if (RepoHelper.isLogined()) {
            val dialog = FenlaRenSelectRoleDialog(this, intentData.appKey)
            dialog.onRoleSelectCallback = {
                LogUtil.i(tag, Util.d("") + it.nick)
                viewModel.updateSelectedRole(it)
            }
            dialog.show()
        } else {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(this))
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(FenlaRenCreatePageParam(intentData.appKey))
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The starting intent must carry IntentData; a missing or different extra makes this cast
        // throw.
        intentData = intent.getSerializableExtra(Util.d("")) as IntentData

        LogUtil.i(tag, Util.d("") + intentData)

        viewModel.bindIntentData(
            intentData
        )
        // Requested before setContentView; this order works because LiveData hands its latest
        // value to each observer when it registers.
        viewModel.requestData()

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_team_up_create
        )


        // The status bar is made transparent, so the content is pushed down by its height to avoid
        // being drawn underneath it.
        binding.contentRootView.setPadding(
            0,
            DisplayUtil.getStatusBarHeight(this), 0, 0
        )


        adapter = RuleTypeListAdapter(viewModel)
        binding.ruleList.let {
            // No item animator, so the single-row notifyItemChanged updates below redraw without
            // change animations.
            it.setItemAnimator(null)
            val layoutManager =
                LinearLayoutManager(
                    it.context, RecyclerView.VERTICAL, false
                )
            it.layoutManager = layoutManager

            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                    // Each rule row gets a 24dp gap below it, converted to pixels for the current
                    // screen density.
                    outRect.bottom = DisplayUtil.dip2px(view.context, 24f)
                }
            })
            it.adapter = adapter
        }

        binding.etTeamName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every keystroke stores the trimmed name and re-evaluates whether creation is
                // allowed, which feeds isCreateBottomCanClickLd.
                viewModel.teamNameLD.value = s?.trim().toString()
                viewModel.requestCheckCreateButtonValid()
            }
        })

        binding.roleBucket.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showSelectRoleDialog()
            }
        })

        viewModel.roleLd.observe(this, Observer {
            binding.roleName.text = it.nick ?: ""

            GLImageLoader.build(binding.roleAvatar)
                .displayAvatar(it.icon)
                .into(binding.roleAvatar)
        })

        // A new list replaces the adapter contents and redraws every row.
        viewModel.ruleViewBeanListLd.observe(this, Observer {
            adapter.submit(it)
            adapter.notifyDataSetChanged()
        })

        binding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        viewModel.isCreateBottomCanClickLd.observe(this, Observer<Boolean> {
            binding.btnCreate.isEnabled = it
        })

        binding.btnCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without a selected role, creation is blocked: the role dialog opens and a toast
                // is shown instead.
                if (viewModel.isHasRoleInfo().not()) {
                    showSelectRoleDialog()
                    ToastUtil.showToast(this@FenlaRenCreateActivity, Util.d(""))
                    return
                }
                viewModel.requestCreateFenlaRen(
                    binding.btnCreate.text?.toString(),
                    PageUtils.findPageId(this@FenlaRenCreateActivity)
                )
            }
        })

        // Refreshes only the row whose bean changed, found by its position in the current list; it
        // returns early if there is no bean or the list has not loaded yet.
        viewModel.memberMaxUpdateLd.observe(this, Observer<RuleTypeViewBean?> {
            if (it == null) {
                return@Observer
            }
            val ruleViewBeanList =
                viewModel.ruleViewBeanListLd.value ?: return@Observer
            val maxNumberItemIndex = ruleViewBeanList.indexOf(it)
            adapter.notifyItemChanged(maxNumberItemIndex)
        })

        // On success, opens the chat screen for the new contact and finishes this form so back
        // navigation skips it.
        viewModel.createSuccessSubject.subscribe(lifeNotification) { recent ->
            FenlaRenMessageActivity.start(this, recent.contactId, Util.d(""))
            finish()
        }
        viewModel.createErrorToastSubject.subscribe(lifeNotification) { msg ->
            ToastUtil.showToast(this, msg)
        }
    }

    /**
     * Serializable so the whole bundle of ids and the session type can travel as one intent extra.
     */
    data class IntentData(
        val squareId: String,
        val appKey: String,
        val serverId: String?,
        val channelId: String?,
        val sourceId: String,
        val sourceType: String,
        val sessionId: String,
        val sessionType: SessionTypeEnum,
    ) : Serializable

}
