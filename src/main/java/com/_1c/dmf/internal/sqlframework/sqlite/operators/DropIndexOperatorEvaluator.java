/*
 * Renders a DropIndexOperator as one DROP INDEX statement, adding IF EXISTS when the operator asks
 * for it, with the index name rendered by the context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.DropIndexOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Генератор запросов на удаления индекса.
 */
public class DropIndexOperatorEvaluator implements ISqlOperatorEvaluator<DropIndexOperator> {
	@Override
	public Class<DropIndexOperator> evaluableType() {
		return DropIndexOperator.class;
	}

	@Override
	public List<String> evaluateSql(DropIndexOperator self, ISqlEvaluationContext context) {
		// Example: index ix with drop-if-exist set gives DROP INDEX IF EXISTS followed by the
		// rendered ix.
		return ImmutableList.of("DROP INDEX "
				+ (self.isDropIfExist() ? "IF EXISTS " : "")
				+ context.evaluate(self.getIndexName()));
	}
}
