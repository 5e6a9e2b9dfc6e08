/*
 * Spring repository bean named rcmTemplateDao that only holds the injected TemplateRepository and
 * hands it out through a getter.
 */
package io.lanrara.template.dao;

import org.springframework.stereotype.Repository;

@Repository(value = "rcmTemplateDao")
public class TemplateDao {

    private final TemplateRepository templateRepository;

    public TemplateDao(final TemplateRepository templateRepository) {
        this.templateRepository = templateRepository;
    }

    public TemplateRepository getTemplateRepository() {
        return templateRepository;
    }
}
