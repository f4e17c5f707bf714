// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class AbsSqlExpression
    extends UnarySqlExpression
{
    public AbsSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
