/*
 * Hosts a two-page announcement editor: an edit page (state 1) and a more-settings page (state 2),
 * each added as a fragment on the back stack of one container. Callers launch it for a result with
 * an existing announcement, a team id, or a set of target fields, which parseIntent hands to the
 * shared view model before the first page is shown. The view model drives page changes through
 * dispatchStateLd and reports publishing through publishResultLd, and a successful publish
 * finishes with RESULT_OK. popList tracks the pushed states so that a back press can tell when the
 * first page is being left.
 */
package com.netease.gl.business.teamannouncement.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netease.gl.business.teamannouncement.fragment.GroupAnnouncementEditFragment
import com.netease.gl.business.teamannouncement.fragment.GroupAnnouncementEditMoreSettingsFragment
import com.netease.gl.business.teamannouncement.fragment.IGroupAnnouncementEdit
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementEditViewModel
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.databinding.ActivityGroupAnnouncementEditBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util
import java.util.Stack

class GroupAnnouncementEditActivity : GLActivity(), PageItemProxy {
    private val mBindingDelegate = lazy { ActivityGroupAnnouncementEditBinding.inflate(layoutInflater) }
    private val mBinding by mBindingDelegate
    private val mViewModelDelegate = lazy { getViewModel(AnnouncementEditViewModel::class.java) }
    private val mViewModel by mViewModelDelegate

    /**
     * Stays null until the first dispatch; it lets a repeated dispatch of the same state be
     * ignored and selects the cached fragment for the page id.
     */
    private var currentState: Int? = null
    /**
     * States in dispatch order; the top is the page being shown, so after opening settings it
     * holds [1, 2].
     */
    private val popList = Stack<Int>()
    /**
     * Each dispatch replaces the entry for its state with a new instance; only getProxyPageId
     * reads it.
     */
    private val cacheFragments = HashMap<Int, GLFragment>()

    private var mTeamId: String? = null
    private var mAnnouncement: AnnouncementEntity? = null

    private var mAppKey: String? = null
    private var mGuildId: String? = null
    private var mId: String? = null
    private var mRoleId: String? = null
    private var mServer: String? = null

    companion object {
        const val EXTRA_DATA = ""

        @JvmStatic
        fun startForResult(context: Activity?, entity: AnnouncementEntity?, id: String?, requestCode: Int) {
            context ?: return
            val intent = Intent()
            intent.setClass(context, GroupAnnouncementEditActivity::class.java)
            intent.putExtra(Util.d(""), entity)
            intent.putExtra(Util.d(""), id)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startForResult(context: Activity?, teamId: String?, requestCode: Int) {
            context ?: return
            val intent = Intent()
            intent.setClass(context, GroupAnnouncementEditActivity::class.java)
            intent.putExtra(Util.d(""), teamId)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startForResult(context: Activity?, appKey: String?, guildId: String?, id: String?, roleId: String?, server: String?, requestCode: Int) {
            context ?: return
            val intent = Intent()
            intent.setClass(context, GroupAnnouncementEditActivity::class.java)
            intent.putExtra(Util.d(""), appKey)
            intent.putExtra(Util.d(""), guildId)
            intent.putExtra(Util.d(""), id)
            intent.putExtra(Util.d(""), roleId)
            intent.putExtra(Util.d(""), server)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // The intent must be parsed before the observers and the first page, so that the view
        // model already holds the announcement or target info.
        parseIntent()
        initViewModel()
        dispatchState(1)
    }

    // state 1: announcement edit page, state 2: more settings page
    private fun dispatchState(state: Int) {
        // A fast click drops the whole dispatch, so nothing is pushed and no fragment is added.
        if (Utils.isFastClick()) return
        // The first call passes because currentState is still null; dispatching 2 while on 2
        // pushes nothing.
        if (currentState != null && state == currentState) return
        popList.push(state)
        currentState = state
        val fragment = when (state) {
            1 -> GroupAnnouncementEditFragment.newInstance()
            2 -> GroupAnnouncementEditMoreSettingsFragment.createFragment()
            else -> null
        }?.also {
            cacheFragments[state] = it
        }

        fragment?.let {
            addFragmentToBackStack(mBinding.fragmentContainer.id, it)
        }
    }

    private fun initViewModel() {
        mViewModel.dispatchStateLd.observe(this) { state ->
            dispatchState(state)
        }
        mViewModel.publishResultLd.observe(this) {
            DialogMaker.dismissProgressDialog()
            // This is treated as a failure when there is no result, it is unsuccessful, or it
            // lacks specific; the toast then shows the result message or an empty string.
            if (it == null || !it.isSuccess || it.specific == null) {
                val msg = it?.result?.message ?: ""
                ToastUtil.showToast(this, msg)
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun parseIntent() {
        // An announcement extra takes precedence and returns early, so the team and target fields
        // stay null and setTargetInfo is not called.
        if (intent != null && intent.getSerializableExtra(Util.d("")) is AnnouncementEntity) {
            mAnnouncement = intent.getSerializableExtra(Util.d("")) as AnnouncementEntity
            mViewModel.setAnnouncement(mAnnouncement)
            return
        }
        // Extras that are absent read as null, and they are passed to the view model that way.
        mTeamId = intent.getStringExtra(Util.d(""))

        mAppKey = intent.getStringExtra(Util.d(""))
        mGuildId = intent.getStringExtra(Util.d(""))
        mId = intent.getStringExtra(Util.d(""))
        mRoleId = intent.getStringExtra(Util.d(""))
        mServer = intent.getStringExtra(Util.d(""))
        mViewModel.setTargetInfo(mTeamId, mAppKey, mGuildId, mId, mRoleId, mServer)
    }

    /**
     * Returns null on an empty stack instead of throwing EmptyStackException.
     */
    @Synchronized
    fun pop(): Int? {
        return if (popList.empty()) null else popList.pop()
    }

    @Synchronized
    fun peak(): Int? {
        return if (popList.empty()) null else popList.peek()
    }

    override fun getProxyPageId(): String {
        // With no state yet, the fragment passed is null.
        return PageUtils.findPageId(currentState?.let { cacheFragments[it] })
    }

    fun getCurrentFragment(): IGroupAnnouncementEdit? {
        val fragment = supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id)
        // Returns null when the container is empty or holds a fragment without this interface.
        return if (fragment != null && fragment is IGroupAnnouncementEdit) fragment as IGroupAnnouncementEdit else null
    }

    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        // If the fragment returns true, the press is consumed and the stack and state stay
        // unchanged.
        if (fragment != null && fragment.hookOnBackPressed()) return
        val pop = pop()
        // Popping state 1 means the first page is being left, so the activity finishes directly
        // instead of letting the fragment back stack pop.
        if (pop != null && pop == 1) {
            finish()
        } else {
            // Resynchronises currentState before the fragment pops; for example, [1, 2] loses 2
            // and the state becomes 1.
            currentState = peak()
            super.onBackPressed()
        }
    }
}
