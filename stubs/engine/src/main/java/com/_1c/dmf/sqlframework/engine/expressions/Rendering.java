// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.operators.SqlQuery;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

// SQL pieces the evaluators have in common.
final class Rendering
{
    private Rendering()
    {
    }

    // An operand's SQL, in brackets when it needs them.
    static String operand(EvaluatedSqlExpression operand)
    {
        return operand.isBracketsNeeded() ? "(" + operand.getSql() + ")" : operand.getSql();
    }

    // "a, b, c"
    static String list(List<? extends SqlExpression> expressions, ISqlEvaluationContext context)
    {
        return Joiner.on(", ").join(Lists.transform(expressions, expression -> context.evaluate(expression)));
    }

    // "NAME(arguments)"
    static EvaluatedSqlExpression call(String name, String arguments)
    {
        return EvaluatedSqlExpression.evaluateTo(name + "(" + arguments + ")");
    }

    // "(query)"; the query must be one statement.
    static String subQuery(SqlQuery query, ISqlEvaluationContext context)
    {
        return "(" + Iterables.getOnlyElement(context.evaluate(query)) + ")";
    }
}
