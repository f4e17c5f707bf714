// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.InSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "a IN (b, c)"
public class StandardSqlInOperatorEvaluator
    implements ISqlExpressionEvaluator<InSqlExpression>
{
    @Override
    public Class<InSqlExpression> evaluableType()
    {
        return InSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(InSqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateToBracketsNeeded(Rendering.operand(context.evaluate(
            expression.getExpression())) + " IN (" + Rendering.list(expression.getValues(), context) + ")");
    }
}
