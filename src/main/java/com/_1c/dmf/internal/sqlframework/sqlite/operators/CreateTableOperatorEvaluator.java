/*
 * Builds the SQLite statements for a CREATE TABLE operator: one CREATE [TEMP] TABLE statement,
 * optionally followed by the statements for an index named after the table that carries the
 * primary key. When the table has an identity column, the primary-key attribute is removed from
 * every column definition. The remaining key columns, taken either from column definitions or from
 * a PRIMARY KEY table constraint, become the index's columns instead. Column text comes from the
 * injected column definition evaluator, while names and the index statements come from the
 * evaluation context. At most one identity column and one such key source are accepted.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Генерация SQL-выражения для создания таблицы для SQLite
 */
public class CreateTableOperatorEvaluator implements ISqlOperatorEvaluator<CreateTableOperator> {

	/**
	 * The primary key index of a table is named by this prefix followed by the table name, since
	 * SQLite index names are shared by the whole database.
	 */
	private static final SqlIdentifier PRIMARY_KEY_INDEX_NAME = SqlIdentifier.name("_DMF_SQL_AUTO_INDEX_FROM_PRIMARY_KEY_");

	/**
	 * Renders each column's type and attributes; the column name is rendered separately through
	 * the context.
	 */
	private final IColumnDefinitionEvaluator columnDefinitionEvaluator;

	public CreateTableOperatorEvaluator(IColumnDefinitionEvaluator columnDefinitionEvaluator) {
		Preconditions.checkNotNull(columnDefinitionEvaluator, "columnDefinitionEvaluator must not be null");
		this.columnDefinitionEvaluator = columnDefinitionEvaluator;
	}

	@Override
	public Class<CreateTableOperator> evaluableType() {
		return CreateTableOperator.class;
	}

