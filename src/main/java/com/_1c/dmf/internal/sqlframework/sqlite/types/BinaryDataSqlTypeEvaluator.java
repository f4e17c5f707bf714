/*
 * Maps the generic binary data type onto SQLite BLOB handling. The column definition and constant
 * literals are both delegated to a BlobSqliteTypeEvaluator, with SqliteTypes.blob() passed in
 * place of the given type, so the BinaryDataSqlType argument itself is never read.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.BinaryDataSqlType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

public class BinaryDataSqlTypeEvaluator implements ISqlTypeEvaluator<BinaryDataSqlType>
{

	/**
	 * The delegate has no fields, so this one instance serves every call.
	 */
	private final BlobSqliteTypeEvaluator evaluator = new BlobSqliteTypeEvaluator();

	@Override
	public Class<BinaryDataSqlType> evaluableType()
	{
		return BinaryDataSqlType.class;
	}

	@Override
	public String evaluateTypeDefinition(BinaryDataSqlType type, ISqlEvaluationContext context)
	{
		return evaluator.evaluateTypeDefinition(SqliteTypes.blob(), context);
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, BinaryDataSqlType type,
		ISqlEvaluationContext context)
	{
		return evaluator.evaluateConstantLiteral(value, SqliteTypes.blob(), context);
	}

}
