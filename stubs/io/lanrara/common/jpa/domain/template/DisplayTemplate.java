/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain.template;

public interface DisplayTemplate<T> {
    String getTemplatePath();

    void setTemplatePath(String templatePath);
}
