// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;

public class OrderItem
{
    private final SqlExpression item;
    private final SortOrder sortOrder;

    public OrderItem(SqlExpression item, SortOrder sortOrder)
    {
        this.item = item;
        this.sortOrder = sortOrder;
    }

    public SqlExpression getItem()
    {
        return item;
    }

    public SortOrder getSortOrder()
    {
        return sortOrder;
    }
}
