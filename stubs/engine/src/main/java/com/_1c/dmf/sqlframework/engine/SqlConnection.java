// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.operators.SqlOperator;
import com._1c.dmf.sqlframework.IDbmsVersionProvider;
import com._1c.dmf.sqlframework.ISqlConnection;
import com.e1c.annotations.Nullable;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

// Evaluates operators to SQL and runs it on the JDBC connection; a dialect adds the transactions.
public abstract class SqlConnection
    implements ISqlConnection
{
    protected final Connection connection;
    private final ISqlEvaluationContextFactory evaluationContextFactory;
    private final ISqlRowSetFactory sqlRowSetFactory;
    private final ISqlExceptionProcessor exceptionProcessor;

    protected SqlConnection(Connection connection, ISqlEvaluationContextFactory evaluationContextFactory,
        ISqlRowSetFactory sqlRowSetFactory, ISqlExceptionProcessor exceptionProcessor,
        @Nullable IDbmsVersionProvider dbmsVersionProvider, @Nullable ISqlConnectionEvicter evicter)
    {
        this.connection = connection;
        this.evaluationContextFactory = evaluationContextFactory;
        this.sqlRowSetFactory = sqlRowSetFactory;
        this.exceptionProcessor = exceptionProcessor;
        if (evicter != null)
        {
            evicter.register(this);
        }
    }

    @Override
    public ISqlRowSet executeQuery(SqlOperator operator, Object... params)
    {
        String sql = Iterables.getOnlyElement(evaluationContextFactory.create().evaluate(operator));
        try
        {
            PreparedStatement statement = connection.prepareStatement(sql);
            try
            {
                bind(statement, params, 0);
                return sqlRowSetFactory.createSqlRowSet(new SqlStatement(statement, statement.executeQuery()),
                    exceptionProcessor, sql);
            }
            catch (SQLException | RuntimeException e)
            {
                statement.close();
                throw e;
            }
        }
        catch (SQLException e)
        {
            throw SqlExceptions.toThrow(exceptionProcessor, e, ImmutableList.of(sql));
        }
    }

    @Override
    public void execute(SqlOperator operator, Object... params)
    {
        List<String> sql = evaluationContextFactory.create().evaluate(operator);
        try
        {
            int bound = 0;
            for (String statementSql : sql)
            {
                try (PreparedStatement statement = connection.prepareStatement(statementSql))
                {
                    bound = bind(statement, params, bound);
                    statement.execute();
                }
            }
            afterExecuteNotQuery();
        }
        catch (SQLException e)
        {
            throw SqlExceptions.toThrow(exceptionProcessor, e, sql);
        }
    }

    @Override
    public void beginTransaction()
    {
        run(this::doBeginTransaction);
    }

    @Override
    public void commit()
    {
        run(this::doCommit);
    }

    @Override
    public void rollback()
    {
        run(this::doRollback);
    }

    @Override
    public void close()
    {
        run(connection::close);
    }

    // Runs after every execute, once all its statements have run.
    protected void afterExecuteNotQuery() throws SQLException
    {
    }

    protected abstract void doBeginTransaction() throws SQLException;

    protected abstract void doCommit() throws SQLException;

    protected abstract void doRollback() throws SQLException;

    // Binds the statement's parameters to the values from the given position on; returns the position after them.
    private static int bind(PreparedStatement statement, Object[] params, int from) throws SQLException
    {
        int count = statement.getParameterMetaData().getParameterCount();
        Preconditions.checkArgument(from + count <= params.length,
            "The SQL takes more than the %s given values", params.length);
        for (int i = 0; i < count; i++)
        {
            statement.setObject(i + 1, params[from + i]);
        }
        return from + count;
    }

    private void run(JdbcAction action)
    {
        try
        {
            action.run();
        }
        catch (SQLException e)
        {
            throw SqlExceptions.toThrow(exceptionProcessor, e, ImmutableList.of());
        }
    }

    private interface JdbcAction
    {
        void run() throws SQLException;
    }
}
