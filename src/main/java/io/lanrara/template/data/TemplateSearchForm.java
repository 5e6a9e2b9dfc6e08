package io.lanrara.template.data;

import io.lanrara.common.search.data.SearchForm;

import lombok.Data;

/**
 * A keyword matched against part of the template path, and a page (from 0) of the given size.
 */
@Data
public class TemplateSearchForm implements SearchForm {

    protected String keyword;

    protected int page = 0;

    protected int size = 10;
}
