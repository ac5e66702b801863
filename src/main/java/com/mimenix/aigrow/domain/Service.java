package com.mimenix.aigrow.domain;

/**
 * A <code>Service</code> represents a set of computational methods that can execute business logic,
 * A service is where the investigator expresses the tasks a system should perform by combining domain objects.
 */

public interface Service {
}
