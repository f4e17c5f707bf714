/*
 * Renders an InsertOperator as one INSERT INTO statement: the table, a parenthesised column list,
 * then either a VALUES row or the text of a table source evaluated by the context. Values take
 * precedence when both are set.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.InsertOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import java8.util.stream.StreamSupport;

public class InsertOperatorEvaluator implements ISqlOperatorEvaluator<InsertOperator> {
	@Override
	public Class<InsertOperator> evaluableType() {
		return InsertOperator.class;
	}

	@Override
	public List<String> evaluateSql(InsertOperator self, ISqlEvaluationContext context) {
		StringBuilder sb = new StringBuilder();

		sb.append("INSERT INTO ");
		sb.append(context.evaluate(self.getIntoTableName()));
		sb.append(" (");
		Joiner.on(", ")
				.appendTo(
						sb,
						StreamSupport.stream(self.getColumns())
								.map(context::evaluate)
								.iterator());
		sb.append(") ");
		// Values are checked first, so a table source is ignored whenever values are present.
		if (self.getValues() != null) {
			sb.append("VALUES (");
			Joiner.on(", ")
					.appendTo(
							sb,
							StreamSupport.stream(self.getValues())
									.map(context::evaluate)
									.iterator());
			sb.append(")");
		} else if (self.getDmlTableSource() != null) {
			// The source must evaluate to exactly one statement, which is appended after the
			// column list and its trailing space.
			sb.append(Iterables.getOnlyElement(context.evaluate(self.getDmlTableSource())));
		}

		return ImmutableList.of(sb.toString());
	}
}
