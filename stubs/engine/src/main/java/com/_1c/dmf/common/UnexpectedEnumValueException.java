// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.common;

public class UnexpectedEnumValueException
    extends RuntimeException
{
    public UnexpectedEnumValueException(Enum<?> value)
    {
        super("Unexpected value " + value.getDeclaringClass().getName() + "." + value.name());
    }
}
