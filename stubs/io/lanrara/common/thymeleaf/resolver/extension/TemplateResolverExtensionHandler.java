/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.thymeleaf.resolver.extension;

import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.extension.ExtensionResultStatusType;

import java.util.Map;

/**
 * Finds the source of a template resource, and answers HANDLED when it put it in the result.
 */
public interface TemplateResolverExtensionHandler {
    ExtensionResultStatusType resolveTemplateSource(String resourceName, Map<String, Object> templateResolutionAttributes, ExtensionResultHolder<String> result);
}
