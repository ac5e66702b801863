/*
 * Implements SellingOrdersService by forwarding both calls to the API from AiGrowService and
 * delivering the results on the Android main thread through observeOn.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.SellingOrderListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SellingOrdersServiceImplementation implements SellingOrdersService {
    private AiGrowService aiGrowService;

    public SellingOrdersServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    @Override
    public Observable<SellingOrderListResponce> getSellingOrderList(String userId,String token,String page) {
        return aiGrowService.getApi().getSellingoOrdersList(userId,token,page)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parameters bind to the interface by position, so the interface's postId and type arrive here
     * as typeId and forType and reach doFavorite in that order.
     */
    @Override
    public Observable<SellingOrderListResponce> doFavourite(String userId, String token, String typeId, String forType) {
        return aiGrowService.getApi().doFavorite(userId,token,typeId,forType)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
