/*
 * Renders a RenameOperator as ALTER TABLE old RENAME TO new; only tables can be renamed, and other
 * object types raise UnsupportedEvaluableException.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.DbObjectType;
import com._1c.dmf.sql.operators.RenameOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Генератор запросов на переименование таблицы.
 */
public class RenameOperatorEvaluator implements ISqlOperatorEvaluator<RenameOperator> {
	@Override
	public Class<RenameOperator> evaluableType() {
		return RenameOperator.class;
	}

	@Override
	public List<String> evaluateSql(RenameOperator self, ISqlEvaluationContext context) {
		// The check uses the operator's object type, so renaming a view or an index fails before
		// any SQL is built.
		if (!DbObjectType.TABLE.equals(self.getObjectType())) {
			throw new UnsupportedEvaluableException(
					IMessagesList.Messages.rename_is_not_supported(self.getObjectType()),
					self);
		}

		return ImmutableList.of(
				"ALTER TABLE "
						+ context.evaluate(self.getOldName())
						+ " RENAME TO "
						+ context.evaluate(self.getNewName()));
	}
}
