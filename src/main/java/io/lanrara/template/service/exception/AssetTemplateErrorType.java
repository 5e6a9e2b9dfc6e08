/*
 * Each name becomes the exception message that responses report.
 */
package io.lanrara.template.service.exception;

public enum AssetTemplateErrorType {
    NO_ID,
    TEMPLATE_NOT_FOUND,
    DUPLICATED,
    TENANT_ALIAS_REQUIRED,
    TEMPLATE_PATH_REQUIRED
}
