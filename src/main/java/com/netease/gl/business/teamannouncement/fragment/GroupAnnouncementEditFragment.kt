/*
 * Runs the screen for writing or editing a group announcement: text with a length cap, at most one
 * picture, and two option checkboxes, all mirrored into a view model. initView fills the views
 * from the view model's existing announcement and then wires the listeners. Each accepted text or
 * picture change runs checkPublish, which enables publishing only for non-empty text that the view
 * model reports as changed. Publishing sends the text to a word review call, and only a passing
 * result shows a loading dialog and hands the content and picked image to the view model. Back
 * presses with unsaved changes are held by a confirm dialog.
 */
package com.netease.gl.business.teamannouncement.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.gl.ImSdks
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementEditViewModel
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentGroupAnnouncementEditBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util

class GroupAnnouncementEditFragment : GLFragment(), IGroupAnnouncementEdit {
    /**
     * Inflated lazily from the fragment's own layoutInflater, so onCreateView always returns this
     * same root and ignores the inflater and container it is given.
     */
    private val mBinding by lazy { FragmentGroupAnnouncementEditBinding.inflate(layoutInflater) }
    /**
     * Obtained through getSharedViewModel rather than built here; the checkbox listeners, image
     * removal and publish all write into it.
     */
    private val mViewModel by lazy { getSharedViewModel(AnnouncementEditViewModel::class.java) }
    /**
     * Measured with ChineseCharUtil.getLengthWithEmoji rather than String.length, the same measure
     * tvCount displays.
     */
    private val MAX_COUNT = 1200
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; passed to the picker and also compared against the
     * picked image's size.
     */
    private val MAX_IMAGE_SIZE = 10 * 1024 * 1024
    /**
     * The image picked in this session, passed to publishAnnouncement; it is null until a pick
     * succeeds and again after delete.
     */
    private var mImage: YixinImage? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        // Runs only when an announcement already exists: it fills the text and checkboxes, shows
        // the wipe button and loads the stored picture.
        mViewModel.getAnnouncement()?.let {
            // This setText runs before the TextWatcher is attached below, so it neither updates
            // the count nor calls checkPublish.
            mBinding.etAnnouncement.setText(it.content)
            mBinding.cbMembersConfirmReceive.isChecked = it.needConfirm
            mBinding.ivWipe.visibility = View.VISIBLE
            mBinding.cbNeedDialog.isChecked = it.showPopup
            loadPictureWithUrl(it)
        }
        // Starts disabled even for prefilled text; it turns on only when a later edit or image
        // change runs checkPublish.
        mBinding.publish.isEnabled = false
        // Computed once for the prefilled text; afterwards the watcher keeps it current.
        mBinding.tvCount.text =
            ChineseCharUtil.getLengthWithEmoji(mBinding.etAnnouncement.text.toString()).toString()
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.publish.setOnClickListener {
            // A new announcement publishes at once; replacing an existing one asks for
            // confirmation first.
            if (mViewModel.getAnnouncement() == null) {
                publish()
            } else {
                showPublishDialog()
            }
        }
        mBinding.ivWipe.setOnClickListener {
            // Clearing goes through the watcher, which sets the count to 0, hides this button and
            // disables publish because the text is empty.
            mBinding.etAnnouncement.setText("")
        }
        mBinding.etAnnouncement.addTextChangedListener(object : TextWatcher {
            private var oldText: String? = null
            private var lastPointerPosition = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Snapshot taken before every edit so that an edit going over the limit can be
                // undone.
                oldText = s.toString()
                // selectionStart is -1 when there is no selection, so it is clamped to 0.
                lastPointerPosition = Math.max(0, mBinding.etAnnouncement.selectionStart)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currentLength = ChineseCharUtil.getLengthWithEmoji(s.toString())
                // An edit that pushes the length past 1200 is undone whole instead of being
                // trimmed. Restoring calls setText, which re-enters this watcher, and the restored
                // text takes the else branch when it is within the limit.
                if (currentLength > MAX_COUNT) {
                    //当前数量超过限制
                    val changeLength: Int = Math.abs(s.length - (oldText?.length ?: 0))
                    //恢复到旧的字符串
                    mBinding.etAnnouncement.setText(oldText)
                    // Example: with the cursor at 50 and 30 characters pasted into a 1190-length
                    // text, changeLength is 30 and the selection becomes max(0, min(50 - 30,
                    // 1190)) = 20. The min keeps the cursor inside the restored text.
                    mBinding.etAnnouncement.setSelection(
                        Math.max(
                            0,
                            Math.min(
                                lastPointerPosition - changeLength,
                                mBinding.etAnnouncement.text?.length ?: 0
                            )
                        )
                    )
                } else {
                    mBinding.tvCount.text = currentLength.toString()
                    // Runs on every accepted edit so the button follows both emptiness and the
                    // view model's change check.
                    checkPublish()
                    mBinding.ivWipe.visibility =
                        if (TextUtils.isEmpty(mBinding.etAnnouncement.text.toString())) View.GONE else View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mBinding.cbMembersConfirmReceive.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.membersConfirmReceive = isChecked
        }
        mBinding.cbNeedDialog.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.showPopup = isChecked
        }
        mBinding.rlMoreSetting.setOnClickListener {
            // Only sets the view model's dispatch state to 2; this fragment opens nothing itself.
            mViewModel.setDispatchState(2)
        }
        mBinding.tvAddPic.setOnClickListener {
            pickImage()
        }
        mBinding.ivDelete.setOnClickListener {
            // The view model drops its image first; loadPicture(null) then resets the views and
            // runs checkPublish, and the final checkPublish runs again after mImage is cleared.
            mViewModel.removeImage()
            loadPicture(null)
            mImage = null
            checkPublish()
        }
    }

