// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public abstract class UnarySqlExpression
    extends SqlExpression
{
    private final SqlExpression operand;

    protected UnarySqlExpression(SqlExpression operand)
    {
        this.operand = operand;
    }

    public SqlExpression getOperand()
    {
        return operand;
    }
}
