// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com.e1c.annotations.Nullable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

// Turns what the JDBC driver returns for a date or time column into a value.
public interface IResultSetDataReader
{
    @Nullable
    LocalDate getLocalDate(@Nullable Object object);

    @Nullable
    LocalTime getLocalTime(@Nullable Object object);

    @Nullable
    LocalDateTime getLocalDateTime(@Nullable Object object);
}
