// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.operators.SqlOperator;

public interface ISqlConnection
    extends AutoCloseable
{
    // The values are bound, in order, to the ? of the operator's SQL.
    ISqlRowSet executeQuery(SqlOperator operator, Object... params);

    void execute(SqlOperator operator, Object... params);

    void beginTransaction();

    void commit();

    void rollback();

    boolean isTransactionStarted();

    DatabaseType getDatabaseType();

    @Override
    void close();
}
