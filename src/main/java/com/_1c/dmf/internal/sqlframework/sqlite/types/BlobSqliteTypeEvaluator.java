/*
 * Declares SQLite BLOB columns and renders byte arrays as hex blob literals of the form X'...'.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.BlobSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;
import com.google.common.io.BaseEncoding;

public class BlobSqliteTypeEvaluator implements ISqlTypeEvaluator<BlobSqliteType>
{
	@Override
	public Class<BlobSqliteType> evaluableType()
	{
		return BlobSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(BlobSqliteType type, ISqlEvaluationContext context)
	{
		return "BLOB";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, BlobSqliteType type, ISqlEvaluationContext context)
	{
		// Null becomes an empty array and gives X''. Any value that is not a byte[] fails the
		// cast.
		byte[] data = (value == null) ? new byte[0] : (byte[])value;
		// The capacity covers two hex digits per byte plus the three characters X, ' and '. Bytes
		// {1, 255} give X'01FF'.
		StringBuilder sb = new StringBuilder(data.length * 2 + 3);
		sb.append("X'");
		sb.append(BaseEncoding.base16().encode(data));
		sb.append("'");
		return sb.toString();
	}

}
