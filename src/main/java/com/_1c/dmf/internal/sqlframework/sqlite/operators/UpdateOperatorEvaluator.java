/*
 * Builds one SQLite UPDATE statement from an UpdateOperator, made of the target table name, a SET
 * list of column = expression pairs and an optional WHERE clause. The evaluation context renders
 * each part. The alias is mapped in the context before any of those parts is evaluated. An
 * operator whose table source is a different table from the update target is rejected before
 * anything is built.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.UpdateOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.stream.StreamSupport;

public class UpdateOperatorEvaluator implements ISqlOperatorEvaluator<UpdateOperator>
{

	@Override
	public Class<UpdateOperator> evaluableType()
	{
		return UpdateOperator.class;
	}

	@Override
	public List<String> evaluateSql(UpdateOperator operator, ISqlEvaluationContext context)
	{
		// A null table source passes, and so does one equal to the update reference. Only a
		// distinct source, as in an UPDATE with a separate FROM, throws.
		if (operator.getTableSource() != null
			&& !operator.getTableSource().equals(operator.getUpdateTableReference()))
			throw new UnsupportedEvaluableException(IMessagesList.Messages.update_from_table_source_is_not_supported(),
				operator);
		String tableName = context.evaluate(operator.getUpdateTableReference()
												   .getTableName());
		// The statement gives the table no AS alias, so the alias is mapped to the bare table name
		// first. This happens before SET and WHERE are evaluated.
		context.setSqlAlias(operator.getUpdateTableReference()
									.getAlias(), tableName);
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE ");
		sb.append(context.evaluate(operator.getUpdateTableReference()
										   .getTableName()));
		sb.append(" SET ");
		// Assignments are rendered in order and joined with ', '. Two assignments give, for
		// example, 'a = 1, b = 2'.
		Joiner.on(", ")
			  .appendTo(sb, StreamSupport.stream(operator.getColumnAssignments())
										 .map((ColumnAssignment assignment) ->
											 context.evaluate(assignment.getColumnName()) + " = " + context.evaluate(assignment
												 .getExpression()))
										 .iterator());
		if (operator.getWhere() != null)
			sb.append(" WHERE ").append(context.evaluate(operator.getWhere()));

		return ImmutableList.of(
			sb.toString()
		);
	}

}
