/*
 * Renders a cast as CAST (inner AS type), with the inner expression and the target type each
 * rendered through the evaluation context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com._1c.dmf.sql.expressions.CastSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

public class CastSqlExpressionEvaluator implements ISqlExpressionEvaluator<CastSqlExpression> {

  @Override
  public Class<CastSqlExpression> evaluableType() {
    return CastSqlExpression.class;
  }

  @Override
  public EvaluatedSqlExpression evaluateSql(CastSqlExpression expression, ISqlEvaluationContext context) {
    // For an inner column x and an integer type this yields "CAST (x AS INTEGER)", with a space
    // after CAST.
    return EvaluatedSqlExpression.evaluateTo(
        "CAST (" + context.evaluate(expression.getExpression()) + " AS " + context.evaluateTypeDefinition(expression.getDataType()) + ")"
    );
  }
}
