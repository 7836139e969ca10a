package com.netease.gl.service.base.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataEntity

/** Room's implementation of AdDataDao: the ad_data_cache rows, values bound as parameters. */
class AdDataDao_Impl(private val db: RoomDatabase) : AdDataDao {

    private val table = AdDataEntity.TABLE_NAME

    override fun insert(entity: AdDataEntity) {
        insertAll(listOf(entity))
    }

    override fun insertAll(entities: List<AdDataEntity>) {
        db.runInTransaction {
            val w = db.openHelper.writableDatabase
            for (e in entities) {
                val v = ContentValues()
                v.put("id", e.id)
                v.put("requestSquareId", e.requestSquareId)
                v.put("themeId", e.themeId)
                v.put("resourcesId", e.resourcesId)
                v.put("adResourceType", e.adResourceType)
                v.put("startTime", e.startTime)
                v.put("endTime", e.endTime)
                v.put("createTime", e.createTime)
                v.put("position", e.position)
                v.put("finalScore", e.finalScore)
                v.put("rawJson", e.rawJson)
                w.insert(table, SQLiteDatabase.CONFLICT_REPLACE, v)
            }
        }
    }

    override fun queryAll() = rows("SELECT * FROM $table")

    override fun queryById(id: String?) = rows("SELECT * FROM $table WHERE id = ?", id)

    override fun queryByIdAndSquareId(id: String, requestSquareId: String) =
        rows("SELECT * FROM $table WHERE id = ? AND requestSquareId = ? LIMIT 1", id, requestSquareId).firstOrNull()

    override fun queryByResourceType(adResourceType: String?) =
        rows("SELECT * FROM $table WHERE adResourceType = ?", adResourceType)

    override fun queryByResourceTypeOrderByScore(adResourceType: String?) =
        rows("SELECT * FROM $table WHERE adResourceType = ? ORDER BY finalScore DESC", adResourceType)

    override fun queryBySquareId(requestSquareId: String?) =
        rows("SELECT * FROM $table WHERE requestSquareId = ?", requestSquareId)

    override fun queryBySquareIdAndResourceType(requestSquareId: String?, adResourceType: String?) =
        rows("SELECT * FROM $table WHERE requestSquareId = ? AND adResourceType = ?", requestSquareId, adResourceType)

    override fun queryBySquareIdAndResourceTypeOrderByScore(requestSquareId: String?, adResourceType: String?) =
        rows("SELECT * FROM $table WHERE requestSquareId = ? AND adResourceType = ? ORDER BY finalScore DESC", requestSquareId, adResourceType)

    override fun queryBySquareIdOrderByScore(requestSquareId: String?) =
        rows("SELECT * FROM $table WHERE requestSquareId = ? ORDER BY finalScore DESC", requestSquareId)

    override fun queryRecent(limit: Int) = rows("SELECT * FROM $table ORDER BY createTime DESC LIMIT ?", limit)

    override fun deleteByIdAndSquareId(id: String, requestSquareId: String) {
        db.openHelper.writableDatabase.delete(table, "id = ? AND requestSquareId = ?", arrayOf(id, requestSquareId))
    }

    override fun deleteBySquareId(requestSquareId: String) {
        db.openHelper.writableDatabase.delete(table, "requestSquareId = ?", arrayOf(requestSquareId))
    }

    override fun deleteByResourceType(adResourceType: String) {
        db.openHelper.writableDatabase.delete(table, "adResourceType = ?", arrayOf(adResourceType))
    }

    override fun deleteAll() {
        db.openHelper.writableDatabase.delete(table, null, null)
    }

    override fun deleteExpired(now: Long) {
        db.openHelper.writableDatabase.delete(table, "endTime < ?", arrayOf(now))
    }

    private fun rows(sql: String, vararg args: Any?): List<AdDataEntity> {
        val c: Cursor = db.query(sql, args)
        c.use {
            val list = ArrayList<AdDataEntity>()
            while (it.moveToNext()) {
                list.add(AdDataEntity(
                    it.getString(it.getColumnIndexOrThrow("id")),
                    it.getString(it.getColumnIndexOrThrow("requestSquareId")),
                    str(it, "themeId"), str(it, "resourcesId"), str(it, "adResourceType"),
                    it.getLong(it.getColumnIndexOrThrow("startTime")),
                    it.getLong(it.getColumnIndexOrThrow("endTime")),
                    it.getLong(it.getColumnIndexOrThrow("createTime")),
                    it.getInt(it.getColumnIndexOrThrow("position")),
                    it.getInt(it.getColumnIndexOrThrow("finalScore")),
                    str(it, "rawJson")))
            }
            return list
        }
    }

    private fun str(c: Cursor, column: String): String? {
        val i = c.getColumnIndexOrThrow(column)
        return if (c.isNull(i)) null else c.getString(i)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
