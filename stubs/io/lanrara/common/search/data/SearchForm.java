/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.data;

/**
 * A keyword, and the page (from 0) and page size of a search.
 */
public interface SearchForm {
    String getKeyword();

    int getPage();

    int getSize();
}
