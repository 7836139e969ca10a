/*
 * Stores and reads Template rows through Room. An insertion adapter, built once in init, binds
 * fifteen Template fields to numbered statement parameters. insertTemplate runs that adapter
 * inside a transaction and returns the new row id. queryAllTemplate runs a query with no
 * arguments, resolves each column index by name, and copies every row into a new Template.
 * Categories and example media pass through their converters in both directions, and the SQL text
 * and column names come from Util.d.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.servicefeed.feed.bean.template.Template
import com.netease.gl.servicefeed.feed.db.converter.TemplateCategoriesConverter
import com.netease.gl.servicefeed.feed.db.converter.TemplateMediaConverter
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class TemplateDao_Impl(
  private val __db: RoomDatabase
) : TemplateDao {
  /**
   * Built once and reused for every insert; the order of its binds must match the parameter order
   * in the SQL returned by createQuery.
   */
  private val __insertionAdapterOfTemplate: EntityInsertionAdapter<Template>

  init {
	this.__insertionAdapterOfTemplate = object : EntityInsertionAdapter<Template>(__db) {
		override fun createQuery(): String {
			return Util.d("")
		}

		// Indexes are 1-based. Only categories and exampleMedia have a null branch; every other
		// string field goes straight to bindString.
		override fun bind(statement: SupportSQLiteStatement, entity: Template) {
			statement.bindString(1, entity.id)
			statement.bindString(2, entity.name)
			statement.bindString(3, entity.cover)
			statement.bindString(4, entity.musicId)
			// The categories list is stored as a single string column, and a null converter result
			// becomes SQL NULL rather than a string.
			val _tmp = TemplateCategoriesConverter.categories2Str(entity.categories)
			if (_tmp == null) {
				statement.bindNull(5)
			} else {
				statement.bindString(5, _tmp)
			}
			// minCount and maxCount are widened to Long because the statement binds integers only
			// as long.
			statement.bindLong(6, entity.minCount.toLong())
			statement.bindLong(7, entity.maxCount.toLong())
			statement.bindString(8, entity.url)
			// The example media is serialised the same way as categories, with null stored as SQL
			// NULL in parameter 9.
			val _tmp_1 = TemplateMediaConverter.media2String(entity.exampleMedia)
			if (_tmp_1 == null) {
				statement.bindNull(9)
			} else {
				statement.bindString(9, _tmp_1)
			}
			statement.bindLong(10, entity.updateTime)
			statement.bindString(11, entity.md5)
			statement.bindLong(12, entity.unzipSize)
			statement.bindString(13, entity.topicName)
			statement.bindString(14, entity.tag)
			statement.bindString(15, entity.introduction)
		}
	}

  }

  /**
   * Marks the transaction successful only after the insert returns, so an exception reaches
   * endTransaction unmarked and the insert is rolled back.
   */
  override fun insertTemplate(template: Template): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfTemplate.insertAndReturnId(template)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun queryAllTemplate(): List<Template?> {
    val _sql: String = Util.d("")
    // The statement is acquired with zero arguments because nothing is bound, and it must be
    // released after use, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // All indexes are resolved once before the loop, so a missing column throws before any row
      // is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMusicId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMinCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMaxCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExampleMedia: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMd5: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnzipSize: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTopicName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntroduction: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The list is presized to the row count; an empty result yields an empty list, not null.
      val _result: MutableList<Template?> = ArrayList<Template?>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Template
        _item = Template()
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        _item.name = _tmpName
        val _tmpCover: String
        _tmpCover = _cursor.getString(_cursorIndexOfCover)
        _item.cover = _tmpCover
        val _tmpMusicId: String
        _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId)
        _item.musicId = _tmpMusicId
        // The column is read as null when it is SQL NULL, so str2Categories sees the same null
        // that bind wrote.
        val _tmpCategories: List<String>?
        val _tmp: String? = if (_cursor.isNull(_cursorIndexOfCategories)) null else _cursor.getString(_cursorIndexOfCategories)
        _tmpCategories = TemplateCategoriesConverter.str2Categories(_tmp)
        _item.categories = _tmpCategories
        val _tmpMinCount: Int
        _tmpMinCount = _cursor.getInt(_cursorIndexOfMinCount)
        _item.minCount = _tmpMinCount
        val _tmpMaxCount: Int
        _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount)
        _item.maxCount = _tmpMaxCount
        val _tmpUrl: String
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        _item.url = _tmpUrl
        // Same null handling as categories, feeding str2Media.
        val _tmpExampleMedia: Media?
        val _tmp_1: String? = if (_cursor.isNull(_cursorIndexOfExampleMedia)) null else _cursor.getString(_cursorIndexOfExampleMedia)
        _tmpExampleMedia = TemplateMediaConverter.str2Media(_tmp_1)
        _item.exampleMedia = _tmpExampleMedia
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _item.updateTime = _tmpUpdateTime
        val _tmpMd5: String
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5)
        _item.md5 = _tmpMd5
        val _tmpUnzipSize: Long
        _tmpUnzipSize = _cursor.getLong(_cursorIndexOfUnzipSize)
        _item.unzipSize = _tmpUnzipSize
        val _tmpTopicName: String
        _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName)
        _item.topicName = _tmpTopicName
        val _tmpTag: String
        _tmpTag = _cursor.getString(_cursorIndexOfTag)
        _item.tag = _tmpTag
        val _tmpIntroduction: String
        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction)
        _item.introduction = _tmpIntroduction
        // The list type allows null, but every element added here is a freshly built Template.
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the pooled statement is
      // returned on every path.
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    /**
     * This DAO declares no required type converters.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      return emptyList()
    }
  }
}