    private fun checkPublish() {
        val currentText = mBinding.etAnnouncement.text.toString()
        // Both conditions must hold: the text is non-empty and hasContentChanged reports a
        // difference.
        mBinding.publish.isEnabled = !TextUtils.isEmpty(currentText) && isPropertyChanged()
    }

    private val IMAGE_PICKER_REQUEST_CODE = 20
    private val CAMERA_REQUEST_CODE = 21
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker and camera codes share one handler; every other request code is left to the
        // superclass.
        if (requestCode == IMAGE_PICKER_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) {
            handleImagePickerData(resultCode, data)
        }
    }

    private fun handleImagePickerData(resultCode: Int, data: Intent?) {
        // A cancelled result or result code 1005 ends quietly with no toast.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == 1005) {
            return
        }

        if (data == null) {
            ToastUtil.showToast(context, getString(R.string.photo_choose_fail))
            return
        }
        // Any exception while reading or casting the extra is caught and nothing is shown.
        try {
            // The extra is cast to a list of YixinImage; only its first entry is used, matching
            // setSelectMax(1) in pickImage.
            val pickedAlbumList =
                data.getSerializableExtra(Util.d("")) as ArrayList<YixinImage?>?
            if (pickedAlbumList == null || pickedAlbumList.size == 0) {
                ToastUtil.showToast(context, getString(R.string.photo_choose_fail))
                return
            }
            val yixinImage = pickedAlbumList.firstOrNull()
            if (yixinImage == null) {
                ToastUtil.showToast(context, getString(R.string.photo_choose_fail))
                return
            }
            mImage = yixinImage
            if (yixinImage.size > MAX_IMAGE_SIZE)
                return
            // loadPicture also flags the image change on the view model and rechecks the publish
            // button.
            loadPicture(yixinImage)
        } catch (e: Exception) {
        }

    }

    private fun isPropertyChanged(): Boolean {
        val currentText = mBinding.etAnnouncement.text.toString()
        // Only the text is passed; checkbox and image state reach the view model through the
        // listeners and setImageChange.
        return mViewModel.hasContentChanged(currentText)
    }

    private fun loadPicture(yixinImage: YixinImage?) {
        val rivPic = mBinding.rivPic
        val ivDelete = mBinding.ivDelete
        // A null image, or one with an empty path, puts the views back in the add-picture state.
        if (yixinImage == null || TextUtils.isEmpty(yixinImage.path)) {
            rivPic.visibility = View.GONE
            ivDelete.visibility = View.GONE
            mBinding.tvAddPic.visibility = View.VISIBLE
        } else {
            GLImageLoader.build(this)
                .displaySmallRoundImage(yixinImage.path, 10)
                .into(rivPic)
            // The shared ImageViewerParamSetter is reset before the local image is set, so values
            // from an earlier preview do not carry over.
            rivPic.setOnClickListener {
                val paramSetter =
                    ImageViewerParamSetter.getInstance()
                        .apply {
                            reset()
                            setYixinImage(yixinImage)
                        }
                Sdks.serviceMediaSdk.goToRemotePreviewActivity(
                    context!!, paramSetter, null, null
                )
            }
            rivPic.visibility = View.VISIBLE
            ivDelete.visibility = View.VISIBLE
            mBinding.tvAddPic.visibility = View.GONE
            // Set before checkPublish below, so the view model's change check runs with the new
            // image flag. loadPictureWithUrl never sets this flag, so the stored picture alone
            // does not count as a change.
            mViewModel.setImageChange(true)
        }
        checkPublish()
    }

    private fun loadPictureWithUrl(announcement: AnnouncementEntity) {
        val rivPic = mBinding.rivPic
        val ivDelete = mBinding.ivDelete
        val url = announcement.imgUrl
        // Only a text-and-image announcement with a non-empty URL shows a stored picture.
        if (!announcement.isTextAndImageType || url.isNullOrEmpty()) {
            rivPic.visibility = View.GONE
            ivDelete.visibility = View.GONE
            mBinding.tvAddPic.visibility = View.VISIBLE
            return
        }
        // Picks one of three layouts by audit value: the remote image with a preview, a fixed
        // drawable, or the add-picture state. A value that matches no branch leaves the views as
        // they were.
        when (announcement.imageAudit) {
            Util.d("") -> {
                GLImageLoader.build(this)
                    .displaySmallRoundImage(url, 10)
                    .into(rivPic)
                rivPic.setOnClickListener {
                    val paramSetter =
                        ImageViewerParamSetter.getInstance()
                            .apply {
                                reset()
                                setImageUrl(url)
                            }
                    Sdks.serviceMediaSdk.goToRemotePreviewActivity(
                        context!!, paramSetter, null, null
                    )
                }
                rivPic.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                mBinding.tvAddPic.visibility = View.GONE
            }
            Util.d("") -> {
                rivPic.setImageResource(R.drawable.ic_group_announcement_auditing)
                rivPic.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                mBinding.tvAddPic.visibility = View.GONE
            }
            Util.d("") -> {
                rivPic.visibility = View.GONE
                ivDelete.visibility = View.GONE
                mBinding.tvAddPic.visibility = View.VISIBLE
            }

        }
    }

    private fun pickImage() {
        val option = DefaultImagePickerOption.getInstance().setCrop(true)
        option.setPickType(ImagePickerOption.PickType.Image)
            .setMultiMode(false)
            .setSelectMax(1)
            .setCrop(false)
            .setShowCamera(true)
        // Opens the picker for a single image with the camera shown; the result comes back to
        // onActivityResult under IMAGE_PICKER_REQUEST_CODE.
        ImSdks.serviceMediaSdk.imagePickerLauncher().selectImageWithWaterMark(
            this,
            IMAGE_PICKER_REQUEST_CODE,
            option,
            null,
            null,
            null,
            MAX_IMAGE_SIZE
        )

    }

    private fun publish() {
        // Checked before the review call, so a tap while offline shows a toast and sends nothing.
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtil.showToast(context, R.string.network_unavailable)
            return
        }
        //预审核功能
        val content = mBinding.etAnnouncement.text.toString()
        // The content is captured once, so the text that passes review is the same text published
        // even if the field changes meanwhile. Only a success handler is subscribed.
        addToDisposeList(
            ImSdks.serviceEnvironmentSdk.reviewWordsObservable(
                content, PageUtils.findPageId(this)
            )
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { result -> publishResult(content, result) }
        )
    }

    private fun publishResult(content: String, result: ReviewShowResult) {
        // A failed review shows a toast and keeps the editor open; nothing reaches the view model.
        if (!result.isReviewOk) {
            ToastUtil.showToast(
                context,
                AppProfile.getContext().getString(R.string.group_announcement_edit_illegal_words)
            )
            return
        }
        DialogMaker.showLoadingDialog(context)
        mViewModel.publishAnnouncement(content, mImage)
    }


    override fun hookOnBackPressed(): Boolean {
        // Returning true consumes the back press while the dialog decides; false lets normal back
        // handling go on.
        if (isPropertyChanged()) {
            showExitConfirmDialog()
            return true
        }
        return false
    }

    private fun showExitConfirmDialog() {
        // No dialog is shown when the fragment has no context.
        val ctx = context ?: return
        val dialog = CommonDialog(ctx)
        dialog.setTitle(R.string.reminder)
        dialog.setLeftAction(
            getString(R.string.group_announcement_dialog_go_on_edit)
        ) { dialog.dismiss() }
        dialog.setRightAction(
            ContextProvider.globalContext.resources.getString(R.string.group_announcement_dialog_comfirm_exit),
            R.color.textColorEmphasize
        ) {
            dialog.dismiss()
            // Confirming finishes the whole activity and drops the edits.
            activity?.finish()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContent(
            ContextProvider.globalContext.resources.getString(R.string.group_announcement_dialog_editting_exit_content)
        )
        dialog.show()
    }

    private fun showPublishDialog() {
        val ctx = context ?: return
        val publishDialog = CommonDialog(ctx)
        publishDialog.setLeftAction(
            getString(R.string.cancel)
        ) { publishDialog.dismiss() }
        publishDialog.setRightAction(
            ContextProvider.globalContext.resources.getString(R.string.group_announcement_dialog_go_on_publish),
            R.color.group_announcement_dialog_go_on
        ) {
            // publish() may still stop after the dialog closes, on no network or on a failed
            // review.
            publish()
            publishDialog.dismiss()
        }
        publishDialog.setContent(
            ContextProvider.globalContext.resources.getString(R.string.group_announcement_dialog_publish_tips)
        )
        publishDialog.show()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    companion object {
        /**
         * Takes no arguments; the announcement to edit comes from the view model.
         */
        fun newInstance(): GroupAnnouncementEditFragment {
            return GroupAnnouncementEditFragment()
        }
    }
}
