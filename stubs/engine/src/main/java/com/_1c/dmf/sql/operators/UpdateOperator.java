// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class UpdateOperator
    extends SqlOperator
{
    private final TableReference updateTableReference;
    private final List<ColumnAssignment> columnAssignments;
    @Nullable
    private final TableSource tableSource;
    @Nullable
    private final SqlExpression where;

    public UpdateOperator(TableReference updateTableReference, List<ColumnAssignment> columnAssignments,
        @Nullable TableSource tableSource, @Nullable SqlExpression where)
    {
        this.updateTableReference = updateTableReference;
        this.columnAssignments = ImmutableList.copyOf(columnAssignments);
        this.tableSource = tableSource;
        this.where = where;
    }

    public TableReference getUpdateTableReference()
    {
        return updateTableReference;
    }

    public List<ColumnAssignment> getColumnAssignments()
    {
        return columnAssignments;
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
