// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.ExistsSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "EXISTS (query)"
public class StandardSqlExistsOperatorEvaluator
    implements ISqlExpressionEvaluator<ExistsSqlExpression>
{
    @Override
    public Class<ExistsSqlExpression> evaluableType()
    {
        return ExistsSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(ExistsSqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateTo("EXISTS " + Rendering.subQuery(expression.getQuery(), context));
    }
}
