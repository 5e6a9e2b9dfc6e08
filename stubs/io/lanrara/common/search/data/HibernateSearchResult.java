/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.data;

import lombok.Getter;

import org.hibernate.search.engine.search.query.SearchResult;

@Getter
public class HibernateSearchResult<T> {

    protected final SearchResult<T> result;

    protected final long totalCount;

    protected final int totalPage;

    public HibernateSearchResult(SearchResult<T> result, int pageSize) {
        this.result = result;
        this.totalCount = result.total().hitCount();
        this.totalPage = (int) Math.ceil((double) totalCount / pageSize);
    }
}
