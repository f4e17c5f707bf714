/*
 * Converts SQLite column values into date and time objects. These values arrive as text, so each
 * one is cast to String and parsed with the formatter the matching type evaluator exposes. A null
 * value returns null, a non-string value throws ClassCastException, and text in another format
 * throws a parse exception.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.internal.sqlframework.sqlite.types.DateSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.DatetimeSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.TimeSqliteTypeEvaluator;
import com._1c.dmf.sqlframework.engine.ResultSetDataReader;
import com.e1c.annotations.Nullable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class SqliteResultSetDataReader extends ResultSetDataReader
{
    @Override
    @Nullable
    public LocalDate getLocalDate(Object object)
    {
        if (object == null)
        {
            return null;
        }

        return LocalDate.parse((String) object, DateSqliteTypeEvaluator.FORMATTER);
    }

    @Override
    @Nullable
    public LocalTime getLocalTime(Object object)
    {
        if (object == null)
        {
            return null;
        }

        return LocalTime.parse((String) object, TimeSqliteTypeEvaluator.FORMATTER);
    }

    @Override
    @Nullable
    public LocalDateTime getLocalDateTime(Object object)
    {
        if (object == null)
        {
            return null;
        }

        return LocalDateTime.parse((String) object, DatetimeSqliteTypeEvaluator.FORMATTER);
    }
}
