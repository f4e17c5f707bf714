// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class SelectOperator
    extends SqlQuery
{
    private final boolean distinct;
    private final List<SqlExpression> distinctOn;
    private final List<ColumnAssignment> selectList;
    @Nullable
    private final Table into;
    private final TableSource tableSource;
    @Nullable
    private final SqlExpression whereCondition;
    private final List<SqlExpression> groupBy;
    @Nullable
    private final SqlExpression having;

    public SelectOperator(boolean distinct, List<SqlExpression> distinctOn, List<ColumnAssignment> selectList,
        @Nullable Table into, TableSource tableSource, @Nullable SqlExpression whereCondition,
        List<SqlExpression> groupBy, @Nullable SqlExpression having, List<OrderItem> orderBy,
        @Nullable Integer limit, @Nullable Integer skip)
    {
        super(orderBy, limit, skip);
        this.distinct = distinct;
        this.distinctOn = ImmutableList.copyOf(distinctOn);
        this.selectList = ImmutableList.copyOf(selectList);
        this.into = into;
        this.tableSource = tableSource;
        this.whereCondition = whereCondition;
        this.groupBy = ImmutableList.copyOf(groupBy);
        this.having = having;
    }

    public boolean isDistinct()
    {
        return distinct;
    }

    public List<SqlExpression> getDistinctOn()
    {
        return distinctOn;
    }

    public List<ColumnAssignment> getSelectList()
    {
        return selectList;
    }

    @Nullable
    public Table getInto()
    {
        return into;
    }

    public TableSource getTableSource()
    {
        return tableSource;
    }

    @Nullable
    public SqlExpression getWhereCondition()
    {
        return whereCondition;
    }

    public List<SqlExpression> getGroupBy()
    {
        return groupBy;
    }

    @Nullable
    public SqlExpression getHaving()
    {
        return having;
    }
}
