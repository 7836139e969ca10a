/*
 * Reads user profiles together with their linked role and record rows from a Room database, either
 * as LiveData that re-queries when watched tables change or as blocking calls that return at once.
 * Every profile method follows one path: bind arguments into a pooled RoomSQLiteQuery, open a
 * cursor inside a transaction, and walk it once to collect each distinct non-null uid into two
 * ArrayMaps of empty lists. It then rewinds, lets the two private fetch helpers fill those lists
 * with one batched query each, and walks again to build a UserInfoPojoDbFull per row. The role
 * methods skip the transaction and map each row straight to a RoleEntity. A statement owned by a
 * LiveData is bound once and released only in its Callable's finalize, because every rerun reuses
 * it; the blocking methods release theirs in a finally block.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Implements UserInfoAQDao on top of the RoomDatabase passed in; every query, transaction and
 * LiveData goes through __db. Besides __db and the converter the class holds no state, so each
 * call acquires, binds and owns its own statement. The queryFull and queryFullSource overloads
 * join profile rows with role and record lists through the two private fetch helpers at the
 * bottom, while the role methods read RoleEntity rows from a single query and need neither helper.
 */
class UserInfoAQDao_Impl(
    private val __db: RoomDatabase
) : UserInfoAQDao {
    /**
     * One converter instance shared by every profile mapping in this class; it turns the stored
     * squareMedals and cooperatePartnerSquares strings into lists through str2list. It is
     * constructed here rather than handed in by the database, which is why requiredConverters in
     * the companion reports no classes.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Observable list of every profile row the statement returns, each with its roles and records
     * attached. At call time only the statement is acquired; the query itself runs inside call()
     * once the LiveData is active, and again after any watched table changes.
     */
    override fun queryFull(): LiveData<List<UserInfoPojoDbFull>> {
        val _sql: String = Util.d("")
        // Argument count 0: the statement has no placeholders, so nothing is bound. The same
        // RoomSQLiteQuery object is reused by every rerun of call(), which is why its release is
        // left to finalize() below rather than done at the end of call().
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // The three table names decide when Room reruns call(): a write to any of them invalidates
        // the LiveData and a fresh list is posted. The true flag declares that the callable works
        // inside a transaction, matching the beginTransaction/endTransaction pair it opens itself,
        // since the profile rows and the two relation queries have to be read together.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d(""),Util.d(""),Util.d("")), true,
            object : Callable<List<UserInfoPojoDbFull>?> {
            // Builds the list in two passes over one cursor, with the relation queries between
            // them. The steps must stay in this order, because the second pass hands out the very
            // list objects the relation helpers have just filled.
            override fun call(): List<UserInfoPojoDbFull> {
                // One transaction spans the profile query and both relation queries, so a write
                // landing between them cannot pair a user with roles or records taken from a
                // different state of the database.
                __db.beginTransaction()
                try {
                    // Opens the cursor for the bound statement with no cancellation signal. The
                    // true argument lets Room's query helper copy the cursor before returning it,
                    // which matters here because the cursor is walked twice and rewound in
                    // between.
                    val _cursor: Cursor = query(__db, _statement, true, null)
                    try {
                        // Column positions are resolved by name once, before any row is read.
                        // getColumnIndexOrThrow throws IllegalArgumentException when a name is
                        // absent from the result, so a mismatch between this mapping and the
                        // statement fails here rather than producing half-filled entities.
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        // uid → role list and uid → record list. The first pass only creates empty
                        // lists under each distinct uid; the fetch helpers fill them in place, and
                        // the second pass takes references to the same lists. ArrayMap is the type
                        // both helpers and recursiveFetchArrayMap work on.
                        val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap()
                        val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap()
                        // First pass: collect keys only; no entity is built yet. A row whose uid
                        // column is NULL contributes no key and will later receive fresh empty
                        // lists instead.
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfUid)
                            }
                            // The containsKey check keeps one list per uid even when several rows
                            // share it. Example: rows with uids a, b, a leave two keys, a and b,
                            // and both a rows will later point at the same role list.
                            if (_tmpKey != null && !_collectionRoles.containsKey(_tmpKey)) {
                                _collectionRoles.put(_tmpKey, ArrayList<RoleEntity>())
                            }
                            // The uid is read again for the record map; the two maps are
                            // independent, so each helper receives its own set of keys, which here
                            // is the same set of uids.
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_1 != null && !_collectionRecords.containsKey(_tmpKey_1)) {
                                _collectionRecords.put(_tmpKey_1, ArrayList<RecordEntity>())
                            }
                        }
                        // Rewinds to just before row 0 so that the next loop's first moveToNext
                        // lands on the first row again; without this the cursor would stay past
                        // the last row and the returned list would be empty.
                        _cursor.moveToPosition(-1)
                        // Fills every list in _collectionRoles by running a query with one
                        // placeholder per collected uid, split into batches above 999 keys. It has
                        // to run before the second pass, on this thread, while the transaction
                        // opened above is still active.
                        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
                        // Same for the record lists. An empty map makes either helper return at
                        // once without querying, which is what happens when the profile query
                        // returned no rows or only rows with a NULL uid.
                        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
                        // Presized to the row count; the second pass adds exactly one item per
                        // row, so the list ends with getCount() entries, including items whose
                        // uinfo is null.
                        val _result: MutableList<UserInfoPojoDbFull> = ArrayList<UserInfoPojoDbFull>(_cursor.getCount())
                        // Second pass: one UserInfoPojoDbFull per cursor row, in cursor order.
                        while (_cursor.moveToNext()) {
                            val _tmpUinfo: UserInfoEntity?
                            // A row whose user columns are all null carries no user entity
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                // The item for this row is still created and added below; because
                                // its uid is NULL, its roles and records become fresh empty lists
                                // rather than entries from the two maps.
                                _tmpUinfo = null
                            } else {
                                // Reached when at least one of the 22 user columns holds a value;
                                // the entity is made with its no-argument constructor and then
                                // filled field by field.
                                _tmpUinfo = UserInfoEntity()
                                val _tmpUin: String
                                _tmpUin = _cursor.getString(_cursorIndexOfUid)
                                _tmpUinfo.uid = _tmpUin
                                // The text columns follow one rule: isNull is checked first, so an
                                // SQL NULL becomes a Kotlin null in the field instead of going
                                // through getString.
                                if (_cursor.isNull(_cursorIndexOfUrsId)) {
                                    _tmpUinfo.ursId = null
                                } else {
                                    _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
                                }
                                if (_cursor.isNull(_cursorIndexOfNick)) {
                                    _tmpUinfo.nick = null
                                } else {
                                    _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
                                }
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpUinfo.icon = null
                                } else {
                                    _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
                                }
                                if (_cursor.isNull(_cursorIndexOfIntro)) {
                                    _tmpUinfo.intro = null
                                } else {
                                    _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
                                }
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                                    _tmpUinfo.nimAccid = null
                                } else {
                                    _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                                }
                                // The three timestamps, like gender, isNew and lastLoginTime
                                // further down, are read as primitives with no isNull check and
                                // land in numeric fields of the entity.
                                _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                                _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                                _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                                if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                                    _tmpUinfo.identityAuthenticInfo = null
                                } else {
                                    _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                                }
                                if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                                    _tmpUinfo.identityType = null
                                } else {
                                    _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
                                }
                                _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
                                if (_cursor.isNull(_cursorIndexOfLocation)) {
                                    _tmpUinfo.location = null
                                } else {
                                    _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
                                }
                                if (_cursor.isNull(_cursorIndexOfBirth)) {
                                    _tmpUinfo.birth = null
                                } else {
                                    _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
                                }
                                // Booleans are stored as integers and any non-zero value reads as
                                // true. Example: 1 → true, 0 → false, 2 → true.
                                _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                                _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpUinfo.state = null
                                } else {
                                    _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
                                }
                                if (_cursor.isNull(_cursorIndexOfFrame)) {
                                    _tmpUinfo.frame = null
                                } else {
                                    _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
                                }
                                if (_cursor.isNull(_cursorIndexOfMedal)) {
                                    _tmpUinfo.medal = null
                                } else {
                                    _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
                                }
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
                                }
                                // squareMedals is stored as one string and turned into a list by
                                // the shared converter; a NULL column is passed to str2list as
                                // null, and what that yields is up to StringListConverter.
                                _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
                                if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                                    _tmpUinfo.chatBubble = null
                                } else {
                                    _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                                }
                                val _tmp_1: String?
                                if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                    _tmp_1 = null
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                                }
                                // cooperatePartnerSquares goes through the same str2list
                                // conversion as squareMedals, with null passed for a NULL column.
                                _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
                            }
                            val _tmpRolesCollection: ArrayList<RoleEntity>
                            // The uid is read once more to look up this row's role list by key.
                            val _tmpKey_3: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_3 = null
                            } else {
                                _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_3 != null) {
                                // getValue finds the key because the first pass inserted a list
                                // for every non-null uid of this same cursor; it would throw
                                // NoSuchElementException if the two passes ever saw different
                                // rows.
                                _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_3)
                            } else {
                                // NULL uid: a new empty list owned by this item alone, since the
                                // maps never hold a null key.
                                _tmpRolesCollection = ArrayList<RoleEntity>()
                            }
                            val _tmpRecordCollection: ArrayList<RecordEntity>
                            val _tmpKey_4: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_4 = null
                            } else {
                                _tmpKey_4 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_4 != null) {
                                // Records are resolved the same way, from _collectionRecords,
                                // under the same non-null uid.
                                _tmpRecordCollection = _collectionRecords.getValue(_tmpKey_4)
                            } else {
                                _tmpRecordCollection = ArrayList<RecordEntity>()
                            }
                            // Items for rows that share a uid receive the same list instances, so
                            // a change made to one item's roles or records is visible through the
                            // other.
                            val _item: UserInfoPojoDbFull = UserInfoPojoDbFull()
                            _item.uinfo = _tmpUinfo
                            _item.roles = _tmpRolesCollection
                            _item.records = _tmpRecordCollection
                            _result.add(_item)
                        }
                        // Marked successful only after every row has been mapped; an exception
                        // before this point skips it, so endTransaction below closes the
                        // transaction without success.
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        // The nested finally blocks close the cursor first and end the transaction
                        // second, on the normal path and on the exceptional one.
                        _cursor.close()
                    }
                } finally {
                    // Always reached, whether call() returned or threw.
                    __db.endTransaction()
                }
            }

            // Runs when the Callable is garbage-collected, once the LiveData no longer references
            // it, and returns the statement to Room's pool. Releasing it earlier, at the end of
            // call(), would leave later reruns holding a pooled object that another query may
            // already have taken and rebound.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Observable single profile, with roles and records, for the given uid. It uses the same
     * two-pass pipeline as the list overload of queryFull, but only the first cursor row becomes
     * the result.
     */
    override fun queryFull(uid: String?): LiveData<UserInfoPojoDbFull?> {
        val _sql: String = Util.d("")
        // One argument: uid is bound at position 1 now, once, and that binding is reused by every
        // rerun of the LiveData.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        // A null uid is bound as SQL NULL rather than skipped, so the single declared argument is
        // always filled.
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        // Same three watched tables and transaction flag as the list overload; the emitted value
        // is null when the statement returns no row.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d(""),Util.d(""),Util.d("")), true,
            object : Callable<UserInfoPojoDbFull?> {
            override fun call(): UserInfoPojoDbFull? {
                __db.beginTransaction()
                try {
                    // Like the list overload, the cursor is opened with the copy flag set, because
                    // it is again walked for keys, rewound and then read for the result.
                    val _cursor: Cursor = query(__db, _statement, true, null)
                    try {
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap()
                        val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap()
                        // The key pass walks every row, not only the first, so relation lists are
                        // fetched for each uid the statement returns even though only row 0 is
                        // turned into a result.
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey != null && !_collectionRoles.containsKey(_tmpKey)) {
                                _collectionRoles.put(_tmpKey, ArrayList<RoleEntity>())
                            }
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_1 != null && !_collectionRecords.containsKey(_tmpKey_1)) {
                                _collectionRecords.put(_tmpKey_1, ArrayList<RecordEntity>())
                            }
                        }
                        _cursor.moveToPosition(-1)
                        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
                        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
                        // moveToFirst below both tests for a row and positions the cursor on row
                        // 0; further rows are ignored. With no rows the result is null, and both
                        // relation maps stayed empty, so the helpers returned without querying.
                        val _result: UserInfoPojoDbFull?
                        if (_cursor.moveToFirst()) {
                            // Same all-NULL rule as in the list overload: a first row with no user
                            // values gives a result whose uinfo is null, yet the result itself is
                            // still returned.
                            val _tmpUinfo: UserInfoEntity?
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                _tmpUinfo = null
                            } else {
                                _tmpUinfo = UserInfoEntity()
                                val _tmpUin: String
                                _tmpUin = _cursor.getString(_cursorIndexOfUid)
                                _tmpUinfo.uid = _tmpUin
                                if (_cursor.isNull(_cursorIndexOfUrsId)) {
                                    _tmpUinfo.ursId = null
                                } else {
                                    _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
                                }
                                if (_cursor.isNull(_cursorIndexOfNick)) {
                                    _tmpUinfo.nick = null
                                } else {
                                    _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
                                }
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpUinfo.icon = null
                                } else {
                                    _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
                                }
                                if (_cursor.isNull(_cursorIndexOfIntro)) {
                                    _tmpUinfo.intro = null
                                } else {
                                    _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
                                }
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                                    _tmpUinfo.nimAccid = null
                                } else {
                                    _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                                }
                                _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                                _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                                _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                                if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                                    _tmpUinfo.identityAuthenticInfo = null
                                } else {
                                    _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                                }
                                if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                                    _tmpUinfo.identityType = null
                                } else {
                                    _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
                                }
                                _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
                                if (_cursor.isNull(_cursorIndexOfLocation)) {
                                    _tmpUinfo.location = null
                                } else {
                                    _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
                                }
                                if (_cursor.isNull(_cursorIndexOfBirth)) {
                                    _tmpUinfo.birth = null
                                } else {
                                    _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
                                }
                                _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                                _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpUinfo.state = null
                                } else {
                                    _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
                                }
                                if (_cursor.isNull(_cursorIndexOfFrame)) {
                                    _tmpUinfo.frame = null
                                } else {
                                    _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
                                }
                                if (_cursor.isNull(_cursorIndexOfMedal)) {
                                    _tmpUinfo.medal = null
                                } else {
                                    _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
                                }
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
                                }
                                _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
                                if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                                    _tmpUinfo.chatBubble = null
                                } else {
                                    _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                                }
                                val _tmp_1: String?
                                if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                    _tmp_1 = null
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                                }
                                _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
                            }
                            val _tmpRolesCollection: ArrayList<RoleEntity>
                            val _tmpKey_3: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_3 = null
                            } else {
                                _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_3 != null) {
                                // The first row's uid, when non-null, was inserted by the key
                                // pass, so this lookup finds its list.
                                _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_3)
                            } else {
                                _tmpRolesCollection = ArrayList<RoleEntity>()
                            }
                            val _tmpRecordCollection: ArrayList<RecordEntity>
                            val _tmpKey_4: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_4 = null
                            } else {
                                _tmpKey_4 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_4 != null) {
                                _tmpRecordCollection = _collectionRecords.getValue(_tmpKey_4)
                            } else {
                                _tmpRecordCollection = ArrayList<RecordEntity>()
                            }
                            // Assembled the same way as each list item in queryFull(), from the
                            // entity and the two looked-up lists.
                            _result = UserInfoPojoDbFull()
                            _result.uinfo = _tmpUinfo
                            _result.roles = _tmpRolesCollection
                            _result.records = _tmpRecordCollection
                        } else {
                            // Empty cursor: the LiveData posts null.
                            _result = null
                        }
                        // Success is set on both branches, the null one included, since finding no
                        // row is not an error.
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            // The statement, with its bound uid, lives until the Callable is collected and is then
            // returned to the pool.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Observable list of full profiles for a set of uids. The statement text is assembled around a
     * variable run of placeholders, one per uid, and the rows then go through the same two-pass
     * pipeline as queryFull().
     */
    override fun queryFull(uids: Set<String>?): LiveData<List<UserInfoPojoDbFull>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // The fixed text before and after the placeholders comes from Util.d; only the placeholder
        // run in between depends on the input.
        _stringBuilder.append(Util.d(""))
        // Placeholder count: the set's size, or 1 when the set itself is null. Examples: null → 1,
        // setOf("a", "b", "c") → 3, an empty set → 0.
        val _inputSize: Int = if (uids == null) 1 else uids.size
        // appendPlaceholders writes that many '?' markers separated by commas. Example: 3 → ?,?,?
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // No fixed arguments precede the list, hence 0 + _inputSize; the acquired statement has
        // exactly as many slots as placeholders.
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        // Binding positions are 1-based.
        var _argIndex: Int = 1
        // A null set binds a single NULL into the one placeholder reserved for it above.
        if (uids == null) {
            _statement.bindNull(_argIndex)
        } else {
            // Each uid takes the next position in the set's iteration order. Example: setOf("a",
            // "b") binds a at 1 and b at 2. Binding happens here, once, so later changes to the
            // caller's set do not reach reruns of the LiveData.
            for (_item: String in uids) {
                _statement.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        // Same watched tables and transaction flag as queryFull(); the bound uids stay fixed for
        // the life of this LiveData.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d(""),Util.d(""),Util.d("")), true,
            object : Callable<List<UserInfoPojoDbFull>?> {
            override fun call(): List<UserInfoPojoDbFull> {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, true, null)
                    try {
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap()
                        val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap()
                        // Key pass over every returned row; the uids collected here may be fewer
                        // than those passed in, since only rows the statement actually returned
                        // contribute keys.
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey != null && !_collectionRoles.containsKey(_tmpKey)) {
                                _collectionRoles.put(_tmpKey, ArrayList<RoleEntity>())
                            }
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_1 != null && !_collectionRecords.containsKey(_tmpKey_1)) {
                                _collectionRecords.put(_tmpKey_1, ArrayList<RecordEntity>())
                            }
                        }
                        _cursor.moveToPosition(-1)
                        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
                        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
                        // One item per returned row, built exactly as in queryFull(); its order
                        // follows the cursor, not the iteration order of the input set.
                        val _result: MutableList<UserInfoPojoDbFull> = ArrayList<UserInfoPojoDbFull>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _tmpUinfo: UserInfoEntity?
                            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                _tmpUinfo = null
                            } else {
                                _tmpUinfo = UserInfoEntity()
                                val _tmpUin: String
                                _tmpUin = _cursor.getString(_cursorIndexOfUid)
                                _tmpUinfo.uid = _tmpUin
                                if (_cursor.isNull(_cursorIndexOfUrsId)) {
                                    _tmpUinfo.ursId = null
                                } else {
                                    _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
                                }
                                if (_cursor.isNull(_cursorIndexOfNick)) {
                                    _tmpUinfo.nick = null
                                } else {
                                    _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
                                }
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpUinfo.icon = null
                                } else {
                                    _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
                                }
                                if (_cursor.isNull(_cursorIndexOfIntro)) {
                                    _tmpUinfo.intro = null
                                } else {
                                    _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
                                }
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                                    _tmpUinfo.nimAccid = null
                                } else {
                                    _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                                }
                                _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                                _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                                _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                                if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                                    _tmpUinfo.identityAuthenticInfo = null
                                } else {
                                    _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                                }
                                if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                                    _tmpUinfo.identityType = null
                                } else {
                                    _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
                                }
                                _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
                                if (_cursor.isNull(_cursorIndexOfLocation)) {
                                    _tmpUinfo.location = null
                                } else {
                                    _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
                                }
                                if (_cursor.isNull(_cursorIndexOfBirth)) {
                                    _tmpUinfo.birth = null
                                } else {
                                    _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
                                }
                                _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                                _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                                if (_cursor.isNull(_cursorIndexOfState)) {
                                    _tmpUinfo.state = null
                                } else {
                                    _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
                                }
                                if (_cursor.isNull(_cursorIndexOfFrame)) {
                                    _tmpUinfo.frame = null
                                } else {
                                    _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
                                }
                                if (_cursor.isNull(_cursorIndexOfMedal)) {
                                    _tmpUinfo.medal = null
                                } else {
                                    _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
                                }
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
                                }
                                _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
                                if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                                    _tmpUinfo.chatBubble = null
                                } else {
                                    _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                                }
                                val _tmp_1: String?
                                if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                                    _tmp_1 = null
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                                }
                                _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
                            }
                            val _tmpRolesCollection: ArrayList<RoleEntity>
                            val _tmpKey_3: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_3 = null
                            } else {
                                _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_3 != null) {
                                _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_3)
                            } else {
                                _tmpRolesCollection = ArrayList<RoleEntity>()
                            }
                            val _tmpRecordCollection: ArrayList<RecordEntity>
                            val _tmpKey_4: String?
                            if (_cursor.isNull(_cursorIndexOfUid)) {
                                _tmpKey_4 = null
                            } else {
                                _tmpKey_4 = _cursor.getString(_cursorIndexOfUid)
                            }
                            if (_tmpKey_4 != null) {
                                _tmpRecordCollection = _collectionRecords.getValue(_tmpKey_4)
                            } else {
                                _tmpRecordCollection = ArrayList<RecordEntity>()
                            }
                            val _item_1: UserInfoPojoDbFull = UserInfoPojoDbFull()
                            _item_1.uinfo = _tmpUinfo
                            _item_1.roles = _tmpRolesCollection
                            _item_1.records = _tmpRecordCollection
                            _result.add(_item_1)
                        }
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            // Returns the statement, with all its uid bindings, to the pool once the Callable is
            // collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Blocking counterpart of queryFull(uid): same statement, binding and mapping, but it runs on
     * the caller's thread and returns the profile directly, or null when no row is returned.
     * Room's query path rejects main-thread calls unless the database was built to allow them.
     */
    override fun queryFullSource(uid: String?): UserInfoPojoDbFull? {
        val _sql: String = Util.d("")
        // Acquired and bound immediately; unlike the LiveData variant, this statement is used
        // exactly once and released in the finally block below.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        // Throws IllegalStateException when called from a coroutine context inherited from a
        // suspending Room transaction without being inside that transaction itself; a plain
        // blocking caller passes straight through.
        __db.assertNotSuspendingTransaction()
        // Opened on the caller's thread; the profile query and both relation queries run
        // synchronously inside it.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap()
                val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap()
                // Key pass over every row, as in queryFull(uid); relation lists are fetched for
                // all returned uids although only the first row becomes the result.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey != null && !_collectionRoles.containsKey(_tmpKey)) {
                        _collectionRoles.put(_tmpKey, ArrayList<RoleEntity>())
                    }
                    val _tmpKey_1: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_1 != null && !_collectionRecords.containsKey(_tmpKey_1)) {
                        _collectionRecords.put(_tmpKey_1, ArrayList<RecordEntity>())
                    }
                }
                _cursor.moveToPosition(-1)
                // The two relation helpers run here, after the rewind, and before the first row is
                // read back for mapping.
                __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
                __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
                val _result: UserInfoPojoDbFull?
                if (_cursor.moveToFirst()) {
                    val _tmpUinfo: UserInfoEntity?
                    if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                        _tmpUinfo = null
                    } else {
                        _tmpUinfo = UserInfoEntity()
                        val _tmpUin: String
                        _tmpUin = _cursor.getString(_cursorIndexOfUid)
                        _tmpUinfo.uid = _tmpUin
                        if (_cursor.isNull(_cursorIndexOfUrsId)) {
                            _tmpUinfo.ursId = null
                        } else {
                            _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
                        }
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpUinfo.nick = null
                        } else {
                            _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpUinfo.icon = null
                        } else {
                            _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        if (_cursor.isNull(_cursorIndexOfIntro)) {
                            _tmpUinfo.intro = null
                        } else {
                            _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
                        }
                        if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                            _tmpUinfo.nimAccid = null
                        } else {
                            _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                        }
                        _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                            _tmpUinfo.identityAuthenticInfo = null
                        } else {
                            _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                            _tmpUinfo.identityType = null
                        } else {
                            _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
                        }
                        _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpUinfo.location = null
                        } else {
                            _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
                        }
                        if (_cursor.isNull(_cursorIndexOfBirth)) {
                            _tmpUinfo.birth = null
                        } else {
                            _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
                        }
                        _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                        _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpUinfo.state = null
                        } else {
                            _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
                        }
                        if (_cursor.isNull(_cursorIndexOfFrame)) {
                            _tmpUinfo.frame = null
                        } else {
                            _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
                        }
                        if (_cursor.isNull(_cursorIndexOfMedal)) {
                            _tmpUinfo.medal = null
                        } else {
                            _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
                        }
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
                        }
                        _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
                        if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                            _tmpUinfo.chatBubble = null
                        } else {
                            _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                        }
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                        }
                        _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
                    }
                    val _tmpRolesCollection: ArrayList<RoleEntity>
                    val _tmpKey_3: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_3 != null) {
                        _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_3)
                    } else {
                        _tmpRolesCollection = ArrayList<RoleEntity>()
                    }
                    val _tmpRecordCollection: ArrayList<RecordEntity>
                    val _tmpKey_4: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_4 != null) {
                        _tmpRecordCollection = _collectionRecords.getValue(_tmpKey_4)
                    } else {
                        _tmpRecordCollection = ArrayList<RecordEntity>()
                    }
                    _result = UserInfoPojoDbFull()
                    _result.uinfo = _tmpUinfo
                    _result.roles = _tmpRolesCollection
                    _result.records = _tmpRecordCollection
                } else {
                    _result = null
                }
                // Committed after the mapping, on both the found and the not-found branch.
                __db.setTransactionSuccessful()
                // The finally blocks still run after this return: the cursor is closed and the
                // statement released, then the transaction ends.
                return _result
            } finally {
                _cursor.close()
                // Released as soon as the cursor is closed, because no LiveData holds the
                // statement for reruns; both steps run even when mapping throws.
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Blocking counterpart of queryFull(uids): placeholders and bindings are built the same way,
     * and the list is returned directly, empty when no row comes back.
     */
    override fun queryFullSource(uids: Set<String>?): List<UserInfoPojoDbFull> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        // Same placeholder rule as the LiveData variant: null → one NULL-bound placeholder, n uids
        // → n placeholders, empty set → none.
        val _inputSize: Int = if (uids == null) 1 else uids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        if (uids == null) {
            _statement.bindNull(_argIndex)
        } else {
            // Positions 1 to n follow the set's iteration order.
            for (_item: String in uids) {
                _statement.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        // Same suspending-transaction guard as the single-uid overload, then a transaction on the
        // caller's thread.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _cursor: Cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap()
                val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap()
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey != null && !_collectionRoles.containsKey(_tmpKey)) {
                        _collectionRoles.put(_tmpKey, ArrayList<RoleEntity>())
                    }
                    val _tmpKey_1: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_1 != null && !_collectionRecords.containsKey(_tmpKey_1)) {
                        _collectionRecords.put(_tmpKey_1, ArrayList<RecordEntity>())
                    }
                }
                _cursor.moveToPosition(-1)
                __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
                __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
                // One item per returned row; shared uids share list instances, exactly as in
                // queryFull().
                val _result: MutableList<UserInfoPojoDbFull> = ArrayList<UserInfoPojoDbFull>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpUinfo: UserInfoEntity?
                    if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                        _tmpUinfo = null
                    } else {
                        _tmpUinfo = UserInfoEntity()
                        val _tmpUin: String
                        _tmpUin = _cursor.getString(_cursorIndexOfUid)
                        _tmpUinfo.uid = _tmpUin
                        if (_cursor.isNull(_cursorIndexOfUrsId)) {
                            _tmpUinfo.ursId = null
                        } else {
                            _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
                        }
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpUinfo.nick = null
                        } else {
                            _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpUinfo.icon = null
                        } else {
                            _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        if (_cursor.isNull(_cursorIndexOfIntro)) {
                            _tmpUinfo.intro = null
                        } else {
                            _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
                        }
                        if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                            _tmpUinfo.nimAccid = null
                        } else {
                            _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                        }
                        _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                            _tmpUinfo.identityAuthenticInfo = null
                        } else {
                            _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                            _tmpUinfo.identityType = null
                        } else {
                            _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
                        }
                        _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpUinfo.location = null
                        } else {
                            _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
                        }
                        if (_cursor.isNull(_cursorIndexOfBirth)) {
                            _tmpUinfo.birth = null
                        } else {
                            _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
                        }
                        _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
                        _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpUinfo.state = null
                        } else {
                            _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
                        }
                        if (_cursor.isNull(_cursorIndexOfFrame)) {
                            _tmpUinfo.frame = null
                        } else {
                            _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
                        }
                        if (_cursor.isNull(_cursorIndexOfMedal)) {
                            _tmpUinfo.medal = null
                        } else {
                            _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
                        }
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
                        }
                        _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
                        if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                            _tmpUinfo.chatBubble = null
                        } else {
                            _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                        }
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                        }
                        _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
                    }
                    val _tmpRolesCollection: ArrayList<RoleEntity>
                    val _tmpKey_3: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_3 != null) {
                        _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_3)
                    } else {
                        _tmpRolesCollection = ArrayList<RoleEntity>()
                    }
                    val _tmpRecordCollection: ArrayList<RecordEntity>
                    val _tmpKey_4: String?
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUid)
                    }
                    if (_tmpKey_4 != null) {
                        _tmpRecordCollection = _collectionRecords.getValue(_tmpKey_4)
                    } else {
                        _tmpRecordCollection = ArrayList<RecordEntity>()
                    }
                    val _item_1: UserInfoPojoDbFull = UserInfoPojoDbFull()
                    _item_1.uinfo = _tmpUinfo
                    _item_1.roles = _tmpRolesCollection
                    _item_1.records = _tmpRecordCollection
                    _result.add(_item_1)
                }
                // Committed only after every row has been mapped; a throw before this point ends
                // the transaction without success.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                // Cursor closed, then the statement returned to the pool, before the outer finally
                // ends the transaction.
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Observable list of RoleEntity rows for one uid and a set of flag values. The statement has
     * one fixed argument, uid, followed by a variable run of placeholders for the flags.
     */
    override fun queryBindRoles(uid: String?, flags: Set<Int?>?): LiveData<List<RoleEntity>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // Three fixed text pieces precede the flag placeholders and one follows them; binding uid
        // at 1 and the flags from 2 relies on the uid marker sitting in the text ahead of the flag
        // placeholders.
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        // Flag placeholder count: flags.size, or 1 for a null set. Example: setOf(1, 2, null) → 3.
        val _inputSize: Int = if (flags == null) 1 else flags.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // uid plus the flag slots. Example: three flags → 4 arguments.
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // A null uid is bound as NULL so position 1 is always filled.
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        // Flags always start at position 2, right after uid.
        _argIndex = 2
        if (flags == null) {
            _statement.bindNull(_argIndex)
        } else {
            // Elements may themselves be null and are then bound as NULL; the others are widened
            // to Long. Example: setOf(1, 2, null) binds 1 at 2, 2 at 3 and NULL at 4.
            for (_item: Int? in flags) {
                if (_item == null) {
                    _statement.bindNull(_argIndex)
                } else {
                    _statement.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
        }
        // Watches a single table. The false flag means no transaction: call() runs one query and
        // maps it in a single pass, so there is no second query to keep consistent with it.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<RoleEntity>?> {
            override fun call(): List<RoleEntity> {
                // The copy flag is false here, since the cursor is read once, front to back, and
                // never rewound.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Twenty role columns are resolved by name; any absent one throws
                    // IllegalArgumentException before rows are read.
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // An empty cursor yields an empty list, never null.
                    val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoleEntity
                        val _tmpUid: String
                        // uid, appKey, roleId and online are read into locals and assigned after
                        // construction; these four and server are taken without isNull checks,
                        // while the remaining text columns map NULL to null.
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _item = RoleEntity()
                        _item.uid = _tmpUid
                        _item.appKey = _tmpAppKey
                        _item.roleId = _tmpRoleId
                        _item.online = _tmpOnline
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _item.game = null
                        } else {
                            _item.game = _cursor.getString(_cursorIndexOfGame)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _item.serverName = null
                        } else {
                            _item.serverName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _item.server = _cursor.getString(_cursorIndexOfServer)
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _item.nick = null
                        } else {
                            _item.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _item.level = null
                        } else {
                            _item.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _item.roleLevelStr = null
                        } else {
                            _item.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _item.msg = null
                        } else {
                            _item.msg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _item.icon = null
                        } else {
                            _item.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        // flag and the three timestamps are read as primitives.
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _item.sign = null
                        } else {
                            _item.sign = _cursor.getString(_cursorIndexOfSign)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _item.roleOccup = null
                        } else {
                            _item.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _item.rank = null
                        } else {
                            _item.rank = _cursor.getString(_cursorIndexOfRank)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _item.serverType = null
                        } else {
                            _item.serverType = _cursor.getString(_cursorIndexOfServerType)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The statement with its uid and flag bindings is returned to the pool when the
            // Callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Observable single role selected by appKey and roleId, bound at positions 1 and 2; it emits
     * null when no row matches and ignores any rows after the first.
     */
    override fun queryRole(appKey: String?, roleId: String?): LiveData<RoleEntity?> {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        // Each key is bound as NULL when null, so both declared arguments are always filled.
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (roleId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, roleId)
        }
        // Single watched table and no transaction, as in queryBindRoles.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleEntity?> {
            override fun call(): RoleEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // moveToFirst below chooses between mapping row 0 and returning null.
                    val _result: RoleEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpUid: String
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _result = RoleEntity()
                        _result.uid = _tmpUid
                        _result.appKey = _tmpAppKey
                        _result.roleId = _tmpRoleId
                        _result.online = _tmpOnline
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _result.game = null
                        } else {
                            _result.game = _cursor.getString(_cursorIndexOfGame)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _result.serverName = null
                        } else {
                            _result.serverName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _result.server = _cursor.getString(_cursorIndexOfServer)
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _result.nick = null
                        } else {
                            _result.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _result.level = null
                        } else {
                            _result.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _result.roleLevelStr = null
                        } else {
                            _result.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _result.msg = null
                        } else {
                            _result.msg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _result.icon = null
                        } else {
                            _result.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        _result.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _result.sign = null
                        } else {
                            _result.sign = _cursor.getString(_cursorIndexOfSign)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _result.roleOccup = null
                        } else {
                            _result.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _result.rank = null
                        } else {
                            _result.rank = _cursor.getString(_cursorIndexOfRank)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _result.serverType = null
                        } else {
                            _result.serverType = _cursor.getString(_cursorIndexOfServerType)
                        }
                    } else {
                        // No row: the LiveData posts null.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the statement, bound to this appKey and roleId, once the Callable is
            // collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Observable list from a statement with no arguments; the row mapping matches queryBindRoles
     * field for field.
     */
    override fun queryRoles(): LiveData<List<RoleEntity>> {
        val _sql: String = Util.d("")
        // Zero arguments, so nothing is bound before the LiveData is created.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<RoleEntity>?> {
            override fun call(): List<RoleEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoleEntity
                        val _tmpUid: String
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _item = RoleEntity()
                        _item.uid = _tmpUid
                        _item.appKey = _tmpAppKey
                        _item.roleId = _tmpRoleId
                        _item.online = _tmpOnline
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _item.game = null
                        } else {
                            _item.game = _cursor.getString(_cursorIndexOfGame)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _item.serverName = null
                        } else {
                            _item.serverName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _item.server = _cursor.getString(_cursorIndexOfServer)
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _item.nick = null
                        } else {
                            _item.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _item.level = null
                        } else {
                            _item.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _item.roleLevelStr = null
                        } else {
                            _item.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _item.msg = null
                        } else {
                            _item.msg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _item.icon = null
                        } else {
                            _item.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _item.sign = null
                        } else {
                            _item.sign = _cursor.getString(_cursorIndexOfSign)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _item.roleOccup = null
                        } else {
                            _item.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _item.rank = null
                        } else {
                            _item.rank = _cursor.getString(_cursorIndexOfRank)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _item.serverType = null
                        } else {
                            _item.serverType = _cursor.getString(_cursorIndexOfServerType)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Returns the argument-free statement to the pool when the Callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * The same list mapping, with uid bound at position 1, or NULL when uid is null.
     */
    override fun queryRoles(uid: String?): LiveData<List<RoleEntity>> {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<RoleEntity>?> {
            override fun call(): List<RoleEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoleEntity
                        // _tmpUid_1 is distinct from the uid parameter visible in this callable;
                        // the value read from the column, not the parameter, fills the entity.
                        val _tmpUid_1: String
                        _tmpUid_1 = _cursor.getString(_cursorIndexOfUid)
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _item = RoleEntity()
                        _item.uid = _tmpUid_1
                        _item.appKey = _tmpAppKey
                        _item.roleId = _tmpRoleId
                        _item.online = _tmpOnline
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _item.game = null
                        } else {
                            _item.game = _cursor.getString(_cursorIndexOfGame)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _item.serverName = null
                        } else {
                            _item.serverName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _item.server = _cursor.getString(_cursorIndexOfServer)
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _item.nick = null
                        } else {
                            _item.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _item.level = null
                        } else {
                            _item.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _item.roleLevelStr = null
                        } else {
                            _item.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _item.msg = null
                        } else {
                            _item.msg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _item.icon = null
                        } else {
                            _item.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _item.sign = null
                        } else {
                            _item.sign = _cursor.getString(_cursorIndexOfSign)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _item.roleOccup = null
                        } else {
                            _item.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _item.rank = null
                        } else {
                            _item.rank = _cursor.getString(_cursorIndexOfRank)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _item.serverType = null
                        } else {
                            _item.serverType = _cursor.getString(_cursorIndexOfServerType)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Two fixed arguments: uid at position 1 (NULL when null) and flag at position 2.
     */
    override fun queryRoles(uid: String?, flag: Int): LiveData<List<RoleEntity>> {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        // flag is a non-null Int, so it is always bound, widened to Long. Example: 3 → 3L.
        _statement.bindLong(2, flag.toLong())
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<RoleEntity>?> {
            override fun call(): List<RoleEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoleEntity
                        val _tmpUid_1: String
                        _tmpUid_1 = _cursor.getString(_cursorIndexOfUid)
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _item = RoleEntity()
                        _item.uid = _tmpUid_1
                        _item.appKey = _tmpAppKey
                        _item.roleId = _tmpRoleId
                        _item.online = _tmpOnline
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _item.game = null
                        } else {
                            _item.game = _cursor.getString(_cursorIndexOfGame)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _item.serverName = null
                        } else {
                            _item.serverName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _item.server = _cursor.getString(_cursorIndexOfServer)
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _item.nick = null
                        } else {
                            _item.nick = _cursor.getString(_cursorIndexOfNick)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _item.level = null
                        } else {
                            _item.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _item.roleLevelStr = null
                        } else {
                            _item.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _item.msg = null
                        } else {
                            _item.msg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _item.icon = null
                        } else {
                            _item.icon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _item.sign = null
                        } else {
                            _item.sign = _cursor.getString(_cursorIndexOfSign)
                        }
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _item.roleOccup = null
                        } else {
                            _item.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _item.rank = null
                        } else {
                            _item.rank = _cursor.getString(_cursorIndexOfRank)
                        }
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _item.serverType = null
                        } else {
                            _item.serverType = _cursor.getString(_cursorIndexOfServerType)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Fills, in place, the role list stored under each uid key of _map and returns nothing;
     * callers read the results through the lists they already hold. It runs on the caller's
     * thread, and every caller in this class calls it with a transaction open.
     */
    private fun __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_map: ArrayMap<String, ArrayList<RoleEntity>>) {
        // Keys are the uids collected by a first pass; their iteration order drives the binding
        // order below.
        val _keySet: Set<String> = _map.keys
        // No keys, no query: it returns before acquiring a statement, so a profile result with no
        // usable uid costs no extra query.
        if (_keySet.isEmpty()) {
            return
        }
        // Each key takes one bound parameter, and 999 is also the chunk size
        // recursiveFetchArrayMap uses, keeping every query within SQLite's bound-parameter limit.
        // Example: 2,500 keys → sub-maps of 999, 999 and 502, each passed back into this method.
        // The true flag marks the values as lists filled in place, so nothing is copied back into
        // _map afterwards.
        if (_map.size > 999) {
            // Too many keys for a single query: fetch in batches
            recursiveFetchArrayMap(_map, true) { `__map_param` ->
                __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(`__map_param`)
            }
            // The batches are done; without this return the unbatched query below would run again
            // with every key.
            return
        }
        // Statement text: fixed prefix, one placeholder per key, fixed suffix, both fixed parts
        // from Util.d.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // Every argument is a key. Example: 40 uids → 40 placeholders and 40 bindings.
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Keys are non-null strings, so each is bound with bindString at the next position.
        for (_item: String in _keySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // The copy flag is false: this cursor is read once.
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            // The key column is looked up by name with getColumnIndex, which returns -1 rather
            // than throwing.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
            // Without the key column no row can be matched to a uid, so the method returns and
            // every list stays empty; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            // Unlike the top-level role queries, the entity columns are taken by fixed position 0
            // to 19, so the relation statement must select them in exactly this order; reordering
            // its columns would fill the wrong fields without any error.
            val _cursorIndexOfUid: Int = 0
            val _cursorIndexOfAppKey: Int = 1
            val _cursorIndexOfRoleId: Int = 2
            val _cursorIndexOfOnline: Int = 3
            val _cursorIndexOfGame: Int = 4
            val _cursorIndexOfServerName: Int = 5
            val _cursorIndexOfServer: Int = 6
            val _cursorIndexOfNick: Int = 7
            val _cursorIndexOfLevel: Int = 8
            val _cursorIndexOfRoleLevelStr: Int = 9
            val _cursorIndexOfMsg: Int = 10
            val _cursorIndexOfIcon: Int = 11
            val _cursorIndexOfFlag: Int = 12
            val _cursorIndexOfCreateTime: Int = 13
            val _cursorIndexOfUpdateTime: Int = 14
            val _cursorIndexOfDeleteTime: Int = 15
            val _cursorIndexOfSign: Int = 16
            val _cursorIndexOfRoleOccup: Int = 17
            val _cursorIndexOfRank: Int = 18
            val _cursorIndexOfServerType: Int = 19
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                // Each row names, in the key column, the uid it belongs to.
                _tmpKey = _cursor.getString(_itemKeyIndex)
                val _tmpRelation: ArrayList<RoleEntity>? = _map.get(_tmpKey)
                // A key that is not in _map leaves the row unused.
                if (_tmpRelation != null) {
                    val _item_1: RoleEntity
                    val _tmpUid: String
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                    val _tmpAppKey: String
                    _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                    val _tmpRoleId: String
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                    val _tmpOnline: Int
                    _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                    _item_1 = RoleEntity()
                    _item_1.uid = _tmpUid
                    _item_1.appKey = _tmpAppKey
                    _item_1.roleId = _tmpRoleId
                    _item_1.online = _tmpOnline
                    if (_cursor.isNull(_cursorIndexOfGame)) {
                        _item_1.game = null
                    } else {
                        _item_1.game = _cursor.getString(_cursorIndexOfGame)
                    }
                    if (_cursor.isNull(_cursorIndexOfServerName)) {
                        _item_1.serverName = null
                    } else {
                        _item_1.serverName = _cursor.getString(_cursorIndexOfServerName)
                    }
                    _item_1.server = _cursor.getString(_cursorIndexOfServer)
                    if (_cursor.isNull(_cursorIndexOfNick)) {
                        _item_1.nick = null
                    } else {
                        _item_1.nick = _cursor.getString(_cursorIndexOfNick)
                    }
                    if (_cursor.isNull(_cursorIndexOfLevel)) {
                        _item_1.level = null
                    } else {
                        _item_1.level = _cursor.getString(_cursorIndexOfLevel)
                    }
                    if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                        _item_1.roleLevelStr = null
                    } else {
                        _item_1.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                    }
                    if (_cursor.isNull(_cursorIndexOfMsg)) {
                        _item_1.msg = null
                    } else {
                        _item_1.msg = _cursor.getString(_cursorIndexOfMsg)
                    }
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _item_1.icon = null
                    } else {
                        _item_1.icon = _cursor.getString(_cursorIndexOfIcon)
                    }
                    _item_1.flag = _cursor.getInt(_cursorIndexOfFlag)
                    _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                    _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item_1.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                    if (_cursor.isNull(_cursorIndexOfSign)) {
                        _item_1.sign = null
                    } else {
                        _item_1.sign = _cursor.getString(_cursorIndexOfSign)
                    }
                    if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                        _item_1.roleOccup = null
                    } else {
                        _item_1.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                    }
                    if (_cursor.isNull(_cursorIndexOfRank)) {
                        _item_1.rank = null
                    } else {
                        _item_1.rank = _cursor.getString(_cursorIndexOfRank)
                    }
                    if (_cursor.isNull(_cursorIndexOfServerType)) {
                        _item_1.serverType = null
                    } else {
                        _item_1.serverType = _cursor.getString(_cursorIndexOfServerType)
                    }
                    // Appending to this list is how the result reaches the caller: the same
                    // ArrayList is referenced from the caller's map and, after the second pass,
                    // from each matching UserInfoPojoDbFull.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Closed on every path, including the early return when the key column is absent.
            _cursor.close()
        }
    }

    /**
     * Same batching, binding and key matching as the role helper, filling RecordEntity lists
     * instead.
     */
    private fun __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_map: ArrayMap<String, ArrayList<RecordEntity>>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // The same 999-key split as the role helper; the value lists are again filled in place.
        if (_map.size > 999) {
            // Too many keys for a single query: fetch in batches
            recursiveFetchArrayMap(_map, true) { `__map_param` ->
                __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(`__map_param`)
            }
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        // One placeholder and one binding per uid key, as in the role helper.
        val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
            // An absent key column leaves every record list empty.
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions 0 to 10 tie this mapping to the column order of the record
            // statement.
            val _cursorIndexOfUid: Int = 0
            val _cursorIndexOfFeedCount: Int = 1
            val _cursorIndexOfColumnCount: Int = 2
            val _cursorIndexOfComicColumnCount: Int = 3
            val _cursorIndexOfFollowerCount: Int = 4
            val _cursorIndexOfFollowingCount: Int = 5
            val _cursorIndexOfLikeCount: Int = 6
            val _cursorIndexOfUpdateTime: Int = 7
            val _cursorIndexOfRoleCount: Int = 8
            val _cursorIndexOfSquareCount: Int = 9
            val _cursorIndexOfLastPostIpLocation: Int = 10
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                val _tmpRelation: ArrayList<RecordEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: RecordEntity
                    _item_1 = RecordEntity()
                    // Every count is read as a Long with no isNull check; only lastPostIpLocation
                    // may come back null.
                    _item_1.uid = _cursor.getString(_cursorIndexOfUid)
                    _item_1.feedCount = _cursor.getLong(_cursorIndexOfFeedCount)
                    _item_1.columnCount = _cursor.getLong(_cursorIndexOfColumnCount)
                    _item_1.comicColumnCount = _cursor.getLong(_cursorIndexOfComicColumnCount)
                    _item_1.followerCount = _cursor.getLong(_cursorIndexOfFollowerCount)
                    _item_1.followingCount = _cursor.getLong(_cursorIndexOfFollowingCount)
                    _item_1.likeCount = _cursor.getLong(_cursorIndexOfLikeCount)
                    _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item_1.roleCount = _cursor.getLong(_cursorIndexOfRoleCount)
                    _item_1.squareCount = _cursor.getLong(_cursorIndexOfSquareCount)
                    if (_cursor.isNull(_cursorIndexOfLastPostIpLocation)) {
                        _item_1.lastPostIpLocation = null
                    } else {
                        _item_1.lastPostIpLocation = _cursor.getString(_cursorIndexOfLastPostIpLocation)
                    }
                    // Added to the list that the caller's map, and later its result items, already
                    // reference.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    companion object {
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() = emptyList()
    }
}
