// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// The literal of the value, written by the evaluator of its type
public class ConstantSqlExpressionEvaluator
    implements ISqlExpressionEvaluator<ConstantSqlExpression>
{
    @Override
    public Class<ConstantSqlExpression> evaluableType()
    {
        return ConstantSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(ConstantSqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateTo(
            context.evaluateConstantLiteral(expression.getValue(), expression.getType()));
    }
}
