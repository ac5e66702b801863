// Stand-in for Firestore's internal QueryData (firebase-firestore is not served): a target to
// watch, with its target id and the labels (or null) its listen request carries.
package com.google.firebase.firestore.c;

import java.util.Map;

public final class zzac {
    private final int targetId;
    private final Map<String, String> labels;

    public zzac(int targetId, Map<String, String> labels) {
        this.targetId = targetId;
        this.labels = labels;
    }

    public int targetId() {
        return targetId;
    }

    /** The labels for the listen request, or null when none are sent. */
    public Map<String, String> labels() {
        return labels;
    }
}
