/*
 * Renders a DropTableOperator as one DROP TABLE statement, adding IF EXISTS when the operator asks
 * for it, with the table name rendered by the context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.DropTableOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Генератор запросов на удаление таблицы.
 */
public class DropTableOperatorEvaluator implements ISqlOperatorEvaluator<DropTableOperator> {
	@Override
	public Class<DropTableOperator> evaluableType() {
		return DropTableOperator.class;
	}

	@Override
	public List<String> evaluateSql(DropTableOperator self, ISqlEvaluationContext context) {
		// Example: table t without drop-if-exist gives DROP TABLE followed by the rendered t.
		return ImmutableList.of("DROP TABLE "
				+ (self.isDropIfExist() ? "IF EXISTS " : "")
				+ context.evaluate(self.getTableName()));
	}
}
