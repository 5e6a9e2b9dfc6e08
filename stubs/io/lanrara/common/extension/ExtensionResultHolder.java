/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.extension;

import lombok.Data;

/**
 * What an extension handler hands back.
 */
@Data
public class ExtensionResultHolder<T> {
    protected T result;
}
