/*
 * Sets up a SQLite data source on a file, creates a person table, inserts three rows and runs a
 * filtered, ordered select, all through operator objects rather than SQL text. It then reads the
 * schema back through introspection. The steps depend on their order: the table must exist before
 * the inserts, and the inserts before the select. The connection and its row set are closed by
 * try-with-resources before introspection runs, so introspection uses only the data source.
 */
package example;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.expressions.ColumnSqlExpression;
import com._1c.dmf.sql.expressions.GtSqlExpression;
import com._1c.dmf.sql.expressions.ParamSqlExpression;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.InsertOperator;
import com._1c.dmf.sql.operators.OrderItem;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SortOrder;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sql.operators.Table;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.sqlite.DateSqliteType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.sqlite.SqliteDataSourceFactory;

import java.io.File;
import java.util.List;

import org.sqlite.SQLiteDataSource;
import org.threeten.bp.LocalDate;

/**
 * Creates a table in a SQLite file (the first argument, or a new temporary file), writes and
 * queries a few rows, and prints what the introspection reports.
 */
public final class Main
{
    public static void main(String[] args) throws Exception
    {
        // File.createTempFile gives a new, uniquely named file, so with no argument the table is
        // created in an empty database.
        File file = args.length > 0 ? new File(args[0]) : File.createTempFile("example", ".db");
        SQLiteDataSource jdbc = new SQLiteDataSource();
        // The JDBC URL is the "jdbc:sqlite:" prefix followed by the absolute path, so a relative
        // argument still points at one definite file.
        jdbc.setUrl("jdbc:sqlite:" + file.getAbsolutePath());
        ISqlDataSource dataSource = SqliteDataSourceFactory.create(jdbc);

        // Each identifier is built once and reused in the table definition, the insert column
        // list, the select assignments and the row getters, so the names agree everywhere.
        SqlIdentifier person = SqlIdentifier.name("person");
        SqlIdentifier id = SqlIdentifier.name("id");
        SqlIdentifier name = SqlIdentifier.name("name");
        SqlIdentifier born = SqlIdentifier.name("born");
        try (ISqlConnection connection = dataSource.getConnection())
        {
            connection.execute(new CreateTableOperator(new Table(person, false), List.of(
                new Column(id, new ColumnDefinition(SqliteTypes.integer(), false, true, false, null, null, null)),
                new Column(name, new ColumnDefinition(SqliteTypes.text(), false, false, false, null, null, null)),
                new Column(born, new ColumnDefinition(new DateSqliteType(), true, false, false, null, null, null))),
                List.of(), true));

            // There is one placeholder per inserted column, and each execute call binds its
            // arguments to them in order: id, name, born.
            List<SqlExpression> values = List.of(new ParamSqlExpression(), new ParamSqlExpression(),
                new ParamSqlExpression());
            // The same insert operator runs three times, and only the bound values change between
            // runs.
            InsertOperator insert = new InsertOperator(person, List.of(id, name, born), values, null);
            // The date is bound as ISO text; getLocalDate parses it back into a LocalDate when the
            // row is read.
            connection.execute(insert, 1L, "Ann", "1990-04-01");
            connection.execute(insert, 2L, "Bob", "1985-11-23");
            connection.execute(insert, 3L, "Cid", "2001-07-15");

            // Every column reference below uses this reference's alias, so all of them resolve
            // against the same table.
            TableReference table = new TableReference(null, person, new SqlAlias());
            ColumnSqlExpression nameColumn = new ColumnSqlExpression(table.getAlias(), name);
            // The select computes id > ? ordered by name descending. With 1 bound, Bob (2) and Cid
            // (3) qualify and print as Cid, then Bob.
            SelectOperator select = new SelectOperator(false, List.of(), List.of(
                new ColumnAssignment(id, new ColumnSqlExpression(table.getAlias(), id)),
                new ColumnAssignment(name, nameColumn),
                new ColumnAssignment(born, new ColumnSqlExpression(table.getAlias(), born))),
                null, table, new GtSqlExpression(new ColumnSqlExpression(table.getAlias(), id), new ParamSqlExpression()),
                List.of(), null, List.of(new OrderItem(nameColumn, SortOrder.DESC)), null, null);
            System.out.println("Persons with id > 1, by name descending:");
            // The inner try closes the row set before the outer try closes the connection.
            try (ISqlRowSet rows = connection.executeQuery(select, 1L))
            {
                while (rows.next())
                {
                    LocalDate date = rows.getLocalDate(born);
                    System.out.println("  " + rows.getLong(id) + " " + rows.getString(name) + " " + date);
                }
            }
        }

        System.out.println("Tables in " + file + ":");
        // Only tables are listed here; views are reported separately by introspection.
        for (CreateTableOperator table : dataSource.getIntrospection().getTables())
        {
            System.out.println("  " + table.getTableName().getName());
            for (Column column : table.getColumns())
            {
                ColumnDefinition definition = column.getDefinition();
                // Each line shows the column name and the simple class name of its SQL type,
                // followed by NOT NULL when the column is not nullable and PRIMARY KEY when it is
                // flagged.
                System.out.println("    " + column.getName().getName() + " "
                    + definition.getSqlType().getClass().getSimpleName()
                    + (definition.isNullable() ? "" : " NOT NULL")
                    + (definition.isPrimaryKey() ? " PRIMARY KEY" : ""));
            }
        }
    }
}
