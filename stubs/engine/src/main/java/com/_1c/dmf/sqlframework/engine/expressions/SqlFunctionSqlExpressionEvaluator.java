// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.SqlFunctionSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "NAME(a, b)" for a function named in the expression
public class SqlFunctionSqlExpressionEvaluator
    implements ISqlExpressionEvaluator<SqlFunctionSqlExpression>
{
    @Override
    public Class<SqlFunctionSqlExpression> evaluableType()
    {
        return SqlFunctionSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(SqlFunctionSqlExpression expression, ISqlEvaluationContext context)
    {
        return Rendering.call(expression.getName(), Rendering.list(expression.getArguments(), context));
    }
}
