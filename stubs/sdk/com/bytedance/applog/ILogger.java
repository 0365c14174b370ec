// Stand-in for the AppLog SDK's logger (com.bytedance.applog, not served by any registry).
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
