/*
 * Specializes ImageEditActivity for a chatroom channel avatar: start() opens it for a result, the
 * edit control launches a single-image square-crop picker, and upload success is handed to the
 * parent. Each method first offers its call to the Robust PatchProxy through the shared
 * changeQuickRedirect field, and skips its own body when a patch reports that it handled the call.
 * Picking only goes ahead after a risk-control check passes, and every click path records the
 * click with ViewClickTracker.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class ChatroomChannelAvatarActivity : ImageEditActivity() {

    companion object {

        /**
         * Shared by every PatchProxy check in this class, including the one in the click listener
         * created inside initExtraView.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Opens this activity with two extras, and sends its result back to the caller's
         * onActivityResult under requestCode.
         */
        fun start(activity: Activity, requestCode: Int) {
            // When an installed patch handles this call, isSupported is true and the method
            // returns without starting anything.
            if (
                PatchProxy.proxy(
                        arrayOf<Any>(
                            activity,
                            requestCode
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        104052,
                        arrayOf<Class<*>>(
                            Activity::class.java,
                            Int::class.java
                        ),
                        Void.TYPE
                )
                        .isSupported
            ) {
                return
            }
            val intent = Intent(
                activity,
                ChatroomChannelAvatarActivity::class.java
            )
            // Both extra keys come from Util.d; the first extra carries true and the second
            // carries a string.
            intent.putExtra(
                Util.d(""),
                true
            )
            intent.putExtra(
                Util.d(""),
                ""
            )
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    /**
     * Text for the edit control comes from Util.d rather than from a string resource.
     */
    override fun getEditText(): String {
        return Util.d("")
    }

    /**
     * Supplies the parent with its default image as a drawable resource ID.
     */
    override fun getDefaultImage(): Int {
        return com.netease.gl.servicemedia.media.R.drawable.ic_chatroom_channel_create_avatar
    }

    /**
     * super.initExtraView() runs first, so the listener set below replaces any listener the parent
     * put on edit.
     */
    override fun initExtraView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                104047,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        super.initExtraView()
        edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Inside the anonymous listener, this refers to the listener object, while
                // changeQuickRedirect still resolves to the companion field.
                if (PatchProxy.proxy(
                        arrayOf<Any>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        104053,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    )
                        .isSupported
                ) {
                    // The click is tracked before returning, even when a patch has handled it.
                    ViewClickTracker.trackViewClick(view)
                    return
                }
                // Selection only starts when the FORBIDDEN_UPLOAD_NOS risk check returns true;
                // otherwise the click is tracked and then ignored.
                if (! GLRiskControlManager.checkRiskTypeAndToast(
                                GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS
                        )
                ) {
                    ViewClickTracker.trackViewClick(view)
                    return
                }
                selectImage()
                ViewClickTracker.trackViewClick(view)
            }
        })
    }

    /**
     * Adds nothing beyond the patch check, so the uploaded string goes straight to the parent's
     * handler.
     */
    override fun onUploadSuccess(str: String) {
         if (PatchProxy.proxy(
                arrayOf<Any>(
                    str
                ),
                this,
                changeQuickRedirect,
                false,
                104049,
                arrayOf<Class<*>>(
                    String::class.java
                ),
                Void.TYPE
            )
                 .isSupported
        ) {
             return
         }
        super.onUploadSuccess(str)
    }

    /**
     * Builds the picker option for one avatar image and hands it to ImagePickerLauncher.
     */
    override fun selectImage() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                104048,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        val option: ImagePickerOption = DefaultImagePickerOption
                .getInstance()
                .setCrop(
                    true
                )
        // Focus width and height both take the screen width, so the crop region is square; on a
        // screen 1080 pixels wide it is 1080 by 1080. With multi mode off and selectMax 1, only
        // one image can be picked; GIFs are hidden and the camera entry is shown.
        option.setPickType(ImagePickerOption.PickType.Image)
                .setForAvator(true)
                .setMultiMode(false)
                .setShowGif(false)
                .setStyle(CropImageViewStyle.RECTANGLE)
                .setFocusWidth(ScreenUtil.screenWidth)
                .setFocusHeight(
                    ScreenUtil.screenWidth
                )
                .setSelectMax(1)
                .setShowCamera(true)
        // The launcher receives this activity, request code 20 and the configured option.
        ImagePickerLauncher.getInstance().selectImage(
            this,
            20,
            option
        )
    }
}
