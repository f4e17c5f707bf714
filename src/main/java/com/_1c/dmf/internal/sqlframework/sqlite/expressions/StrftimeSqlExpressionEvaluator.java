/*
 * Renders a STRFTIME call whose format is a text literal, followed by the time string and any
 * modifiers in the order given.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.StrftimeSqlExpression;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

public class StrftimeSqlExpressionEvaluator implements ISqlExpressionEvaluator<StrftimeSqlExpression> {

  @Override
  public Class<StrftimeSqlExpression> evaluableType() {
    return StrftimeSqlExpression.class;
  }

  @Override
  public EvaluatedSqlExpression evaluateSql(StrftimeSqlExpression expression, ISqlEvaluationContext context) {
    final StringBuilder sb = new StringBuilder();
    sb.append("STRFTIME(");
    // The format is rendered as a constant literal of SQLite text type rather than through the
    // general expression evaluator.
    sb.append(context.evaluateConstantLiteral(expression.getFormat(), SqliteTypes.text()));
    sb.append(", ").append(context.evaluate(expression.getTimeString()));
    // Each modifier is rendered through the context and appended after a comma; with no modifiers
    // the call is just STRFTIME(format, time).
    for (SqlExpression modifier : expression.getModifiers()) {
      sb.append(", ").append(context.evaluate(modifier));
    }
    sb.append(")");
    return EvaluatedSqlExpression.evaluateTo(sb.toString());
  }
}
