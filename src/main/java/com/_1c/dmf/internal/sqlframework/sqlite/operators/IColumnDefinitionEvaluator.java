/*
 * Turns a column definition into the SQL text that CREATE TABLE writes after the column name.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;

/**
 * Генератор определения колонки.
 */
public interface IColumnDefinitionEvaluator {
	String evaluate(ColumnDefinition self, ISqlEvaluationContext context);
}
