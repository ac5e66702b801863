/*
 * Extends BaseResponse with one list of Category objects.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Category;

import java.util.List;

public class CategoryListResponce extends BaseResponse {

    /**
     * The constructor is empty, so category_list is null until setCategory_list is called.
     */
    public CategoryListResponce() {

    }

    private List<Category> category_list;

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }

    public List<Category> getCategory_list() {
        return category_list;
    }
}
