/*
 * Base for a quick-entry setup: each subclass provides the callback that handles taps and the
 * hosting fragment, and all subclasses share a helper that may be unset.
 */
package com.netease.gl.session.team.widget.quickentry

import com.netease.gl.servicedebug.disklog.page.DiskLogFragment
import com.netease.gl.session.team.utils.QuickEntryHelper

abstract class BaseQuickEntryType {
    var quickEntryHelper: QuickEntryHelper? = null

    abstract fun getCommonQuickEntryCallback(): CommonQuickEntryCallback?

    abstract fun getFragment(): DiskLogFragment?
}
