// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class InsertOperator
    extends SqlOperator
{
    private final SqlIdentifier intoTableName;
    private final List<SqlIdentifier> columns;
    @Nullable
    private final List<SqlExpression> values;
    @Nullable
    private final SqlQuery dmlTableSource;

    public InsertOperator(SqlIdentifier intoTableName, List<SqlIdentifier> columns,
        @Nullable List<SqlExpression> values, @Nullable SqlQuery dmlTableSource)
    {
        this.intoTableName = intoTableName;
        this.columns = ImmutableList.copyOf(columns);
        this.values = values == null ? null : ImmutableList.copyOf(values);
        this.dmlTableSource = dmlTableSource;
    }

    public SqlIdentifier getIntoTableName()
    {
        return intoTableName;
    }

    public List<SqlIdentifier> getColumns()
    {
        return columns;
    }

    @Nullable
    public List<SqlExpression> getValues()
    {
        return values;
    }

    @Nullable
    public SqlQuery getDmlTableSource()
    {
        return dmlTableSource;
    }
}
