// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.operators.SqlAlias;
import com.e1c.annotations.Nullable;

public class ColumnSqlExpression
    extends SqlExpression
{
    @Nullable
    private final SqlAlias tableAlias;
    private final SqlIdentifier columnName;

    public ColumnSqlExpression(@Nullable SqlAlias tableAlias, SqlIdentifier columnName)
    {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
    }

    @Nullable
    public SqlAlias getTableAlias()
    {
        return tableAlias;
    }

    public SqlIdentifier getColumnName()
    {
        return columnName;
    }
}
