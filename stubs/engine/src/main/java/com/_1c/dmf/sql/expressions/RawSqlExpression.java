// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class RawSqlExpression
    extends SqlExpression
{
    private final String sql;

    public RawSqlExpression(String sql)
    {
        this.sql = sql;
    }

    public String getSql()
    {
        return sql;
    }
}
