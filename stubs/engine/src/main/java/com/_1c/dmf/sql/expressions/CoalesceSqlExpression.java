// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class CoalesceSqlExpression
    extends SqlExpression
{
    private final List<SqlExpression> arguments;

    public CoalesceSqlExpression(List<SqlExpression> arguments)
    {
        this.arguments = ImmutableList.copyOf(arguments);
    }

    public List<SqlExpression> getArguments()
    {
        return arguments;
    }
}
