package zenrotro

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * Base of a config that is parsed from one app config entry (its items and ext).
 */
open class AppConfigItem(appConfigEntity: AppConfigEntity?)
