/*
 * Mirrors the seven operations of TemplateEndpoint but returns the wrapper itself instead of a
 * ResponseEntity; a failure comes back in the wrapper's error, whose message the tests expect to
 * be an AssetTemplateErrorType name.
 */
package io.lanrara.endpoint.template;

import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.data.UpdateTemplateForm;

/**
 * The template operations for other services, answering with the response body alone.
 */
public interface TemplateClientService {
    ResponseWrapper<TemplateDTO> getTemplate(Long id);

    ResponseWrapper<Boolean> deleteTemplates(DeleteTemplateForm form);

    /**
     * The template id travels inside the form, and a form without one answers with error NO_ID.
     */
    ResponseWrapper<Boolean> updateTemplate(UpdateTemplateForm form);

    ResponseWrapper<TemplateDTO> createTemplate(CreateTemplateForm form);

    ResponseWrapper<Boolean> checkDuplicates(CheckDuplicateForm form);

    ResponseListWrapper<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm);

    ResponseWrapper<String> resolveTemplate(TemplateResolveRequest request);
}
