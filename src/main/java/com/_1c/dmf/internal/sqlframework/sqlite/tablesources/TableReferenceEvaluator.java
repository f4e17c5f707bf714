/*
 * Renders a table reference as an optional schema prefix, the table name and an AS clause with the
 * alias's SQL name from the context.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;

public class TableReferenceEvaluator implements ITableSourceEvaluator<TableReference>
{

	@Override
	public Class<TableReference> evaluableType()
	{
		return TableReference.class;
	}

	@Override
	public String evaluateSql(TableReference tableSource, ISqlEvaluationContext context)
	{
		StringBuilder sb = new StringBuilder();
		// Without a schema the result is, for example, 'Items AS t1'. With one it is 'main.Items
		// AS t1'.
		if (tableSource.getSchemaName() != null)
		{
			sb.append(context.evaluate(tableSource.getSchemaName()));
			sb.append(".");
		}
		sb.append(context.evaluate(tableSource.getTableName()));
		sb.append(" AS ");
		sb.append(context.getSqlAlias(tableSource.getAlias()));
		return sb.toString();
	}

}
