/*
 * Builds a chat room share poster inside this dialog, saves it as an image file and then opens an
 * H5 image-share dialog. onCreate inflates the layout, shows a loading dialog and calls loadData,
 * which fills the text fields at once and starts four asynchronous loads: the QR code and three
 * images. Each load reports to onLoadFinished whether it succeeds or fails, and a shared ready
 * counter fires once, on the fourth report, to draw the poster layout into a bitmap. save2Path
 * requests a permission and saves the bitmap, after which showShareDialog cancels pending loads,
 * closes both dialogs and passes the file path to the share fragment.
 */
package com.netease.gl.business.chatroom.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogShareChatroomByPicBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.Callable

/**
 * 生成聊天室海报图片，保存后拉起H5分享弹窗。
 */
class ShareChatroomByPicDialog(context: Context, var url: String?, var chatroom: Chatroom?, var channel: Channel?, var pageId: String?) : SafeAppCompatDialog(context, R.style.GlDialog) {
    private lateinit var binding: DialogShareChatroomByPicBinding
    /**
     * Counts finished asynchronous loads. Four are expected: the QR code, the user avatar, the
     * room icon and the room background. It is set to -1 once the poster has been generated.
     */
    private var ready: Int = 0
    /**
     * Holds every load subscription so that showShareDialog can cancel any that are still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * 数据装填
     */
    private fun loadData() {
        // 昵称
        binding.tvNick.text = RepoHelper.getNick()
        // With no chatroom, the room texts and background keep their layout defaults. Only the
        // nick is set, and the four loads still run.
        chatroom?.let {
            // 底色
            binding.rlMain.background = bgColorDrawable()
            // 房间名
            binding.tvChatroomName.text = if (channel != null) channel?.name else it.name
            // 房间人数
            binding.tvMember.text = "${ChatRoomManager.getChatRoomMemberCount(it.memberCount ?: 0L)}${Util.d("")}"
            // 房间描述
            val desc = if (this.channel != null) {
                "${Util.d("")}${it.name}${Util.d("")}"
            } else {
                // When a channel is present, the text is built around the chatroom name. Otherwise
                // a null or empty desc is replaced by a fixed string.
                if (it.desc.isNullOrEmpty()) Util.d("") else it.desc
            }
            binding.tvChatroomDesc.text = desc
        }

        // 二维码设置，临时bitmap用作icon
        Observable.just(true)
                .map { _ -> (context.resources.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap }
                .map { ImSdks.serviceQrcodeSdk.qrCodeEncoder().create(url, DisplayUtil.dip2px(AppProfile.getContext(), 120f), it, DisplayUtil.dip2px(AppProfile.getContext(), 8f), DisplayUtil.dip2px(AppProfile.getContext(), 6f)) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    binding.ivQrCode.setImageBitmap(it)
                    onLoadFinished()
                }, {
                    // A failed encode still counts as one of the four completions, so the poster
                    // is generated without a QR code.
                    onLoadFinished()
                })
                .also { disposables.add(it) }
        // 以下图片加载失败时同样计入完成数，仍会生成海报
        // 用户头像
        loadImage(binding.rivAvatar, RepoHelper.getAvatar(), R.drawable.avatar_default_head)
        // 房间头像
        loadImage(binding.ivChatroomAvatar, chatroom?.icon, R.drawable.default_transparent)
        // 房间背景图
        loadImage(binding.ivChatroomBg, chatroom?.bgImg, R.drawable.bg_chatroom_pick_item_defult)
    }