	@Override
	public List<String> evaluateSql(CreateTableOperator self, ISqlEvaluationContext context) {

		// Collected once: the count is checked here, and the list later decides both whether keys
		// are rewritten and how a PRIMARY KEY constraint is handled.
		List<Column> identityColumns = StreamSupport.stream(self.getColumns())
				.filter(column -> column.getDefinition().isIdentityColumn())
				.collect(Collectors.toList());

		if (identityColumns.size() > 1)
			throw new UnsupportedEvaluableException(IMessagesList.Messages.too_much_identity_columns(), self);


		CreateIndexOperator primaryKeyIndex = null;
		// Built even when no index is emitted; for a table named T it is the prefix followed
		// directly by T.
		SqlIdentifier primaryKeyIndexName =
				SqlIdentifier.name(PRIMARY_KEY_INDEX_NAME.getName() + self.getTableName().getName());
		List<Column> columns;

		// Without an identity column, the columns and any PRIMARY KEY constraint are written into
		// the table body as given.
		if (identityColumns.isEmpty()) {
			columns = self.getColumns();
		}
		else {
			// Создается индекс с признаком первичного ключа. И удаляются атрибуты первичного ключа из колонок таблицы.
			columns = new ArrayList<Column>();
			List<SqlIdentifier> primaryKeyColumnNames = new ArrayList<SqlIdentifier>();

			// Every column, the identity column included, is copied with the primary-key attribute
			// cleared, so the table body declares no column-level key.
			for (Column column : self.getColumns()) {
				columns.add(
						SqlOperators.column(column.getName(), column.getDefinition().withPrimaryKey(false)));

				// The identity column is left out of the index column list. Example: id (identity,
				// key) and code (key) give index columns [code].
				if (column.getDefinition().isPrimaryKey() && !column.getDefinition().isIdentityColumn()) {
					primaryKeyColumnNames.add(column.getName());
				}
			}
			// With no key columns besides the identity column, no index is created here; a PRIMARY
			// KEY constraint may still produce one below.
			if (!primaryKeyColumnNames.isEmpty()) {
				primaryKeyIndex =
						new CreateIndexOperator(
								primaryKeyIndexName,
								self.getTableName(),
								true,
								false,
								primaryKeyColumnNames,
								self.isCreateIfNotExist(),
								false);
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append("CREATE");

		if (self.getTable().isTemporary()) {
			sb.append(" TEMP");
		}

		sb.append(" TABLE ");

		if (self.isCreateIfNotExist()) {
			sb.append("IF NOT EXISTS ");
		}

		// The table name is rendered by the context, like every other identifier in this
		// statement.
		sb.append(context.evaluate(self.getTableName()));

		sb.append(" (");

		// Each column becomes its name, a space, then its definition text, and the columns are
		// joined by commas.
		Joiner.on(", ").appendTo(sb, StreamSupport.stream(columns)
				.map((Column c) -> context.evaluate(c.getName()) +
						" " +
						columnDefinitionEvaluator.evaluate(c.getDefinition(), context))
				.iterator());

		// Constraints follow the columns inside the same parentheses, each preceded by a comma.
		for (CreateTableOperator.TableConstraint constraint : self.getConstraints()) {

			// A PRIMARY KEY constraint is turned into the index only when an identity column
			// exists; otherwise appendConstraint writes it as a normal table constraint.
			if (constraint instanceof CreateTableOperator.PrimaryKeyConstraint && !identityColumns.isEmpty()) {
				if (primaryKeyIndex != null) {
					// Reached when column definitions already supplied key columns, so the key
					// would be declared twice. A second such constraint also fails here, because
					// the first one already set the index.
					throw new IllegalArgumentException("Only one primary key supported");
				}

				List<SqlIdentifier> identityColumnNames = StreamSupport.stream(identityColumns)
						.map(Column::getName)
						.collect(Collectors.toList());

				// Example: constraint columns (id, code) with identity column id give index
				// columns [code].
				List<SqlIdentifier> primaryKeyColumnNames = StreamSupport.stream(((CreateTableOperator.PrimaryKeyConstraint) constraint).getColumns())
						.filter(column -> !identityColumnNames.contains(column)) // Идентифичные уже включены в индекс.
						.collect(Collectors.toList());

				primaryKeyIndex =
						new CreateIndexOperator(
								primaryKeyIndexName,
								self.getTableName(),
								true,
								false,
								primaryKeyColumnNames,
								self.isCreateIfNotExist(),
								false);
				// The constraint became the index, so it is not written into the table body.
				continue;
			}

			sb.append(", ");
			appendConstraint(sb, constraint, context);
		}

		sb.append(")");

		List<String> result = new ArrayList<String>();
		result.add(sb.toString());
		// The index statements come after CREATE TABLE, because the index refers to the table that
		// the first statement creates.
		if (primaryKeyIndex != null) {
			result.addAll(context.evaluate(primaryKeyIndex));
		}

		// Callers get an unmodifiable list with the table statement first, then any index
		// statements.
		return ImmutableList.copyOf(result);
	}

	/**
	 * Appends one table constraint as an optional CONSTRAINT name followed by PRIMARY KEY (...) or
	 * UNIQUE (...); any other constraint type raises UnsupportedEvaluableException. The caller
	 * adds the separating comma.
	 */
	private void appendConstraint(StringBuilder sb, CreateTableOperator.TableConstraint constraint, ISqlEvaluationContext context) {
		// Unnamed constraints are written without the CONSTRAINT clause.
		if (constraint.getName() != null) {
			sb.append("CONSTRAINT ").append(context.evaluate(constraint.getName())).append(" ");
		}

		if (constraint instanceof CreateTableOperator.PrimaryKeyConstraint) {
			sb.append("PRIMARY KEY (");
			Joiner.on(", ").appendTo(
					sb,
					StreamSupport.stream(((CreateTableOperator.PrimaryKeyConstraint) constraint)
							.getColumns())
							.map(context::evaluate)
							.iterator());
			sb.append(")");
		} else if (constraint instanceof CreateTableOperator.UniqueConstraint) {
			sb.append("UNIQUE (");
			Joiner.on(", ").appendTo(
					sb,
					StreamSupport.stream(((CreateTableOperator.UniqueConstraint) constraint)
							.getColumns())
							.map(context::evaluate)
							.iterator());
			sb.append(")");
		} else {
			throw new UnsupportedEvaluableException(IMessagesList.Messages.unsupported_table_constraint(constraint), constraint);
		}
	}
}
