package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.bean.template.Template

/** The queries of TemplateDao, as its Room implementation (TemplateDao_Impl) serves them. */
interface TemplateDao {
    fun insertTemplate(template: Template): Long
    fun queryAllTemplate(): List<Template?>
}
