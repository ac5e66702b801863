// Stand-in for play-services-plus's Plus (not served by any registry; the rest of Play services is
// on the class path): the API LoginActivity adds to its GoogleApiClient and the people API it
// loads from. There is no Google+ service behind it, so a load completes at once with a success
// status.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

public final class Plus {

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Plus.API", new PlusClient.Builder(), new Api.ClientKey<PlusClient>());

    /**
     * Ignores both the client and the person id.
     */
    public static final People PeopleApi = (googleApiClient, personId) -> {
        People.LoadPeopleResult result = () -> Status.RESULT_SUCCESS;
        return new CompletedPendingResult<>(result);
    };

    private Plus() {
    }
}
