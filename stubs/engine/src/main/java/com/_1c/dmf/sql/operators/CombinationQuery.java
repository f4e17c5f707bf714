// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com.e1c.annotations.Nullable;

import java.util.List;

public class CombinationQuery
    extends SqlQuery
{
    private final SqlQuery query1;
    private final SqlQuery query2;
    private final QueryCombinationType combinationType;
    private final boolean all;

    public CombinationQuery(SqlQuery query1, SqlQuery query2, QueryCombinationType combinationType, boolean all,
        List<OrderItem> orderBy, @Nullable Integer limit, @Nullable Integer skip)
    {
        super(orderBy, limit, skip);
        this.query1 = query1;
        this.query2 = query2;
        this.combinationType = combinationType;
        this.all = all;
    }

    public SqlQuery getQuery1()
    {
        return query1;
    }

    public SqlQuery getQuery2()
    {
        return query2;
    }

    public QueryCombinationType getCombinationType()
    {
        return combinationType;
    }

    public boolean isAll()
    {
        return all;
    }
}
