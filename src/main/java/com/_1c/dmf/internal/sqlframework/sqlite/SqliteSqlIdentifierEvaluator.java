/*
 * Renders an SQL identifier for SQLite as its bare name, without quotes or escaping.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sqlframework.engine.ISqlIdentifierEvaluator;

public class SqliteSqlIdentifierEvaluator implements ISqlIdentifierEvaluator {

	@Override
	public String evaluate(SqlIdentifier identifier) {
		return identifier.getName();
	}

}
