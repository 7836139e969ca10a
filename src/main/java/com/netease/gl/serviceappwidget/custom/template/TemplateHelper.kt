/*
 * Loads widget and function templates from JSON, caching each template's JSON in a file named from
 * its md5 under a private asset directory and parsing it with WidgetJsonParser. Each loader reads
 * the cached file first; when it is missing or empty, template.value is written as the new cache
 * and parsed instead. prepareWidgetTemplate and prepareFcTemplate throw VersionUnSupportException
 * when a parsed version compares greater than a fixed version. prepareFcTemplate also stores
 * parsed nodes in an in-memory map that getFcTemplate copies from, so it must run first or
 * getFcTemplate only yields an empty ZStackNode. Every method first hands the call to PatchProxy
 * and returns its result when that is marked supported.
 */
package com.netease.gl.serviceappwidget.custom.template

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.serviceappwidget.custom.model.TemplateViewNode
import com.netease.gl.serviceappwidget.custom.model.VersionUnSupportException
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.model.ZStackNode
import com.netease.gl.serviceappwidget.custom.parser.WidgetJsonParser
import com.netease.gl.serviceappwidget.model.Template
import com.netease.xcrash.Util
import java.io.File

object TemplateHelper {

    /**
     * Performs no version check and returns whatever parseWidget yields, which may be null.
     */
    fun getWidget(template: Template): Widget? {
        val result = PatchProxy.proxy(arrayOf<Any>(template), this, changeQuickRedirect, false, 101615, arrayOf<Class<*>>(Template::class.java), Widget::class.java)
        if (result.isSupported) {
            return result.result as Widget?
        }

        var json: String? = getTemplateJson(template.md5)
        // An empty cache file counts as missing, so a zero-length file is overwritten with
        // template.value rather than parsed.
        if (json == null || json.isEmpty()) {
            saveTemplateJson(template.md5, template.value.toString())
            json = template.value.toString()
        }

        return WidgetJsonParser().parseWidget(json)
    }

    @Throws(IllegalStateException::class)
    fun prepareWidgetTemplate(template: Template) {
        if (PatchProxy.proxy(arrayOf<Any>(template), this, changeQuickRedirect, false, 101616, arrayOf<Class<*>>(Template::class.java), Void.TYPE).isSupported) {
            return
        }
        var json: String? = getTemplateJson(template.md5)
        if (json == null || json.isEmpty()) {
            saveTemplateJson(template.md5, template.value.toString())
            json = template.value.toString()
        }
        val widget = WidgetJsonParser().parseWidget(json)
        // A null widget or a widget with no version passes without error. The call's only lasting
        // effect is then the cache file written above.
        if (widget != null && widget.version != null) {
            val compareResult = widget.version?.let { VersionCompareUtil.compareVersion(it, Util.d("")) }
            // 如果下载下来的模板版本号高于目前的版本号
            if (compareResult != null && compareResult > 0) {
                // The exception carries the template's backgroundUrl alongside the fixed version
                // string.
                throw VersionUnSupportException(Util.d(""), template.backgroundUrl)
            }
        }
    }

    /**
     * Filled only by prepareFcTemplate and read only by getFcTemplate. Entries live as long as
     * this object, and no shown code removes them.
     */
    private val templateMap = HashMap<String, TemplateViewNode>()

    @Throws(IllegalStateException::class)
    fun prepareFcTemplate(templateList: List<Template>, background: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(templateList, background), this, changeQuickRedirect, false, 101617, arrayOf<Class<*>>(List::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Templates are handled in list order. If a later template is too new, the throw leaves
        // earlier nodes already stored in the map and skips the rest of the list.
        for (template in templateList) {
            val node: TemplateViewNode? = parseFunctionTemplate(template)
            if (node?.version != null) {
                // 如果下载下来的模板版本号高于目前的版本号
                val compareResult = VersionCompareUtil.compareVersion(node.version!!, Util.d(""))
                if (compareResult > 0) {
                    throw VersionUnSupportException(Util.d(""), background)
                }
            }
            if (node != null) {
                // A null functionTemplateId becomes the "" key. Several templates without an id
                // therefore overwrite one another, and the last one in the list wins.
                val id = template.functionTemplateId ?: ""
                templateMap[id] = node
            }
        }
    }

    /**
     * Shares the md5 cache with getWidget but parses the JSON as a single node with parseNode.
     */
    private fun parseFunctionTemplate(template: Template): TemplateViewNode? {
        val result = PatchProxy.proxy(arrayOf<Any>(template), this, changeQuickRedirect, false
                        , 101621, arrayOf<Class<*>>(Template::class.java), TemplateViewNode::class.java)
        if (result.isSupported) {
            return result.result as TemplateViewNode?
        }

        var json: String? = getTemplateJson(template.md5)
        if (json == null || json.isEmpty()) {
            saveTemplateJson(template.md5, template.value.toString())
            json = template.value.toString()
        }

        return WidgetJsonParser().parseNode(json)
    }

    /**
     * 返回模板，注意返回的是拷贝值
     */
    fun getFcTemplate(templateId: String): TemplateViewNode {
        val result = PatchProxy.proxy(arrayOf<Any>(templateId), this, changeQuickRedirect, false, 101618, arrayOf<Class<*>>(String::class.java), TemplateViewNode::class.java)
        if (result.isSupported) {
            return result.result as TemplateViewNode
        }

        // 没有缓存的模板时拷贝一个空的 ZStackNode
        val template = templateMap[templateId] ?: ZStackNode()
        // Because of the deep copy, callers may change the returned tree without altering the
        // stored template. An unknown id produces a fresh ZStackNode on each call.
        return template.deepCopy() as TemplateViewNode
    }

    /**============== 公用方法 ===============**/
    private val directoryPathDelegate = lazy<String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 101622, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return@lazy result.result as String
        }

        // Evaluated once, on first use, so AppProfile's context must be ready by the first cache
        // read or write. Later calls reuse the same path.
        val context: Context = AppProfile.getContext()
        return@lazy GodLikeTargetDirCreatorHelper.getPrivateAssetDir(context) + Util.d("")
    }

    private fun getDirectoryPath() : String{
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 101614, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        return directoryPathDelegate.value
    }

    private fun getTemplateJson(md5: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(md5), this, changeQuickRedirect, false, 101620, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        // The file name is the md5 plus a fixed suffix. A missing file gives null, and readText
        // decodes the contents as UTF-8.
        val save = File(getDirectoryPath(), md5 + Util.d(""))
        var json: String? = null
        if (save.exists()) {
            json = save.readText()
        }
        return json
    }

    private fun saveTemplateJson(md5: String, value: String): Unit {
        if (PatchProxy.proxy(arrayOf<Any>(md5, value), this, changeQuickRedirect, false, 101619, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        val save = File(getDirectoryPath(), md5 + Util.d(""))
        if (save.exists()) {
            save.delete()
        }
        // The directory is created before writing because writeText fails when the parent
        // directory does not exist.
        if (!File(getDirectoryPath()).exists()) {
            File(getDirectoryPath()).mkdirs()
        }
        save.writeText(value)
    }

    /**
     * This field is passed to every PatchProxy call. It is null by default and is never assigned
     * within this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val RENDER_VERSION = ""
}
