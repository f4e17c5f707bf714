// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class TruncateSqlExpression
    extends BinarySqlExpression
{
    public TruncateSqlExpression(SqlExpression first, SqlExpression second)
    {
        super(first, second);
    }
}
