// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.types.sqlite;

public final class SqliteTypes
{
    private SqliteTypes()
    {
    }

    public static TextSqliteType text()
    {
        return new TextSqliteType();
    }

    public static IntegerSqliteType integer()
    {
        return new IntegerSqliteType();
    }

    public static RealSqliteType real()
    {
        return new RealSqliteType();
    }

    public static BlobSqliteType blob()
    {
        return new BlobSqliteType();
    }
}
