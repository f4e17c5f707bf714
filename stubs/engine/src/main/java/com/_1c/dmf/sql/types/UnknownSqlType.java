// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.types;

import com._1c.dmf.sql.SqlType;

public class UnknownSqlType
    extends SqlType
{
    private final String name;

    public UnknownSqlType(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
