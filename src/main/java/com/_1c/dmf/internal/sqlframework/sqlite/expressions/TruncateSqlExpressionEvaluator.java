/*
 * Renders truncation for SQLite as an integer cast. A length of zero is the only length accepted;
 * any other length is rejected.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.expressions.TruncateSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

public class TruncateSqlExpressionEvaluator implements ISqlExpressionEvaluator<TruncateSqlExpression> {

  @Override
  public Class<TruncateSqlExpression> evaluableType() {
    return TruncateSqlExpression.class;
  }

  @Override
  public EvaluatedSqlExpression evaluateSql(TruncateSqlExpression expression, ISqlEvaluationContext context) {
    // The operand is rendered before the length is checked, so its own rendering errors come
    // first.
    EvaluatedSqlExpression operand = context.evaluate(expression.getFirst());
    EvaluatedSqlExpression length = context.evaluate(expression.getSecond());
    // The check compares the rendered SQL text with exactly "0", so "0.0", "00" or a bound
    // parameter is rejected even if its value is zero.
    if (!length.getSql().equals("0")) {
      throw new UnsupportedEvaluableException(
          IMessagesList.Messages.truncate_support_only_zero_length(), expression);
    }
    // The integer cast drops the fraction toward zero: 2.7 becomes 2 and -2.7 becomes -2.
    return EvaluatedSqlExpression.evaluateTo("CAST(" + operand + " AS INTEGER)");
  }
}
