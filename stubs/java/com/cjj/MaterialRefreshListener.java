// Stand-in for the cjj MaterialRefreshLayout library (not its code): callbacks for pull-to-refresh and pull-up load-more.
package com.cjj;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout layout);

    void onRefreshLoadMore(MaterialRefreshLayout layout);
}
