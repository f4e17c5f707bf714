// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

import java8.util.function.Function;
import java8.util.function.Predicate;

// "NAME(DISTINCT a)" or "NAME(a)"; a null operand is *, as in COUNT(*).
public class SqlFunctionWithDistinctEvaluator<T extends SqlExpression>
    implements ISqlExpressionEvaluator<T>
{
    private final Class<T> type;
    private final String name;
    private final Predicate<T> isDistinct;
    private final Function<T, SqlExpression> operand;

    public SqlFunctionWithDistinctEvaluator(Class<T> type, String name, Predicate<T> isDistinct,
        Function<T, SqlExpression> operand)
    {
        this.type = type;
        this.name = name;
        this.isDistinct = isDistinct;
        this.operand = operand;
    }

    @Override
    public Class<T> evaluableType()
    {
        return type;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(T expression, ISqlEvaluationContext context)
    {
        SqlExpression argument = operand.apply(expression);
        return Rendering.call(name, (isDistinct.test(expression) ? "DISTINCT " : "")
            + (argument == null ? "*" : context.evaluate(argument).getSql()));
    }
}
