// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class SumSqlExpression
    extends UnarySqlExpression
{
    private final boolean distinct;

    public SumSqlExpression(SqlExpression operand, boolean distinct)
    {
        super(operand);
        this.distinct = distinct;
    }

    public boolean isDistinct()
    {
        return distinct;
    }
}
