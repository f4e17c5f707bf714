/*
 * Engine factory that builds a SqliteDatabaseIntrospection over the given framework and JDBC
 * connection suppliers. It holds no state, so each call returns a new independent instance.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.sqlframework.IDatabaseIntrospection;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.engine.IDatabaseIntrospectionFactory;

import java.sql.Connection;

import java8.util.function.Supplier;

public class SqliteDatabaseIntrospectionFactory
    implements IDatabaseIntrospectionFactory
{

    @Override
    public IDatabaseIntrospection create(Supplier<ISqlConnection> sqlConnectionSupplier,
        Supplier<Connection> jdbcConnectionSupplier)
    {
        return new SqliteDatabaseIntrospection(sqlConnectionSupplier, jdbcConnectionSupplier);
    }
}
