/*
 * Declares the localizable error texts raised when an operator cannot be expressed in SQLite; each
 * method returns the message for one such case.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.DbObjectType;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.QueryCombinationType;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
interface IMessagesList {
	/**
	 * A single shared instance built by LocalizableFactory from this interface; every call site
	 * reaches its messages through this constant.
	 */
	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

	@DefaultString("Computed column is not supported in SQLite")
	String computed_column_is_not_supported();

	@DefaultString("Alter table actions {0} is not supported in SQLite")
	String alter_table_actions_is_not_supported(String actions);

	@DefaultString("Clustered index is not supported in SQLite")
	String clustered_index_is_not_supported();

	@DefaultString("Drop if existing is not supported in SQLite")
	String drop_if_existing_is_not_supported();

	@DefaultString("Rename of {0} is not supported in SQLite")
	String rename_is_not_supported(DbObjectType objectType);

	@DefaultString("ALL modifier is not supported for {0} in SQLite")
	String all_modifier_is_not_supported(QueryCombinationType queryCombinationType);

	@DefaultString("Update from table source is not supported in SQLite")
	String update_from_table_source_is_not_supported();

	/**
	 * Used by the DELETE evaluator when the table source differs from the delete target.
	 */
	@DefaultString("Delete from table source is not supported in SQLite")
	String delete_from_table_source_is_not_supported();

	/**
	 * Used when appendConstraint meets a constraint that is neither PRIMARY KEY nor UNIQUE.
	 */
	@DefaultString("Table constraint {0} is not supported")
	String unsupported_table_constraint(CreateTableOperator.TableConstraint constraint);

	@DefaultString("Combination operator does not support combine other combination in SQLite")
	String unsupported_combination_operator_with_combines();

	@DefaultString("Combination operator does not support combine ordered queries in SQLite")
	String unsupported_union_ordered_queries();

	@DefaultString("Combination operator does not support combine queries with limit or skip in SQLite")
	String unsupported_union_with_skip_or_limited_queries();

	/**
	 * Used by the CREATE TABLE evaluator when more than one column is an identity column.
	 */
	@DefaultString("Table definition should contain at most 1 identity column in SQLite")
	String too_much_identity_columns();

	/**
	 * Used by the SELECT evaluator when DISTINCT comes with a non-empty DISTINCT ON list.
	 */
	@DefaultString("Select operator with \"distinct on\" is not supported for SQLite")
	String unsupported_select_operator_with_distinct_on();
}
