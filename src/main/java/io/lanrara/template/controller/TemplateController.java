/*
 * Exposes the template REST endpoints by passing each call straight to TemplateManageService and
 * returning the ResponseEntity that service builds. The controller does no validation, mapping or
 * error handling of its own. The only exception is update, which copies the path id into the form
 * before handing it on.
 */
package io.lanrara.template.controller;

import io.lanrara.common.transformer.ConditionalExcludeScan;
import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.endpoint.template.TemplateEndpoint;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.data.UpdateTemplateForm;
import io.lanrara.template.service.TemplateManageService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@ConditionalExcludeScan
public class TemplateController implements TemplateEndpoint {

    /**
     * Constructor-injected service that every endpoint method delegates to.
     */
    protected final TemplateManageService manageService;

    public TemplateController(TemplateManageService manageService) {
        this.manageService = manageService;
    }

    @Override
    public ResponseEntity<ResponseWrapper<String>> resolveTemplate(final TemplateResolveRequest request) {
        return manageService.resolveTemplate(request);
    }

    @Override
    public ResponseEntity<ResponseListWrapper<TemplateDTO, TemplateSearchForm>> searchTemplates(@RequestBody final TemplateSearchForm searchForm) {
        return manageService.searchTemplates(searchForm);
    }

    @Override
    public ResponseEntity<ResponseWrapper<TemplateDTO>> getTemplate(final Long id) {
        return manageService.getTemplate(id);
    }

    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> deleteTemplates(final DeleteTemplateForm form) {
        return manageService.deleteTemplates(form);
    }

    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> updateTemplate(final Long id, UpdateTemplateForm form) {
        // The id from the path overwrites any id sent in the body, so the service always updates
        // the record named in the URL; for example, a body id of 7 on a request for id 3 updates
        // 3.
        form.setId(id);
        return manageService.updateTemplate(form);
    }

    @Override
    public ResponseEntity<ResponseWrapper<TemplateDTO>> createTemplate(CreateTemplateForm form) {
        return manageService.createTemplate(form);
    }


    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> checkDuplicates(CheckDuplicateForm form) {
        return manageService.checkDuplicates(form);
    }
}
