/*
 * Maps the generic integer type onto SQLite INTEGER by delegating to an
 * IntegerSqliteTypeEvaluator. Integer constants are widened to long first because the delegate
 * casts its value to Long.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.IntegerSqlType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

public class IntegerSqlTypeEvaluator implements ISqlTypeEvaluator<IntegerSqlType>
{
	private final IntegerSqliteTypeEvaluator evaluator = new IntegerSqliteTypeEvaluator();

	@Override
	public Class<IntegerSqlType> evaluableType()
	{
		return IntegerSqlType.class;
	}

	@Override
	public String evaluateTypeDefinition(IntegerSqlType type, ISqlEvaluationContext context)
	{
		return evaluator.evaluateTypeDefinition(SqliteTypes.integer(), context);
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, IntegerSqlType type, ISqlEvaluationContext context)
	{
		// Null becomes 0. The (long) widening boxes the value as a Long, so 42 renders as 42
		// instead of failing the delegate's cast.
		int i = value == null ? 0 : (Integer)value;
		return evaluator.evaluateConstantLiteral((long)i, SqliteTypes.integer(), context);
	}

}
