// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class NvlSqlExpression
    extends BinarySqlExpression
{
    public NvlSqlExpression(SqlExpression first, SqlExpression second)
    {
        super(first, second);
    }
}
