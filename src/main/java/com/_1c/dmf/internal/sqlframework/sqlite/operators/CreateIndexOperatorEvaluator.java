package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Renders CREATE [UNIQUE] INDEX [IF NOT EXISTS] name ON table (columns) for SQLite. Clustered
 * indexes are rejected, and so is dropping an existing index first.
 */
public class CreateIndexOperatorEvaluator implements ISqlOperatorEvaluator<CreateIndexOperator> {

	@Override
	public Class<CreateIndexOperator> evaluableType() {
		return CreateIndexOperator.class;
	}

	@Override
	public List<String> evaluateSql(CreateIndexOperator operator, ISqlEvaluationContext context) {
		// These two options have no SQLite equivalent, so they are rejected instead of being
		// silently dropped.
		if (operator.isClustered()) {
			throw new UnsupportedEvaluableException(
					IMessagesList.Messages.clustered_index_is_not_supported(), operator);
		} else if (operator.isDropExisting()) {
			throw new UnsupportedEvaluableException(
					IMessagesList.Messages.drop_if_existing_is_not_supported(), operator);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("CREATE ");
		if (operator.isUnique()) {
			sb.append("UNIQUE ");
		}
		sb.append("INDEX ");
		if (operator.isCreateIfNotExist()) {
			sb.append("IF NOT EXISTS ");
		}
		sb.append(context.evaluate(operator.getIndexName()));
		sb.append(" ON ");
		sb.append(context.evaluate(operator.getTableName()));
		sb.append(" (");
		// Columns are rendered through the context and joined with commas. A unique index idx on t
		// with columns a and b, created if missing, gives "CREATE UNIQUE INDEX IF NOT EXISTS idx
		// ON t (a, b)"; an empty column list gives "()".
		Joiner.on(", ").appendTo(sb, StreamSupport
				.stream(operator.getColumnNames())
				.map(context::evaluate)
				.iterator());
		sb.append(")");
		return ImmutableList.of(sb.toString());
	}

}
