/*
 * Wraps a JDBC connection to SQLite and drives transactions with explicit SQL commands sent
 * through plain statements, not through Connection.commit or rollback. A flag records whether a
 * transaction is open, and the begin, commit and rollback methods keep it in step. After a
 * non-query statement, the connection commits at once unless auto-commit is on or a transaction is
 * still open.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.sqlframework.engine.ISqlConnectionEvicter;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContextFactory;
import com._1c.dmf.sqlframework.engine.ISqlRowSetFactory;
import com._1c.dmf.sqlframework.engine.SqlConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

class SqliteSqlConnection extends SqlConnection {

  /**
   * Set only by doBeginTransaction and cleared by doCommit and doRollback, each time after its SQL
   * command succeeds; if that command throws, the flag keeps its old value.
   */
  private boolean transactionStarted = false;

  SqliteSqlConnection(Connection connection, ISqlEvaluationContextFactory evaluationContextFactory, ISqlRowSetFactory sqlRowSetFactory,
                      ISqlConnectionEvicter evicter) {
    super(connection, evaluationContextFactory, sqlRowSetFactory, SqliteExceptionProcessor.create(), null, evicter);
  }

  @Override
  protected void afterExecuteNotQuery() throws SQLException {
    // with auto-commit off and no explicit transaction, commit the statement right away
    if (connection.getAutoCommit() || transactionStarted) {
      return;
    }
    // The begin and commit run as two separate statements, so the pending work is closed before
    // the next statement runs.
    doSqlCommand("begin;");
    doSqlCommand("commit;");
  }

  @Override
  public boolean isTransactionStarted() {
    return transactionStarted;
  }

  @Override
  public DatabaseType getDatabaseType() {
    return DatabaseType.SQLITE;
  }

  /**
   * Switches the connection out of auto-commit mode first if needed, then opens the transaction
   * with BEGIN IMMEDIATE, which in SQLite takes the write lock at once rather than at the first
   * write.
   */
  @Override
  protected void doBeginTransaction() throws SQLException {
    if (connection.getAutoCommit()) {
      connection.setAutoCommit(false);
      // After the mode switch, a commit is issued before the explicit begin below; both go through
      // doSqlCommand, not Connection.commit.
      doSqlCommand("commit;");
    }
    doSqlCommand("begin immediate transaction;");
    transactionStarted = true;
  }

  @Override
  protected void doCommit() throws SQLException {
    doSqlCommand("commit;");
    transactionStarted = false;
  }

  @Override
  protected void doRollback() throws SQLException {
    doSqlCommand("rollback;");
    transactionStarted = false;
  }

  /**
   * Runs one control command through a fresh Statement, which try-with-resources closes even when
   * executeUpdate throws.
   */
  private void doSqlCommand(String sql) throws SQLException {
    try (Statement st = connection.createStatement()) {
      st.executeUpdate(sql);
    }
  }
}
