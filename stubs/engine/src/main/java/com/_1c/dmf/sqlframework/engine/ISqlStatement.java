// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import java.sql.ResultSet;
import java.sql.SQLException;

// An executed query: closing it closes its result set and its JDBC statement.
public interface ISqlStatement
    extends AutoCloseable
{
    ResultSet getResultSet();

    @Override
    void close() throws SQLException;
}
