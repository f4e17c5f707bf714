// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql;

import com.e1c.annotations.Nullable;

import java.math.BigDecimal;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

// Each getter returns null for SQL NULL.
public interface ISqlRow
{
    @Nullable
    String getString(SqlIdentifier column);

    @Nullable
    Long getLong(SqlIdentifier column);

    @Nullable
    BigDecimal getBigDecimal(SqlIdentifier column);

    @Nullable
    byte[] getBytes(SqlIdentifier column);

    @Nullable
    LocalDate getLocalDate(SqlIdentifier column);

    @Nullable
    LocalTime getLocalTime(SqlIdentifier column);

    @Nullable
    LocalDateTime getLocalDateTime(SqlIdentifier column);
}
