/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain.template;

public interface NameDescription<T> {
    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);
}
