/*
 * Creates a SQLiteSqlRowSet for each query the engine runs. The identifier evaluator and
 * result-set reader are given once at construction. Every row set built also receives the
 * statement, exception processor and SQL text of its own query.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sqlframework.engine.IResultSetDataReader;
import com._1c.dmf.sqlframework.engine.ISqlExceptionProcessor;
import com._1c.dmf.sqlframework.engine.ISqlIdentifierEvaluator;
import com._1c.dmf.sqlframework.engine.ISqlRowSetFactory;
import com._1c.dmf.sqlframework.engine.ISqlStatement;

public final class SQLiteSqlRowSetFactory
    implements ISqlRowSetFactory
{
    /**
     * Set only in the constructor and shared by every row set this factory creates.
     */
    private ISqlIdentifierEvaluator sqlIdentifierEvaluator;
    private IResultSetDataReader resultSetDataReader;

    public SQLiteSqlRowSetFactory(ISqlIdentifierEvaluator sqlIdentifierEvaluator,
        IResultSetDataReader resultSetDataReader)
    {
        this.sqlIdentifierEvaluator = sqlIdentifierEvaluator;
        this.resultSetDataReader = resultSetDataReader;
    }

    @Override
    public ISqlRowSet createSqlRowSet(ISqlStatement statement, ISqlExceptionProcessor exceptionProcessor, String sql)
    {
        return new SQLiteSqlRowSet(resultSetDataReader, sqlIdentifierEvaluator, statement, exceptionProcessor, sql);
    }
}
