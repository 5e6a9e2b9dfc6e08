/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A response body of one page of a search: its items, the search form, the totals, or the error.
 */
@Data
public class ResponseListWrapper<T, F> {

    protected List<T> list = new ArrayList<>();

    protected F searchForm;

    protected long totalCount;

    protected int totalPage;

    protected ErrorDTO error;

    public void addListItem(T item) {
        list.add(item);
    }
}
