// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com.e1c.annotations.Nullable;

public class DeleteOperator
    extends SqlOperator
{
    private final TableReference deleteTableReference;
    @Nullable
    private final TableSource tableSource;
    @Nullable
    private final SqlExpression where;

    public DeleteOperator(TableReference deleteTableReference, @Nullable TableSource tableSource,
        @Nullable SqlExpression where)
    {
        this.deleteTableReference = deleteTableReference;
        this.tableSource = tableSource;
        this.where = where;
    }

    public TableReference getDeleteTableReference()
    {
        return deleteTableReference;
    }

    @Nullable
    public TableSource getTableSource()
    {
        return tableSource;
    }

    @Nullable
    public SqlExpression getWhere()
    {
        return where;
    }
}
