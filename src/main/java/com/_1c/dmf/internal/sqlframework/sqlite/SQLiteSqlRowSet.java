/*
 * A row set over SQLite query results that refuses to move forward once it has been closed, and
 * that reads date, time and datetime values stored as text. close sets a flag before delegating to
 * the base class. After that, next throws SqlExecutionException with the SQL text instead of
 * calling the base class. The three typed getters read the column as a string and parse it with
 * the formatter of the matching type evaluator. They return null when the column value is null.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.internal.sqlframework.sqlite.types.DateSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.DatetimeSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.TimeSqliteTypeEvaluator;
import com._1c.dmf.sqlframework.SqlExecutionException;
import com._1c.dmf.sqlframework.engine.IResultSetDataReader;
import com._1c.dmf.sqlframework.engine.ISqlExceptionProcessor;
import com._1c.dmf.sqlframework.engine.ISqlIdentifierEvaluator;
import com._1c.dmf.sqlframework.engine.ISqlStatement;
import com._1c.dmf.sqlframework.engine.SqlRowSet;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class SQLiteSqlRowSet
    extends SqlRowSet
{
    /**
     * Set only by close and never reset, so a closed row set stays closed.
     */
    private boolean wasClosed = false;

    public SQLiteSqlRowSet(IResultSetDataReader resultSetDataReader,
        ISqlIdentifierEvaluator identifierEvaluator, ISqlStatement statement,
        ISqlExceptionProcessor exceptionProcessor, String sql)
    {
        super(resultSetDataReader, identifierEvaluator, statement, exceptionProcessor, sql);
    }

    @Override
    public void close()
    {
        wasClosed = true;

        super.close();
    }

    @Override
    public boolean next()
    {
        // Checked before delegating, so reading past close fails with this row set's own message
        // and the query text rather than whatever the base class would do.
        if (wasClosed)
            throw new SqlExecutionException(IMessagesList.Messages.get_next_row_error_for_closed_rowset(),
                new String[] {sql});

        return super.next();
    }

    public LocalDate getLocalDate(int columnIndex)
    {
        String str = getString(columnIndex);

        // A string that does not match the formatter's pattern makes parse throw the time
        // library's parse exception.
        return (str == null) ? null : LocalDate.parse(str, DateSqliteTypeEvaluator.FORMATTER);
    }

    public LocalTime getLocalTime(int columnIndex)
    {
        String str = getString(columnIndex);

        return (str == null) ? null : LocalTime.parse(str, TimeSqliteTypeEvaluator.FORMATTER);
    }

    public LocalDateTime getLocalDateTime(int columnIndex)
    {
        String str = getString(columnIndex);

        return (str == null) ? null : LocalDateTime.parse(str, DatetimeSqliteTypeEvaluator.FORMATTER);
    }
}
