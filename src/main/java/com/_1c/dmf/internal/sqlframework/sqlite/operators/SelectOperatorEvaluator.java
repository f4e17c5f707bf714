/*
 * Renders a SelectOperator as one SQLite SELECT statement by appending clauses in a fixed order:
 * DISTINCT, select list, INTO, FROM, WHERE, GROUP BY, HAVING, ORDER BY, then LIMIT and OFFSET.
 * Each expression and name is rendered through the context, and a clause whose part is null or
 * empty is left out.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sql.operators.OrderItem;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SortOrder;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Генератор запросов на выборку.
 */
public class SelectOperatorEvaluator implements ISqlOperatorEvaluator<SelectOperator> {
	@Override
	public Class<SelectOperator> evaluableType() {
		return SelectOperator.class;
	}

	@Override
	public List<String> evaluateSql(SelectOperator self, ISqlEvaluationContext context) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");

		if (self.isDistinct()) {
			sb.append("DISTINCT ");
			// The DISTINCT ON list is checked only when DISTINCT is set, and a non-empty list
			// throws.
			if (!self.getDistinctOn().isEmpty())
				throw new UnsupportedEvaluableException(IMessagesList.Messages.unsupported_select_operator_with_distinct_on(), self);
		}

		// Each item is written as its expression, AS, then its column name, for example price * 2
		// AS total.
		Joiner.on(", ").appendTo(sb, StreamSupport.stream(self.getSelectList())
				.map((ColumnAssignment ca) -> context.evaluate(ca.getExpression()) + " AS " + context.evaluate(ca.getColumnName()))
				.iterator());

		if (self.getInto() != null) {
			sb.append(" INTO ");
			if (self.getInto().isTemporary()) {
				sb.append("TEMP ");
			}
			sb.append(context.evaluate(self.getInto().getTableName()));
		}

		// A Dual source means there is no table, so FROM is omitted, giving for example SELECT 1
		// AS x.
		if (!(self.getTableSource() instanceof Dual)) {
			sb.append(" FROM ");
			sb.append(context.evaluate(self.getTableSource()));
		}

		if (self.getWhereCondition() != null) {
			sb.append(" WHERE ").append(context.evaluate(self.getWhereCondition()));
		}

		if (!self.getGroupBy().isEmpty()) {
			sb.append(" GROUP BY ");
			Joiner.on(", ").appendTo(sb, StreamSupport.stream(self.getGroupBy())
					.map(context::evaluate)
					.iterator());
		}

		if (self.getHaving() != null) {
			sb.append(" HAVING ").append(context.evaluate(self.getHaving()));
		}

		if (!self.getOrderBy().isEmpty()) {
			sb.append(" ORDER BY ");
			// Ascending is the default, so only DESC is written.
			Joiner.on(", ").appendTo(sb, StreamSupport.stream(self.getOrderBy())
					.map((OrderItem oi) -> context.evaluate(oi.getItem()) + (SortOrder.DESC.equals(oi.getSortOrder()) ? " DESC" : ""))
					.iterator());
		}

		// Example: skip 10 with no limit gives LIMIT -1 OFFSET 10, and limit 5 with no skip gives
		// LIMIT 5.
		if (self.getLimit() != null || self.getSkip() != null) {
			int limit = self.getLimit() != null ? self.getLimit() : -1; // -1 means no limit when only OFFSET is given
			sb.append(" LIMIT ").append(limit);
			if (self.getSkip() != null)
				sb.append(" OFFSET ").append(self.getSkip());
		}


		return ImmutableList.of(sb.toString());
	}
}
