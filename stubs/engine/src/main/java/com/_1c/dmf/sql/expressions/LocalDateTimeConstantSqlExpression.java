// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

import org.threeten.bp.LocalDateTime;

public class LocalDateTimeConstantSqlExpression
    extends SqlExpression
{
    private final LocalDateTime value;

    public LocalDateTimeConstantSqlExpression(LocalDateTime value)
    {
        this.value = value;
    }

    public LocalDateTime getValue()
    {
        return value;
    }
}
