/*
 * Declares SQLite REAL columns and renders BigDecimal constants as plain decimal text.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.RealSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

import java.math.BigDecimal;

public class RealSqliteTypeEvaluator implements ISqlTypeEvaluator<RealSqliteType>
{

	@Override
	public Class<RealSqliteType> evaluableType()
	{
		return RealSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(RealSqliteType type, ISqlEvaluationContext context)
	{
		return "REAL";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, RealSqliteType type, ISqlEvaluationContext context)
	{
		// Null becomes zero. toPlainString avoids exponent notation, so 1E+3 renders as 1000, and
		// 1.50 keeps its scale as 1.50.
		value = ((value == null) ? BigDecimal.ZERO : value);
		return ((BigDecimal)value).toPlainString();
	}

}
