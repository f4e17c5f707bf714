// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sqlframework.IDatabaseIntrospection;
import com._1c.dmf.sqlframework.ISqlConnection;

import java.sql.Connection;

import java8.util.function.Supplier;

public interface IDatabaseIntrospectionFactory
{
    // Each get() opens a new connection, which the caller closes.
    IDatabaseIntrospection create(Supplier<ISqlConnection> sqlConnectionSupplier,
        Supplier<Connection> jdbcConnectionSupplier);
}
