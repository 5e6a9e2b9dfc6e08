/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.configuration.platform;

public enum SearchProvider {
    JPA,
    HIBERNATE
}
