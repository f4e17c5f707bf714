/*
 * Evaluates expression objects on SQLite by selecting them from Dual as columns c0, c1, and so on,
 * and compares each row as column values joined by '|'. Bound arguments fill the placeholders in
 * the order they appear in the generated SQL. The tests cover SQLite-specific functions, typed
 * literals and their null defaults, generic operators fed only by parameters, and aggregates and
 * sub-queries over a three-row table. They also cover row getters, including a call after close,
 * and date and time parsing from text by column name and by 1-based index.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.common.Pair;
import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.internal.sqlframework.sqlite.SQLiteSqlRowSet;
import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.expressions.AbsSqlExpression;
import com._1c.dmf.sql.expressions.AndSqlExpression;
import com._1c.dmf.sql.expressions.AvgSqlExpression;
import com._1c.dmf.sql.expressions.BitwiseAndSqlExpression;
import com._1c.dmf.sql.expressions.CaseSqlExpression;
import com._1c.dmf.sql.expressions.CastSqlExpression;
import com._1c.dmf.sql.expressions.CoalesceSqlExpression;
import com._1c.dmf.sql.expressions.ConcatSqlExpression;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.expressions.CountSqlExpression;
import com._1c.dmf.sql.expressions.DivideSqlExpression;
import com._1c.dmf.sql.expressions.EqSqlExpression;
import com._1c.dmf.sql.expressions.ExistsSqlExpression;
import com._1c.dmf.sql.expressions.FloorSqlExpression;
import com._1c.dmf.sql.expressions.GtSqlExpression;
import com._1c.dmf.sql.expressions.GteSqlExpression;
import com._1c.dmf.sql.expressions.InSqlExpression;
import com._1c.dmf.sql.expressions.InSubQuerySqlExpression;
import com._1c.dmf.sql.expressions.IndexOfSqlExpression;
import com._1c.dmf.sql.expressions.IsDistinctFromSqlExpression;
import com._1c.dmf.sql.expressions.IsNotDistinctFromSqlExpression;
import com._1c.dmf.sql.expressions.IsNullSqlExpression;
import com._1c.dmf.sql.expressions.LeftShiftSqlExpression;
import com._1c.dmf.sql.expressions.LengthSqlExpression;
import com._1c.dmf.sql.expressions.LikeSqlExpression;
import com._1c.dmf.sql.expressions.LocalDateTimeConstantSqlExpression;
import com._1c.dmf.sql.expressions.LtSqlExpression;
import com._1c.dmf.sql.expressions.MaxSqlExpression;
import com._1c.dmf.sql.expressions.MinSqlExpression;
import com._1c.dmf.sql.expressions.MultiplySqlExpression;
import com._1c.dmf.sql.expressions.NegateSqlExpression;
import com._1c.dmf.sql.expressions.NotExistsSqlExpression;
import com._1c.dmf.sql.expressions.NotNullSqlExpression;
import com._1c.dmf.sql.expressions.NotSqlExpression;
import com._1c.dmf.sql.expressions.NvlSqlExpression;
import com._1c.dmf.sql.expressions.OrSqlExpression;
import com._1c.dmf.sql.expressions.ParamSqlExpression;
import com._1c.dmf.sql.expressions.PlusSqlExpression;
import com._1c.dmf.sql.expressions.RawSqlExpression;
import com._1c.dmf.sql.expressions.ReplaceSqlExpression;
import com._1c.dmf.sql.expressions.RoundSqlExpression;
import com._1c.dmf.sql.expressions.RowConstructorSqlExpression;
import com._1c.dmf.sql.expressions.SqlFunctionSqlExpression;
import com._1c.dmf.sql.expressions.StrftimeSqlExpression;
import com._1c.dmf.sql.expressions.SubQuerySqlExpression;
import com._1c.dmf.sql.expressions.SubstringSqlExpression;
import com._1c.dmf.sql.expressions.SubtractSqlExpression;
import com._1c.dmf.sql.expressions.SumSqlExpression;
import com._1c.dmf.sql.expressions.ToUpperSqlExpression;
import com._1c.dmf.sql.expressions.TruncateSqlExpression;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.operators.TableSource;
import com._1c.dmf.sql.types.BinaryDataSqlType;
import com._1c.dmf.sql.types.IntegerSqlType;
import com._1c.dmf.sql.types.StringSqlType;
import com._1c.dmf.sql.types.sqlite.DateSqliteType;
import com._1c.dmf.sql.types.sqlite.DatetimeSqliteType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sql.types.sqlite.TimeSqliteType;
import com._1c.dmf.sqlframework.SqlExecutionException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import static com._1c.dmf.sql.expressions.SqlExpressions.constant;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExpressionTest
    extends SqliteTestSupport
{
    /**
     * One placeholder instance is reused in every position, and each occurrence takes the next
     * bound argument. MultiplySqlExpression(P, P) therefore consumes two values.
     */
    private static final SqlExpression P = new ParamSqlExpression();

    @Test
    void sqliteFunctionsAndTruncateByZeroOnly()
    {
        SqlExpression date = constant("2024-03-05");
        // CAST('007') gives 7. Floor rounds down, so -2.5 becomes -3 and 2.5 becomes 2, while
        // truncate with 0 digits moves toward zero, so -2.7 becomes -2. The "+1 day" modifier
        // moves 2024-03-05 to 2024-03-06, and a LocalDateTime constant is written as ISO text with
        // a T.
        assertEquals(List.of("7|-3|2|-2|2024|2024-03-06|2024-03-05T10:20:30"), rows(columns(new Dual(),
            new CastSqlExpression(constant("007"), SqliteTypes.integer()), new FloorSqlExpression(real("-2.5")),
            new FloorSqlExpression(real("2.5")), new TruncateSqlExpression(real("-2.7"), number(0)),
            new StrftimeSqlExpression("%Y", date, List.of()),
            new StrftimeSqlExpression("%Y-%m-%d", date, List.of(constant("+1 day"))),
            new LocalDateTimeConstantSqlExpression(LocalDateTime.of(2024, 3, 5, 10, 20, 30)))));
        // Truncate with a digit count other than constant 0 raises UnsupportedEvaluableException
        // instead of producing a value.
        assertEquals("Truncate function supports only constant 0 length for SQLite",
            messageOf(UnsupportedEvaluableException.class, () -> rows(columns(new Dual(),
                new TruncateSqlExpression(number(2), number(1))))));
    }

    @Test
    void literalsOfEveryTypeAndNullDefaults()
    {
        // The list mixes SQLite-specific types with generic ones, so literal writing is checked
        // for both.
        SqlType[] types = {SqliteTypes.text(), new StringSqlType(), SqliteTypes.integer(), new IntegerSqlType(),
            SqliteTypes.real(), new DateSqliteType(), new TimeSqliteType(), new DatetimeSqliteType(),
            SqliteTypes.blob()};
        // The single quotes in "it's" and "a'b" survive the round trip, 1E+3 prints as 1000, and a
        // datetime without seconds gains ":00". The ninth type, blob, gets no value here and shows
        // as empty.
        assertEquals(List.of("it's|a'b|8|9|1000|2024-03-05|10:20:30|2024-03-05T10:20:00|"), rows(constants(types,
            "it's", "a'b", 8L, 9, new BigDecimal("1E+3"), LocalDate.of(2024, 3, 5), LocalTime.of(10, 20, 30),
            LocalDateTime.of(2024, 3, 5, 10, 20))));
        // With no values, every constant is null, and each null is written as its type's default:
        // empty text, 0, 0001-01-01, 00:00:00 and 0001-01-01T00:00:00, with an empty blob.
        assertEquals(List.of("||0|0|0|0001-01-01|00:00:00|0001-01-01T00:00:00|"), rows(constants(types)));
        SqlType[] blobs = {SqliteTypes.blob(), new BinaryDataSqlType()};
        // Blobs are checked through getBytes instead of the '|' text form; the byte -1 shows that
        // negative bytes come back unchanged.
        try (ISqlRowSet row = connection.executeQuery(constants(blobs, new byte[] {10, -1}, new byte[] {1})))
        {
            assertTrue(row.next());
            assertArrayEquals(new byte[] {10, -1}, row.getBytes(id("c0")));
            assertArrayEquals(new byte[] {1}, row.getBytes(id("c1")));
        }
    }

    @Test
    void genericOperatorsWithBoundValues()
    {
        // The raw "1 + 1" is grouped as a single operand: 3 and 4 give (1 + 1) * 12 = 24, where
        // plain text precedence would give 13.
        SelectOperator query = columns(new Dual(),
            new MultiplySqlExpression(new RawSqlExpression("1 + 1"), new MultiplySqlExpression(P, P)),
            new SubtractSqlExpression(P, new PlusSqlExpression(P, P)),
            new ConcatSqlExpression(new ConcatSqlExpression(P, P), P),
            new DivideSqlExpression(P, P), new BitwiseAndSqlExpression(P, P), new LeftShiftSqlExpression(P, P),
            new AndSqlExpression(new GtSqlExpression(P, P), new OrSqlExpression(new GteSqlExpression(P, P),
                new LtSqlExpression(P, P))),
            new NotSqlExpression(new EqSqlExpression(P, P)), new NegateSqlExpression(P),
            new IsNullSqlExpression(P), new NotNullSqlExpression(P),
            new IsDistinctFromSqlExpression(P, P), new IsNotDistinctFromSqlExpression(P, P),
            new AbsSqlExpression(P), new LengthSqlExpression(P), new ToUpperSqlExpression(P),
            new ReplaceSqlExpression(P, P, P), new SubstringSqlExpression(P, P, P), new IndexOfSqlExpression(P, P),
            new RoundSqlExpression(P, P), new NvlSqlExpression(P, P), new CoalesceSqlExpression(List.of(P, P, P)),
            new SqlFunctionSqlExpression("HEX", List.of(P)),
            new CaseSqlExpression(List.of(Pair.pair(new EqSqlExpression(P, number(1)), constant("one"))),
                constant("other")),
            new InSqlExpression(P, List.of(number(1), number(2))), new LikeSqlExpression(P, P),
            new EqSqlExpression(new RowConstructorSqlExpression(List.of(P, P)),
                new RowConstructorSqlExpression(List.of(number(1), number(2)))));
        // Arguments are consumed left to right. For example, 10, 2, 3 give 10 - (2 + 3) = 5, and 7
        // / 2 gives 3 by integer division. IsDistinctFrom(null, 1) and IsNotDistinctFrom(null,
        // null) both give 1. IndexOf("abc", "c") is 1-based and gives 3, and Substring("abcd", 2,
        // 2) gives "bc". The CASE receives 2, so it falls through to "other".
        assertEquals(List.of("24|5|abc|3|2|8|1|1|-5|1|1|1|1|3|3|A|azc|bc|3|2.57|d|e|41|other|1|1|1"),
            rows(query, 3, 4, 10, 2, 3, "a", "b", "c", 7, 2, 6, 3, 1, 3, 2, 1, 1, 1, 1, 2, 1, 2, 5,
                null, 1, null, 1, null, null, -3, "abc", "a", "abc", "b", "z", "abcd", 2, 2,
                "abc", "c", 2.567, 2, null, "d", null, null, "e", "A", 2, 2, "abc", "a%", 1, 2));
    }

    @Test
    void aggregatesAndSubQueries()
    {
        createTable("t", "v_n");
        // The duplicate 2 makes the plain and distinct aggregates differ.
        for (long value : new long[] {1, 2, 2})
        {
            insert("t", List.of("v_n"), value);
        }
        TableReference t = SqlOperators.table("t");
        SqlExpression v = col(t, "v_n");
        // Over 1, 2, 2: the distinct average is 1.5, the sum is 5, the distinct sum is 3, count(*)
        // is 3 and the distinct count is 2. The arguments 2, 9 and 2 go to EXISTS (v_n = 2 holds),
        // NOT EXISTS (no v_n equals 9) and IN, and the scalar sub-query gives 42.
        assertEquals(List.of("1.5|5|3|3|2|2|1|1|1|1|42"), rows(columns(t, new AvgSqlExpression(v, true),
            new SumSqlExpression(v, false), new SumSqlExpression(v, true), new CountSqlExpression(false, null),
            new CountSqlExpression(true, v), new MaxSqlExpression(v), new MinSqlExpression(v),
            new ExistsSqlExpression(valuesEqualTo(P)), new NotExistsSqlExpression(valuesEqualTo(P)),
            new InSubQuerySqlExpression(P, valuesEqualTo(number(2))),
            new SubQuerySqlExpression(columns(new Dual(), number(42)))), 2, 9, 2));
    }

    @Test
    void rowGettersAndNextAfterClose()
    {
        SelectOperator query = columns(new Dual(), P, P, P, P);
        try (ISqlRowSet row = connection.executeQuery(query, "x", 7L, 2.5, new byte[] {1, 2}))
        {
            assertTrue(row.next());
            assertEquals("x", row.getString(id("c0")));
            assertEquals(7L, row.getLong(id("c1")));
            // The double 2.5 is read back as BigDecimal 2.5.
            assertEquals(new BigDecimal("2.5"), row.getBigDecimal(id("c2")));
            assertArrayEquals(new byte[] {1, 2}, row.getBytes(id("c3")));
        }
        // There is no try-with-resources here, so the row set can still be used after the explicit
        // close below.
        ISqlRowSet row = connection.executeQuery(query, null, null, null, null);
        assertTrue(row.next());
        assertEquals(Collections.nCopies(4, null), Arrays.asList(row.getString(id("c0")), row.getLong(id("c1")),
            row.getBigDecimal(id("c2")), row.getBytes(id("c3"))));
        row.close();
        // Calling next on a closed row set throws SqlExecutionException, whose message includes
        // the generated SQL with its ? placeholders and c-aliases.
        assertEquals("An error occurred while getting the next row. RowSet is closed (SQL: SELECT ? AS c0, ? AS c1,"
            + " ? AS c2, ? AS c3)", messageOf(SqlExecutionException.class, row::next));
    }

    @Test
    void datesAndTimesFromTextByNameAndIndex()
    {
        LocalDate date = LocalDate.of(2024, 3, 5);
        LocalTime time = LocalTime.of(10, 20, 30);
        LocalDateTime dateTime = LocalDateTime.of(date, time);
        // The dates and times are bound as plain ISO strings and parsed only when a getter reads
        // them.
        try (SQLiteSqlRowSet row = (SQLiteSqlRowSet)connection.executeQuery(columns(new Dual(), P, P, P, P),
            "2024-03-05", "10:20:30", "2024-03-05T10:20:30", null))
        {
            assertTrue(row.next());
            assertEquals(date, row.getLocalDate(id("c0")));
            assertEquals(time, row.getLocalTime(id("c1")));
            assertEquals(dateTime, row.getLocalDateTime(id("c2")));
            // Column indexes are 1-based, so index 1 reads c0 and index 3 reads c2.
            assertEquals(date, row.getLocalDate(1));
            assertEquals(time, row.getLocalTime(2));
            assertEquals(dateTime, row.getLocalDateTime(3));
            // The SQL NULL in c3 gives null from all six getters, whether read by name or by index
            // 4.
            assertEquals(Collections.nCopies(6, null), Arrays.asList(row.getLocalDate(id("c3")),
                row.getLocalTime(id("c3")), row.getLocalDateTime(id("c3")), row.getLocalDate(4), row.getLocalTime(4),
                row.getLocalDateTime(4)));
        }
    }

    /**
     * Value i pairs with type i. Types beyond the supplied values get null, so constants(types)
     * with no values builds all-null constants, and any values beyond the types are ignored.
     */
    private static SelectOperator constants(SqlType[] types, Object... values)
    {
        SqlExpression[] constants = new SqlExpression[types.length];
        for (int i = 0; i < types.length; i++)
        {
            constants[i] = new ConstantSqlExpression(i < values.length ? values[i] : null, types[i]);
        }
        return columns(new Dual(), constants);
    }

    private static ConstantSqlExpression real(String value)
    {
        // Built from decimal text, so values such as -2.5 and -2.7 are exact.
        return new ConstantSqlExpression(new BigDecimal(value), SqliteTypes.real());
    }

    /**
     * Builds a select of v_n from t where v_n equals the given expression, for use as the
     * sub-query of EXISTS, NOT EXISTS and IN.
     */
    private static SelectOperator valuesEqualTo(SqlExpression value)
    {
        TableReference t = SqlOperators.table("t");
        return select(t, new EqSqlExpression(col(t, "v_n"), value), as("v_n", col(t, "v_n")));
    }

    /**
     * Columns are named c0, c1, and so on in argument order, and the getters above refer to those
     * names.
     */
    private static SelectOperator columns(TableSource from, SqlExpression... expressions)
    {
        ColumnAssignment[] columns = new ColumnAssignment[expressions.length];
        for (int i = 0; i < expressions.length; i++)
        {
            columns[i] = as("c" + i, expressions[i]);
        }
        return select(from, columns);
    }
}
