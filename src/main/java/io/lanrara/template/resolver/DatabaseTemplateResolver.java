/*
 * A Spring component that Thymeleaf asks for template text, configured from TemplateProperties.
 * Handlers join the manager named rcmTemplateResolverExtensionManager, and the source that a
 * handler fills in is turned into bytes and wrapped in a TemplateResource.
 */
package io.lanrara.template.resolver;

import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.extension.ExtensionResultStatusType;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionHandler;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionManager;
import io.lanrara.template.configuration.TemplateProperties;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.thymeleaf.IEngineConfiguration;
import org.thymeleaf.templateresolver.AbstractConfigurableTemplateResolver;
import org.thymeleaf.templateresource.ITemplateResource;

/**
 * Resolves templates ahead of the classpath resolver: the first handler of the extension manager
 * that handles the resource name (prefix + template + suffix) gives its source. When none does,
 * the template does not exist here.
 */
@Component
public class DatabaseTemplateResolver extends AbstractConfigurableTemplateResolver {

    protected final TemplateResolverExtensionManager extensionManager;

    public DatabaseTemplateResolver(TemplateProperties properties,
                                    @Qualifier("rcmTemplateResolverExtensionManager") TemplateResolverExtensionManager extensionManager) {
        this.extensionManager = extensionManager;
        // Order 0 puts this resolver before those with a higher order value. With existence
        // checking on, Thymeleaf moves on to the next resolver when the resource does not exist,
        // instead of failing here.
        setOrder(0);
        setCheckExistence(true);
        setPrefix(properties.getPrefix());
        setSuffix(properties.getSuffix());
        setCacheable(properties.isCacheable());
        setCacheTTLMs(properties.getCacheTimeToLive());
        setCharacterEncoding(properties.getEncoding());
    }

    @Override
    protected ITemplateResource computeTemplateResource(IEngineConfiguration configuration, String ownerTemplate, String template, String resourceName, String characterEncoding, Map<String, Object> templateResolutionAttributes) {
        // One holder is shared by every handler in the loop, and it is read only after the first
        // handler that answers HANDLED.
        ExtensionResultHolder<String> result = new ExtensionResultHolder<>();
        for (TemplateResolverExtensionHandler handler : extensionManager.getHandlers()) {
            if (handler.resolveTemplateSource(resourceName, templateResolutionAttributes, result) == ExtensionResultStatusType.HANDLED) {
                // Encoding with characterEncoding, the resolver's configured encoding, lets the
                // reader decode the bytes back to the same text.
                return new TemplateResource(resourceName, new ByteArrayInputStream(result.getResult().getBytes(Charset.forName(characterEncoding))));
            }
        }
        return new TemplateResource(resourceName, null);
    }
}
