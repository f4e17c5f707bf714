/*
 * Renders a JoinedTable as a parenthesized SQLite join made of the left source, a join keyword,
 * the right source and an ON condition. Both sources go back through the context, so nested joins
 * produce nested parentheses.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.JoinedTable;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;

public class JoinedTableEvaluator implements ITableSourceEvaluator<JoinedTable>
{

	@Override
	public Class<JoinedTable> evaluableType()
	{
		return JoinedTable.class;
	}

	@Override
	public String evaluateSql(JoinedTable tableSource, ISqlEvaluationContext context)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(context.evaluate(tableSource.getLeftSource()));
		// Only INNER and LEFT have a keyword here. Any other join type throws once the left source
		// has been rendered, before the right source or the condition is evaluated.
		switch (tableSource.getJoinType())
		{
			case INNER:
				sb.append(" INNER JOIN ");
				break;
			case LEFT:
				sb.append(" LEFT JOIN ");
				break;
			default:
				throw new UnsupportedEvaluableException(IMessagesList.Messages.join_type_is_not_supported(tableSource
					.getJoinType()), tableSource);
		}
		sb.append(context.evaluate(tableSource.getRightSource()));
		sb.append(" ON ").append(context.evaluate(tableSource.getJoinCondition()));

		// Example: (a AS t1 LEFT JOIN b AS t2 ON cond).
		sb.append(")");
		return sb.toString();

	}

}
