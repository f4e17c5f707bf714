// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

// The base of a dialect's reader.
public abstract class ResultSetDataReader
    implements IResultSetDataReader
{
}
