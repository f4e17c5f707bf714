/*
 * Holds the localizable error texts used by the SQLite table source evaluators. LocalizableFactory
 * builds the shared Messages instance, and each method is annotated with its default text.
 */
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com._1c.dmf.sql.operators.JoinedTable;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
interface IMessagesList
{
	@DefaultString("Dual table source does not support evaluation. Dual table source must be processed in up expression.")
	String dual_table_source_evaluation_not_supported();

	/**
	 * {0} is filled from the join type argument.
	 */
	@DefaultString("Join type {0} is not supported in SQLite")
	String join_type_is_not_supported(JoinedTable.JoinType type);

	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);
}
