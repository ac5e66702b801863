package com.mimenix.aigrow.common;

/**
 * Six lower-case notification category strings, each equal to its constant name.
 */
public interface NotificationTypes {
    String order = "order";
    String harvest = "harvest";
    String device_warning = "device_warning";
    String device_task = "device_task";
    String plant_info = "plant_info";
    String crop_cycle = "crop_cycle";
}
