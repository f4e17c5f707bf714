/*
 * Maps the generic string type onto SQLite TEXT. The column definition and constant literals are
 * both delegated to a TextSqliteTypeEvaluator, with SqliteTypes.text() passed in place of the
 * given type, so the StringSqlType argument itself is never read.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.StringSqlType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

public class StringSqlTypeEvaluator implements ISqlTypeEvaluator<StringSqlType>
{

	/**
	 * The delegate has no fields, so this one instance serves every call.
	 */
	private final TextSqliteTypeEvaluator evaluator = new TextSqliteTypeEvaluator();

	@Override
	public Class<StringSqlType> evaluableType()
	{
		return StringSqlType.class;
	}

	@Override
	public String evaluateTypeDefinition(StringSqlType type, ISqlEvaluationContext context)
	{
		return evaluator.evaluateTypeDefinition(SqliteTypes.text(), context);
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, StringSqlType type, ISqlEvaluationContext context)
	{
		return evaluator.evaluateConstantLiteral(value, SqliteTypes.text(), context);
	}

}
