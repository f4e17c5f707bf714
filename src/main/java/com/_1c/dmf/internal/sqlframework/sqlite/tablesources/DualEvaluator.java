/*
 * Rejects Dual table sources: evaluateSql always throws UnsupportedEvaluableException with a
 * localized message, so any Dual reaching this evaluator fails the evaluation.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;

public class DualEvaluator implements ITableSourceEvaluator<Dual>
{

	@Override
	public Class<Dual> evaluableType()
	{
		return Dual.class;
	}

	@Override
	public String evaluateSql(Dual tableSource, ISqlEvaluationContext context)
	{
		throw new UnsupportedEvaluableException(IMessagesList.Messages.dual_table_source_evaluation_not_supported(),
			tableSource);
	}

}
