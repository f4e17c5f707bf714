/*
 * Renders a local date-time constant as a single-quoted SQLite string in ISO date-time form.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com._1c.dmf.sql.expressions.LocalDateTimeConstantSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateTimeConstantSqlExpressionEvaluator implements ISqlExpressionEvaluator<LocalDateTimeConstantSqlExpression> {

  @Override
  public Class<LocalDateTimeConstantSqlExpression> evaluableType() {
    return LocalDateTimeConstantSqlExpression.class;
  }

  @Override
  public EvaluatedSqlExpression evaluateSql(LocalDateTimeConstantSqlExpression expression, ISqlEvaluationContext context) {
    // The ISO_DATE_TIME text of a LocalDateTime contains only digits, '-', ':', 'T' and '.', so it
    // is wrapped in quotes without escaping.
    return EvaluatedSqlExpression.evaluateTo("'" + expression.getValue().format(DateTimeFormatter.ISO_DATE_TIME) + "'");
  }
}
