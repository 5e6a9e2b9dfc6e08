/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.data;

import io.lanrara.common.configuration.ApplicationContextHolder;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.search.mapper.orm.Search;

/**
 * A Hibernate Search query: the keyword as a part of any of the (keyword) fields, a blank keyword
 * matching all. It runs in an entity manager of its own.
 */
public class HibernateSearchContext<T> {

    protected final Class<T> entityClass;

    protected final SearchForm searchForm;

    protected final String[] fields;

    public HibernateSearchContext(Class<T> entityClass, SearchForm searchForm, String[] fields) {
        this.entityClass = entityClass;
        this.searchForm = searchForm;
        this.fields = fields;
    }

    public HibernateSearchResult<T> getResult() {
        String keyword = searchForm.getKeyword();
        try (EntityManager entityManager = ApplicationContextHolder.getBean(EntityManagerFactory.class).createEntityManager()) {
            return new HibernateSearchResult<>(Search.session(entityManager)
                    .search(entityClass)
                    .where(f -> StringUtils.isBlank(keyword) ? f.matchAll() : f.wildcard().fields(fields).matching("*" + keyword + "*"))
                    .fetch(searchForm.getPage() * searchForm.getSize(), searchForm.getSize()), searchForm.getSize());
        }
    }
}
