// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sqlframework.IDatabaseIntrospection;
import com._1c.dmf.sqlframework.IDbmsVersionProvider;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.ISqlDataSource;
import com._1c.dmf.sqlframework.SqlFrameworkException;
import com.e1c.annotations.Nullable;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

// Every connection it gives is a new JDBC connection of the data source.
public class SqlDataSource
    implements ISqlDataSource
{
    private final DataSource dataSource;
    private final ISqlConnectionFactory sqlConnectionFactory;
    private final IDatabaseIntrospectionFactory introspectionFactory;
    @Nullable
    private final IDbmsVersionProvider dbmsVersionProvider;

    public SqlDataSource(DataSource dataSource, ISqlConnectionFactory sqlConnectionFactory,
        IDatabaseIntrospectionFactory introspectionFactory, @Nullable IDbmsVersionProvider dbmsVersionProvider)
    {
        this.dataSource = dataSource;
        this.sqlConnectionFactory = sqlConnectionFactory;
        this.introspectionFactory = introspectionFactory;
        this.dbmsVersionProvider = dbmsVersionProvider;
    }

    @Override
    public ISqlConnection getConnection()
    {
        return sqlConnectionFactory.createSqlConnection(openConnection(), dbmsVersionProvider);
    }

    @Override
    public IDatabaseIntrospection getIntrospection()
    {
        return introspectionFactory.create(this::getConnection, this::openConnection);
    }

    private Connection openConnection()
    {
        try
        {
            return dataSource.getConnection();
        }
        catch (SQLException e)
        {
            throw new SqlFrameworkException("Cannot open a connection to the database", e);
        }
    }
}
