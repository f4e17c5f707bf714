// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.ISqlRowSet;

public interface ISqlRowSetFactory
{
    ISqlRowSet createSqlRowSet(ISqlStatement statement, ISqlExceptionProcessor exceptionProcessor, String sql);
}
