// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.NotExistsSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "NOT EXISTS (query)"
public class StandardSqlNotExistsOperatorEvaluator
    implements ISqlExpressionEvaluator<NotExistsSqlExpression>
{
    @Override
    public Class<NotExistsSqlExpression> evaluableType()
    {
        return NotExistsSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(NotExistsSqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateToBracketsNeeded(
            "NOT EXISTS " + Rendering.subQuery(expression.getQuery(), context));
    }
}
