// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.common.Pair;
import com._1c.dmf.sql.SqlExpression;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class CaseSqlExpression
    extends SqlExpression
{
    private final List<Pair<SqlExpression, SqlExpression>> whenThen;
    @Nullable
    private final SqlExpression elseExpression;

    public CaseSqlExpression(List<Pair<SqlExpression, SqlExpression>> whenThen, @Nullable SqlExpression elseExpression)
    {
        this.whenThen = ImmutableList.copyOf(whenThen);
        this.elseExpression = elseExpression;
    }

    public List<Pair<SqlExpression, SqlExpression>> getWhenThen()
    {
        return whenThen;
    }

    @Nullable
    public SqlExpression getElseExpression()
    {
        return elseExpression;
    }
}
