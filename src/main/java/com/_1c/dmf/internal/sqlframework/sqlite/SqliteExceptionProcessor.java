/*
 * Translates SQLite driver errors into the framework's exception types by inspecting the extended
 * result code. Recognised codes are thrown as framework exceptions, and null tells the caller the
 * error was not classified.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.sqlframework.SqlComputingException;
import com._1c.dmf.sqlframework.SqlDuplicateKeyValueException;
import com._1c.dmf.sqlframework.SqlExecutionException;
import com._1c.dmf.sqlframework.SqlLockingException;
import com._1c.dmf.sqlframework.engine.ISqlExceptionProcessor;
import com.e1c.annotations.Nullable;

import java.sql.SQLException;
import java.util.List;

import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;

public class SqliteExceptionProcessor implements ISqlExceptionProcessor
{
    /**
     * The processor has no state, so a single instance is shared.
     */
    private static final SqliteExceptionProcessor INSTANCE = new SqliteExceptionProcessor();

    public static SqliteExceptionProcessor create()
    {
        return INSTANCE;
    }


    @Override
    @Nullable
    public SqlExecutionException processSqlException(SQLException e, List<String> sql)
    {
        // Other SQLException types are never classified and fall through to null.
        if (e instanceof SQLiteException)
        {
            SQLiteException sqLiteException = (SQLiteException) e;
            // Unique and primary-key violations both become a duplicate-key error.
            if (sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_CONSTRAINT_UNIQUE
                    || sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_CONSTRAINT_PRIMARYKEY)
            {
                throw new SqlDuplicateKeyValueException(e, sql);
            }
            else if (sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_BUSY
                    || sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_BUSY_SNAPSHOT
                    || sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_LOCKED
                    || sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_LOCKED_SHAREDCACHE)
            {
                throw new SqlLockingException(e, sql);
            }
            else if (sqLiteException.getResultCode() == SQLiteErrorCode.SQLITE_TOOBIG)
            {
                // SQLITE_TOOBIG signals a string or blob over the size limit.
                throw new SqlComputingException(e, sql);
            }
        }
        return null;
    }
}
