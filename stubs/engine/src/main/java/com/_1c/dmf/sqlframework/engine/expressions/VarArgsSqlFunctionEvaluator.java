// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

import java.util.List;

import java8.util.function.Function;

// "NAME(a, b, ...)" over the arguments the function gives.
public class VarArgsSqlFunctionEvaluator<T extends SqlExpression>
    implements ISqlExpressionEvaluator<T>
{
    private final Class<T> type;
    private final String name;
    private final Function<T, List<SqlExpression>> arguments;

    public VarArgsSqlFunctionEvaluator(Class<T> type, String name, Function<T, List<SqlExpression>> arguments)
    {
        this.type = type;
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public Class<T> evaluableType()
    {
        return type;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(T expression, ISqlEvaluationContext context)
    {
        return Rendering.call(name, Rendering.list(arguments.apply(expression), context));
    }
}
