/* Stand-in for SmartRefreshLayout 1.x RefreshLayout: the layout type handed to the refresh callbacks. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
