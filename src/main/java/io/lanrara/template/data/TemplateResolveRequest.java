/*
 * A tenant's template path plus the variables to render it with.
 */
package io.lanrara.template.data;

import java.util.Map;

import lombok.Data;

@Data
public class TemplateResolveRequest {

    protected String tenantAlias;

    protected String templatePath;

    protected Map<String, Object> modelMap;
}
