// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

final class SqlStatement
    implements ISqlStatement
{
    private final Statement statement;
    private final ResultSet resultSet;

    SqlStatement(Statement statement, ResultSet resultSet)
    {
        this.statement = statement;
        this.resultSet = resultSet;
    }

    @Override
    public ResultSet getResultSet()
    {
        return resultSet;
    }

    // Closing a JDBC statement closes its result set too.
    @Override
    public void close() throws SQLException
    {
        statement.close();
    }
}
