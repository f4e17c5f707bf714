// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.operators.SqlQuery;

public class InSubQuerySqlExpression
    extends SqlExpression
{
    private final SqlExpression expression;
    private final SqlQuery query;

    public InSubQuerySqlExpression(SqlExpression expression, SqlQuery query)
    {
        this.expression = expression;
        this.query = query;
    }

    public SqlExpression getExpression()
    {
        return expression;
    }

    public SqlQuery getQuery()
    {
        return query;
    }
}
