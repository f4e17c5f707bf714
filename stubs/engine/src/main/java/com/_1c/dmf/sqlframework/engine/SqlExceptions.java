// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sqlframework.SqlExecutionException;

import java.sql.SQLException;
import java.util.List;

// The one handling of a JDBC failure, shared by connections and row sets.
final class SqlExceptions
{
    private SqlExceptions()
    {
    }

    // The processor may throw itself; otherwise its exception, or a plain one when it returns null, is thrown.
    static RuntimeException toThrow(ISqlExceptionProcessor exceptionProcessor, SQLException e, List<String> sql)
    {
        SqlExecutionException processed = exceptionProcessor.processSqlException(e, sql);
        return processed != null ? processed : new SqlExecutionException(e, sql);
    }
}
