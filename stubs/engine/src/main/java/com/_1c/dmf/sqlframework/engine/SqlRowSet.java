// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlIdentifier;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

// Reads the rows of an executed query; a column is found by its label, the identifier's SQL text.
public class SqlRowSet
    implements ISqlRowSet
{
    protected final String sql;
    private final IResultSetDataReader resultSetDataReader;
    private final ISqlIdentifierEvaluator identifierEvaluator;
    private final ISqlStatement statement;
    private final ISqlExceptionProcessor exceptionProcessor;

    public SqlRowSet(IResultSetDataReader resultSetDataReader, ISqlIdentifierEvaluator identifierEvaluator,
        ISqlStatement statement, ISqlExceptionProcessor exceptionProcessor, String sql)
    {
        this.resultSetDataReader = resultSetDataReader;
        this.identifierEvaluator = identifierEvaluator;
        this.statement = statement;
        this.exceptionProcessor = exceptionProcessor;
        this.sql = sql;
    }

    @Override
    public boolean next()
    {
        return read(ResultSet::next);
    }

    @Override
    public void close()
    {
        try
        {
            statement.close();
        }
        catch (SQLException e)
        {
            throw SqlExceptions.toThrow(exceptionProcessor, e, ImmutableList.of(sql));
        }
    }

    // The column index is 1-based.
    @Nullable
    public String getString(int columnIndex)
    {
        return read(resultSet -> resultSet.getString(columnIndex));
    }

    @Override
    @Nullable
    public String getString(SqlIdentifier column)
    {
        return read(resultSet -> resultSet.getString(label(column)));
    }

    @Override
    @Nullable
    public Long getLong(SqlIdentifier column)
    {
        return read(resultSet ->
        {
            long value = resultSet.getLong(label(column));
            return resultSet.wasNull() ? null : value;
        });
    }

    @Override
    @Nullable
    public BigDecimal getBigDecimal(SqlIdentifier column)
    {
        return read(resultSet -> resultSet.getBigDecimal(label(column)));
    }

    @Override
    @Nullable
    public byte[] getBytes(SqlIdentifier column)
    {
        return read(resultSet -> resultSet.getBytes(label(column)));
    }

    @Override
    @Nullable
    public LocalDate getLocalDate(SqlIdentifier column)
    {
        return resultSetDataReader.getLocalDate(getObject(column));
    }

    @Override
    @Nullable
    public LocalTime getLocalTime(SqlIdentifier column)
    {
        return resultSetDataReader.getLocalTime(getObject(column));
    }

    @Override
    @Nullable
    public LocalDateTime getLocalDateTime(SqlIdentifier column)
    {
        return resultSetDataReader.getLocalDateTime(getObject(column));
    }

    @Nullable
    private Object getObject(SqlIdentifier column)
    {
        return read(resultSet -> resultSet.getObject(label(column)));
    }

    private String label(SqlIdentifier column)
    {
        return identifierEvaluator.evaluate(column);
    }

    private <T> T read(ResultSetReader<T> reader)
    {
        try
        {
            return reader.read(statement.getResultSet());
        }
        catch (SQLException e)
        {
            throw SqlExceptions.toThrow(exceptionProcessor, e, ImmutableList.of(sql));
        }
    }

    private interface ResultSetReader<T>
    {
        @Nullable
        T read(ResultSet resultSet) throws SQLException;
    }
}
