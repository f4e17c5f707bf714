/*
 * Builds SqliteSqlConnection wrappers around JDBC connections. Each wrapper gets the evaluation
 * context factory, row set factory and evicter that this factory holds from construction. The same
 * three collaborators are shared by every connection it creates.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.sqlframework.IDbmsVersionProvider;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.engine.ISqlConnectionEvicter;
import com._1c.dmf.sqlframework.engine.ISqlConnectionFactory;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContextFactory;
import com._1c.dmf.sqlframework.engine.ISqlRowSetFactory;

import java.sql.Connection;

public class SqliteSqlConnectionFactory implements ISqlConnectionFactory {

  private final ISqlEvaluationContextFactory evaluationContextFactory;
  private final ISqlRowSetFactory sqlRowSetFactory;
  private final ISqlConnectionEvicter evicter;

  public SqliteSqlConnectionFactory(ISqlEvaluationContextFactory evaluationContextFactory, ISqlRowSetFactory sqlRowSetFactory,
                                    ISqlConnectionEvicter evicter) {
    this.evaluationContextFactory = evaluationContextFactory;
    this.sqlRowSetFactory = sqlRowSetFactory;
    this.evicter = evicter;
  }

  /**
   * The version provider argument is ignored, so every connection behaves the same whatever the
   * SQLite version; each call returns a new wrapper.
   */
  @Override
  public ISqlConnection createSqlConnection(Connection connection, IDbmsVersionProvider dbmsVersionProvider) {
    return new SqliteSqlConnection(connection, evaluationContextFactory, sqlRowSetFactory, evicter);
  }
}
