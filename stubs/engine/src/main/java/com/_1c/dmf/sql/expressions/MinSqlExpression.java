// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class MinSqlExpression
    extends UnarySqlExpression
{
    public MinSqlExpression(SqlExpression operand)
    {
        super(operand);
    }
}
