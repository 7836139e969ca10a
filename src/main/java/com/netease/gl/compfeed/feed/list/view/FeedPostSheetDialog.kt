/*
 * Shows a bottom sheet of ways to start a feed post (photo picker, text input, camera short video,
 * and optionally an AI template page) and sends each tap to its launcher. onCreate inflates the
 * layout and wires the click handlers, then onStart expands the sheet. Each option logs its own
 * material-type code through PostFeedLogger, opens its screen with the host activity and dismisses
 * the dialog; cancel logs -1 and only dismisses.
 */
package com.netease.gl.compfeed.feed.list.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostTextInputActivity
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption

/**
 * requireNotNull throws IllegalArgumentException when activity is null, so a constructed dialog
 * always holds a non-null activity even though the property type allows null.
 */
class FeedPostSheetDialog(
    val activity: FragmentActivity?
) : SafeBottomSheetDialog(requireNotNull(activity), R.style.CustomBottomSheetDialogTheme) {
    private var mSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Read only in initView, so it must be set before the dialog is first created; it can only
     * make the AI entry visible and never hides it.
     */
    var showAi = false

    /**
     * Each view is looked up on first access, which must come after setContentView in onCreate or
     * the lookup returns nothing.
     */
    private val tvCamera by lazy { findViewById<View>(R.id.tv_camera) }
    private val tvCancel by lazy { findViewById<View>(R.id.tv_cancel) }
    private val layoutAi by lazy { findViewById<View>(R.id.layout_ai) }
    private val rootView by lazy { findViewById<View>(R.id.bottom_sheet) }
    private val tvPhoto by lazy { findViewById<View>(R.id.tv_photo) }
    private val tvText by lazy { findViewById<View>(R.id.tv_text) }

    private fun initView() {
        // The inflated root's parent is the dialog's sheet container, and BottomSheetBehavior.from
        // throws unless that view's layout params carry a bottom sheet behavior.
        val parent = rootView?.parent as View
        mSheetBehavior = BottomSheetBehavior.from(parent)
        tvPhoto?.setOnClickListener {
            postFeedFromPhoto()
        }
        tvText?.setOnClickListener {
            postFeedFromText()
        }
        tvCamera?.setOnClickListener {
            postFeedFromCamera()
        }
        tvCancel?.setOnClickListener {
            PostFeedLogger.clkChooseMaterialType(-1)
            dismiss()
        }
        layoutAi?.setOnClickListener {
            postFeedFromAiTemplate()
        }
        if (showAi) {
            layoutAi?.visibility = View.VISIBLE
        }
    }

    private fun postFeedFromAiTemplate() {
        if(activity ==null) return
        PostFeedLogger.clkChooseMaterialType(4)
        // The action id is read after the click is logged and goes into the template URL together
        // with the entrance square id and topic.
        val actionId = PostFeedLogger.actionId
        val url = AiPostHelper.buildAiTemplateUrl(
            PostEntranceUtils.postEntranceParams.squareId,
            actionId,
            PostEntranceUtils.postEntranceParams.topic
        )
        Sdks.serviceH5Sdk.webLaunchUtil().launch(
            activity,
            url,
            R.color.color_141414
        )
        dismiss()
    }

    private fun postFeedFromCamera() {
        PostFeedLogger.clkChooseMaterialType(3)
        val explain: String = MediaPermissionExplainUtil.getExplain(1)
        // When the permission check returns true the recording screen starts at once; the trailing
        // lambda handed to the check also starts it, so the launch can come from either path.
        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(
                activity!!, true, explain
            ) {
                startShortVideoActivity()
            }
        ) {
            startShortVideoActivity()
        }
    }

    private fun postFeedFromPhoto() {
        PostFeedLogger.clkChooseMaterialType(1)
        // Multi-select picker of up to 9 items of any pick type, with cropping on, no in-picker
        // camera, and post-editing mode.
        val imagePickerOption = DefaultImagePickerOption.getInstance()
            .setCrop(true)
            .setShowCamera(false)
            .setMultiMode(true)
            .setSelectCompatible(false)
            .setForEditPost(true)
            .setPickType(ImagePickerOption.PickType.All)
            .setSelectMax(9)
        imagePickerOption.setToType(4)
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImageForPost(
            activity,
            imagePickerOption,
            false
        )
        dismiss()
    }

    private fun postFeedFromText() {
        PostFeedLogger.clkChooseMaterialType(2)
        PostTextInputActivity.start(activity)
        dismiss()
    }

    private fun startShortVideoActivity() {
        Sdks.serviceShortVideoSdk
            .startShortVideoActivityForPostFeed(activity, 1001, false, true, null)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Views are only reachable after setContentView, so initView and its lazy lookups must
        // follow it.
        setContentView(R.layout.dialog_feed_post_action_sheet)
        initView()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully so every option shows without dragging; if initView never ran,
        // mSheetBehavior is still null and this does nothing.
        mSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
