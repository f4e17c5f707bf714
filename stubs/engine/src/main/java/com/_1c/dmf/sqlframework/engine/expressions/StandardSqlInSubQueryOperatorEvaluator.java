// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.InSubQuerySqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "a IN (query)"
public class StandardSqlInSubQueryOperatorEvaluator
    implements ISqlExpressionEvaluator<InSubQuerySqlExpression>
{
    @Override
    public Class<InSubQuerySqlExpression> evaluableType()
    {
        return InSubQuerySqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(InSubQuerySqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateToBracketsNeeded(Rendering.operand(context.evaluate(
            expression.getExpression())) + " IN " + Rendering.subQuery(expression.getQuery(), context));
    }
}
