/*
 * Spring Data JPA repository for Template entities keyed by Long, adding one tenant-scoped lookup
 * by path.
 */
package io.lanrara.template.dao;

import io.lanrara.common.search.data.SimpleSearchRepository;
import io.lanrara.template.domain.Template;

import org.springframework.data.jpa.repository.Query;

public interface TemplateRepository extends SimpleSearchRepository<Template, Long> {
    /**
     * Matches on tenant alias and path together, and the single-entity return type expects at most
     * one row for each pair.
     */
    @Query(value = "select template from Template template where template.tenantAlias = :tenantAlias and template.templatePath = :templatePath")
    Template findTemplateByTemplatePath(String tenantAlias, String templatePath);
}
