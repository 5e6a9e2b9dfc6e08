/*
 * Gives static code access to TemplateService's duplicate check by fetching the Spring bean from
 * ApplicationContextHolder.
 */
package io.lanrara.template.service;

import io.lanrara.common.configuration.ApplicationContextHolder;
import io.lanrara.template.data.CheckDuplicateForm;

public class TemplateServiceHelper {

    private static TemplateService templateService;

    protected static TemplateService getTemplateService() {
        // The bean is looked up on first use and kept in the static field, so the application
        // context must be ready before the first call.
        if (templateService == null) {
            templateService = ApplicationContextHolder.getBean(TemplateService.class);
        }
        return templateService;
    }

    public static boolean checkDuplicates(CheckDuplicateForm form) {
        return getTemplateService().checkDuplicates(form);
    }
}
