/*
 * Implements UserAuthDao on a Room database, turning AuthEntity objects into rows and cursor rows
 * back into AuthEntity objects. The two write methods run the insertion or deletion adapter inside
 * a transaction. Each read method runs a pooled RoomSQLiteQuery and copies every mapped column
 * into a new AuthEntity. It returns the first row or null, a list, or a LiveData that re-runs the
 * query when its watched table changes. Before touching the database, every method and callback
 * asks PatchProxy, with the shared static changeQuickRedirect, whether the call is redirected, and
 * returns the redirected result if so.
 */
package com.netease.gl.serviceaccount.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.xcrash.Util.d
import java.util.concurrent.Callable

/**
 * The proxy's result comes back untyped, and several methods cast it to generic types such as
 * MutableList<AuthEntity> or LiveData<List<AuthEntity>>. Generic arguments are erased at runtime,
 * so those casts check only the raw class, and this annotation silences the resulting warnings for
 * the whole class.
 */
@Suppress("UNCHECKED_CAST")
class UserAuthDao_Impl(private val db: RoomDatabase) : UserAuthDao {
    /**
     * Has no initializer here and gets its only value in the init block at the end of the class.
     * updateAccount is its sole user, so the insert statement and conflict behaviour used for that
     * write are whatever UserAuthInsertAdapter defines.
     */
    private val __insertionAdapterOfAuthEntity: EntityInsertionAdapter<AuthEntity>
    /**
     * Assigned once in the init block and used only by deleteAccount. Room's handle method binds
     * the entity to the adapter's statement and executes it once; the affected-row count it
     * returns is not kept by the caller.
     */
    private val __deletionAdapterOfAuthEntity: EntityDeletionOrUpdateAdapter<AuthEntity>
    /**
     * Persists authEntity in a transaction of its own, going through the insertion adapter rather
     * than an update statement. Returns nothing, so a caller cannot tell from this method whether
     * a row was added or replaced; that depends on the adapter's statement.
     */
    override fun updateAccount(authEntity: AuthEntity) {
        // The argument array and the declared parameter types let PatchProxy match this call. When
        // isSupported is true, the redirect has already handled the call, and the method returns
        // at once without opening a transaction or writing anything.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    authEntity
                ), this, changeQuickRedirect, false, 97024, arrayOf(
                    AuthEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Room throws here when the calling thread is bound to a suspending, coroutine-based
        // transaction. A blocking write started from such a thread would not join that
        // transaction, so failing early is preferred over a silently separate write.
        db.assertNotSuspendingTransaction()
        // Opens a transaction on db that must be closed by the endTransaction in the finally block
        // on every path. Nesting inside a caller's transaction is allowed by the underlying SQLite
        // database; the outer one then decides the final commit.
        db.beginTransaction()
        try {
            // Any exception thrown by the insert, such as a constraint failure, skips
            // setTransactionSuccessful and goes straight to finally. The transaction is then ended
            // without the success mark and rolls back.
            __insertionAdapterOfAuthEntity.insert(authEntity)
            // Marks the transaction for commit. It is placed after the insert so that only a write
            // that returned normally is committed. Moving it above the insert would commit even
            // when the insert had thrown.
            db.setTransactionSuccessful()
        } finally {
            // Runs on success and on exception alike, so this thread is never left holding an open
            // transaction. Without the success mark set just above, ending the transaction
            // discards the write.
            db.endTransaction()
        }
    }

    /**
     * Removes the row matching authEntity through the deletion adapter, using the same transaction
     * pattern as updateAccount. If no stored row matches, the statement simply affects zero rows
     * and the method still returns normally with no signal to the caller.
     */
    override fun deleteAccount(authEntity: AuthEntity) {
        // Same redirect check as in updateAccount, with this method's own constant. A supported
        // redirect returns before any database access, so no transaction is opened and nothing is
        // deleted.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    authEntity
                ), this, changeQuickRedirect, false, 97025, arrayOf(
                    AuthEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Guards against being called from a thread that is running a suspending Room transaction,
        // which this blocking delete could not join.
        db.assertNotSuspendingTransaction()
        // Opening an explicit transaction makes the delete and its commit one unit. An exception
        // from handle leaves the success flag unset, and endTransaction then rolls the delete
        // back.
        db.beginTransaction()
        try {
            // Room's handle binds the entity's fields to the adapter's delete statement and
            // executes it once. Its integer result, the number of rows removed, is discarded here.
            __deletionAdapterOfAuthEntity.handle(authEntity)
            db.setTransactionSuccessful()
        } finally {
            // Always reached, so the transaction opened above is closed on this thread even when
            // the delete throws.
            db.endTransaction()
        }
    }

