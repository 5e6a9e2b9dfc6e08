/*
 * Holds the tenant alias and template path that together identify a template. Each with-method
 * sets one field and returns this for chaining, and CreateTemplateForm inherits both fields and
 * the check.
 */
package io.lanrara.template.data;

import io.lanrara.template.service.exception.AssetTemplateErrorType;
import io.lanrara.template.service.exception.AssetTemplateException;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class CheckDuplicateForm {

    protected String tenantAlias;

    protected String templatePath;

    public CheckDuplicateForm withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    public CheckDuplicateForm withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    /**
     * Tenant alias is checked first, so a form blank in both gives TENANT_ALIAS_REQUIRED;
     * whitespace-only values count as blank.
     */
    public void validate() throws AssetTemplateException {
        if (StringUtils.isBlank(tenantAlias)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TENANT_ALIAS_REQUIRED);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
    }
}
