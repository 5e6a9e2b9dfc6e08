/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.data;

import jakarta.persistence.criteria.Predicate;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * A JPA search: the keyword as a part of any of the fields, a blank keyword matching all, ordered by id.
 */
public class SimpleSearchContext<T> {

    protected final SearchForm searchForm;

    protected final String[] fields;

    public SimpleSearchContext(Class<T> entityClass, SearchForm searchForm, String[] fields) {
        this.searchForm = searchForm;
        this.fields = fields;
    }

    public Specification<T> getSpecification() {
        String keyword = searchForm.getKeyword();
        return (root, query, builder) -> StringUtils.isBlank(keyword) ? null : builder.or(Arrays.stream(fields)
                .map(field -> builder.like(root.get(field), "%" + keyword + "%"))
                .toArray(Predicate[]::new));
    }

    public Pageable getPageable() {
        return PageRequest.of(searchForm.getPage(), searchForm.getSize(), Sort.by("id"));
    }
}
