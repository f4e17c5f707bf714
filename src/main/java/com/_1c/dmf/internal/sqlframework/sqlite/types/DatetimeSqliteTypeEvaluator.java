/*
 * Stores SQLite date-times in TEXT columns and renders LocalDateTime constants as quoted ISO-8601
 * text through FORMATTER.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.DatetimeSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DatetimeSqliteTypeEvaluator implements ISqlTypeEvaluator<DatetimeSqliteType>
{

	public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

	@Override
	public Class<DatetimeSqliteType> evaluableType()
	{
		return DatetimeSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(DatetimeSqliteType type, ISqlEvaluationContext context)
	{
		return "TEXT";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, DatetimeSqliteType type,
		ISqlEvaluationContext context)
	{
		// Null becomes midnight on 0001-01-01, rendered '0001-01-01T00:00:00' with a T between
		// date and time. A value that is not a LocalDateTime fails the cast.
		value = value == null ? LocalDateTime.of(1, 1, 1, 0, 0) : value;
		return '\'' + ((LocalDateTime)value).format(FORMATTER) + '\'';
	}

}
