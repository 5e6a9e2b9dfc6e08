/*
 * Declares the HTTP routes under /templates for the same seven operations as
 * TemplateClientService, each answering a ResponseEntity around the wrapper. Spring MVC binds path
 * variables and JSON bodies to the forms, whose validate methods raise the error types that the
 * tests read back.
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

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The REST mappings of the template service.
 */
@RequestMapping("/templates")
public interface TemplateEndpoint {

    @PostMapping("/resolve")
    ResponseEntity<ResponseWrapper<String>> resolveTemplate(@RequestBody TemplateResolveRequest request);

    /**
     * Search is a POST so the form arrives as a JSON body; the tests expect page items without
     * their source code.
     */
    @PostMapping("/search")
    ResponseEntity<ResponseListWrapper<TemplateDTO, TemplateSearchForm>> searchTemplates(@RequestBody TemplateSearchForm searchForm);

    @GetMapping("/{id}")
    ResponseEntity<ResponseWrapper<TemplateDTO>> getTemplate(@PathVariable("id") Long id);

    /**
     * Delete takes its ids from a JSON body rather than from the path.
     */
    @DeleteMapping
    ResponseEntity<ResponseWrapper<Boolean>> deleteTemplates(@RequestBody DeleteTemplateForm form);

    /**
     * In the tests a body with no id still fails with TEMPLATE_PATH_REQUIRED rather than NO_ID, so
     * the path id counts as the form's id.
     */
    @PutMapping("/{id}")
    ResponseEntity<ResponseWrapper<Boolean>> updateTemplate(@PathVariable("id") Long id, @RequestBody UpdateTemplateForm form);

    @PostMapping
    ResponseEntity<ResponseWrapper<TemplateDTO>> createTemplate(@RequestBody CreateTemplateForm form);

    @PostMapping("/duplicates")
    ResponseEntity<ResponseWrapper<Boolean>> checkDuplicates(@RequestBody CheckDuplicateForm form);
}
