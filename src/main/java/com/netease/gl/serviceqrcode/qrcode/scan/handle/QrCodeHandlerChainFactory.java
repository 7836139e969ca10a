/*
 * Builds the two handler chains used by the camera scanner and fixes the order in which handlers
 * are offered each code. The full chain holds fourteen handlers ending with DefaultQrCodeHandler.
 * The reduced chain keeps the mobile game, recharge, registration-login and two Epay handlers, and
 * ends with MkeyLauncherDefaultQrCodeHandler, which claims everything left. Each call creates new
 * handler instances bound to the given context.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class QrCodeHandlerChainFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context reaches MobileGameQrCodeHandler, whose login path casts it to Activity, so
     * callers should pass an Activity.
     */
    public static QrCodeHandlerChain createCameraChain(@NonNull Context context, String visitLocation, @NonNull QrCodeHandleListener handleListener) {
        if (PatchProxy.isSupport(new Object[]{context, visitLocation, handleListener}, null, changeQuickRedirect, true, 118262, new Class[]{Context.class, String.class, QrCodeHandleListener.class}, QrCodeHandlerChain.class)) {
            return (QrCodeHandlerChain) PatchProxy.accessDispatch(new Object[]{context, visitLocation, handleListener}, null, changeQuickRedirect, true, 118262, new Class[]{Context.class, String.class, QrCodeHandleListener.class}, QrCodeHandlerChain.class);
        }
        // The chain stops at the first intercepting handler, so moving an entry can change which
        // handler owns a code. For example, MobileGameQrCodeHandler sits first and accepts
        // recharge-marker codes, so those codes never reach RechargeQrCodeHandler.
        List<AbsQrCodeHandler> handlers = new ArrayList<>();
        handlers.add(new MobileGameQrCodeHandler(context, visitLocation));
        handlers.add(new UrsQrCodeHandler(context));
        handlers.add(new RechargeQrCodeHandler(context));
        handlers.add(new RegLoginQrCodeHandle(context));
        handlers.add(new EpayScanPayQrCodeHandler(context));
        handlers.add(new EpayQrCodeHandler(context));
        handlers.add(new ShareUrlQrCodeHandler(context));
        handlers.add(new GameDispatchQrCodeHandler(context));
        handlers.add(new WelfareCenterQrCodeHandler(context));
        // Because it comes before WhiteListUrlQrCodeHandler and the later URL handlers, any code
        // it claims is not offered to them.
        handlers.add(new BlackListUrlQrCodeHandler(context));
        handlers.add(new WhiteListUrlQrCodeHandler(context));
        handlers.add(new CommonUrlQrCodeHandler(context));
        handlers.add(new LocalUrlQrCodeHandler(context));
        handlers.add(new DefaultQrCodeHandler(context));
        return new QrCodeHandlerChain(handlers, handleListener);
    }

    //极速模式下的chain，只支持部分类型的扫码
    public static QrCodeHandlerChain createCameraChainOnlyMkey(@NonNull Context context, String visitLocation, @NonNull QrCodeHandleListener handleListener) {
        if (PatchProxy.isSupport(new Object[]{context, visitLocation, handleListener}, null, changeQuickRedirect, true, 118263, new Class[]{Context.class, String.class, QrCodeHandleListener.class}, QrCodeHandlerChain.class)) {
            return (QrCodeHandlerChain) PatchProxy.accessDispatch(new Object[]{context, visitLocation, handleListener}, null, changeQuickRedirect, true, 118263, new Class[]{Context.class, String.class, QrCodeHandleListener.class}, QrCodeHandlerChain.class);
        }
        // The same order rule holds here: any code that an earlier handler intercepts never
        // reaches the handlers after it.
        List<AbsQrCodeHandler> handlers = new ArrayList<>();
        handlers.add(new MobileGameQrCodeHandler(context, visitLocation));
        handlers.add(new RechargeQrCodeHandler(context));
        handlers.add(new RegLoginQrCodeHandle(context));
        handlers.add(new EpayScanPayQrCodeHandler(context));
        handlers.add(new EpayQrCodeHandler(context));
        // Placed last because its intercept accepts every code, so codes that only
        // UrsQrCodeHandler or the URL handlers of the full chain would take end in its error tip
        // here.
        handlers.add(new MkeyLauncherDefaultQrCodeHandler(context));
        return new QrCodeHandlerChain(handlers, handleListener);
    }
}
