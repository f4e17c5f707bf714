// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.common;

public final class Pair<A, B>
{
    private final A first;
    private final B second;

    private Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> pair(A first, B second)
    {
        return new Pair<>(first, second);
    }

    public A getFirst()
    {
        return first;
    }

    public B getSecond()
    {
        return second;
    }
}
