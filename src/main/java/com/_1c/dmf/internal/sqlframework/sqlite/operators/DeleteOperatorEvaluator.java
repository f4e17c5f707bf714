/*
 * Renders a DeleteOperator as DELETE FROM table with an optional WHERE clause, and rejects a table
 * source that differs from the table being deleted from.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.DeleteOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Генератор delete запросов.
 */
public class DeleteOperatorEvaluator implements ISqlOperatorEvaluator<DeleteOperator> {
	@Override
	public Class<DeleteOperator> evaluableType() {
		return DeleteOperator.class;
	}

	@Override
	public List<String> evaluateSql(DeleteOperator self, ISqlEvaluationContext context) {
		// A null source, or one equal to the delete target, passes; any other source throws.
		if (self.getTableSource() != null && !self.getTableSource().equals(self.getDeleteTableReference())) {
			throw new UnsupportedEvaluableException(IMessagesList.Messages.delete_from_table_source_is_not_supported(), self);
		}

		String tableName = context.evaluate(self.getDeleteTableReference().getTableName());
		// The alias is mapped to the plain table name before the WHERE condition is evaluated, so
		// the condition is rendered with that mapping already in place.
		context.setSqlAlias(self.getDeleteTableReference().getAlias(), tableName);

		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM ");
		sb.append(tableName);

		// Without a condition, the statement deletes every row of the table.
		if (self.getWhere() != null) {
			sb.append(" WHERE ").append(context.evaluate(self.getWhere()));
		}

		return ImmutableList.of(sb.toString());
	}
}
