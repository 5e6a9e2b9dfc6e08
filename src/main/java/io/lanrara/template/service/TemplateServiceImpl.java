/*
 * Implements TemplateService on the template repository from TemplateDao, with Spring caching on
 * the path lookup. Reads by id, searches and duplicate checks go straight to the repository, while
 * findTemplateByTemplatePath is served from the cache once its key has been filled. Spring's proxy
 * applies the cache annotations, so they take effect only on calls made through the bean, as
 * TemplateManageServiceImpl makes them.
 */
package io.lanrara.template.service;

import io.lanrara.common.search.data.SimpleSearchContext;
import io.lanrara.template.dao.TemplateDao;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.domain.Template;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Path lookups are cached in "template-entity" under a key of tenant alias plus template path.
 * save evicts every entry, as a changed path leaves the old key behind; delete evicts that same key.
 */
@Service("rcmTemplateService")
@CacheConfig(
        cacheNames = "template-entity",
        cacheManager = "rcmAssetRedisCacheManager")
public class TemplateServiceImpl implements TemplateService {

    protected final TemplateDao dao;

    public TemplateServiceImpl(TemplateDao dao) {
        this.dao = dao;
    }

    @Override
    @Cacheable(key = "{#tenantAlias, #templatePath}")
    public Template findTemplateByTemplatePath(String tenantAlias, String templatePath) {
        // A null result means no template matches, and both checkDuplicates and
        // TemplateManageServiceImpl.getTemplate treat it that way.
        return dao.getTemplateRepository().findTemplateByTemplatePath(tenantAlias, templatePath);
    }

    @Override
    public boolean checkDuplicates(CheckDuplicateForm form) {
        // Queries the repository directly rather than through the cached method, so the answer
        // does not depend on a cache entry.
        Template template = dao.getTemplateRepository().findTemplateByTemplatePath(form.getTenantAlias(), form.getTemplatePath());
        return template != null;
    }

    @Override
    public Page<Template> getTemplates(TemplateSearchForm searchForm) {
        // The search form and the templatePath field list mirror those that the Hibernate branch
        // of TemplateManageServiceImpl.searchTemplates passes to its own context.
        SimpleSearchContext simpleSearchContext = new SimpleSearchContext(
                Template.class,
                searchForm,
                new String[]{"templatePath"}
        );
        return dao.getTemplateRepository().findAll(simpleSearchContext);
    }

    @Override
    public Optional<Template> findById(Long templateId) {
        return dao.getTemplateRepository().findById(templateId);
    }

    @Override
    @Transactional
    @CacheEvict(allEntries = true)
    public Template save(Template template) {
        return dao.getTemplateRepository().save(template);
    }

    @Override
    @CacheEvict(key = "{#template.tenantAlias, #template.templatePath}")
    public boolean delete(Template template) {
        try {
            dao.getTemplateRepository().delete(template);
            return true;
        }
        catch (Exception e) {
            // a failed delete is reported as false
        }
        return false;
    }
}
