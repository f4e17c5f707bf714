// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.StringSqlType;

public final class SqlExpressions
{
    private SqlExpressions()
    {
    }

    public static ColumnSqlExpression column(TableReference table, String name)
    {
        return new ColumnSqlExpression(table.getAlias(), SqlIdentifier.name(name));
    }

    public static ConstantSqlExpression constant(String value)
    {
        return new ConstantSqlExpression(value, new StringSqlType());
    }

    public static AndSqlExpression and(SqlExpression first, SqlExpression second)
    {
        return new AndSqlExpression(first, second);
    }

    public static EqSqlExpression eq(SqlExpression first, SqlExpression second)
    {
        return new EqSqlExpression(first, second);
    }
}
