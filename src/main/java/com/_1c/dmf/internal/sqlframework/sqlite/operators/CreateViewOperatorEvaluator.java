/*
 * Renders a CreateViewOperator as a single CREATE VIEW statement: the view name, an optional list
 * of column names, then AS and the text of the defining query, which the context evaluates.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.sql.operators.CreateViewOperator;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Генерация SQL-выражения для создания представления для SQLite
 */
public class CreateViewOperatorEvaluator implements ISqlOperatorEvaluator<CreateViewOperator> {

    @Override
    public Class<CreateViewOperator> evaluableType() {
        return CreateViewOperator.class;
    }

    @Override
    public List<String> evaluateSql(CreateViewOperator self, ISqlEvaluationContext context) {

        StringBuilder sb = new StringBuilder();

        sb.append("CREATE VIEW ");
        sb.append(context.evaluate(self.getName()));

        // The column list is omitted when empty, so the view takes its column names from the
        // query.
        if (!self.getColumns().isEmpty()) {
            sb.append(" (");
            Joiner.on(", ").appendTo(sb,
                    StreamSupport.stream(self.getColumns())
                            .map(context::evaluate)
                            .iterator());
            sb.append(")");
        }

        sb.append(" AS ");
        // The query must evaluate to exactly one statement; Guava's getOnlyElement throws for none
        // or for several.
        sb.append(Iterables.getOnlyElement(context.evaluate(self.getSqlQuery())));

        return ImmutableList.of(sb.toString());
    }
}
