/*
 * Carries a template out of the service. It has getters but no setters, so it is filled by
 * chaining with-methods, each of which sets one field and returns this.
 */
package io.lanrara.template.data;

import io.lanrara.common.jpa.domain.Audit;

import java.util.Map;

import lombok.Getter;

@Getter
public class TemplateDTO {

    protected Long id;

    protected String tenantAlias;

    protected String name;

    protected String description;

    protected String templatePath;

    protected Map<String, String> attributes;

    /**
     * The tests expect this to be null in search results and whole on a single get, even when it
     * runs to thousands of characters.
     */
    protected String sourceCode;

    /**
     * Creation and last-change times; the tests expect both to be set once a template is created.
     */
    protected Audit audit;

    public TemplateDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public TemplateDTO withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    public TemplateDTO withName(String name) {
        this.name = name;
        return this;
    }

    public TemplateDTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public TemplateDTO withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    public TemplateDTO withAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }

    public TemplateDTO withSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }

    public TemplateDTO withAudit(Audit audit) {
        this.audit = audit;
        return this;
    }
}
