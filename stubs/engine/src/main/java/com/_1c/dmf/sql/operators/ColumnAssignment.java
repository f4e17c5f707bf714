// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;

public class ColumnAssignment
{
    private final SqlIdentifier columnName;
    private final SqlExpression expression;

    public ColumnAssignment(SqlIdentifier columnName, SqlExpression expression)
    {
        this.columnName = columnName;
        this.expression = expression;
    }

    public SqlIdentifier getColumnName()
    {
        return columnName;
    }

    public SqlExpression getExpression()
    {
        return expression;
    }
}
