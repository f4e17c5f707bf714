// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework;

import java.util.List;

public class SqlDuplicateKeyValueException
    extends SqlExecutionException
{
    public SqlDuplicateKeyValueException(Throwable cause, List<String> sql)
    {
        super(cause, sql);
    }
}
