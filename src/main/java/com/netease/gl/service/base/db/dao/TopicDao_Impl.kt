/*
 * Stores and looks up two-column TopicFollowedOnceEntity rows, holding an id and a nullable topic
 * name, through Room. Inserts go through an adapter built in init and run inside a transaction.
 * The lookup binds two nullable arguments, reads at most the first matching row and returns null
 * when there is none. The SQL text and column names come from Util.d.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.servicefeed.feed.model.topic.TopicFollowedOnceEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class TopicDao_Impl(
  private val __db: RoomDatabase
) : TopicDao {
  private val __insertionAdapterOfTopicFollowedOnceEntity: EntityInsertionAdapter<TopicFollowedOnceEntity>

  init {
	this.__insertionAdapterOfTopicFollowedOnceEntity = object : EntityInsertionAdapter<TopicFollowedOnceEntity>(__db) {
		override fun createQuery(): String {
			return Util.d("")
		}

		// The id is always bound as a string, while a null topicName is bound as SQL NULL.
		override fun bind(statement: SupportSQLiteStatement, entity: TopicFollowedOnceEntity) {
			statement.bindString(1, entity.id)
			if (entity.topicName == null) {
				statement.bindNull(2)
			} else {
				statement.bindString(2, entity.topicName!!)
			}
		}
	}

  }

  /**
   * Unlike insertTemplate, this discards the row id. The transaction commits only if the insert
   * returns without throwing.
   */
  override fun insertFollowedOnceEntity(topicFollowedOnceEntity: TopicFollowedOnceEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfTopicFollowedOnceEntity.insert(topicFollowedOnceEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun queryFollowedOnceEntity(id: String?, topicName: String?): TopicFollowedOnceEntity? {
    val _sql: String = Util.d("")
    // Two arguments are bound by position: id first, then topicName, matching the placeholder
    // order in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    _argIndex = 2
    if (topicName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, topicName)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTopicName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Only the first row is mapped and any further rows are ignored; an empty cursor returns
      // null.
      if(_cursor.moveToFirst()){
        val _result: TopicFollowedOnceEntity
        _result = TopicFollowedOnceEntity()
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _result.id = _tmpId
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _result.topicName = null
        } else {
          _result.topicName = _cursor.getString(_cursorIndexOfTopicName)
        }
        return _result
      } else {
        return null
      }
    } finally {
      // Closes the cursor and releases the pooled statement on every path, including the early
      // returns above.
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      return emptyList()
    }
  }
}
