/*
 * Implements the ServiceQrcodeSdk entry point by handing out the QR code components. The scan
 * router and config manager come from their getInstance() calls, while each encoder or detector
 * request builds a new object. The component router is kept in the shared
 * QrcodeServiceRouter.router field, so after a setCompQrCodeRouter call, later compQrCodeRouter
 * calls return the new router. init registers a Callback with the detect API that supplies its
 * save directory.
 */
package com.netease.gl.serviceqrcode.component

import android.content.Context
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.serviceqrcode.ServiceQrcodeRouter
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.netease.gl.serviceqrcode.config.IQrCodeConfigManager
import com.netease.gl.serviceqrcode.detect.IQrCodeDetector
import com.netease.gl.serviceqrcode.encode.IQrCodeEncoder
import com.netease.gl.serviceqrcode.qrcode.QrCodeConfigManager
import com.netease.gl.serviceqrcode.qrcode.detect.QrCodeDetector
import com.netease.gl.serviceqrcode.qrcode.encode.QrCodeEncoder
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter
import com.netease.gl.serviceqrcode.scan.IQrCodeScanRouter
import com.netease.qrcode.core.Callback
import com.netease.qrcode.core.QrCodeDetectAPI
import com.netease.xcrash.Util

internal class ServiceQrcodeSdkImp: ServiceQrcodeSdk {
    override fun qrCodeScanRouter(): IQrCodeScanRouter {
        return QrCodeScanRouter.getInstance()
    }

    override fun qrCodeConfigManager(): IQrCodeConfigManager {
        return QrCodeConfigManager.getInstance()
    }

    override fun qrCodeEncoder(): IQrCodeEncoder {
        return QrCodeEncoder()
    }

    override fun qrCodeDetector(): IQrCodeDetector {
        return QrCodeDetector()
    }

    override fun compQrCodeRouter(): ServiceQrcodeRouter {
        return QrcodeServiceRouter.router
    }

    override fun setCompQrCodeRouter(router: ServiceQrcodeRouter) {
        QrcodeServiceRouter.router = router
    }

    override fun init(context: Context) {
        QrCodeDetectAPI.sInstance.init(context, object : Callback {
            // The detect API calls this when it needs the directory. The path is rebuilt on each
            // call from AppProfile's context rather than from the context passed to init, with the
            // result of Util.d appended to the asset dir.
            override fun getSaveDir(): String {
                return GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("");
            }
        })
    }
}
