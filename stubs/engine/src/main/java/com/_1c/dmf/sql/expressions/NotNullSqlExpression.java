// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class NotNullSqlExpression
    extends UnarySqlExpression
{
    public NotNullSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
