// Stand-in for play-services-plus's People (not served by any registry): the people API
// LoginActivity calls through Plus.PeopleApi.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface People {

    /**
     * Outcome of a load request.
     */
    interface LoadPeopleResult extends Result {
    }

    PendingResult<LoadPeopleResult> load(GoogleApiClient googleApiClient, String personId);
}
