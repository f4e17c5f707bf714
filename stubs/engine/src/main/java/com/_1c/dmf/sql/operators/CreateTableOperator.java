// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public class CreateTableOperator
    extends SqlOperator
{
    private final Table table;
    private final List<Column> columns;
    private final List<TableConstraint> constraints;
    private final boolean createIfNotExist;

    public CreateTableOperator(Table table, List<Column> columns, Collection<TableConstraint> constraints,
        boolean createIfNotExist)
    {
        this.table = table;
        this.columns = ImmutableList.copyOf(columns);
        this.constraints = ImmutableList.copyOf(constraints);
        this.createIfNotExist = createIfNotExist;
    }

    public Table getTable()
    {
        return table;
    }

    public SqlIdentifier getTableName()
    {
        return table.getTableName();
    }

    public List<Column> getColumns()
    {
        return columns;
    }

    public List<TableConstraint> getConstraints()
    {
        return constraints;
    }

    public boolean isCreateIfNotExist()
    {
        return createIfNotExist;
    }

    public abstract static class TableConstraint
    {
        @Nullable
        private final SqlIdentifier name;

        protected TableConstraint(@Nullable SqlIdentifier name)
        {
            this.name = name;
        }

        @Nullable
        public SqlIdentifier getName()
        {
            return name;
        }
    }

    public static class PrimaryKeyConstraint
        extends TableConstraint
    {
        private final List<SqlIdentifier> columns;

        public PrimaryKeyConstraint(@Nullable SqlIdentifier name, List<SqlIdentifier> columns)
        {
            super(name);
            this.columns = ImmutableList.copyOf(columns);
        }

        public List<SqlIdentifier> getColumns()
        {
            return columns;
        }
    }

    public static class UniqueConstraint
        extends TableConstraint
    {
        private final List<SqlIdentifier> columns;

        public UniqueConstraint(@Nullable SqlIdentifier name, List<SqlIdentifier> columns)
        {
            super(name);
            this.columns = ImmutableList.copyOf(columns);
        }

        public List<SqlIdentifier> getColumns()
        {
            return columns;
        }
    }
}
