// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class LengthSqlExpression
    extends UnarySqlExpression
{
    public LengthSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
