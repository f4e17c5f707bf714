// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.BinarySqlExpression;
import com._1c.dmf.sql.expressions.UnarySqlExpression;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import java8.util.function.Function;

// "NAME(a, b)" with one getter for each argument.
public class SqlFunctionEvaluator<T extends SqlExpression>
    extends VarArgsSqlFunctionEvaluator<T>
{
    @SafeVarargs
    public SqlFunctionEvaluator(Class<T> type, String name, Function<T, SqlExpression>... arguments)
    {
        super(type, name, argumentsOf(ImmutableList.copyOf(arguments)));
    }

    public static <T extends UnarySqlExpression> SqlFunctionEvaluator<T> unaryFunctionEvaluator(Class<T> type,
        String name)
    {
        return new SqlFunctionEvaluator<>(type, name, UnarySqlExpression::getOperand);
    }

    public static <T extends BinarySqlExpression> SqlFunctionEvaluator<T> binaryFunctionEvaluator(Class<T> type,
        String name)
    {
        return new SqlFunctionEvaluator<>(type, name, BinarySqlExpression::getFirst, BinarySqlExpression::getSecond);
    }

    private static <T> Function<T, List<SqlExpression>> argumentsOf(List<Function<T, SqlExpression>> getters)
    {
        return expression -> Lists.transform(getters, getter -> getter.apply(expression));
    }
}
