/*
 * Backs a circle component that shows games: it loads app info and a game list into LiveData,
 * tracks a loading state, and renders a fixed-size share image. init must run first, because
 * loadData and share read repositories and the role from the view model it stores. share builds a
 * ShareData off the main thread. generateShareBitmap then inflates a layout, lays it out at an
 * exact size and draws it into a bitmap, which is written to a file whose path is posted. Every
 * subscription is added to the inherited disposeList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.callback.SavePhotoCallback
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.util.SavePicUtil
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.bean.BnGameEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.File
import java.util.concurrent.Callable

/**
 * Description: BN 游戏组件逻辑层
 */
class BnGameLogic : IComponentLogic() {
    /**
     * Pixel sizes are converted from dp once, on first use, with the application context. The
     * share image is fixed at 375x211 dp, so at a density of 2.0 it is about 750x422 px.
     */
    private val qrCodeSize by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 56F) }
    private val logoStrokeCorner by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 6F) }
    private val logoStrokeSize by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 6F) }
    private val shareBitmapWith by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 375F) }
    private val shareBitmapHeight by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 211F) }
    private val gameIconSize by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 20F) }
    /**
     * Stays null until init runs. While it is null, loadData reports ERROR and share renders with
     * no user or role.
     */
    private var viewModel: CircleComponentViewModel? = null

    /**
     * Each MutableLiveData is exposed only as LiveData through its getter, so only this class
     * posts values. postValue lets the Rx callbacks post from any thread.
     */
    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _appInfoLd = MutableLiveData<AppInfoEntity>()
    private val _gameListLd = MutableLiveData<List<BnGameEntity>>()
    private val _shareBitmapPath = MutableLiveData<String>()

    fun appInfoLd(): LiveData<AppInfoEntity> = _appInfoLd

    fun gameListLd(): LiveData<List<BnGameEntity>> = _gameListLd

    fun shareBitmapPathLd(): LiveData<String> = _shareBitmapPath

    override fun init(viewModel: CircleComponentViewModel?) {
        // LOADING is posted before any request, so observers start from a loading state.
        _loadingStateLd.postValue(LoadingState.LOADING)
        this.viewModel = viewModel
    }

    fun loadAppInfo(squareId: String?) {
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Only the second element of the result pair is posted. Any error posts null, so
                // observers of appInfoLd must handle null.
                _appInfoLd.postValue(it.second)
            }, Consumer {
                _appInfoLd.postValue(null)
            }).let { disposeList.add(it) }
    }

    fun loadData(roleId: String?, squareId: String?) {
        // The safe calls make the whole chain null when viewModel, userRepos or uInfoRepo is null;
        // that case is handled below.
        val subscribe = viewModel?.userRepos?.uInfoRepo?.getBnGameList(roleId, squareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                // The list is posted whether or not isSuccess is true, and the state that follows
                // tells success from error.
                _gameListLd.postValue(it.specific)
                _loadingStateLd.postValue(
                    if (it.isSuccess) LoadingState.SUCCESS else LoadingState.ERROR
                )
            }, Consumer {
                _loadingStateLd.postValue(LoadingState.ERROR)
            })
        if (subscribe == null) {
            // No request was made, so the state ends at ERROR instead of staying at LOADING.
            _loadingStateLd.postValue(LoadingState.ERROR)
        } else {
            disposeList.add(subscribe)
        }
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    /**
     * Renders shareData into a new RGB_565 bitmap of shareBitmapWith by shareBitmapHeight px. It
     * recycles shareData.qrCode, so that bitmap must not be used again afterwards.
     */
    private fun generateShareBitmap(context: Context, shareData: ShareData): Bitmap {
        val shareView =
            LayoutInflater.from(context).inflate(R.layout.layout_comp_bn_game_share, null)
        // The view is inflated with no parent, so its layout params are set by hand to the target
        // size.
        shareView.layoutParams = ViewGroup.LayoutParams(shareBitmapWith, shareBitmapHeight)
        // 背景
        val layoutShareRoot = shareView.findViewById<RelativeLayout>(R.id.layout_share_root)
        // A null background falls back to the bundled drawable.
        if (shareData.background != null) {
            layoutShareRoot.background = BitmapDrawable(shareData.background)
        } else {
            layoutShareRoot.background = context.getDrawable(R.drawable.bg_comp_bn_game_share)
        }
        // 游戏列表图标
        val gameContainer = shareView.findViewById<LinearLayout>(R.id.layout_game_container)
        // Clears the container, then adds one 20dp square ImageView per icon in list order. An
        // empty list leaves the container empty.
        gameContainer.removeAllViews()
        val lp = LinearLayout.LayoutParams(gameIconSize, gameIconSize)
        for (i in 0 until shareData.gameIconList.size) {
            val bitmap = shareData.gameIconList[i]
            gameContainer.addView(
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageBitmap(bitmap)
                },
                lp
            )
        }
        // 游戏昵称
        val roleNick = shareView.findViewById<TextView>(R.id.tv_role_nick)
        roleNick.paint.isFakeBoldText = true
        // A missing role or nick gives empty text.
        roleNick.text = shareData.role?.nick ?: ""
        // GodLike昵称
        val glUserNick = shareView.findViewById<TextView>(R.id.tv_gl_user_nick)
        glUserNick.paint.isFakeBoldText = true
        // The user nick is appended to a fixed prefix string, so with no user only the prefix
        // shows.
        glUserNick.text =
            context.getString(R.string.gl_bn_game_share_my_godlike_id) + (shareData.user?.nick ?: "")
        // 二维码
        val qrCode = shareView.findViewById<AppCompatImageView>(R.id.iv_qrcode)
        // Without a QR bitmap, the image the layout already defines stays.
        if (shareData.qrCode != null) {
            qrCode.setImageBitmap(shareData.qrCode)
        }
        // 绘制bitmap
        val widthSpecBitmap = View.MeasureSpec.makeMeasureSpec(
            shareBitmapWith,
            View.MeasureSpec.EXACTLY
        )
        val heightSpecBitmap = View.MeasureSpec.makeMeasureSpec(
            shareBitmapHeight,
            View.MeasureSpec.EXACTLY
        )
        shareView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The EXACTLY specs force the measured size to the target size, whatever the layout asks
        // for.
        shareView.measure(
            widthSpecBitmap,
            heightSpecBitmap
        )
        //生成drawingCache
        shareView.isDrawingCacheEnabled = true
        shareView.buildDrawingCache()
        // layout positions the children within the measured bounds. draw then paints the tree onto
        // a canvas backed by resultBitmap.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        // RGB_565 has no alpha and uses 2 bytes per pixel, so a 750x422 image takes about 633 KB.
        val resultBitmap = Bitmap.createBitmap(
            shareBitmapWith,
            shareBitmapHeight,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(resultBitmap)
        shareView.draw(canvas)
        // 回收二维码
        if (shareData.qrCode?.isRecycled == false) {
            shareData.qrCode?.recycle()
        }
        return resultBitmap
    }

    fun share(
        context: Context?,
        squareId: String?,
        shareBgUrl: String?,
        bnGameList: List<BnGameEntity>?
    ) {
        // Without a context nothing happens and shareBitmapPathLd is not updated.
        if (context == null) {
            return
        }
        // The Callable loads everything the image needs synchronously on the IO thread: a QR code
        // with the launcher icon as its logo, the background, the logged-in user's info, the
        // current role and one icon per game.
        Rx2Creator.createObservable(Callable<ShareData> {
            val qrCodeUrl = Util.d("") + squareId
            val bitmap =
                (context.resources.getDrawable(R.mipmap.ic_launcher, null) as BitmapDrawable).bitmap
            val qrCodeBitmap = Sdks.serviceQrcodeSdk.qrCodeEncoder().create(
                qrCodeUrl,
                qrCodeSize,
                bitmap,
                logoStrokeCorner,
                logoStrokeSize
            )
            val background = GLImageLoader.build(context).loadBitmap(shareBgUrl)
            val uid = viewModel?.globalRepos?.authRepo?.loggedInEntity?.uid
            val user = viewModel?.globalRepos?.userRepos?.uInfoRepo?.queryUserInfoSync(uid)
            val role = viewModel?.roleLd?.value
            // toList copies the list before mapping. Active games use activeIcon and others use
            // grayIcon, with a null URL passed as an empty string. A null game list gives no
            // icons.
            val gameIconList = bnGameList?.toList()?.map {
                GLImageLoader.build(context)
                    .loadBitmap(if (it.active) it.activeIcon ?: "" else it.grayIcon ?: "")
            } ?: emptyList()
            ShareData(
                qrCodeBitmap,
                background,
                user,
                role,
                gameIconList
            )
        }).map(Function<ShareData, String?> {
            // Turns the rendered bitmap into a saved file and returns its path only if copyToFile
            // reports success.
            val resultBitmap = generateShareBitmap(context, it)
            // 保存到本地
            val dir = GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())
            val fileName = Util.d("") + System.currentTimeMillis().toString() + Util.d("")
            // The directory and file name are joined with no separator added, so the directory
            // string must already end with one.
            val filePath = dir + fileName
            val file = File(filePath)
            val result = FileUtil.copyToFile(resultBitmap, file)
            // The file is also handed to saveToPhoto, whose callback shows a toast on failure or
            // success. The returned path does not depend on that callback.
            SavePicUtil.saveToPhoto(context, file, Util.d(""), false, object : SavePhotoCallback {
                override fun onFailed() {
                    ToastUtil.showToast(context, Util.d(""))
                }

                override fun onSuccess(path: String?) {
                    ToastUtil.showToast(context, Util.d(""))
                }
            })
            // The pixels are already written to the file, so the bitmap is recycled to free its
            // memory.
            if (!resultBitmap.isRecycled) {
                resultBitmap.recycle()
            }
            // In RxJava 2 a null from map is signalled as a NullPointerException, so a failed copy
            // reaches the error consumer, which also posts null.
            if (result) filePath else null
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer {
                // Observers receive the path on the main thread.
                _shareBitmapPath.postValue(it)
            }, Consumer {
                // Any failure in loading, rendering or saving ends here and posts null.
                it.printStackTrace()
                _shareBitmapPath.postValue(null)
            }).let { disposeList.add(it) }
    }

    companion object {
        const val SHARE_QRCODE_URL = ""
    }

    /**
     * Holds what generateShareBitmap draws. Only gameIconList is non-null, and qrCode is recycled
     * once it has been drawn.
     */
    data class ShareData(
        val qrCode: Bitmap?,
        val background: Bitmap?,
        val user: UserInfoEntity?,
        val role: RoleEntity?,
        val gameIconList: List<Bitmap>
    )
}
