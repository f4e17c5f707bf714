// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql;

public final class SqlIdentifier
{
    private final String name;

    private SqlIdentifier(String name)
    {
        this.name = name;
    }

    public static SqlIdentifier name(String name)
    {
        return new SqlIdentifier(name);
    }

    public String getName()
    {
        return name;
    }

    // Identifiers are compared by name: the library looks them up in lists.
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof SqlIdentifier && name.equals(((SqlIdentifier)obj).name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    // Messages print identifiers.
    @Override
    public String toString()
    {
        return name;
    }
}
