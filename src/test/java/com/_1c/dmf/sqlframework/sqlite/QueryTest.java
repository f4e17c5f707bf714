/*
 * Runs insert, update, delete, select, join and set-combination operators against two small tables
 * filled by fill, comparing each row as column values joined by '|'. It also checks that
 * constructs SQLite cannot express are rejected with UnsupportedEvaluableException and an exact
 * message. Select arguments follow the order distinct, source, group-by, having, order-by, limit,
 * skip, then the column assignments, as the paging results confirm.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.ColumnSqlExpression;
import com._1c.dmf.sql.expressions.GtSqlExpression;
import com._1c.dmf.sql.expressions.LtSqlExpression;
import com._1c.dmf.sql.expressions.MaxSqlExpression;
import com._1c.dmf.sql.expressions.PlusSqlExpression;
import com._1c.dmf.sql.expressions.SumSqlExpression;
import com._1c.dmf.sql.operators.CombinationQuery;
import com._1c.dmf.sql.operators.DeleteOperator;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sql.operators.InsertOperator;
import com._1c.dmf.sql.operators.JoinedTable;
import com._1c.dmf.sql.operators.JoinedTable.JoinType;
import com._1c.dmf.sql.operators.MultiTableSource;
import com._1c.dmf.sql.operators.OrderItem;
import com._1c.dmf.sql.operators.QueryCombinationType;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SortOrder;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sql.operators.SqlOperator;
import com._1c.dmf.sql.operators.SqlQuery;
import com._1c.dmf.sql.operators.SubQueryTableSource;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.operators.UpdateOperator;

import java.util.List;

import org.junit.jupiter.api.Test;

import static com._1c.dmf.sql.expressions.SqlExpressions.constant;
import static com._1c.dmf.sql.expressions.SqlExpressions.eq;
import static com._1c.dmf.sql.operators.QueryCombinationType.EXCEPT;
import static com._1c.dmf.sql.operators.QueryCombinationType.INTERSECT;
import static com._1c.dmf.sql.operators.QueryCombinationType.UNION;
import static com._1c.dmf.sql.operators.SortOrder.ASC;
import static com._1c.dmf.sql.operators.SortOrder.DESC;
import static com._1c.dmf.sql.operators.SqlOperators.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryTest
    extends SqliteTestSupport
{
    /**
     * K has no table alias, so in a combination's ORDER BY it names the combined output column k.
     */
    private static final SqlExpression K = new ColumnSqlExpression(null, id("k"));

    @Test
    void insertsValuesAndRowsOfAQuery()
    {
        fill();
        assertEquals(List.of("a|1", "a|2", "b|3"), all("t"));
        createTable("x", "k", "v_n");
        TableReference t = table("t");
        // The select's output aliases k and v fill x's columns k and v_n by position, not by name,
        // so t's rows with v_n > 1 arrive as a|2 and b|3.
        connection.execute(new InsertOperator(id("x"), List.of(id("k"), id("v_n")), null,
            select(t, new GtSqlExpression(col(t, "v_n"), number(1)), as("k", col(t, "k")), as("v", col(t, "v_n")))));
        assertEquals(List.of("a|2", "b|3"), all("x"));
    }

    @Test
    void updatesAndDeletesThroughTheTableAlias()
    {
        fill();
        TableReference t = table("t");
        // Only the rows with k = 'a' change: 1 becomes 11 and 2 becomes 12. The update source is t
        // itself; another source is rejected in the next test.
        connection.execute(new UpdateOperator(t, List.of(as("v_n", new PlusSqlExpression(col(t, "v_n"), number(10)))),
            t, eq(col(t, "k"), constant("a"))));
        assertEquals(List.of("a|11", "a|12", "b|3"), all("t"));
        // Deleting v_n > 11 removes 12 and leaves a|11 and b|3.
        connection.execute(new DeleteOperator(t, null, new GtSqlExpression(col(t, "v_n"), number(11))));
        assertEquals(List.of("a|11", "b|3"), all("t"));
    }

    @Test
    void rejectsUpdateOrDeleteOverAnotherSource()
    {
        TableReference t = table("t");
        // Both operators name u as their source, which differs from the target t.
        assertRejected("Update from table source is not supported in SQLite",
            new UpdateOperator(t, List.of(as("k", constant("x"))), table("u"), null));
        assertRejected("Delete from table source is not supported in SQLite", new DeleteOperator(t, table("u"), null));
    }

    @Test
    void selectsRowsOfATableWhere()
    {
        fill();
        TableReference t = table("t");
        assertEquals(List.of("a|2", "b|3"),
            rows(select(t, new GtSqlExpression(col(t, "v_n"), number(1)), as("k", col(t, "k")), as("v", col(t, "v_n")))));
    }

    @Test
    void selectsDistinctAndRejectsDistinctOn()
    {
        fill();
        TableReference t = table("t");
        // DISTINCT collapses the keys a, a, b into a and b.
        assertEquals(List.of("a", "b"), rows(select(true, t, List.of(), null, List.of(), null, null, as("k", col(t, "k")))));
        // A non-empty distinct-on list is what triggers the rejection.
        assertRejected("Select operator with \"distinct on\" is not supported for SQLite", new SelectOperator(true,
            List.of(col(t, "k")), List.of(as("k", col(t, "k"))), null, t, null, List.of(), null, List.of(), null, null));
    }

    @Test
    void joinsInnerAndLeftAndRejectsRightAndFull()
    {
        fill();
        // Only key a exists in both tables, so the inner join keeps t's two a rows with w = 10.
        // LEFT keeps b as well, with a null w shown as "null", and u's c appears in neither
        // result.
        assertEquals(List.of("a|1|10", "a|2|10"), rows(join(JoinType.INNER)));
        assertEquals(List.of("a|1|10", "a|2|10", "b|3|null"), rows(join(JoinType.LEFT)));
        for (JoinType type : List.of(JoinType.RIGHT, JoinType.FULL))
        {
            assertRejected("Join type " + type + " is not supported in SQLite", join(type));
        }
    }

    @Test
    void selectsFromCommaSourcesAndASubQuery()
    {
        fill();
        TableReference t = table("t");
        TableReference u = table("u");
        SqlAlias s = new SqlAlias();
        SqlExpression k = new ColumnSqlExpression(s, id("k"));
        SubQueryTableSource sub = new SubQueryTableSource(
            select(t, new GtSqlExpression(col(t, "v_n"), number(1)), as("k", col(t, "k")), as("v", col(t, "v_n"))), s);
        // The sub-query keeps a|2 and b|3, and the comma source matches it to u on k, so only a
        // joins with 10.
        assertEquals(List.of("a|2|10"), rows(select(new MultiTableSource(List.of(sub, u)), eq(k, col(u, "k")),
            as("k", k), as("v", new ColumnSqlExpression(s, id("v"))), as("w", col(u, "w_n")))));
    }

    @Test
    void groupsWithHavingOrdersDescendingAndPages()
    {
        fill();
        TableReference t = table("t");
        // Group a has max 2 < 3 and sum 3; group b has max 3, so HAVING drops it.
        assertEquals(List.of("a|3"), rows(select(false, t, List.of(col(t, "k")),
            new LtSqlExpression(new MaxSqlExpression(col(t, "v_n")), number(3)), List.of(), null, null,
            as("k", col(t, "k")), as("s", new SumSqlExpression(col(t, "v_n"), false)))));
        List<OrderItem> desc = List.of(new OrderItem(col(t, "v_n"), DESC));
        // Descending, v_n runs 3, 2, 1; a limit of 2 gives 3, 2, and skipping 1 with no limit
        // gives 2, 1.
        assertEquals(List.of("3", "2"), rows(select(false, t, List.of(), null, desc, 2, null, as("v", col(t, "v_n")))));
        assertEquals(List.of("2", "1"), rows(select(false, t, List.of(), null, desc, null, 1, as("v", col(t, "v_n")))));
    }

    @Test
    void unionsQueriesOrderedOnTheWhole()
    {
        fill();
        SelectOperator dual = select(new Dual(), as("k", constant("z")));
        // A plain UNION merges t's keys with 'z' into the distinct set a, b, z, and ordering
        // descending gives z, b, a.
        assertEquals(List.of("z", "b", "a"), rows(combine(keys("t"), dual, UNION, false, DESC, null, null)));
    }

    @Test
    void combinesWithAllIntersectExceptAndPaging()
    {
        fill();
        // UNION ALL keeps a, a, b, a, c. Sorted, they become a, a, a, b, c; skipping 1 and taking
        // 3 leaves a, a, b.
        assertEquals(List.of("a", "a", "b"), rows(combine(keys("t"), keys("u"), UNION, true, ASC, 3, 1)));
        // {a, b} intersected with {a, c} leaves only a.
        assertEquals(List.of("a"), rows(combine(keys("t"), keys("u"), INTERSECT, false, null, null, null)));
        // The first query may itself be a combination: (t UNION u) EXCEPT 'a' gives b, c.
        CombinationQuery left = combine(keys("t"), keys("u"), UNION, false, null, null, null);
        SelectOperator a = select(new Dual(), as("k", constant("a")));
        // Ascending order with one row skipped drops b.
        assertEquals(List.of("c"), rows(combine(left, a, EXCEPT, false, ASC, null, 1)));
    }

    @Test
    void rejectsCombinationsSqliteCannotWrite()
    {
        String prefix = "Combination operator does not support combine ";
        CombinationQuery second = combine(keys("t"), keys("u"), UNION, false, null, null, null);
        // A combination is rejected as the second operand but accepted as the first, as the
        // previous test shows.
        assertRejected(prefix + "other combination in SQLite",
            combine(keys("t"), second, UNION, false, null, null, null));
        TableReference t = table("t");
        // Ordering must be on the whole combination, through its own order list, not on an
        // operand.
        SqlQuery ordered = select(false, t, List.of(), null, List.of(new OrderItem(K, ASC)), null, null, as("k", K));
        assertRejected(prefix + "ordered queries in SQLite", combine(ordered, keys("u"), UNION, false, null, null, null));
        SqlQuery limited = select(false, t, List.of(), null, List.of(), 1, null, as("k", K));
        // Limit or skip on an operand is rejected, even when it is the second operand.
        assertRejected(prefix + "queries with limit or skip in SQLite",
            combine(keys("u"), limited, UNION, false, null, null, null));
        // ALL is accepted with UNION but rejected with INTERSECT and EXCEPT.
        for (QueryCombinationType type : List.of(INTERSECT, EXCEPT))
        {
            assertRejected("ALL modifier is not supported for " + type + " in SQLite",
                combine(keys("t"), keys("u"), type, true, null, null, null));
        }
    }

    private void fill()
    {
        // t holds a|1, a|2, b|3 and u holds a|10, c|30, so the two tables share only the key a.
        createTable("t", "k", "v_n");
        createTable("u", "k", "w_n");
        insert("t", List.of("k", "v_n"), "a", 1);
        insert("t", List.of("k", "v_n"), "a", 2);
        insert("t", List.of("k", "v_n"), "b", 3);
        insert("u", List.of("k", "w_n"), "a", 10);
        insert("u", List.of("k", "w_n"), "c", 30);
    }

    private List<String> all(String name)
    {
        // Reads k and v_n under the alias v, so it works only for tables with a v_n column, such
        // as t and x.
        TableReference r = table(name);
        return rows(select(r, as("k", col(r, "k")), as("v", col(r, "v_n"))));
    }

    private void assertRejected(String message, SqlOperator operator)
    {
        // The operator must fail with exactly this message and with UnsupportedEvaluableException,
        // not some other error.
        assertEquals(message, messageOf(UnsupportedEvaluableException.class, () -> connection.execute(operator)));
    }

    private static SelectOperator join(JoinType type)
    {
        TableReference t = table("t");
        TableReference u = table("u");
        // Joins on t.k = u.k and returns t.k, t.v_n and u.w_n as k, v and w.
        return select(new JoinedTable(t, u, type, eq(col(t, "k"), col(u, "k"))), as("k", col(t, "k")),
            as("v", col(t, "v_n")), as("w", col(u, "w_n")));
    }

    private static SelectOperator keys(String name)
    {
        TableReference r = table(name);
        return select(r, as("k", col(r, "k")));
    }

    private static CombinationQuery combine(SqlQuery first, SqlQuery second, QueryCombinationType type, boolean all,
        SortOrder order, Integer limit, Integer skip)
    {
        // A null order gives no ORDER BY at all; a null limit or skip passes through unchanged.
        List<OrderItem> orderBy = order == null ? List.of() : List.of(new OrderItem(K, order));
        return new CombinationQuery(first, second, type, all, orderBy, limit, skip);
    }
}
