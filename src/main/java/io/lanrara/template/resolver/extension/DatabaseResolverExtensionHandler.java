/*
 * Supplies Thymeleaf template source from the database as a handler registered with
 * rcmTemplateResolverExtensionManager at priority 100. The tenant alias comes from a
 * TemplateResolveRequest in the resolution attributes, or otherwise from the current web request
 * context. The resource name is used as the template path for the tenant-scoped lookup. A match is
 * reported as HANDLED with the stored source, and no match as NOT_HANDLED.
 */
package io.lanrara.template.resolver.extension;

import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.extension.ExtensionResultStatusType;
import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.tenant.TenantHelper;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionHandler;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.domain.Template;
import io.lanrara.template.service.TemplateService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;

@RegisterExtensionHandler(
        manager = "rcmTemplateResolverExtensionManager",
        priority = 100
)
public class DatabaseResolverExtensionHandler implements TemplateResolverExtensionHandler {

    protected final TemplateService templateService;


    public DatabaseResolverExtensionHandler(@Qualifier("rcmTemplateService") final TemplateService templateService) {
        this.templateService = templateService;
    }

    @Override
    public ExtensionResultStatusType resolveTemplateSource(final String resourceName, final Map<String, Object> templateResolutionAttributes, final ExtensionResultHolder<String> result) {

        String tenantAlias = null;

        // A null attribute map skips straight to the web-context fallback.
        if(templateResolutionAttributes != null) {
            // The type check also ignores a "request" entry of any other type instead of failing
            // on the cast.
            if(templateResolutionAttributes.containsKey("request") && templateResolutionAttributes.get("request") instanceof TemplateResolveRequest) {
                final TemplateResolveRequest request = (TemplateResolveRequest) templateResolutionAttributes.get("request");
                tenantAlias = request.getTenantAlias();
            }
        }

        // Also reached when the request carries a null alias, so a request with no tenant still
        // resolves under the alias of the current web request.
        if(tenantAlias == null) {
            tenantAlias = TenantHelper.getTenantAliasFromWebRequestContext();
        }

        Template template = templateService.findTemplateByTemplatePath(tenantAlias, resourceName);

        if(template != null) {
            // A stored template with null source code is still reported as HANDLED, with a null
            // result.
            result.setResult(template.getSourceCode());
            return ExtensionResultStatusType.HANDLED;
        }

        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
