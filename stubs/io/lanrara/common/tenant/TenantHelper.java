/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.tenant;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class TenantHelper {

    public static final String TENANT_ALIAS_HEADER = "X-Tenant-Alias";

    /**
     * The tenant alias in the header of the current web request, or null outside of one.
     */
    public static String getTenantAliasFromWebRequestContext() {
        return RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes
                ? attributes.getRequest().getHeader(TENANT_ALIAS_HEADER)
                : null;
    }
}
