/*
 * Wraps a named input stream as a Thymeleaf template resource. A resource counts as existing only
 * while its stream is non-null.
 */
package io.lanrara.template.resolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.thymeleaf.templateresource.ITemplateResource;

@Data
@AllArgsConstructor
public class TemplateResource implements ITemplateResource {

    protected String resourceName;

    protected InputStream inputStream;

    @Override
    public String getDescription() {
        return "RCM_TEMPLATE";
    }

    @Override
    public String getBaseName() {
        return resourceName;
    }

    @Override
    public boolean exists() {
        return inputStream != null;
    }

    /**
     * No charset is passed, so bytes are decoded with the platform default charset.
     */
    @Override
    public Reader reader() throws IOException {
        return inputStream == null ? null : new BufferedReader(new InputStreamReader(inputStream));
    }

    /**
     * Relative locations are not supported, and callers get no resource for any location.
     */
    @Override
    public ITemplateResource relative(String relativeLocation) {
        return null;
    }
}
