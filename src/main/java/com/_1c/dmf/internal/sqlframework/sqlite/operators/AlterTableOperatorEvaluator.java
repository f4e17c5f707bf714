/*
 * Turns an ALTER TABLE operator into SQLite statements. Only column additions are accepted: every
 * other action is gathered first and reported together in one exception. Each added column becomes
 * its own ALTER TABLE statement. The column clause comes from the injected column definition
 * evaluator.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.AlterTableOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AlterTableOperatorEvaluator implements ISqlOperatorEvaluator<AlterTableOperator> {

  private final IColumnDefinitionEvaluator columnDefinitionEvaluator;

  public AlterTableOperatorEvaluator(IColumnDefinitionEvaluator columnDefinitionEvaluator) {
    // Fails at construction when the evaluator is null, rather than at the first evaluation.
    Preconditions.checkNotNull(columnDefinitionEvaluator, "columnDefinitionEvaluator must not be null");

    this.columnDefinitionEvaluator = columnDefinitionEvaluator;
  }

  @Override
  public Class<AlterTableOperator> evaluableType() {
    return AlterTableOperator.class;
  }

  @Override
  public List<String> evaluateSql(AlterTableOperator operator, ISqlEvaluationContext context) {
    // only ADD COLUMN actions can be evaluated
    List<AlterTableOperator.AlterTableAction> unsupportedActions = StreamSupport.stream(operator.getActions())
        .filter(action -> !(action instanceof AlterTableOperator.AddColumn))
        .collect(Collectors.toList());
    // All unsupported actions are joined into the message, so a caller sees every offending action
    // at once, not just the first.
    if (!unsupportedActions.isEmpty()) {
      throw new UnsupportedEvaluableException(
          IMessagesList.Messages.alter_table_actions_is_not_supported(Joiner.on(", ").join(unsupportedActions)), operator);
    }

    ImmutableList.Builder<String> result = ImmutableList.builder();
    // One statement per action, since SQLite's ALTER TABLE adds a single column per statement. Two
    // additions to table t give two strings, each "ALTER TABLE t ADD COLUMN ...". An empty action
    // list gives an empty result.
    for (AlterTableOperator.AlterTableAction action : operator.getActions()) {
      // This cast cannot fail, because the filter above has already rejected any action that is
      // not AddColumn.
      AlterTableOperator.AddColumn addColumn = (AlterTableOperator.AddColumn) action;
      result.add(
          "ALTER TABLE " + context.evaluate(operator.getTableName()) +
              " ADD COLUMN " + context.evaluate(addColumn.getColumnName()) + " " +
              columnDefinitionEvaluator.evaluate(addColumn.getColumnDefinition(), context)
      );
    }

    return result.build();
  }
}
