package com.mimenix.aigrow.util;

import java.util.List;

/**
 * Reports scan progress and the final list of addresses found.
 */
public interface NewtworkIPScan {
    void foundedNetowrk(List<String> network);
    void progress(int progress);
}
