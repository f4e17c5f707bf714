// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class MultiTableSource
    extends TableSource
{
    private final List<TableSource> tableSources;

    public MultiTableSource(List<TableSource> tableSources)
    {
        this.tableSources = ImmutableList.copyOf(tableSources);
    }

    public List<TableSource> getTableSources()
    {
        return tableSources;
    }
}
