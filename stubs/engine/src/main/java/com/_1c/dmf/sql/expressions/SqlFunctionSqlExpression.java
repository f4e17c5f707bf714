// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class SqlFunctionSqlExpression
    extends SqlExpression
{
    private final String name;
    private final List<SqlExpression> arguments;

    public SqlFunctionSqlExpression(String name, List<SqlExpression> arguments)
    {
        this.name = name;
        this.arguments = ImmutableList.copyOf(arguments);
    }

    public String getName()
    {
        return name;
    }

    public List<SqlExpression> getArguments()
    {
        return arguments;
    }
}
