/*
 * Stores SQLite times in TEXT columns and renders LocalTime constants as quoted ISO-8601 time text
 * through FORMATTER.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.TimeSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class TimeSqliteTypeEvaluator implements ISqlTypeEvaluator<TimeSqliteType>
{

	/**
	 * Seconds are always printed, so 09:05 becomes 09:05:00.
	 */
	public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

	@Override
	public Class<TimeSqliteType> evaluableType()
	{
		return TimeSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(TimeSqliteType type, ISqlEvaluationContext context)
	{
		return "TEXT";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, TimeSqliteType type, ISqlEvaluationContext context)
	{
		// Null becomes midnight, '00:00:00'. ISO text matches the TEXT column type, and fractional
		// seconds appear only when non-zero.
		value = value == null ? LocalTime.of(0, 0, 0) : value;
		// A value that is not a LocalTime fails the cast. 10:15:30.5 renders as '10:15:30.5', with
		// trailing zeros of the fraction dropped.
		return '\'' + ((LocalTime)value).format(FORMATTER) + '\'';
	}

}
