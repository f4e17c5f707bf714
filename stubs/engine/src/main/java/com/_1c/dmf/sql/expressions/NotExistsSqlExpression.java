// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.operators.SqlQuery;

public class NotExistsSqlExpression
    extends SqlExpression
{
    private final SqlQuery query;

    public NotExistsSqlExpression(SqlQuery query)
    {
        this.query = query;
    }

    public SqlQuery getQuery()
    {
        return query;
    }
}
