/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.data;

import org.springframework.data.domain.Page;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface SimpleSearchRepository<T, ID> extends JpaRepository<T, ID>, JpaSpecificationExecutor<T> {
    default Page<T> findAll(SimpleSearchContext<T> context) {
        return findAll(context.getSpecification(), context.getPageable());
    }
}
