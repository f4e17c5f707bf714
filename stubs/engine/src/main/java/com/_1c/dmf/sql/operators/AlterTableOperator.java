// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class AlterTableOperator
    extends SqlOperator
{
    private final SqlIdentifier tableName;
    private final List<AlterTableAction> actions;

    public AlterTableOperator(SqlIdentifier tableName, List<AlterTableAction> actions)
    {
        this.tableName = tableName;
        this.actions = ImmutableList.copyOf(actions);
    }

    public SqlIdentifier getTableName()
    {
        return tableName;
    }

    public List<AlterTableAction> getActions()
    {
        return actions;
    }

    public abstract static class AlterTableAction
    {
        protected AlterTableAction()
        {
        }
    }

    public static class AddColumn
        extends AlterTableAction
    {
        private final SqlIdentifier columnName;
        private final ColumnDefinition columnDefinition;

        public AddColumn(SqlIdentifier columnName, ColumnDefinition columnDefinition)
        {
            this.columnName = columnName;
            this.columnDefinition = columnDefinition;
        }

        public SqlIdentifier getColumnName()
        {
            return columnName;
        }

        public ColumnDefinition getColumnDefinition()
        {
            return columnDefinition;
        }
    }
}
