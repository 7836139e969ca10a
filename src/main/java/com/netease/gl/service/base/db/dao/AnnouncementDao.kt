package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.team.model.AnnouncementEntity

/** The queries of AnnouncementDao, as its Room implementation (AnnouncementDao_Impl) serves them. */
interface AnnouncementDao {
    fun insert(entity: AnnouncementEntity)
    fun insert(entityList: List<AnnouncementEntity>)
    fun delete(entity: AnnouncementEntity)
    fun queryAnnouncement(announcementId: String?): AnnouncementEntity?
    fun queryTeamAnnouncementList(cgid: String?): List<AnnouncementEntity>
    fun queryGangAnnouncementPopup(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity>
    fun queryTeamAnnouncementPopup(cgid: String?): List<AnnouncementEntity>
    fun queryGangAnnouncementUnConfirmList(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity>
    fun queryTeamAnnouncementUnConfirmList(cgid: String?): List<AnnouncementEntity>
    fun queryGangAnnouncementUnViewDetailList(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity>
    fun queryTeamAnnouncementUnViewDetailList(cgid: String?): List<AnnouncementEntity>
}
