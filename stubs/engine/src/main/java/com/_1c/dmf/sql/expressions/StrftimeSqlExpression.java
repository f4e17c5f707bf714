// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class StrftimeSqlExpression
    extends SqlExpression
{
    private final String format;
    private final SqlExpression timeString;
    private final List<SqlExpression> modifiers;

    public StrftimeSqlExpression(String format, SqlExpression timeString, List<SqlExpression> modifiers)
    {
        this.format = format;
        this.timeString = timeString;
        this.modifiers = ImmutableList.copyOf(modifiers);
    }

    public String getFormat()
    {
        return format;
    }

    public SqlExpression getTimeString()
    {
        return timeString;
    }

    public List<SqlExpression> getModifiers()
    {
        return modifiers;
    }
}
