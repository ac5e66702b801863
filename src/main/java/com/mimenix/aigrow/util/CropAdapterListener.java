/*
 * Callbacks for picking a category, crop or variety, and for naming a new crop or variety, by name
 * or as a CropVariety with CropVarietyExpectedData. It also confirms a crop, variety or new crop
 * cycle with a flag.
 */
package com.mimenix.aigrow.util;

import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.dto.CropVarietyExpectedData;

public interface CropAdapterListener {
    void onCategorySelected(Category category);

    void onVarietySelected(CropVariety cropVariety);

    void onCropSelected(Crop crop);

    void newVariety(String variety);

    void newVariety(CropVariety variety, CropVarietyExpectedData varietyExpectedData);

    void newCrop(String crop);

    void confirmCrop(boolean isNew);

    void confirmVarity(boolean isNew);

    void confirmNewCropCycle(boolean isNew);
}
