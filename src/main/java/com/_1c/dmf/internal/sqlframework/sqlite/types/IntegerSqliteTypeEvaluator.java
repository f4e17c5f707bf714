/*
 * Declares SQLite INTEGER columns and renders Long constants as decimal text.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.IntegerSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

public class IntegerSqliteTypeEvaluator implements ISqlTypeEvaluator<IntegerSqliteType>
{
	@Override
	public Class<IntegerSqliteType> evaluableType()
	{
		return IntegerSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(IntegerSqliteType type, ISqlEvaluationContext context)
	{
		return "INTEGER";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, IntegerSqliteType type, ISqlEvaluationContext context)
	{
		// Null becomes 0L, rendered as '0'. A boxed Integer or any other non-Long value fails the
		// cast, so callers must pass a Long.
		value = value == null ? 0L : value;
		return Long.toString(((Long)value));
	}

}
