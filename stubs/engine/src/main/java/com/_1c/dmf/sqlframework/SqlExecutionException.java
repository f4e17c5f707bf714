// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework;

import java.util.Arrays;
import java.util.List;

public class SqlExecutionException
    extends SqlFrameworkException
{
    public SqlExecutionException(String message, String[] sql)
    {
        super(withSql(message, Arrays.asList(sql)), null);
    }

    public SqlExecutionException(Throwable cause, List<String> sql)
    {
        super(withSql(String.valueOf(cause.getMessage()), sql), cause);
    }

    // For example "<message> (SQL: SELECT 1 AS x)"; the message alone when there is no SQL.
    private static String withSql(String message, List<String> sql)
    {
        return sql.isEmpty() ? message : message + " (SQL: " + String.join("; ", sql) + ")";
    }
}
