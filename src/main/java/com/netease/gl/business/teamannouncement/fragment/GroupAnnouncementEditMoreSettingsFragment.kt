/*
 * Shows two checkboxes for extra announcement settings, "set on top" and "send to new members",
 * and reads and writes their state directly on AnnouncementEditViewModel. initView first sets each
 * checkbox from the view model, then attaches listeners that track the click and copy the new
 * value back. Checking "send to new members" opens a confirmation dialog whose Cancel unchecks the
 * box again. Gang announcements hide that row entirely.
 */
package com.netease.gl.business.teamannouncement.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tracking.ViewClickTracker
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementEditViewModel
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentGroupAnnouncementEditMoreSettingsBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment

import com.netease.gl.glbase.log.page.param.Param

class GroupAnnouncementEditMoreSettingsFragment : GLFragment() {

    /**
     * Inflated once with the fragment's own layoutInflater, so the same view tree is returned by
     * every later onCreateView call.
     */
    private val binding by lazy {
        createBinding()
    }

    private val viewModel by lazy {
        createViewModel()
    }

    /**
     * Settings are kept on the view model, not in the fragment, so toggles made here are the
     * values that doPublish later sends.
     */
    private fun createViewModel(): AnnouncementEditViewModel {
        return getSharedViewModel(AnnouncementEditViewModel::class.java)
    }

    private fun requireBinding(): FragmentGroupAnnouncementEditMoreSettingsBinding {
        return binding
    }

    private fun createBinding(): FragmentGroupAnnouncementEditMoreSettingsBinding {
        return FragmentGroupAnnouncementEditMoreSettingsBinding.inflate(layoutInflater)
    }

    private fun requireViewModel() = viewModel

    override fun buildPageInfo(): PageInfo? {
        return PageInfo(Param("221"))
    }

    /**
     * The given inflater and container are ignored, and the lazily inflated root is returned
     * unattached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireBinding().root

    override fun initView() {
        super.initView()
        // Consume clicks on the root view
        requireBinding().root.setOnClickListener { }

        requireBinding().toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            activity?.onBackPressed()
        }
        // Checked states are set before the listeners are attached, so restoring them never
        // triggers tracking, reporting or the dialog.
        requireBinding().cbSendNewMembers.isChecked = requireViewModel().sendNewMember
        requireBinding().cbSetOnTop.isChecked = requireViewModel().setTop
        requireBinding().cbSetOnTop.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackViewOnClick(buttonView)
            requireViewModel().setTop = isChecked
            // The action is reported only when the box is checked while editing an existing
            // announcement, meaning setAnnouncement was given one.
            if (isChecked) {
                if (requireViewModel().getAnnouncement() != null) {
                    requireViewModel().reportAnnouncementAction()
                }
            }
        }
        requireBinding().cbSendNewMembers.setOnCheckedChangeListener { buttonView, isChecked ->
            ViewClickTracker.trackViewOnClick(buttonView)
            // The value is stored before the dialog opens, so it stays true unless Cancel unchecks
            // the box. Unchecking re-enters this listener with false.
            requireViewModel().sendNewMember = isChecked
            if (isChecked) {
                showGoOnSettingDialog()
            }
        }
        // An announcement counts as a gang one when it has a non-empty app key.
        if (requireViewModel().isGangAnnouncement()) {
            requireBinding().rlSendNewMembers.visibility = View.GONE
            requireBinding().tvNewMemTips.visibility = View.GONE
        }
    }

    private fun showGoOnSettingDialog(){
        // Without a context no dialog appears, and the box stays checked.
        context?.let { cx ->
            val dialog = CommonDialog(cx)
            dialog.setLeftAction(getString(R.string.cancel)) { view ->
                ViewClickTracker.trackViewOnClick(view)
                // Setting false changes the checkbox state and fires the listener above, which
                // clears sendNewMember.
                requireBinding().cbSendNewMembers.isChecked = false
                dialog.dismiss()
            }
            dialog.setRightAction(
                ContextProvider.getGlobalContext().resources.getString(R.string.group_announcement_dialog_go_on_setting),
                R.color.group_announcement_dialog_go_on
            ) { view ->
                ViewClickTracker.trackViewOnClick(view)
                // The box is already checked here, so this causes no change and does not fire the
                // listener again.
                requireBinding().cbSendNewMembers.isChecked = true
                dialog.dismiss()
            }
            // Outside taps don't dismiss the dialog, so it closes through one of its two actions.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitle(
                ContextProvider.getGlobalContext().resources.getString(R.string.group_announcement_dialog_send_new_member_title)
            )
            dialog.setContent(
                ContextProvider.getGlobalContext().resources.getString(R.string.group_announcement_dialog_send_new_member_content)
            )
            dialog.show()
        }
    }

    companion object {
        fun createFragment(): GroupAnnouncementEditMoreSettingsFragment {
            return GroupAnnouncementEditMoreSettingsFragment()
        }
    }

}
