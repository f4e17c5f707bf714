// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class AvgSqlExpression
    extends UnarySqlExpression
{
    private final boolean distinct;

    public AvgSqlExpression(SqlExpression operand, boolean distinct)
    {
        super(operand);
        this.distinct = distinct;
    }

    public boolean isDistinct()
    {
        return distinct;
    }
}
