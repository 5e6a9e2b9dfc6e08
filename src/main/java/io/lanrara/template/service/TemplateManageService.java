/*
 * Declares the template operations that the client-facing layer calls: rendering a template to
 * text, searching, reading by id, creating, updating, deleting in bulk and checking a path for
 * duplicates. Each operation returns its outcome inside a ResponseData or ResponseListData
 * wrapper.
 */
package io.lanrara.template.service;

import io.lanrara.common.web.response.ResponseData;
import io.lanrara.common.web.response.ResponseListData;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.data.UpdateTemplateForm;

public interface TemplateManageService {
    /**
     * Returns the rendered output of the template named in the request as a string.
     */
    ResponseData<String> resolveTemplate(TemplateResolveRequest request);
    ResponseListData<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm);

    ResponseData<TemplateDTO> getTemplate(Long id);
    ResponseData<TemplateDTO> createTemplate(CreateTemplateForm form);

    ResponseData<Boolean> updateTemplate(UpdateTemplateForm form);

    ResponseData<Boolean> deleteTemplates(DeleteTemplateForm form);
    ResponseData<Boolean> checkDuplicates(CheckDuplicateForm form);
}
