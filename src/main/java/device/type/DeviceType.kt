/*
 * Detects a BlackBerry BBF100 from its brand and model and picks a popup offset from that.
 */
package device.type

import deviceinfo.DeviceInfoProvider

object DeviceType {

    fun getPopupOffset(): Int {
        return if (isBlackBerryBbf100()) 100 else 300
    }

    /**
     * 是否为 BB F100 黑莓设备
     */
    fun isBlackBerryBbf100(): Boolean {
        val deviceType = DeviceInfoProvider.instance.deviceInfo()
        // The brand must equal "blackberry" exactly. The model is compared in lowercase, and a
        // null model counts as empty.
        return (deviceType.brand() == "blackberry" && deviceType.model().orEmpty().lowercase().contains("bbf100"))
    }
}
