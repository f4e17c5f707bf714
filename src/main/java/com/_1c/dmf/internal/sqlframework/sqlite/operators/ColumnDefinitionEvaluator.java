/*
 * Renders the part of a SQLite column definition that follows the column name. Computed columns
 * are rejected. An identity column becomes INTEGER PRIMARY KEY; any other column gets its type
 * followed by optional PRIMARY KEY, NOT NULL, DEFAULT and COLLATE clauses, in that order.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;

public class ColumnDefinitionEvaluator implements IColumnDefinitionEvaluator {

  @Override
  public String evaluate(ColumnDefinition columnDefinition, ISqlEvaluationContext context) {
    if (columnDefinition.getComputedExpression() != null) {
      throw new UnsupportedEvaluableException(IMessagesList.Messages.computed_column_is_not_supported(), columnDefinition);
    }

    StringBuilder sb = new StringBuilder();
    // In SQLite an INTEGER PRIMARY KEY column aliases the rowid and gets its values assigned
    // automatically; the type, nullability, default and collation of such a column are not
    // emitted.
    if (columnDefinition.isIdentityColumn()) {
      sb.append(" INTEGER PRIMARY KEY");
    } else {
      sb.append(context.evaluateTypeDefinition(columnDefinition.getSqlType()));
      if (columnDefinition.isPrimaryKey()) {
        sb.append(" PRIMARY KEY");
      }
      if (!columnDefinition.isNullable()) {
        sb.append(" NOT NULL");
      }
      if (columnDefinition.getDefaultExpression() != null) {
        // The default is wrapped in parentheses, which SQLite needs when a default is an
        // expression rather than a literal.
        sb.append(" DEFAULT (").append(context.evaluate(columnDefinition.getDefaultExpression())).append(")");
      }
      if (columnDefinition.getCollationName() != null) {
        sb.append(" COLLATE ").append(context.evaluate(columnDefinition.getCollationName()));
      }
    }
    return sb.toString();
  }
}
