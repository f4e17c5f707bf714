// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class IsDistinctFromSqlExpression
    extends BinarySqlExpression
{
    public IsDistinctFromSqlExpression(SqlExpression first, SqlExpression second)
    {
        super(first, second);
    }
}
