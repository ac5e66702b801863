/*
 * Declares two selling-order calls, a paged order list and a favourite toggle, both returning
 * Observables of SellingOrderListResponce.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.SellingOrderListResponce;

import io.reactivex.Observable;

public interface SellingOrdersService extends  Service {

   Observable<SellingOrderListResponce> getSellingOrderList(String userId, String token,String page);
   Observable<SellingOrderListResponce> doFavourite(String userId, String token,String postId ,String type);

}
