// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public abstract class BinarySqlExpression
    extends SqlExpression
{
    private final SqlExpression first;
    private final SqlExpression second;

    protected BinarySqlExpression(SqlExpression first, SqlExpression second)
    {
        this.first = first;
        this.second = second;
    }

    public SqlExpression getFirst()
    {
        return first;
    }

    public SqlExpression getSecond()
    {
        return second;
    }
}
