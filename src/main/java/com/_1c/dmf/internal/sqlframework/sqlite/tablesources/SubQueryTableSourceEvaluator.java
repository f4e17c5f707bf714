/*
 * Renders a subquery table source as its query text in parentheses, followed by AS and the alias's
 * SQL name from the context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.sql.operators.SubQueryTableSource;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;
import com.google.common.collect.Iterables;

public class SubQueryTableSourceEvaluator implements ITableSourceEvaluator<SubQueryTableSource>
{
	@Override
	public Class<SubQueryTableSource> evaluableType()
	{
		return SubQueryTableSource.class;
	}

	@Override
	public String evaluateSql(SubQueryTableSource tableSource, ISqlEvaluationContext context)
	{
		// getOnlyElement throws unless the query evaluates to exactly one SQL string, so only
		// single-statement queries can serve as a table source.
		return "(" + Iterables.getOnlyElement(context.evaluate(tableSource.getQuery())) + ")" + " AS " + context
			.getSqlAlias(tableSource
				.getAlias());
	}

}
