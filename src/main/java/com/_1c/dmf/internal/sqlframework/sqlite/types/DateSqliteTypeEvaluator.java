/*
 * Stores SQLite dates in TEXT columns and renders LocalDate constants as quoted ISO-8601 dates
 * through FORMATTER.
 */
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com._1c.dmf.sql.types.sqlite.DateSqliteType;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com.e1c.annotations.Nullable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class DateSqliteTypeEvaluator implements ISqlTypeEvaluator<DateSqliteType>
{

	/**
	 * Formats, for example, 5 March 2020 as 2020-03-05.
	 */
	public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE;

	@Override
	public Class<DateSqliteType> evaluableType()
	{
		return DateSqliteType.class;
	}

	@Override
	public String evaluateTypeDefinition(DateSqliteType type, ISqlEvaluationContext context)
	{
		return "TEXT";
	}

	@Override
	public String evaluateConstantLiteral(@Nullable Object value, DateSqliteType type, ISqlEvaluationContext context)
	{
		// Null becomes January 1 of year 1, rendered '0001-01-01'. A value that is not a LocalDate
		// fails the cast.
		value = value == null ? LocalDate.of(1, 1, 1) : value;
		return '\'' + ((LocalDate)value).format(FORMATTER) + '\'';
	}

}
