// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class SqlQuery
    extends SqlOperator
{
    private final List<OrderItem> orderBy;
    @Nullable
    private final Integer limit;
    @Nullable
    private final Integer skip;

    protected SqlQuery(List<OrderItem> orderBy, @Nullable Integer limit, @Nullable Integer skip)
    {
        this.orderBy = ImmutableList.copyOf(orderBy);
        this.limit = limit;
        this.skip = skip;
    }

    public List<OrderItem> getOrderBy()
    {
        return orderBy;
    }

    @Nullable
    public Integer getLimit()
    {
        return limit;
    }

    @Nullable
    public Integer getSkip()
    {
        return skip;
    }

    public boolean isOrdered()
    {
        return !orderBy.isEmpty();
    }
}
