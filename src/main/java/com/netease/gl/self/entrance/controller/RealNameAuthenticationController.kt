/*
 * Declares the real-name authentication entry, which only sets its default icon and otherwise
 * inherits EntranceItemController's behavior.
 */
package com.netease.gl.self.entrance.controller

import com.netease.gl.R
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost

class RealNameAuthenticationController(config : ZenroTro.ItemConfig, entranceHost : EntranceHost) : EntranceItemController(config, entranceHost) {
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_real_name_authentication
    }
}
