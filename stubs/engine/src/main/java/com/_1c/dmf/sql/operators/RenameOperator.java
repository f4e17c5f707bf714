// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.DbObjectType;
import com._1c.dmf.sql.SqlIdentifier;

public class RenameOperator
    extends SqlOperator
{
    private final DbObjectType objectType;
    private final SqlIdentifier oldName;
    private final SqlIdentifier newName;

    public RenameOperator(DbObjectType objectType, SqlIdentifier oldName, SqlIdentifier newName)
    {
        this.objectType = objectType;
        this.oldName = oldName;
        this.newName = newName;
    }

    public DbObjectType getObjectType()
    {
        return objectType;
    }

    public SqlIdentifier getOldName()
    {
        return oldName;
    }

    public SqlIdentifier getNewName()
    {
        return newName;
    }
}
