/*
 * Declares SQLite TEXT columns and renders strings as single-quoted literals.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.TextSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

public class TextSqliteTypeEvaluator implements ISqlTypeEvaluator<TextSqliteType>
{

	@Override
	public Class<TextSqliteType> evaluableType()
	{
		return TextSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(TextSqliteType type, ISqlEvaluationContext context)
	{
		return "TEXT";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, TextSqliteType type, ISqlEvaluationContext context)
	{
		value = (value == null) ? "" : value;
		// Each single quote is doubled to keep the value inside the literal, so it's becomes
		// 'it''s'. Null yields the empty literal ''.
		return "'" + ((String)value).replace("'", "''") + "'";
	}

}
