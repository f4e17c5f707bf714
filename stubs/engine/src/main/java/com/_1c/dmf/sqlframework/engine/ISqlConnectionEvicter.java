// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sqlframework.ISqlConnection;

// Told of every new connection, so that it can track and evict (close) them.
public interface ISqlConnectionEvicter
{
    void register(ISqlConnection connection);
}
