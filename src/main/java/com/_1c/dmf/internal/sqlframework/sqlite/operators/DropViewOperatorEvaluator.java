/*
 * Renders a DropViewOperator as one DROP VIEW statement, adding IF EXISTS when the operator asks
 * for it, with the view name rendered by the context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.DropViewOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Генератор запросов на удаление представления.
 */
public class DropViewOperatorEvaluator implements ISqlOperatorEvaluator<DropViewOperator> {
	@Override
	public Class<DropViewOperator> evaluableType() {
		return DropViewOperator.class;
	}

	@Override
	public List<String> evaluateSql(DropViewOperator self, ISqlEvaluationContext context) {
		// Example: view v with drop-if-exist set gives DROP VIEW IF EXISTS followed by the
		// rendered v.
		return ImmutableList.of("DROP VIEW "
				+ (self.isDropIfExist() ? "IF EXISTS " : "")
				+ context.evaluate(self.getViewName()));
	}
}
