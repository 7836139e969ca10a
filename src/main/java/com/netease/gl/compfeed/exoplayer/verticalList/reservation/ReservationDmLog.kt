/*
 * Sends the booking-button click and exposure events through the registered tracker. Each event
 * carries column_id, booking_status and btn_type, plus page_id when one is given, and clicks also
 * carry clk_type. Both entry points log a warning and send nothing when columnId is empty. Each
 * call builds a fresh map, so params never carry over from one event to the next.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.reservation

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger

/**
 * 连载预约按钮打点（DM）。
 *
 * 状态约束：bookingStatus 仅 0/1；clkType 仅 0/1。
 *
 * - clk_comic_booking_btn：`booking_status` 0/1、`clk_type` 0 取消 1 预约、`btn_type`、`column_id`。
 * - exp_comic_booking_btn：`booking_status` 0/1、`btn_type`、`column_id`。
 */
object ReservationDmLog {

    /** 未预约 */
    const val BOOKING_STATUS_NONE = 0

    /** 已预约 */
    const val BOOKING_STATUS_RESERVED = 1

    /** 取消预约 */
    const val CLK_TYPE_CANCEL = "0"

    /** 预约 */
    const val CLK_TYPE_RESERVE = "1"

    /** 预约按钮 */
    const val BTN_TYPE_BUTTON = "1"

    /** 预约条 */
    const val BTN_TYPE_BAR = "2"

    private const val TAG = "SP001_ReservationDmLog"
    private const val EVENT_CLK_BOOKING_BTN = "clk_comic_booking_btn"
    private const val EVENT_EXP_BOOKING_BTN = "exp_comic_booking_btn"
    private const val KEY_BOOKING_STATUS = "booking_status"
    private const val KEY_BTN_TYPE = "btn_type"
    private const val KEY_CLK_TYPE = "clk_type"
    private const val KEY_COLUMN_ID = "column_id"

    /**
     * Maps the boolean onto the 0/1 status constants, and callers convert the result to a string
     * because the params map holds only strings.
     */
    private fun toBookingStatus(reservationMade: Boolean): Int =
        if (reservationMade) BOOKING_STATUS_RESERVED else BOOKING_STATUS_NONE

    @JvmStatic
    fun trackClick(columnId: String, wasReserved: Boolean, btnType: String, pageId: String?) {
        if (columnId.isEmpty()) {
            Logger.w(TAG, "trackBookingBtnClick skip: columnId empty")
            return
        }
        // The click type is the action the tap performs, so it is the inverse of the state before
        // the tap. For example, wasReserved=true gives clk_type "0" (cancel) with booking_status
        // "1", and false gives clk_type "1" with booking_status "0".
        val isCancel = if (wasReserved) CLK_TYPE_CANCEL else CLK_TYPE_RESERVE

        val params = buildParams(pageId)
        params[KEY_COLUMN_ID] = columnId
        params[KEY_BOOKING_STATUS] = toBookingStatus(wasReserved).toString()
        params[KEY_CLK_TYPE] = isCancel
        // btnType is written as given and is not checked against the BTN_TYPE constants.
        params[KEY_BTN_TYPE] = btnType
        ComponentRegistry.services.tracker.trackEvent(EVENT_CLK_BOOKING_BTN, params)
        Logger.i(TAG, "track $EVENT_CLK_BOOKING_BTN columnId=$columnId bookingStatus=${toBookingStatus(wasReserved)} clkType=$isCancel btnType=$btnType")
    }

    /**
     * @param btnType [BTN_TYPE_BUTTON] 或 [BTN_TYPE_BAR]。
     */
    @JvmStatic
    fun trackExposure(columnId: String, reservationMade: Boolean, btnType: String, pageId: String?) {
        if (columnId.isEmpty()) {
            Logger.w(TAG, "trackBookingBtnExposure skip: columnId empty")
            return
        }
        val params = buildParams(pageId)
        params[KEY_COLUMN_ID] = columnId
        params[KEY_BOOKING_STATUS] = toBookingStatus(reservationMade).toString()
        params[KEY_BTN_TYPE] = btnType
        ComponentRegistry.services.tracker.trackEvent(EVENT_EXP_BOOKING_BTN, params)
        Logger.i(TAG, "track $EVENT_EXP_BOOKING_BTN columnId=$columnId bookingStatus=${toBookingStatus(reservationMade)} btnType=$btnType")
    }

    /**
     * page_id is added only when pageId is non-null and non-empty, so otherwise the key is absent
     * rather than blank. The mutable map is returned for the caller to fill.
     */
    private fun buildParams(pageId: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (!pageId.isNullOrEmpty()) {
            params["page_id"] = pageId
        }
        return params
    }
}
