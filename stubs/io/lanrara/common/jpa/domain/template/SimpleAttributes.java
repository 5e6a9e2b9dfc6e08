/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain.template;

import java.util.Map;

public interface SimpleAttributes<T> {
    Map<String, String> getSimpleAttributes();

    void setSimpleAttributes(Map<String, String> simpleAttributes);
}