    /**
     * Reads at most one AuthEntity for the given uid. It returns null when the query yields no
     * rows, and maps only the first row when several come back. Runs synchronously on the calling
     * thread, so callers must stay off the main thread if Room's main-thread check is enabled.
     */
    override fun getAuthByUid(uid: String?): AuthEntity? {
        // The declared return class AuthEntity is passed so the proxy knows the expected result
        // type. The call's outcome and value are both carried in the returned PatchProxyResult.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                uid
            ), this, changeQuickRedirect, false, 97026, arrayOf(
                String::class.java
            ), AuthEntity::class.java
        )
        if (result.isSupported) {
            // A redirected call may legitimately return null, so the cast is to the nullable
            // AuthEntity?. No database work happens on this path.
            return result.result as AuthEntity?
        }
        // Takes a RoomSQLiteQuery from Room's shared pool, with the value from d passed as the SQL
        // and one argument slot reserved. The object must go back to the pool through release in
        // the finally block below. After release it may be handed to another caller, so it must
        // not be used again here.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 1)
        // SQLite bind positions start at 1, so index 1 is the first and only placeholder. With
        // only one slot acquired, binding at index 2 would fall outside the arguments reserved
        // above.
        var _argIndex = 1
        // bindString takes a non-null String, so a null uid has to go through bindNull instead.
        // The placeholder then carries SQL NULL, not any text value.
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        // Same suspending-transaction guard as the write methods. Here it protects a blocking read
        // from running on a thread tied to a coroutine transaction.
        db.assertNotSuspendingTransaction()
        // Room's query helper runs the bound statement against db. false means the cursor is not
        // copied into memory first, and null means no cancellation signal is attached. The cursor
        // therefore reads lazily from the database and must be closed, which the finally block
        // does.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Every column index is resolved once, up front, before any row is read, so the
            // mapping below works with plain integers. If any named column is missing from the
            // result, getColumnIndexOrThrow throws IllegalArgumentException. No entity is built in
            // that case, but the finally block still closes the cursor and releases the statement.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Declared as a val without a value and assigned in exactly one branch of the if
            // below. The compiler therefore guarantees it is set on every path before the return.
            val _result: AuthEntity?
            if (_cursor.moveToFirst()) {
                // A fresh AuthEntity is created for the row, and its fields are filled one by one
                // from the cursor. Nothing from a previous call is reused.
                _result = AuthEntity()
                // uid is the only text column copied without an isNull check. Whatever getString
                // returns for this column is stored as is.
                _result.uid = _cursor.getString(_cursorIndexOfUid)
                // Optional text columns are tested with isNull first, so an SQL NULL becomes a
                // Kotlin null explicitly instead of depending on what getString yields for NULL.
                _result.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _result.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _result.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _result.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _result.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _result.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _result.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _result.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // authType is copied as a raw Int with no null test, unlike the text columns.
                _result.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // Booleans are stored as integers. Any non-zero value counts as true, so both 1
                // and 7 give true, and only 0 gives false.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _result.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _result.isRoleAccount = _tmpRoleAccount
                // Read with getLong, so the full 64-bit range is kept. For example, 3000000000 is
                // beyond Int range but comes back unchanged.
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                // The property name ursAuhtedId is used exactly as AuthEntity declares it.
                // Renaming it on either side would break this assignment at compile time.
                _result.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _result.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // Uses the same integer-to-boolean rule as the login flag: 0 maps to false and any
                // other stored value maps to true.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _result.isRoleDel = _tmpRoleDel
                // Both phone login values are plain Int columns, copied without null checks or
                // translation.
                _result.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _result.phoneLoginSourceType = _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _result.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _result.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _result.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _result.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
            } else {
                // The empty-result case. Callers must handle null rather than expect an exception
                // when nothing matches.
                _result = null
            }
            // Returning from inside try still runs the finally block. The entity is fully built
            // before the cursor closes, so it holds no reference to the cursor.
            return _result
        } finally {
            // Closing the cursor frees its database resources. This runs on success and when any
            // getColumnIndexOrThrow or read call throws.
            _cursor.close()
            // Hands the statement back to Room's pool. Anything holding this RoomSQLiteQuery
            // afterwards could see it rebound for an unrelated query.
            _statement.release()
        }
    }

    /**
     * Single-row lookup keyed by account. Its Kotlin body is the same as getAccountByAccountName,
     * so whatever distinguishes the two lies in the statement text passed to acquire. A null
     * account is bound as SQL NULL, and an empty result returns null.
     */
    override fun getAuthByAccountName(account: String?): AuthEntity? {
        // The proxy is given the account argument and its declared String type. A supported
        // redirect short-circuits the whole lookup and returns its own AuthEntity or null.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                account
            ), this, changeQuickRedirect, false, 97036, arrayOf(
                String::class.java
            ), AuthEntity::class.java
        )
        if (result.isSupported) {
            return result.result as AuthEntity?
        }
        // One argument slot is reserved, matching the single bind at index 1 below. Acquiring from
        // the pool avoids allocating a new query object on every call; the pooled object must be
        // released exactly once.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 1)
        var _argIndex = 1
        // Chooses between bindNull and bindString because the non-null bindString cannot take the
        // nullable account. Passing null therefore queries with SQL NULL in the placeholder.
        if (account == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, account)
        }
        // Rejects the call when the current thread belongs to a suspending Room transaction,
        // before the cursor is opened.
        db.assertNotSuspendingTransaction()
        // The cursor is opened outside the try, so if the query itself throws, nothing needs
        // closing. The statement acquired above is not released on that path.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Each column is looked up by its name, the value from d, rather than by position, so
            // the mapping stays correct if the column order in the result changes. A renamed or
            // dropped column makes this line or one of the next ones throw.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // The single-assignment val pattern: exactly one branch below gives it a value, either
            // a mapped entity or null.
            val _result: AuthEntity?
            if (_cursor.moveToFirst()) {
                _result = AuthEntity()
                // uid is copied straight from getString without the isNull guard used for the
                // other text columns.
                _result.uid = _cursor.getString(_cursorIndexOfUid)
                _result.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _result.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _result.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _result.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _result.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _result.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _result.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _result.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // authType, like the other Int columns, is copied without any range check, so any
                // stored integer is accepted.
                _result.authType = _cursor.getInt(_cursorIndexOfAuthType)
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _result.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _result.isRoleAccount = _tmpRoleAccount
                // getLong keeps 64-bit values, so large stored numbers are not truncated to Int.
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _result.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _result.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // A stored 0 gives false, and every other integer gives true.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _result.isRoleDel = _tmpRoleDel
                _result.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _result.phoneLoginSourceType = _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _result.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _result.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _result.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _result.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
            } else {
                // No matching row gives null. The method never throws just because nothing was
                // found.
                _result = null
            }
            return _result
        } finally {
            // The cleanup order matches every other blocking read: cursor first, then the pooled
            // statement, on both the normal and the exceptional path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every row the query produces for mainAccount, as a list in cursor order. An empty
     * result gives an empty list, never null. A null mainAccount is bound as SQL NULL.
     */
    override fun getAccountByMainAccount(mainAccount: String?): List<AuthEntity> {
        // MutableList::class.java is passed as the expected return class. Only the raw type is
        // available at runtime, so the element type is not visible to the proxy.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                mainAccount
            ), this, changeQuickRedirect, false, 97034, arrayOf(
                String::class.java
            ), MutableList::class.java
        )
        if (result.isSupported) {
            // Unchecked cast: only the list class can be verified here. If a redirect supplied a
            // list holding something other than AuthEntity, the failure would surface later, where
            // an element is used.
            return result.result as MutableList<AuthEntity>
        }
        // Acquires one argument slot for the single mainAccount placeholder. The statement is
        // returned to the pool in the finally block after all rows are read.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 1)
        var _argIndex = 1
        // A null mainAccount becomes SQL NULL in the placeholder, because bindString only accepts
        // non-null text.
        if (mainAccount == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, mainAccount)
        }
        db.assertNotSuspendingTransaction()
        // The lazily reading cursor from Room's helper must stay open until the loop below has
        // read every row. That is why it is closed only in the finally block.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Indexes are resolved before the loop, so a result with 50 rows does 23 name lookups
            // in total rather than 23 per row.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Presizes the list from getCount, which counts the result before iteration. For
            // example, 3 matching rows give an ArrayList of capacity 3, with no growth while
            // adding.
            val _result: MutableList<AuthEntity> = ArrayList<AuthEntity>(_cursor.getCount())
            // A fresh cursor sits before the first row, so moveToNext visits every row in order
            // and returns false after the last. On an empty result the body never runs.
            while (_cursor.moveToNext()) {
                // A new AuthEntity per row, so the list's elements are independent objects, never
                // one instance overwritten repeatedly.
                val _item = AuthEntity()
                // As in the single-row methods, uid is copied without an isNull test, while the
                // text columns below are guarded.
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _item.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _item.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _item.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _item.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _item.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _item.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _item.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _item.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // Integer columns are copied as they are, with the boolean columns converted by
                // comparing against 0.
                _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // Non-zero means true: a stored 1 gives a logged-in flag of true, and 0 gives
                // false.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _item.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _item.isRoleAccount = _tmpRoleAccount
                // Read as a 64-bit Long so large values keep their full precision.
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _item.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _item.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The same 0-is-false rule as the other boolean columns.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _item.isRoleDel = _tmpRoleDel
                _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _item.phoneLoginSourceType =
                    _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _item.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _item.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _item.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _item.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
                // Rows are appended in the order the cursor returns them. Any ordering therefore
                // comes from the statement text, not from this loop.
                _result.add(_item)
            }
            // The finally block closes the cursor and releases the statement after the list is
            // complete. The returned entities are plain objects that outlive the cursor.
            return _result
        } finally {
            // Runs whether the loop finished or a read threw part-way. In the throwing case the
            // partly filled list is dropped and the exception propagates.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Single-row lookup bound to account, the same in Kotlin as getAuthByAccountName. It returns
     * the first row's entity or null when nothing matches.
     */
    override fun getAccountByAccountName(account: String?): AuthEntity? {
        // The redirect check receives the raw account value, null included, together with its
        // declared String type.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                account
            ), this, changeQuickRedirect, false, 97035, arrayOf(
                String::class.java
            ), AuthEntity::class.java
        )
        if (result.isSupported) {
            return result.result as AuthEntity?
        }
        // One argument slot for the account placeholder. The pooled object is released in finally
        // once the lookup completes.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 1)
        var _argIndex = 1
        // The choice between bindNull and bindString keeps the non-null bindString from receiving
        // null.
        if (account == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, account)
        }
        db.assertNotSuspendingTransaction()
        // The cursor is opened after binding, so the query sees the bound account value.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // A missing column in the result makes this lookup throw before any row is touched.
            // The finally block still cleans up.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Assigned once below: the mapped first row, or null.
            val _result: AuthEntity?
            if (_cursor.moveToFirst()) {
                _result = AuthEntity()
                // uid is taken without a NULL test, unlike the guarded text fields that follow.
                _result.uid = _cursor.getString(_cursorIndexOfUid)
                _result.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _result.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _result.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _result.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _result.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _result.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _result.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _result.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // The Int and Long columns are read with getInt and getLong directly, with no null
                // handling.
                _result.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // A stored 2 gives true just as a stored 1 does; only 0 gives false.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _result.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _result.isRoleAccount = _tmpRoleAccount
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _result.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _result.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The same non-zero-is-true conversion for the deleted-role flag.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _result.isRoleDel = _tmpRoleDel
                _result.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _result.phoneLoginSourceType = _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _result.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _result.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _result.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _result.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
            } else {
                // The empty result is reported as null rather than as an exception.
                _result = null
            }
            return _result
        } finally {
            // Cursor and statement are cleaned up on every exit from the try, including the return
            // above.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Takes no argument and returns the first row of its query, or null when there is none. The
     * body uses one shared exit instead of early returns, so both the redirected path and the
     * queried path set _result and fall through to the final return.
     */
    override fun getRecentAccount(): AuthEntity? {
        // A var, because two separate branches assign it and the final return reads it. This is
        // also why the mapping below needs the not-null assertions.
        var _result: AuthEntity?
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97033, arrayOf<Class<*>>(),
            AuthEntity::class.java
        )
        if (result.isSupported) {
            // A redirected result, possibly null, is stored in _result, and the database branch is
            // skipped entirely.
            _result = result.result as AuthEntity?
        } else {
            val _statement: RoomSQLiteQuery =
                acquire(d(""), 0)
            // Checked only on the non-redirected path, right before the database is touched.
            db.assertNotSuspendingTransaction()
            // Opened inside the else branch, so a redirected call never creates a cursor or
            // acquires a pooled statement.
            val _cursor: Cursor = query(db, _statement, false, null)
            try {
                // Column lookups happen before the cursor moves, so a missing column fails the
                // call before any entity exists.
                val _cursorIndexOfUid: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsId: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNimAccid: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNimToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAuthType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfLogin: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfRoleAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUpdateTime: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsAuthedToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsAuhtedId: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfMainAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfRoleDel: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfPhoneLoginType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfPhoneLoginSourceType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfShareAuthSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfGodAuthToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAuthGame: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAccountSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                // With no rows, the else branch sets _result to null. Otherwise only the first row
                // is mapped.
                if (_cursor.moveToFirst()) {
                    // Assigns a new, non-null entity to the var. The compiler still cannot rely on
                    // that for a var, which is why each access below carries !!.
                    _result = AuthEntity()
                    // The not-null assertion cannot fail here, because _result is a local var set
                    // to a new AuthEntity just above and not reassigned in between.
                    _result!!.uid = _cursor.getString(_cursorIndexOfUid)
                    _result!!.token =
                        if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(
                            _cursorIndexOfToken
                        )
                    _result!!.source =
                        if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                            _cursorIndexOfSource
                        )
                    _result!!.ursId =
                        if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                            _cursorIndexOfUrsId
                        )
                    _result!!.nimAccid =
                        if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                            _cursorIndexOfNimAccid
                        )
                    _result!!.nimToken =
                        if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                            _cursorIndexOfNimToken
                        )
                    _result!!.nick =
                        if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                            _cursorIndexOfNick
                        )
                    _result!!.icon =
                        if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                            _cursorIndexOfIcon
                        )
                    _result!!.account =
                        if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                            _cursorIndexOfAccount
                        )
                    // authType and the other Int columns are copied without null or range checks.
                    _result!!.authType = _cursor.getInt(_cursorIndexOfAuthType)
                    // Integer-to-boolean conversion: 0 gives false, and every other value gives
                    // true.
                    val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                    _result!!.isLogin = _tmpLogin
                    val _tmpRoleAccount: Boolean =
                        _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                    _result!!.isRoleAccount = _tmpRoleAccount
                    // Read with getLong, keeping the full 64-bit value.
                    _result!!.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _result!!.ursAuthedToken =
                        if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                            _cursorIndexOfUrsAuthedToken
                        )
                    _result!!.ursAuhtedId =
                        if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                            _cursorIndexOfUrsAuhtedId
                        )
                    _result!!.mainAccount =
                        if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                            _cursorIndexOfMainAccount
                        )
                    // The deleted-role flag follows the same non-zero-is-true rule.
                    val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                    _result!!.isRoleDel = _tmpRoleDel
                    _result!!.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                    _result!!.phoneLoginSourceType =
                        _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                    _result!!.shareAuthSource =
                        if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                            _cursorIndexOfShareAuthSource
                        )
                    _result!!.godAuthToken =
                        if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                            _cursorIndexOfGodAuthToken
                        )
                    _result!!.authGame =
                        if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                            _cursorIndexOfAuthGame
                        )
                    _result!!.accountSource =
                        if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                            _cursorIndexOfAccountSource
                        )
                } else {
                    // The no-rows outcome, returned as null through the shared exit below.
                    _result = null
                }
            } finally {
                // Cleanup runs on the non-redirected path only, since that is the only path that
                // acquired anything.
                _cursor.close()
                _statement.release()
            }
        }
        // The single exit for both paths, returning either the redirected value or the mapped
        // entity or null.
        return _result
    }

    /**
     * Uses the same shared-exit structure as getRecentAccount, with its own statement text. It
     * returns the first row's entity or null, and takes no arguments.
     */
    override fun getRecentAuth(): AuthEntity? {
        // A var assigned by either the redirect branch or the query branch and read once at the
        // end. Because it is a var, accesses during mapping are written with !!.
        var _result: AuthEntity?
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97030, arrayOf<Class<*>>(),
            AuthEntity::class.java
        )
        if (result.isSupported) {
            // When redirected, this value is what the method returns. The statement, cursor and
            // assertion below are skipped.
            _result = result.result as AuthEntity?
        } else {
            val _statement: RoomSQLiteQuery =
                acquire(d(""), 0)
            // Placed inside the else branch, so the check runs only when the database will
            // actually be queried.
            db.assertNotSuspendingTransaction()
            // The cursor reads lazily and is closed in the finally block of this branch.
            val _cursor: Cursor = query(db, _statement, false, null)
            try {
                // All twenty-three indexes are resolved before the first moveToFirst. Any missing
                // column aborts the lookup at this stage.
                val _cursorIndexOfUid: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsId: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNimAccid: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNimToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAuthType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfLogin: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfRoleAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUpdateTime: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsAuthedToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfUrsAuhtedId: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfMainAccount: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfRoleDel: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfPhoneLoginType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfPhoneLoginSourceType: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfShareAuthSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfGodAuthToken: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAuthGame: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                val _cursorIndexOfAccountSource: Int =
                    getColumnIndexOrThrow(_cursor, d(""))
                // An empty result leads to null. A non-empty one has only its first row mapped.
                if (_cursor.moveToFirst()) {
                    _result = AuthEntity()
                    // Safe to assert non-null, since _result was assigned a fresh AuthEntity on
                    // the line above.
                    _result!!.uid = _cursor.getString(_cursorIndexOfUid)
                    _result!!.token =
                        if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(
                            _cursorIndexOfToken
                        )
                    _result!!.source =
                        if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                            _cursorIndexOfSource
                        )
                    _result!!.ursId =
                        if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                            _cursorIndexOfUrsId
                        )
                    _result!!.nimAccid =
                        if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                            _cursorIndexOfNimAccid
                        )
                    _result!!.nimToken =
                        if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                            _cursorIndexOfNimToken
                        )
                    _result!!.nick =
                        if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                            _cursorIndexOfNick
                        )
                    _result!!.icon =
                        if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                            _cursorIndexOfIcon
                        )
                    _result!!.account =
                        if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                            _cursorIndexOfAccount
                        )
                    // Raw Int copy with no conversion.
                    _result!!.authType = _cursor.getInt(_cursorIndexOfAuthType)
                    // Stored 0 gives false; any other stored integer gives true.
                    val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                    _result!!.isLogin = _tmpLogin
                    val _tmpRoleAccount: Boolean =
                        _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                    _result!!.isRoleAccount = _tmpRoleAccount
                    // getLong keeps values beyond Int range intact.
                    _result!!.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _result!!.ursAuthedToken =
                        if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                            _cursorIndexOfUrsAuthedToken
                        )
                    _result!!.ursAuhtedId =
                        if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                            _cursorIndexOfUrsAuhtedId
                        )
                    _result!!.mainAccount =
                        if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                            _cursorIndexOfMainAccount
                        )
                    // The same integer-to-boolean rule for the deleted-role flag.
                    val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                    _result!!.isRoleDel = _tmpRoleDel
                    _result!!.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                    _result!!.phoneLoginSourceType =
                        _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                    _result!!.shareAuthSource =
                        if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                            _cursorIndexOfShareAuthSource
                        )
                    _result!!.godAuthToken =
                        if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                            _cursorIndexOfGodAuthToken
                        )
                    _result!!.authGame =
                        if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                            _cursorIndexOfAuthGame
                        )
                    _result!!.accountSource =
                        if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                            _cursorIndexOfAccountSource
                        )
                } else {
                    // No rows gives null through the shared return.
                    _result = null
                }
            } finally {
                // Both resources acquired in this branch are let go here, even when mapping
                // throws.
                _cursor.close()
                _statement.release()
            }
        }
        // Returns the redirected value or the queried result, whichever branch ran.
        return _result
    }

    /**
     * Returns the first row of its parameterless query, or null, with early returns in the style
     * of getAuthByUid. Which row counts as logged in is decided by the statement text, not by this
     * Kotlin code.
     */
    override fun getLoggedInAuth(): AuthEntity? {
        // No arguments are passed to the proxy, only the expected AuthEntity return class.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97028, arrayOf<Class<*>>(),
            AuthEntity::class.java
        )
        if (result.isSupported) {
            // A redirected result, which may be null, is returned before any pooled statement is
            // acquired.
            return result.result as AuthEntity?
        }
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // The guard runs before the cursor is opened, so a call from a suspending-transaction
        // thread fails without touching the database.
        db.assertNotSuspendingTransaction()
        // A lazily reading cursor, closed in the finally block below.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Each index lookup can throw on a missing column. That happens before any entity is
            // built, and cleanup still runs.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Set exactly once by the branch below, to the mapped first row or null.
            val _result: AuthEntity?
            if (_cursor.moveToFirst()) {
                _result = AuthEntity()
                // Copied without a NULL test, as in every other mapping in this class.
                _result.uid = _cursor.getString(_cursorIndexOfUid)
                _result.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _result.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _result.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _result.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _result.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _result.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _result.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _result.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // Integer columns go straight into the entity.
                _result.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // The login flag is true for any non-zero stored value.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _result.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _result.isRoleAccount = _tmpRoleAccount
                // Read as a Long, so large values are not truncated.
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _result.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _result.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The same rule again: only 0 gives false.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _result.isRoleDel = _tmpRoleDel
                _result.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _result.phoneLoginSourceType = _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _result.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _result.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _result.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _result.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
            } else {
                // Nothing found gives null.
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed and the statement released on every exit path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns an observable list rather than a snapshot. Room runs the Callable below to compute
     * the value while the LiveData has active observers, and runs it again after a write to the
     * watched table. The statement is acquired once, here, and reused by every run of the
     * Callable.
     */
    override fun getAllAuth(): LiveData<List<AuthEntity>> {
        // A redirected call returns its own LiveData, and no statement is acquired or registered
        // with the tracker.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97027, arrayOf<Class<*>>(),
            LiveData::class.java
        )
        if (result.isSupported) {
            // Unchecked cast to the generic LiveData type; only the raw LiveData class can be
            // checked at runtime.
            return result.result as LiveData<List<AuthEntity>>
        }
        // Acquired once and deliberately not released after each query, because every later run of
        // the Callable executes this same object again. It is released only in the Callable's
        // finalize.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // The first argument names the tables the invalidation tracker watches, and false means
        // each run is not wrapped in a transaction. The Callable supplies the rows for each
        // refresh.
        return db.invalidationTracker.createLiveData(
            arrayOf(d("")),
            false,
            object : Callable<List<AuthEntity>?> {
                // Produces one fresh list per run. It is invoked by Room's LiveData machinery
                // rather than by the caller of getAllAuth, so it runs on whatever thread Room uses
                // for that.
                override fun call(): List<AuthEntity>? {
                    // Here this is the Callable object, while changeQuickRedirect resolves to the
                    // companion's shared field. Redirection for the callback is therefore
                    // controlled by the same static field as the outer methods.
                    val callResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97048,
                        arrayOf<Class<*>>(), MutableList::class.java
                    )
                    if (callResult.isSupported) {
                        // A redirected run supplies the list directly, and the database is not
                        // queried for that refresh.
                        return callResult.result as List<AuthEntity>?
                    }
                    // There is no assertNotSuspendingTransaction before this query, unlike the
                    // blocking methods. The shared statement is executed as it stands, with no
                    // binding.
                    val _cursor: Cursor = query(db, _statement, false, null)
                    try {
                        // Indexes are resolved again on every run, so each refresh checks for the
                        // columns afresh, and a missing column throws during that refresh.
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimAccid: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfLogin: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUpdateTime: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuthedToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuhtedId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfMainAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleDel: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginSourceType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfShareAuthSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfGodAuthToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthGame: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccountSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        // Presized from the row count of this run. For example, 4 rows give
                        // capacity 4.
                        val _result: MutableList<AuthEntity> =
                            ArrayList<AuthEntity>(_cursor.getCount())
                        // Visits every row of this run's result in cursor order. An empty table
                        // yields an empty list, not null.
                        while (_cursor.moveToNext()) {
                            // A new entity per row and per run, so each refresh publishes new
                            // objects rather than mutating ones observers already hold.
                            val _item = AuthEntity()
                            // The same unguarded uid copy as in the blocking reads.
                            _item.uid = _cursor.getString(_cursorIndexOfUid)
                            _item.token =
                                if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(
                                    _cursorIndexOfToken
                                )
                            _item.source =
                                if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                                    _cursorIndexOfSource
                                )
                            _item.ursId =
                                if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                                    _cursorIndexOfUrsId
                                )
                            _item.nimAccid =
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                                    _cursorIndexOfNimAccid
                                )
                            _item.nimToken =
                                if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                                    _cursorIndexOfNimToken
                                )
                            _item.nick =
                                if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                                    _cursorIndexOfNick
                                )
                            _item.icon =
                                if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                                    _cursorIndexOfIcon
                                )
                            _item.account =
                                if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                                    _cursorIndexOfAccount
                                )
                            // Int columns are copied raw, and booleans are derived by comparing
                            // with 0 below.
                            _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                            // Any non-zero stored value gives true.
                            val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                            _item.isLogin = _tmpLogin
                            val _tmpRoleAccount: Boolean =
                                _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                            _item.isRoleAccount = _tmpRoleAccount
                            // The full 64-bit value is kept.
                            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                            _item.ursAuthedToken =
                                if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuthedToken
                                )
                            _item.ursAuhtedId =
                                if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuhtedId
                                )
                            _item.mainAccount =
                                if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                                    _cursorIndexOfMainAccount
                                )
                            // Only a stored 0 yields false for the deleted-role flag.
                            val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                            _item.isRoleDel = _tmpRoleDel
                            _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                            _item.phoneLoginSourceType =
                                _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                            _item.shareAuthSource =
                                if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                                    _cursorIndexOfShareAuthSource
                                )
                            _item.godAuthToken =
                                if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                                    _cursorIndexOfGodAuthToken
                                )
                            _item.authGame =
                                if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                                    _cursorIndexOfAuthGame
                                )
                            _item.accountSource =
                                if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                                    _cursorIndexOfAccountSource
                                )
                            // Appended in cursor order, so the order observers see is the order
                            // the statement produces.
                            _result.add(_item)
                        }
                        // This list becomes the LiveData's new value for the current refresh.
                        return _result
                    } finally {
                        // Only the cursor is closed. The statement stays acquired for the next
                        // refresh, and releasing it here would break every later run.
                        _cursor.close()
                    }
                }

                // Called by the JVM when this Callable becomes unreachable, that is, once nothing
                // holds the LiveData that captured it. The timing of finalization is not
                // guaranteed, so the shared statement may stay out of the pool for some time.
                fun finalize() {
                    // Even cleanup can be redirected. A supported redirect returns before release,
                    // leaving the statement unreleased by this method.
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97049,
                            arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Returns the one statement acquired in getAllAuth to Room's pool. After this,
                    // no further run of the Callable may use it.
                    _statement.release()
                }
            })
    }

    /**
     * Synchronous counterpart of getAllAuth, returning a one-time snapshot list built on the
     * calling thread. The list does not update afterwards, and it is never null.
     */
    override fun getAllAuthSync(): List<AuthEntity> {
        // Only the expected raw list class is passed, since the method takes no arguments.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97029, arrayOf<Class<*>>(),
            MutableList::class.java
        )
        if (result.isSupported) {
            // Unchecked cast of the redirected value to a list of AuthEntity.
            return result.result as MutableList<AuthEntity>
        }
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // Unlike the LiveData variant's Callable, this blocking read checks for a suspending
        // transaction first.
        db.assertNotSuspendingTransaction()
        // A lazily reading cursor that stays open until the loop has read every row.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Indexes are looked up once per call, before iterating.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Capacity equals the row count, for example 0 for an empty table, which then yields
            // an empty list.
            val _result: MutableList<AuthEntity> = ArrayList<AuthEntity>(_cursor.getCount())
            // Reads all rows in cursor order until moveToNext returns false.
            while (_cursor.moveToNext()) {
                val _item = AuthEntity()
                // uid is copied without an isNull check.
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _item.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _item.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _item.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _item.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _item.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _item.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _item.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _item.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // Integer columns are copied directly.
                _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // 0 gives false, and every other stored integer gives true.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _item.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _item.isRoleAccount = _tmpRoleAccount
                // Kept as a 64-bit value.
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _item.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _item.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The deleted-role flag uses the same conversion.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _item.isRoleDel = _tmpRoleDel
                _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _item.phoneLoginSourceType =
                    _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _item.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _item.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _item.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _item.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
                // Order follows the cursor.
                _result.add(_item)
            }
            // The snapshot returned to the caller, built completely before cleanup runs.
            return _result
        } finally {
            // Runs on both success and failure, so neither the cursor nor the pooled statement
            // leaks from this call.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Observable list backed by its own statement text, built exactly like getAllAuth. The pooled
     * statement is acquired once and shared by every refresh, and Room re-runs the Callable after
     * writes to the watched table while observers are active.
     */
    override fun getAllAccount(): LiveData<List<AuthEntity>> {
        // A redirected call hands back its own LiveData, and nothing is registered with the
        // invalidation tracker.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97031, arrayOf<Class<*>>(),
            LiveData::class.java
        )
        if (result.isSupported) {
            // Only the raw LiveData class is checked by this cast.
            return result.result as LiveData<List<AuthEntity>>
        }
        // Held for the lifetime of the Callable below; it is released in that Callable's finalize
        // rather than after a query.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // Registers the watched table names with the tracker. false means each recomputation runs
        // outside a transaction.
        return db.invalidationTracker.createLiveData(
            arrayOf(d("")),
            false,
            object : Callable<List<AuthEntity>?> {
                // Builds a new list on every refresh, on the thread Room uses for LiveData
                // queries.
                override fun call(): List<AuthEntity>? {
                    // The Callable consults the same companion redirect field as the outer class,
                    // passing itself as the target.
                    val callResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97045,
                        arrayOf<Class<*>>(), MutableList::class.java
                    )
                    if (callResult.isSupported) {
                        // A redirected refresh provides the list itself, skipping the database for
                        // that run.
                        return callResult.result as List<AuthEntity>?
                    }
                    // Re-executes the shared statement; nothing needs binding because it was
                    // acquired with zero slots.
                    val _cursor: Cursor = query(db, _statement, false, null)
                    try {
                        // Index lookups repeat on every refresh, so a schema change that drops a
                        // column makes each later refresh throw.
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimAccid: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfLogin: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUpdateTime: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuthedToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuhtedId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfMainAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleDel: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginSourceType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfShareAuthSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfGodAuthToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthGame: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccountSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        // Presized to this refresh's row count.
                        val _result: MutableList<AuthEntity> =
                            ArrayList<AuthEntity>(_cursor.getCount())
                        // Every row of this refresh is read; an empty result yields an empty list.
                        while (_cursor.moveToNext()) {
                            // New objects on each run, so values already delivered to observers
                            // are never mutated.
                            val _item = AuthEntity()
                            // Unguarded uid copy, the same as elsewhere.
                            _item.uid = _cursor.getString(_cursorIndexOfUid)
                            _item.token =
                                if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(
                                    _cursorIndexOfToken
                                )
                            _item.source =
                                if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                                    _cursorIndexOfSource
                                )
                            _item.ursId =
                                if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                                    _cursorIndexOfUrsId
                                )
                            _item.nimAccid =
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                                    _cursorIndexOfNimAccid
                                )
                            _item.nimToken =
                                if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                                    _cursorIndexOfNimToken
                                )
                            _item.nick =
                                if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                                    _cursorIndexOfNick
                                )
                            _item.icon =
                                if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                                    _cursorIndexOfIcon
                                )
                            _item.account =
                                if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                                    _cursorIndexOfAccount
                                )
                            // Raw Int copy.
                            _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                            // Non-zero gives true, and 0 gives false.
                            val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                            _item.isLogin = _tmpLogin
                            val _tmpRoleAccount: Boolean =
                                _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                            _item.isRoleAccount = _tmpRoleAccount
                            // Read with getLong.
                            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                            _item.ursAuthedToken =
                                if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuthedToken
                                )
                            _item.ursAuhtedId =
                                if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuhtedId
                                )
                            _item.mainAccount =
                                if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                                    _cursorIndexOfMainAccount
                                )
                            // The same 0-is-false conversion.
                            val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                            _item.isRoleDel = _tmpRoleDel
                            _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                            _item.phoneLoginSourceType =
                                _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                            _item.shareAuthSource =
                                if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                                    _cursorIndexOfShareAuthSource
                                )
                            _item.godAuthToken =
                                if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                                    _cursorIndexOfGodAuthToken
                                )
                            _item.authGame =
                                if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                                    _cursorIndexOfAuthGame
                                )
                            _item.accountSource =
                                if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                                    _cursorIndexOfAccountSource
                                )
                            // Cursor order is preserved in the published list.
                            _result.add(_item)
                        }
                        // Becomes the LiveData's value for this refresh.
                        return _result
                    } finally {
                        // The statement is left acquired on purpose, because the next refresh
                        // executes it again.
                        _cursor.close()
                    }
                }

                // Releases the shared statement only when the JVM finalizes this Callable. The
                // timing depends on garbage collection.
                fun finalize() {
                    // If redirected, release is skipped for this statement.
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97046,
                            arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The last use of the statement acquired in getAllAccount.
                    _statement.release()
                }
            })
    }

    /**
     * Blocking snapshot counterpart of getAllAccount. It returns every row of the query at call
     * time, and an empty list when there are none.
     */
    override fun getAllAccountSync(): List<AuthEntity> {
        // The redirect check receives no arguments and the raw list class as the expected result.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97032, arrayOf<Class<*>>(),
            MutableList::class.java
        )
        if (result.isSupported) {
            // Unchecked generic cast of the redirected list.
            return result.result as MutableList<AuthEntity>
        }
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // Rejects calls from threads bound to a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        // The cursor is read fully by the loop below before it is closed.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // All indexes are resolved up front, once per call.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Capacity matches the number of rows, for example 2 rows give capacity 2.
            val _result: MutableList<AuthEntity> = ArrayList<AuthEntity>(_cursor.getCount())
            // Iterates every row in order.
            while (_cursor.moveToNext()) {
                val _item = AuthEntity()
                // Copied without a NULL test.
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _item.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _item.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _item.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _item.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _item.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _item.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _item.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _item.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // Int columns are copied as stored.
                _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // Only 0 gives false.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _item.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _item.isRoleAccount = _tmpRoleAccount
                // The 64-bit value is preserved.
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _item.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _item.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The deleted-role flag uses the same rule.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _item.isRoleDel = _tmpRoleDel
                _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _item.phoneLoginSourceType =
                    _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _item.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _item.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _item.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _item.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
                // Appended in cursor order.
                _result.add(_item)
            }
            // The completed list is returned before the finally block runs its cleanup.
            return _result
        } finally {
            // The same two-step cleanup as every blocking read.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Third observable list, identical in Kotlin to getAllAuth and getAllAccount. It differs only
     * in the statement text and the watched table name passed to the tracker.
     */
    override fun getRoleSelectAllAccount(): LiveData<List<AuthEntity>> {
        // A redirected call returns its own LiveData without acquiring a statement.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97037, arrayOf<Class<*>>(),
            LiveData::class.java
        )
        if (result.isSupported) {
            // Raw-class-only cast to the generic LiveData type.
            return result.result as LiveData<List<AuthEntity>>
        }
        // Shared by every run of the Callable, and released only when that Callable is finalized.
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // The tracker re-runs the Callable after any write to the named tables, while the LiveData
        // is active.
        return db.invalidationTracker.createLiveData(
            arrayOf(d("")),
            false,
            object : Callable<List<AuthEntity>?> {
                // Computes one refresh's list from the shared statement.
                override fun call(): List<AuthEntity>? {
                    // Uses the companion's redirect field with the Callable itself as target.
                    val callResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97051,
                        arrayOf<Class<*>>(), MutableList::class.java
                    )
                    if (callResult.isSupported) {
                        // A redirected refresh returns its own list for that run.
                        return callResult.result as List<AuthEntity>?
                    }
                    // Re-executes the shared, argument-free statement.
                    val _cursor: Cursor = query(db, _statement, false, null)
                    try {
                        // A column missing at refresh time throws from this lookup, and the
                        // finally block still closes the cursor.
                        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimAccid: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNimToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfLogin: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUpdateTime: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuthedToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfUrsAuhtedId: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfMainAccount: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfRoleDel: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfPhoneLoginSourceType: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfShareAuthSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfGodAuthToken: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAuthGame: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        val _cursorIndexOfAccountSource: Int =
                            getColumnIndexOrThrow(_cursor, d(""))
                        // Presized to the current row count.
                        val _result: MutableList<AuthEntity> =
                            ArrayList<AuthEntity>(_cursor.getCount())
                        // Reads every row of this refresh.
                        while (_cursor.moveToNext()) {
                            // One new entity per row per refresh.
                            val _item = AuthEntity()
                            // Unguarded copy of uid.
                            _item.uid = _cursor.getString(_cursorIndexOfUid)
                            _item.token =
                                if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(
                                    _cursorIndexOfToken
                                )
                            _item.source =
                                if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                                    _cursorIndexOfSource
                                )
                            _item.ursId =
                                if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                                    _cursorIndexOfUrsId
                                )
                            _item.nimAccid =
                                if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                                    _cursorIndexOfNimAccid
                                )
                            _item.nimToken =
                                if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                                    _cursorIndexOfNimToken
                                )
                            _item.nick =
                                if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                                    _cursorIndexOfNick
                                )
                            _item.icon =
                                if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                                    _cursorIndexOfIcon
                                )
                            _item.account =
                                if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                                    _cursorIndexOfAccount
                                )
                            // Raw Int copy.
                            _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                            // Non-zero gives true.
                            val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                            _item.isLogin = _tmpLogin
                            val _tmpRoleAccount: Boolean =
                                _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                            _item.isRoleAccount = _tmpRoleAccount
                            // Read as a 64-bit value.
                            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                            _item.ursAuthedToken =
                                if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuthedToken
                                )
                            _item.ursAuhtedId =
                                if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                                    _cursorIndexOfUrsAuhtedId
                                )
                            _item.mainAccount =
                                if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                                    _cursorIndexOfMainAccount
                                )
                            // Only 0 gives false.
                            val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                            _item.isRoleDel = _tmpRoleDel
                            _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                            _item.phoneLoginSourceType =
                                _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                            _item.shareAuthSource =
                                if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                                    _cursorIndexOfShareAuthSource
                                )
                            _item.godAuthToken =
                                if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                                    _cursorIndexOfGodAuthToken
                                )
                            _item.authGame =
                                if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                                    _cursorIndexOfAuthGame
                                )
                            _item.accountSource =
                                if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                                    _cursorIndexOfAccountSource
                                )
                            // Order follows the cursor.
                            _result.add(_item)
                        }
                        // Published as the LiveData's value for this refresh.
                        return _result
                    } finally {
                        // Only the cursor is closed, keeping the statement for later refreshes.
                        _cursor.close()
                    }
                }

                // Garbage-collection-driven release of the statement shared by this Callable's
                // runs.
                fun finalize() {
                    // A supported redirect skips the release below.
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97052,
                            arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Returns the statement from getRoleSelectAllAccount to the pool.
                    _statement.release()
                }
            })
    }

    /**
     * Blocking snapshot counterpart of getRoleSelectAllAccount, returning all rows at call time
     * and an empty list when there are none.
     */
    override fun getRoleSelectAllAccountSync(): List<AuthEntity> {
        // No arguments are passed to the proxy, only the raw list return class.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97038, arrayOf<Class<*>>(),
            MutableList::class.java
        )
        if (result.isSupported) {
            // Unchecked cast of the redirected value.
            return result.result as MutableList<AuthEntity>
        }
        val _statement: RoomSQLiteQuery =
            acquire(d(""), 0)
        // Suspending-transaction guard before the blocking read.
        db.assertNotSuspendingTransaction()
        // The cursor stays open until every row has been read.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Indexes are resolved once per call.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimAccid: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNimToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUpdateTime: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuthedToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfUrsAuhtedId: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfMainAccount: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfRoleDel: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfPhoneLoginSourceType: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfShareAuthSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfGodAuthToken: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAuthGame: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            val _cursorIndexOfAccountSource: Int =
                getColumnIndexOrThrow(_cursor, d(""))
            // Capacity equals the row count.
            val _result: MutableList<AuthEntity> = ArrayList<AuthEntity>(_cursor.getCount())
            // Every row is visited in order.
            while (_cursor.moveToNext()) {
                val _item = AuthEntity()
                // Copied without an isNull check.
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _item.token =
                    if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                _item.source =
                    if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(
                        _cursorIndexOfSource
                    )
                _item.ursId =
                    if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(
                        _cursorIndexOfUrsId
                    )
                _item.nimAccid =
                    if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(
                        _cursorIndexOfNimAccid
                    )
                _item.nimToken =
                    if (_cursor.isNull(_cursorIndexOfNimToken)) null else _cursor.getString(
                        _cursorIndexOfNimToken
                    )
                _item.nick =
                    if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(
                        _cursorIndexOfNick
                    )
                _item.icon =
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(
                        _cursorIndexOfIcon
                    )
                _item.account =
                    if (_cursor.isNull(_cursorIndexOfAccount)) null else _cursor.getString(
                        _cursorIndexOfAccount
                    )
                // Copied as stored.
                _item.authType = _cursor.getInt(_cursorIndexOfAuthType)
                // 0 gives false, and any other value gives true.
                val _tmpLogin: Boolean = _cursor.getInt(_cursorIndexOfLogin) != 0
                _item.isLogin = _tmpLogin
                val _tmpRoleAccount: Boolean = _cursor.getInt(_cursorIndexOfRoleAccount) != 0
                _item.isRoleAccount = _tmpRoleAccount
                // The full Long value is kept.
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.ursAuthedToken =
                    if (_cursor.isNull(_cursorIndexOfUrsAuthedToken)) null else _cursor.getString(
                        _cursorIndexOfUrsAuthedToken
                    )
                _item.ursAuhtedId =
                    if (_cursor.isNull(_cursorIndexOfUrsAuhtedId)) null else _cursor.getString(
                        _cursorIndexOfUrsAuhtedId
                    )
                _item.mainAccount =
                    if (_cursor.isNull(_cursorIndexOfMainAccount)) null else _cursor.getString(
                        _cursorIndexOfMainAccount
                    )
                // The same boolean rule.
                val _tmpRoleDel: Boolean = _cursor.getInt(_cursorIndexOfRoleDel) != 0
                _item.isRoleDel = _tmpRoleDel
                _item.phoneLoginType = _cursor.getInt(_cursorIndexOfPhoneLoginType)
                _item.phoneLoginSourceType =
                    _cursor.getInt(_cursorIndexOfPhoneLoginSourceType)
                _item.shareAuthSource =
                    if (_cursor.isNull(_cursorIndexOfShareAuthSource)) null else _cursor.getString(
                        _cursorIndexOfShareAuthSource
                    )
                _item.godAuthToken =
                    if (_cursor.isNull(_cursorIndexOfGodAuthToken)) null else _cursor.getString(
                        _cursorIndexOfGodAuthToken
                    )
                _item.authGame =
                    if (_cursor.isNull(_cursorIndexOfAuthGame)) null else _cursor.getString(
                        _cursorIndexOfAuthGame
                    )
                _item.accountSource =
                    if (_cursor.isNull(_cursorIndexOfAccountSource)) null else _cursor.getString(
                        _cursorIndexOfAccountSource
                    )
                // Appended in cursor order.
                _result.add(_item)
            }
            // The snapshot goes to the caller; later writes do not change it.
            return _result
        } finally {
            // The cursor is closed and the pooled statement returned on every exit.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Holds the one piece of state every method in this class shares: the redirect object read by
     * each PatchProxy.proxy call, including those made from inside the Callables.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                // Here this is the companion object itself, passed as the call target along with
                // the shared redirect field.
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97044,
                    arrayOf<Class<*>>(), MutableList::class.java
                )
                if (result.isSupported) {
                    // Unchecked cast of the redirected value to a list of classes.
                    return result.result as List<Class<*>>
                }
                // Without a redirect, no converter classes are reported. This matches the mappings
                // above, where every column is read directly as String, Int or Long.
                return emptyList()
            }
    }

    /**
     * Runs during construction, after the db parameter is available. It gives the two adapter
     * properties their only values, since they are declared without initializers. Both write
     * methods depend on this having run, which construction guarantees.
     */
    init {
        // The insertion adapter is bound to the same db as the queries, so writes through it are
        // seen by this DAO's reads and by the invalidation tracker behind the LiveData methods.
        this.__insertionAdapterOfAuthEntity = UserAuthInsertAdapter(db)
        // The deletion adapter is built over the same db, and deleteAccount is the only method
        // that uses it.
        this.__deletionAdapterOfAuthEntity = UserAuthDeleteOrUpdateAdapter(db)
    }
}
