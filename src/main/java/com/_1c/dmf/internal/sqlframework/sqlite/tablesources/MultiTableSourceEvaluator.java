/*
 * Renders a MultiTableSource as its member sources, each evaluated in order through the context
 * and separated by commas.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.sql.operators.MultiTableSource;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;
import com.google.common.base.Joiner;

import java8.util.stream.StreamSupport;

public class MultiTableSourceEvaluator implements ITableSourceEvaluator<MultiTableSource>
{

	@Override
	public Class<MultiTableSource> evaluableType()
	{
		return MultiTableSource.class;
	}

	@Override
	public String evaluateSql(MultiTableSource tableSource, ISqlEvaluationContext context)
	{
		// An empty list gives an empty string. Two table references give, for example, 'a AS x, b
		// AS y'.
		return Joiner.on(", ")
					 .join(StreamSupport.stream(tableSource.getTableSources())
										.map(context::evaluate)
										.iterator());
	}

}
