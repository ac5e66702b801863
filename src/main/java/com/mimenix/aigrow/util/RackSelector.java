/*
 * Callback receiving a StructureRack and a boolean flag.
 */
package com.mimenix.aigrow.util;

import com.mimenix.aigrow.dto.StructureRack;

public interface RackSelector {
    void addRack(StructureRack rack, boolean b);
}
