/*
 * Builds an ISqlDataSource for SQLite by wiring SQLite-specific collaborators around a JDBC
 * DataSource. One identifier evaluator is shared by the evaluation-context factory and the row-set
 * factory. Both of those feed the connection factory, which is passed with an introspection
 * factory to the generic SqlDataSource.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.internal.sqlframework.sqlite.SQLiteSqlRowSetFactory;
import com._1c.dmf.internal.sqlframework.sqlite.SqliteDatabaseIntrospectionFactory;
import com._1c.dmf.internal.sqlframework.sqlite.SqliteEvaluationContextFactory;
import com._1c.dmf.internal.sqlframework.sqlite.SqliteResultSetDataReader;
import com._1c.dmf.internal.sqlframework.sqlite.SqliteSqlConnectionFactory;
import com._1c.dmf.internal.sqlframework.sqlite.SqliteSqlIdentifierEvaluator;
import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.engine.ISqlConnectionEvicter;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContextFactory;
import com._1c.dmf.sqlframework.engine.SqlDataSource;
import com.e1c.annotations.Nullable;

import javax.sql.DataSource;

public final class SqliteDataSourceFactory {
    public static ISqlDataSource create(DataSource dataSource) {
        // Delegates with no connection evicter.
        return create(dataSource, null);
    }

    public static ISqlDataSource create(
            DataSource dataSource,
            @Nullable ISqlConnectionEvicter connectionMonitor) {
        // A single evaluator goes to both factories below, so evaluated SQL and row sets use the
        // same identifier handling.
        SqliteSqlIdentifierEvaluator sqlIdentifierEvaluator = new SqliteSqlIdentifierEvaluator();
        ISqlEvaluationContextFactory sqlEvaluationContextFactory = new SqliteEvaluationContextFactory(sqlIdentifierEvaluator);
        SQLiteSqlRowSetFactory rowSetFactory = new SQLiteSqlRowSetFactory(sqlIdentifierEvaluator, new SqliteResultSetDataReader());
        // The optional evicter is passed through unchanged, so it may be null here.
        SqliteSqlConnectionFactory sqliteConnectionFactory =
                new SqliteSqlConnectionFactory(sqlEvaluationContextFactory, rowSetFactory, connectionMonitor);
        SqliteDatabaseIntrospectionFactory introspectionFactory = new SqliteDatabaseIntrospectionFactory();
        return new SqlDataSource(dataSource, sqliteConnectionFactory, introspectionFactory, null);
    }
}
