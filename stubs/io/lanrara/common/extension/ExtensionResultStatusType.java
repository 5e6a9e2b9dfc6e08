/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.extension;

public enum ExtensionResultStatusType {
    HANDLED,
    NOT_HANDLED
}
