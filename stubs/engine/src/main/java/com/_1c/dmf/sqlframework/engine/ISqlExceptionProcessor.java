// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sqlframework.SqlExecutionException;
import com.e1c.annotations.Nullable;

import java.sql.SQLException;
import java.util.List;

public interface ISqlExceptionProcessor
{
    // May throw itself; returns the exception to throw, or null for a plain SqlExecutionException.
    @Nullable
    SqlExecutionException processSqlException(SQLException e, List<String> sql);
}