    /**
     * Loads the bitmap on the io scheduler and sets it on the main thread. On error the view gets
     * defaultId instead, and both paths report one completion.
     */
    private fun loadImage(view: ImageView?, imageUrl: String?, defaultId: Int) {
        Rx2Creator.createObservable(Callable { GLImageLoader.build(context).loadBitmap(imageUrl) })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    view?.setImageBitmap(it)
                    onLoadFinished()
                }, {
                    view?.setImageResource(defaultId)
                    onLoadFinished()
                })
                .also { disposables.add(it) }
    }

    /**
     * 二维码和三张图片都完成后，生成海报
     */
    private fun onLoadFinished() {
        synchronized(Unit) {
            // For example, the reports arrive as 1, 2, 3 and 4. Only the fourth one passes the
            // check, and ready then becomes -1 before the layout is drawn and saved.
            if (++ready != -1 && ready >= 4) {
                ready = -1
                save2Path(view2Bitmap(binding.rlMain))
            }
        }
    }

    private fun save2Path(bitmap: Bitmap) {
        // The bitmap is written only after the permission is granted. A denial shows a toast and
        // closes the progress dialog and this dialog without saving.
        GLPermissionManager.get().inject(context)?.request(object : SimpleResultCall() {
            override fun denied(never: Boolean) {
                // 不判断是否不再询问了
                ToastUtil.showToast(context, context.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions))
                DialogMaker.dismissProgressDialog()
                this@ShareChatroomByPicDialog.dismiss()
            }

            override fun granted() {
                try {
                    val file = File(GodLikeTargetDirCreatorHelper.getOpenShareDir(context), fileName())

                    // A false return from savePhoto is turned into an exception. That way the
                    // catch block below shows the failure toast and closes both dialogs.
                    if (!Sdks.serviceMediaSdk.imagePicker().pictureUtil().savePhoto(context, bitmap, file.absolutePath, false)) {
                        throw IllegalStateException(Util.d(""))
                    }
                    showShareDialog(file.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast(context, Util.d(""))
                    DialogMaker.dismissProgressDialog()
                    this@ShareChatroomByPicDialog.dismiss()
                }
            }
        }, PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                .build()
        )
    }

    /**
     * The current millisecond count sits between two fixed parts, so posters saved at different
     * moments get different names.
     */
    private fun fileName() = Util.d("") + System.currentTimeMillis() + Util.d("")

    private fun showShareDialog(path: String) {
        // Disposing first stops any load still running from touching views after this dialog is
        // dismissed.
        disposables.dispose()
        DialogMaker.dismissProgressDialog()
        this@ShareChatroomByPicDialog.dismiss()
        val activity = ActivityUtils.scanForActivity(context)
        // If the context does not resolve to a FragmentActivity, the file is saved but no share
        // dialog opens.
        if (activity is FragmentActivity) {
            Sdks.serviceH5Sdk
                    .shareWebImgDialogFragmentStart(
                            activity.supportFragmentManager,
                            path,
                            "",
                            Util.d(""),
                            "",
                    null
                    )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate and before setContentView, because loadData
        // and the window both need binding.root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_share_chatroom_by_pic, null, false)
        super.onCreate(savedInstanceState)
        window?.let {
            it.setContentView(binding.root)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The loading dialog stays up until save2Path or showShareDialog dismisses it.
        DialogMaker.showLoadingDialog(context)
        loadData()
    }

    /**
     * 获取海报的底色。没有底色或解析失败时，使用资源文件里的默认背景
     */
    private fun bgColorDrawable(): Drawable? {
        return try {
            // A null chatroom or an empty bgColor uses the drawable resource. If parseToColor
            // throws, the catch returns the same resource.
            if (chatroom != null && !TextUtils.isEmpty(chatroom!!.bgColor)) {
                ColorDrawable(chatroom!!.bgColor.parseToColor())
            } else {
                context.getDrawable(R.drawable.sh_chatroom_share_by_pic_bg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            context.getDrawable(R.drawable.sh_chatroom_share_by_pic_bg)
        }
    }

    /**
     * 将rl转移到dstBitmap上面
     */
    private fun view2Bitmap(view: View): Bitmap {
        // The view must already be laid out, because Bitmap.createBitmap throws for a width or
        // height of 0.
        val dstBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstBitmap)
        // Filling with white first makes the transparent parts of the layout come out white in the
        // saved image.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return dstBitmap
    }
}
