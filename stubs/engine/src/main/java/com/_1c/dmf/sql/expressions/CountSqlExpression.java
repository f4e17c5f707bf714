// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com.e1c.annotations.Nullable;

// A null operand is COUNT(*).
public class CountSqlExpression
    extends SqlExpression
{
    private final boolean distinct;
    @Nullable
    private final SqlExpression operand;

    public CountSqlExpression(boolean distinct, @Nullable SqlExpression operand)
    {
        this.distinct = distinct;
        this.operand = operand;
    }

    public boolean isDistinct()
    {
        return distinct;
    }

    @Nullable
    public SqlExpression getOperand()
    {
        return operand;
    }
}
