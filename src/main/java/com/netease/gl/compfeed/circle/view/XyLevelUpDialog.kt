/*
 * Shows a queued level-up dialog for one notification. It picks button and background art by the
 * notification's integer level and fills up to three privilege rows from static config whose
 * parsed level matches. It sends a tracking event when created, when closed and when the button is
 * tapped. onCreate attaches the bound view and runs initView, which sets the art, wires the
 * listeners and then fills the rows.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogXyLevelUpBinding
import com.netease.gl.compfeed.entity.NeteaseVipPrivilegeEntity
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.sdk.dialogqueue.ui.QueueAlertDialog
import com.netease.gl.serviceim.entity.notify.LevelUpNotificationEntity
import com.netease.xcrash.Util

/**
 * The theme defaults to a style resource, and the notification is fixed for the dialog's lifetime.
 */
class XyLevelUpDialog(
    context: Context,
    theme: Int = R.style.loadingDialog,
    val notification: LevelUpNotificationEntity
) : QueueAlertDialog(context, theme) {
    /**
     * Read each time an event fires, so it should be assigned before onCreate for the creation
     * event to carry it.
     */
    var pageId: String? = null

    /**
     * Inflated on first access, which happens in onCreate through setView.
     */
    private val binding by lazy { DialogXyLevelUpBinding.inflate(layoutInflater) }

    private fun initView() {
        // A level outside 1 to 7 matches no branch, so the button and background keep whatever the
        // layout sets.
        when (notification.levelInt) {
            1 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v1)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v1)
            }
            2 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v2)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v2)
            }
            3 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v3)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v3)
            }
            4 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v4)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v4)
            }
            5 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v5)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v5)
            }
            6 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v6)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v6)
            }
            7 -> {
                binding.btnLevelUp.setImageResource(R.drawable.btn_xy_level_up_v7)
                binding.ivBackground.setImageResource(R.drawable.bg_xy_level_up_v7)
            }
        }

        // Launches the page first and then dismisses the dialog, so the launch uses the dialog's
        // context before it closes.
        binding.btnLevelUp.setOnClickListener {
            openPrivilegeCollectionH5()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                pageId,
                Util.d(""),
                notification.level,
                Util.d(""), Util.d("")
            )
        }

        // Runs after the listeners are set, so the buttons are wired even when no config entry
        // matches.
        updateConfigView(notification.levelInt)
    }

    private fun openPrivilegeCollectionH5() {
        // The formatted launch address gets a non-empty insert only in test builds.
        val redirectUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()
        ) Util.d("") else ""
        Sdks.serviceH5Sdk.webLaunchUtil().launch(
            context,
            String.format(
                Util.d(""),
                redirectUrl
            )
        )
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),
            pageId,
            Util.d(""),
            notification.level,
            Util.d(""), Util.d("")
        )
    }

    private fun updateConfigView(level: Int) {
        // Takes the first config entry whose parsed level equals the argument; with no match the
        // rows keep their layout defaults.
        val neteaseVipPrivilegeEntity: NeteaseVipPrivilegeEntity? = Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig(
            Util.d(""), object : TypeToken<List<NeteaseVipPrivilegeEntity>>() {}
        ).firstOrNull {
            getLevelInt(it) == level
        }
        // Only indices 0, 1 and 2 map to rows, so a fourth privilege onward is ignored; a null
        // privilege still shows its row with null icon and title.
        neteaseVipPrivilegeEntity?.privileges?.forEachIndexed { index, privilege ->
            if(index == 0) {
                GLImageLoader.build(binding.ivRightsIcon1)
                    .displayImage(privilege?.icon)
                    .into(binding.ivRightsIcon1)
                binding.tvRightsContent1.text = privilege?.title
                binding.llRightsLayout1.visibility = View.VISIBLE
            }
            if(index == 1) {
                GLImageLoader.build(binding.ivRightsIcon2)
                    .displayImage(privilege?.icon)
                    .into(binding.ivRightsIcon2)
                binding.tvRightsContent2.text = privilege?.title
                binding.llRightsLayout2.visibility = View.VISIBLE
            }
            if(index == 2) {
                GLImageLoader.build(binding.ivRightsIcon3)
                    .displayImage(privilege?.icon)
                    .into(binding.ivRightsIcon3)
                binding.tvRightsContent3.text = privilege?.title
                binding.llRightsLayout3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Strips a fixed substring from the vip field and parses the rest, so a rest of "3" gives 3; a
     * null, empty or non-numeric value gives 0.
     */
    fun getLevelInt(privilegeEntity: NeteaseVipPrivilegeEntity): Int {
        var level = 0
        try {
            if (!privilegeEntity.vip.isNullOrEmpty()) {
                level = privilegeEntity.vip.replace(Util.d(""), "").toInt()
            }
        } catch (ex: Exception) {
            // not a number: the level stays 0
        }
        return level
    }

    /**
     * The view is attached and wired before super.onCreate, and the creation event is tracked only
     * after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setView(binding.root)
        // Touches outside the dialog don't close it, so it closes through the close button or the
        // level button.
        setCanceledOnTouchOutside(false)
        initView()
        super.onCreate(savedInstanceState)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),
            pageId,
            Util.d(""), notification.level
        )
    }

}
