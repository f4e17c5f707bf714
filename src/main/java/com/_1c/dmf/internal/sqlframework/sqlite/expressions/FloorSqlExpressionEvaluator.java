/*
 * Renders FLOOR for SQLite out of integer casts and a comparison, with the result marked as
 * needing brackets.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com._1c.dmf.sql.expressions.FloorSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

public class FloorSqlExpressionEvaluator implements ISqlExpressionEvaluator<FloorSqlExpression> {

  @Override
  public Class<FloorSqlExpression> evaluableType() {
    return FloorSqlExpression.class;
  }

  @Override
  public EvaluatedSqlExpression evaluateSql(FloorSqlExpression expression, ISqlEvaluationContext context) {
    // The operand text is inserted three times. For -2.5 the cast gives -2, and -2.5 < -2 adds 1,
    // giving -3; for 2.5 the cast gives 2 and the comparison adds 0, giving 2.
    EvaluatedSqlExpression operand = context.evaluate(expression.getOperand());
    // truncate, then subtract 1 for negative values with a fractional part
    return EvaluatedSqlExpression.evaluateToBracketsNeeded(
        "(CAST(" + operand + " AS INTEGER) - (" + operand + " < CAST(" + operand + " AS INTEGER)))"
    );
  }

}
