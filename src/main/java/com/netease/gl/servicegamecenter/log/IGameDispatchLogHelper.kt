package com.netease.gl.servicegamecenter.log

/**
 * 大厅秒下观察者相关埋点打点接口类
 */
interface IGameDispatchLogHelper {
    /**
     * 点击拦截页时勾选【确认自动删除】check框
     */
    fun clkAutoDeleteButton(option: String)

    /**
     * 下载清单时，点击【一键清空】按钮
     */
    fun clkClearDownloadList()

    /**
     * 下载清单时，点击【一键清空】弹窗按钮
     */
    fun clkClearDownloadListPopups(option: String)

    /**
     * 点击【游戏仓库管理】入口
     */
    fun clkGameCenterManagement()

    /**
     * 游戏仓库Tab页，点击【删除】按钮
     */
    fun clkGameCenterManagementDelete(pageId: String, squareId : String)

    /**
     * 游戏仓库Tab页，点击【更多】菜单入口
     */
    fun clkGameCenterManagementMore(pageId: String, squareId :String)

    /**
     * 游戏仓库Tab页，点击【设置】按钮
     */
    fun clkGameCenterManagementSettings()

    /**
     * 点击游戏下载弹窗中的【下载】按钮
     */
    fun clkGameDownloadPopups(pageId: String, squareId : String, option: String, giftType: String, vipLevel: String)

    /**
     * 触发游戏发售预约弹窗，点击弹窗中的按钮
     */
    fun clkGameSubscribePopups(pageId: String, squareId :String, option: String)

    /**
     * 触发游戏发售预约弹窗，点击弹窗中的按钮
     */
    fun clkGameSubscribeSucPopups(pageId: String, squareId : String, type: String, option: String)

    /**
     * 触发最高权限声明的提醒类弹窗，点击弹窗中的按钮
     */
    fun clkGodlikePermissionPopups(pageId: String, squareId :String, option: String)

    /**
     * 触发游戏安装权限弹窗，点击弹窗中的按钮
     */
    fun clkInstallPermissionPopups(pageId: String, squareId :String, option: String)

    /**
     * 结算页点击【绑定微信关注】按钮
     */
    fun clkWechatRemaindingButton()
    /**
     * 点击运营活动提示弹窗中的【流量下载】按钮
     */
    fun clk_wifi_download_button(option:String)

    /**
     * 曝光结算页或下载中页 置顶提醒的公众号绑定浮标
     */
    fun expBindChannelToOfficial(pageId: String, visitLocation: String, squareId: String)

    /**
     * 下载清单时，弹出【一键清空弹窗】
     */
    fun exposureClearDownloadListPopups()

    /**
     * 触发游戏下载弹窗，即 非wifi弹窗
     */
    fun exposureDownloadPopups(pageId: String, squareId :String)

    /**
     * 触发游戏下载弹窗，即 非wifi弹窗
     */
    fun exposureGameDownloadPopups(pageId: String, squareId : String, giftType: String, vipLevel: String)

    /**
     * 触发游戏发售预约弹窗, 在预约弹窗触发时调用
     */
    fun exposureGameSubscribePopups(pageId: String, squareId :String)

    /**
     * 触发游戏发售预约弹窗, 在预约弹窗触发时调用
     */
    fun exposureGameSubscribeSucPopups(pageId: String, squareId : String, type: String)

    /**
     * 触发游戏最高权限的申请弹窗
     */
    fun exposureGodlikePermissionPopups(pageId: String, squareId :String)

    /**
     * 触发游戏安装权限弹窗，且在游戏加入安装队列后调用
     */
    fun exposureInstallPermissionPopups(pageId: String, squareId :String)

    /**
     * 游戏完成下载安装时
     */
    fun gameDownloadComplete(squareId: String)
}
