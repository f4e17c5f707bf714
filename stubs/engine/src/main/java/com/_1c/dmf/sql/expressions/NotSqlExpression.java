// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class NotSqlExpression
    extends UnarySqlExpression
{
    public NotSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
