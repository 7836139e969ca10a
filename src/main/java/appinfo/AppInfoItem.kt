/*
 * Holds one app's package name, fixed at construction, with a path, name, icon and PackageInfo
 * that stay null until assigned.
 */
package appinfo

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable

class AppInfoItem(
    /**
     * 包名
     */
    val packageName: String?
) {
    /**
     * 路径
     */
    var path: String? = null
    /**
     * 名称
     */
    var name: String? = null

    /**
     * Apk Icon
     */
    var icon: Drawable? = null

    /**
     * 包信息
     */
    var packageInfo: PackageInfo? = null
}
