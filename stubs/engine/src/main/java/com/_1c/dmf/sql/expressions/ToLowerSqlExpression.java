// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class ToLowerSqlExpression
    extends UnarySqlExpression
{
    public ToLowerSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
