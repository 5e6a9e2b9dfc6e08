/*
 * Declares the storage operations for Template entities that TemplateManageServiceImpl builds on:
 * lookup by id or by tenant alias and path, paged search, a duplicate check, save, and a delete
 * that reports success as a boolean.
 */
package io.lanrara.template.service;

import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.domain.Template;

import java.util.Optional;

import org.springframework.data.domain.Page;

public interface TemplateService {
	Template findTemplateByTemplatePath(String tenantAlias, String templatePath);
	boolean checkDuplicates(CheckDuplicateForm form);
	Page<Template> getTemplates(TemplateSearchForm searchForm);
	Optional<Template> findById(Long templateId);
	Template save(Template template);
	boolean delete(Template template);
}
