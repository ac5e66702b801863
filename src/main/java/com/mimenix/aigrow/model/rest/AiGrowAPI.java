/*
 * Declares calls to an .asmx web-service back end as a Retrofit interface: each method posts an
 * application/x-www-form-urlencoded body to a path relative to the Retrofit instance's base URL,
 * and the reply is deserialized into the declared response class by that instance's converter.
 * Each parameter becomes one form field under the exact key in its @Field annotation, in parameter
 * order. Every value is a String, so callers convert numbers, dates, flags and collections
 * themselves. Every method except doCheckUsername also sends a token field. Results come back as
 * RxJava Observables: nothing is sent until subscription, and each new subscription repeats the
 * request.
 */
package com.mimenix.aigrow.model.rest;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GraphDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SellingOrderListResponce;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.model.response.VerityListResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AiGrowAPI {

    /**
     * Posts the credentials together with token and loginMode. Because the Observable is typed to
     * the body, a non-2xx HTTP status reaches the subscriber through onError as an HttpException
     * rather than as an emitted LoginResponse.
     */
    @FormUrlEncoded
    @POST("LoginController.asmx/CheckLoginPOSTJSON")
    Observable<LoginResponse> doLoginAPI(@Field("UserName") String username,
                                         @Field("Password") String Password,
                                         @Field("token") String token,
                                         @Field("loginMode") String loginMode);


    /**
     * Posts only userName; it is the one method in this interface that sends no token field.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/CheckUserNameJSON")
    Observable<BaseResponse> doCheckUsername(@Field("userName") String userName);

    @FormUrlEncoded
    @POST("UserController.asmx/DoesEmailExist")
    Observable<BaseResponse> doCheckEmail(@Field("email") String Email,
                                          @Field("token") String token);

    @FormUrlEncoded
    @POST("UserController.asmx/AddUserJSON")
    Observable<BaseResponse> doCreateAccountAPI(@Field("userName") String UserName,
                                                @Field("password") String Password,
                                                @Field("token") String token,
                                                @Field("gender") String Gender,
                                                @Field("title") String Title,
                                                @Field("mobile") String Mobile,
                                                @Field("email") String Email,
                                                @Field("organizationName") String OrganizationName,
                                                @Field("telephone") String TeleNumber,
                                                @Field("lastName") String LastName,
                                                @Field("firstName") String FirstName,
                                                @Field("country") String Country,
                                                @Field("address") String Address,
                                                @Field("profilePicUrl") String ProfilePicUrl,
                                                @Field("role") String role);

    /**
     * Posts user_id to LoginController; getUserDetailsByID posts id_user to UserController and
     * getUser posts userName, and all three deserialize into UserResponse.
     */
    @FormUrlEncoded
    @POST("LoginController.asmx/getUserDetails")
    Observable<UserResponse> getUserDetails(@Field("user_id") String userID,
                                            @Field("token") String token);

    /**
     * The session to end is identified by loginID rather than by a user ID.
     */
    @FormUrlEncoded
    @POST("LoginController.asmx/LogOut")
    Observable<BaseResponse> doLogOut (@Field("loginID") String loginID,
                                      @Field("token") String token);

    /**
     * Needs the user ID and the id_login value together, alongside the deviceID being linked.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/AddDeviceByUserID")
    Observable<BaseResponse> doAddDeviceByUserId (@Field("userID") String userID,
                                      @Field("deviceID") String deviceID,
                                      @Field("id_login") String idLogin,
                                      @Field("token") String token);


    /**
     * Lists greenhouses for a userID. The next three calls take a greenhouse, span and bay ID in
     * turn, and each key is spelled differently: greenHouseID, spanID, bid.
     */
    @FormUrlEncoded
    @POST("GreenhouseController.asmx/SelectGreenhousesByUserID")
    Observable<GreenHouseResponse> getGreenHouses(@Field("userID") String userID,
                                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("SpanController.asmx/getAllSpan")
    Observable<GreenhouseSpanResponse> getGreenHouseSpans(@Field("greenHouseID") String greenHouseID,
                                                          @Field("token") String token);

    @FormUrlEncoded
    @POST("BayController.asmx/getAllBayInSpan")
    Observable<SpanBaysResponse> getGreenHouseBays(@Field("spanID") String spanID,
                                                           @Field("token") String token);


    /**
     * The bay ID goes under the short key bid, unlike the spanID and greenHouseID keys of the two
     * calls above.
     */
    @FormUrlEncoded
    @POST("RackController.asmx/getAllRackInBayWithoutDevices")
    Observable<BayRacksResponse> getBayRacks(@Field("bid") String bid,
                                                   @Field("token") String token);

    @FormUrlEncoded
    @POST("SmartSensController.asmx/GetNodeDetail")
    Observable<NodeDetailResponse> getNodeDetail(@Field("nodeID") String nodeID,
                                                 @Field("token") String token);

    /**
     * Both node listings return RackSensorNodeResponse, this one keyed by greenhouse_ID and the
     * next by rackID, so one subscriber routine can handle either result type.
     */
    @FormUrlEncoded
    @POST("SmartSensController.asmx/GetAllNodesByGreenHouse")
    Observable<RackSensorNodeResponse> getNodeinGreenHouse(@Field("greenhouse_ID") String greenhouse_ID,
                                                           @Field("token") String token);

    @FormUrlEncoded
    @POST("SmartSensController.asmx/GetAllNodesByRack")
    Observable<RackSensorNodeResponse> getAllNodeByRack(@Field("rackID") String rackID,
                                                        @Field("token") String token);

    @FormUrlEncoded
    @POST("DeviceTypeController.asmx/getAllDeviceType")
    Observable<ListOfDevicesResponse> getAllDeviceTypes(@Field("token") String token);

    /**
     * Sends the user, node, greenhouse (g_id) and rack IDs together with security_key, ip and
     * ssid, all as plain form values in the request body.
     */
    @FormUrlEncoded
    @POST("SmartSensController.asmx/addNewNode")
    Observable<BaseResponse> setNewNodetoRack(@Field("id_user") String id_user,
                                              @Field("id_node") String id_node,
                                              @Field("g_id") String g_id,
                                              @Field("id_rack") String id_rack,
                                              @Field("security_key") String security_key,
                                              @Field("ip") String ip,
                                              @Field("ssid") String ssid,
                                              @Field("token") String token);

    /**
     * Registers a device against the node given as current_node_id. port travels as text, so a
     * numeric port such as 3 must be formatted by the caller and arrives as port=3. assigned_to
     * and id_assigned_to are two separate fields.
     */
    @FormUrlEncoded
    @POST("SmartSensController.asmx/RegisterDevice")
    Observable<BaseResponse> registerDevice(@Field("current_node_id") String current_node_id,
                                            @Field("id_type") String id_type,
                                            @Field("port") String port,
                                            @Field("assigned_to") String assigned_to,
                                            @Field("id_assigned_to") String id_assigned_to,
                                            @Field("unique_name") String unique_name,
                                            @Field("token") String token);

    @FormUrlEncoded
    @POST("FertigationController.asmx/GetFertigrationByGreenhouse")
    Observable<FertigationResponse> GetFertigrationByGreenhouse(@Field("id_greenhouse") String id_greenhouse,
                                            @Field("token") String token);

    /**
     * Attaches a device of type id_type to the unit id_fertigation_unit under unique_name. Unlike
     * registerDevice, it sends no node ID and no port.
     */
    @FormUrlEncoded
    @POST("FertigationController.asmx/AddDeviceForFertigration")
    Observable<BaseResponse> AddDeviceForFertigration(@Field("id_type") String id_type,
                                                      @Field("id_fertigation_unit") String id_fertigation_unit,
                                                      @Field("unique_name") String unique_name,
                                            @Field("token") String token);

    /**
     * Posts only the token. Crop IDs appear under different keys in other calls, cropid for
     * getAllCropVariety and crop_id for addNewVariety, and each call sends only the key spelled in
     * its own annotation.
     */
    @FormUrlEncoded
    @POST("CropController.asmx/getAllCrops")
    Observable<CropListResponse> getAllCrop(@Field("token") String token);

    @FormUrlEncoded
    @POST("CropVarietyController.asmx/getAllCropVariety")
    Observable<CropVarietyListResponse> getAllCropVariety(@Field("cropid") String cropId,
                                                     @Field("token") String token);

    /**
     * Each stage value (transplanting, flowring, fruiting, start_harvesting, end_harvesting) is
     * its own text field. The key flowring is sent exactly as written, so changing its spelling
     * changes the request the server receives.
     */
    @FormUrlEncoded
    @POST("CropVarietyController.asmx/AddVariety")
    Observable<BaseResponse> addNewVariety(@Field("variety") String variety,
                                          @Field("crop_id") String crop_id,
                                          @Field("added_by") String added_by,
                                          @Field("type") String type,
                                          @Field("transplanting") String transplanting,
                                          @Field("flowring") String flowring,
                                          @Field("fruiting") String fruiting,
                                          @Field("start_harvesting") String start_harvesting,
                                          @Field("end_harvesting") String end_harvesting,
                                          @Field("token") String token);

    /**
     * Creates a crop from crop_name and added_by. The reply is a plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("CropController.asmx/AddCrop")
    Observable<BaseResponse> addNewCrop(@Field("crop_name") String crop_name,
                                        @Field("added_by") String added_by,
                                        @Field("token") String token);

    /**
     * The result list is read from ValueofVarietyResponse.getListofExpectedValue.
     */
    @FormUrlEncoded
    @POST("ExpectedCropValueController.asmx/getExpectedValueofVariety")
    Observable<ValueofVarietyResponse> getExpectedValueofVariety(@Field("variety_id") String variety_id,
                                            @Field("token") String token);

    /**
     * Every cycle goes in one cropCycleArray string, so the caller serializes the collection
     * beforehand. Form encoding percent-escapes characters such as & and =, so the whole string
     * arrives as a single value.
     */
    @FormUrlEncoded
    @POST("CropCycleController.asmx/NewCropCycle")
    Observable<BaseResponse> setNewCropCycle(@Field("cropCycleArray") String cropCycleArray,
                                             @Field("token") String token);

    /**
     * Both grouped cycle queries return CropCyclesResponse: this one is keyed by rackID, and the
     * next by greenhouseID on a different path.
     */
    @FormUrlEncoded
    @POST("CropCycleController.asmx/GetCropCycleByRackGrouped")
    Observable<CropCyclesResponse> getCropCycleByRack(@Field("rackID") String rackID,
                                                      @Field("token") String token);

    @FormUrlEncoded
    @POST("CropCycleController.asmx/GetCurrentCropCycleGrouped")
    Observable<CropCyclesResponse> getAllCropCycles(@Field("greenhouseID") String greenhouseID,
                                                      @Field("token") String token);

    /**
     * fromDate and toDate pass through untouched, so their format is set entirely by the caller.
     * The key casing differs from getSensordata (fromdate, todate) and from the graph call
     * (dateFrom, dateTo).
     */
    @FormUrlEncoded
    @POST("CropCycleController.asmx/GetGreenhouseStructure")
    Observable<StructureResponse> getStructure(@Field("greenhouseID") String greenhouseID,
                                               @Field("fromDate") String fromDate,
                                               @Field("toDate") String toDate,
                                           @Field("token") String token);

    /**
     * Readings are requested for one installed_device_id. Apart from timeInterval, every key here
     * is lowercase, and all four values are caller-formatted text.
     */
    @FormUrlEncoded
    @POST("InformationController.asmx/getSensordata")
    Observable<SensorDataResponse> getSensordata(@Field("installed_device_id") String installed_device_id,
                                                 @Field("fromdate") String fromdate,
                                                 @Field("todate") String todate,
                                                 @Field("timeInterval") String timeInterval,
                                           @Field("token") String token);

    /**
     * Reads a user's notification settings. performChangeNotificationMethod below replies with the
     * same NotificationsResponse type.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/getUserNotificationSettings")
    Observable<NotificationsResponse> getNotificationTypes(@Field("userID") String userID,
                                                           @Field("token") String token);

    /**
     * Names one setting by notificationTypeID plus type. is_enabled travels as text, so how a
     * boolean is written is decided by the caller.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/submitUserNotificationSettings")
    Observable<NotificationsResponse> performChangeNotificationMethod(@Field("userID") String userID,
                                                                      @Field("notificationTypeID") String notificationTypeID,
                                                                      @Field("type") String type,
                                                                      @Field("is_enabled") String is_enabled,
                                                           @Field("token") String token);

    /**
     * Graph data for one greenID and sensorType over dateFrom to dateTo comes back as
     * GraphDataResponse, a separate type from the SensorDataResponse of getGreenHouseSensorData.
     */
    @FormUrlEncoded
    @POST("GreenhouseController.asmx/GetGreenhouseDeviceDataForGraphs")
    Observable<GraphDataResponse> getGreenHouseGraphData(@Field("greenID") String greenID,
                                                         @Field("sensorType") String sensorType,
                                                         @Field("dateFrom") String dateFrom,
                                                         @Field("dateTo") String dateTo,
                                                         @Field("token") String token);

    /**
     * greenIDs is a single string that may cover several greenhouses. token is the second
     * parameter here, not the last, and all five parameters are Strings, so a call ordered like
     * the neighbouring methods still compiles and sends the wrong values under these keys.
     */
    @FormUrlEncoded
    @POST("InformationController.asmx/getInfoSummaryFromHomeUnit")
    Observable<SensorDataResponse> getGreenHouseSensorData(@Field("greenIDs") String greenIDs,
                                                           @Field("token") String token,
                                                           @Field("sensorType") String sensorType,
                                                           @Field("dateFrom") String dateFrom,
                                                           @Field("dateTo") String dateTo);

    /**
     * Both latest-data calls return GreenHouseDataResponse: this one posts only greenID, and the
     * next posts user_id plus greenhouse_id to GreenhouseController.
     */
    @FormUrlEncoded
    @POST("InformationController.asmx/getLatusSensorDataFromHomeUnit")
    Observable<GreenHouseDataResponse> getLatestData(@Field("greenID") String greenID,
                                                     @Field("token") String token);

    @FormUrlEncoded
    @POST("GreenhouseController.asmx/GetLatestGreenhouseDeviceDataByGreenhouseID")
    Observable<GreenHouseDataResponse> getGreenHouseData(@Field("user_id") String userID,
                                                         @Field("greenhouse_id") String greenhouse_id,
                                                         @Field("token") String token);

    /**
     * Order header values are separate fields, while the line items go as one pre-serialized
     * cartList string. Passing null for an optional value such as special_notes or discount
     * removes that key from the body entirely.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/BuyerPlaceOrdersForApprovalList")
    Observable<BaseResponse> placeOrders(@Field("order_no") String order_no,
                                         @Field("id_user") String id_user,
                                         @Field("order_status") String order_status,
                                         @Field("order_total") String order_total,
                                         @Field("discount") String discount,
                                         @Field("payment_method") String payment_method,
                                         @Field("special_notes") String special_notes,
                                         @Field("delivery_address") String delivery_address,
                                         @Field("id_delivery_agent") String id_delivery_agent,
                                         @Field("cycle_unique_id") String cycle_unique_id,
                                         @Field("cartList") String cartList,
                                         @Field("token") String token);


    /**
     * Posts an offer against id_order_request. The two images are sent as URL strings in
     * first_image_url and second_image_url, so no image bytes travel in this form request.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/PostOffersForBuyerRequest")
    Observable<BaseResponse> doPostOffer(@Field("id_user") String id_user,
                                         @Field("expected_delivery_date") String expected_delivery_date,
                                         @Field("offer_total") String offer_total,
                                         @Field("id_order_request") String id_order_request,
                                         @Field("offer_status") String offer_status,
                                         @Field("offer_amount") String offer_amount,
                                         @Field("amount_unit") String amount_unit,
                                         @Field("first_image_url") String first_image_url,
                                         @Field("second_image_url") String second_image_url,
                                         @Field("token") String token);

    /**
     * The returned varieties are read from VerityListResponce.getVariety_list.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetVarietyByMarketplaceCategory")
    Observable<VerityListResponce> getVerityList(@Field("id_crop_category") String id_crop_category,
                                                 @Field("token") String token);

    /**
     * Returns BuyerRequestResponce, unlike the following buyer-side calls, which share
     * BuyerHomeResponce.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/ManageRequest")
    Observable<BuyerRequestResponce> getBuyerRequestedOrderList(@Field("id_user") String id_user,
                                                                @Field("token") String token);

    /**
     * Creates a buyer request. Quantity and its unit are two separate fields, and status is sent
     * exactly as the caller supplies it.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/BuyerRequestNewOrder")
    Observable<BuyerHomeResponce> doPostARequest(@Field("request_no") String request_no,
                                                 @Field("id_user") String id_user,
                                                 @Field("id_crop_variety") String id_crop_variety,
                                                 @Field("expected_date") String expected_date,
                                                 @Field("expected_budget") String expected_budget,
                                                 @Field("delivery_address") String delivery_address,
                                                 @Field("id_delivery_agent_expected") String id_delivery_agent_expected,
                                                 @Field("status") String status,
                                                 @Field("expected_quantity") String expected_quantity,
                                                 @Field("quantity_unit") String quantity_unit,
                                                 @Field("token") String token);

    /**
     * BuyerHomeResponce is the result type of this call, several other buyer-side queries, the
     * four status updates further down and doCancelOrderRequestByBuyer, so adding or renaming a
     * field in it affects all of them.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetCategory")
    Observable<BuyerHomeResponce> getCategoryList(@Field("token") String token);


    @FormUrlEncoded
    @POST("SalesController.asmx/GetSalesOrderList")
    Observable<BuyerHomeResponce> getMostlyViewedSellingOrderList(@Field("id_user") String id_user,
                                                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/GetCropOrder")
    Observable<BuyerHomeResponce> performGetMyConfirmedOrders(@Field("id_user") String id_user,
                                                                  @Field("token") String token);

    /**
     * Filters by id_crop_variety. getSellingoOrdersList posts variety_id plus buyer_id to
     * OrdersForCropVariety instead.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetSalesOrderListByVarietyID")
    Observable<BuyerHomeResponce> getSellingOrderListAccordingToVariety(@Field("id_crop_variety") String id_crop_variety,
                                                                        @Field("token") String token);

    /**
     * The seller and buyer views of crop orders differ only in path; both post id_user and token.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetCropOrderForApproval")
    Observable<BuyerHomeResponce> getOrdersAccordingToSeller(@Field("id_user") String id_user,
                                                             @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/GetCropOrderforBuyers")
    Observable<BuyerHomeResponce> getOrdersAccordingToUser(@Field("id_user") String id_user,
                                                           @Field("token") String token);

    /**
     * Pages through harvest records. rack_list is one pre-joined string, and the numbers travel as
     * text, so integers 20 and 10 become offset=20&limit=10 in the body once the caller converts
     * them.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetCropCycleHarvestByOffset")
    Observable<SellerHomeResponce> getCropCycleHarvestRequest(@Field("rack_list") String rack_list,
                                                              @Field("offset") String offset,
                                                              @Field("limit") String limit,
                                                              @Field("id_user") String id_user,
                                                              @Field("token") String token);

    /**
     * Cancellation requests are read in two directions with two result types: this call posts
     * id_seller and yields BuyerCancellationRequestsResponse, and
     * performGetSellersCancellationRequests posts id_buyer and yields
     * SellerCancellationRequestsResponse.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetCancellationRequestsBySeller")
    Observable<BuyerCancellationRequestsResponse> performGetBuyersCancellationRequests(@Field("id_seller") String id_seller,
                                                                                       @Field("token") String token);

    /**
     * Decides one request by id_order_cancellation. status is passed verbatim as text.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/AcceptRejectCancellationRequest")
    Observable<BaseResponse> performChangeCancellationRequestStatus( @Field("id_order_cancellation") String id_order_cancellation,
                                                                     @Field("status") String status,
                                                               @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/GetCancellationRequestsByBuyer")
    Observable<SellerCancellationRequestsResponse> performGetSellersCancellationRequests(@Field("id_buyer") String id_buyer,
                                                                                         @Field("token") String token);

    /**
     * SellerHomeResponce is the result type of this call, the next three queries,
     * getCropCycleHarvestRequest and performeGetAvilableCropCycleHarvestAmount, each reaching it
     * from a different path.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetBuyersRequests")
    Observable<SellerHomeResponce> getBuyerRequstedOrders(@Field("id_user") String id_user,
                                                          @Field("token") String token);

    /**
     * Keyed by rackID like the node and crop-cycle calls, but sent to SalesController.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetVarietyByRack")
    Observable<SellerHomeResponce> getVerityAccordingToRack(@Field("rackID") String rackID,
                                                            @Field("token") String token);

    /**
     * Identifies the seller under seller_id rather than id_user.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetOngoingOrdersByUser")
    Observable<SellerHomeResponce> performGetMySellingorders(@Field("seller_id") String seller_id,
                                                             @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/GetHarvestingStageRackList")
    Observable<SellerHomeResponce> getHarvestingStageRackList(@Field("id_user") String id_user,
                                                              @Field("token") String token);

    /**
     * All feedback for one id_order goes as a single feedbacklist string that the caller
     * serializes.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/ManageFeedback")
    Observable<BaseResponse> submitFeedbacks(@Field("id_order") String id_order,
                                             @Field("feedbacklist") String feedbacklist,
                                             @Field("token") String token);

    /**
     * Asks for the remaining amount of one id_crop_cycle_harvest. The answer arrives in
     * SellerHomeResponce rather than in a dedicated count type.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetAvailableCountCropCycleHarvest")
    Observable<SellerHomeResponce> performeGetAvilableCropCycleHarvestAmount(@Field("id_crop_cycle_harvest") String id_crop_cycle_harvest,
                                                                             @Field("id_user") String id_user,
                                                                             @Field("token") String token);

    /**
     * Each of the four status updates below names its record by a different key
     * (id_user_crop_variety_map, id_request_offer, id_order_temp, id_order_request) and posts the
     * new status as text.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/UpdateOrderAsComplete")
    Observable<BuyerHomeResponce> doOrderStatusChange(@Field("id_user_crop_variety_map") String id_user_crop_variety_map,
                                                                             @Field("order_status") String order_status,
                                                                             @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/UpdateOfferStatus")
    Observable<BuyerHomeResponce> doOfferStatusChange(@Field("id_request_offer") String id_request_offer,
                                                             @Field("offer_status") String offer_status,
                                                             @Field("token") String token);

    /**
     * This update and the next one also send id_user; the two above do not.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/UpdateTempOrder")
    Observable<BuyerHomeResponce> doBuyerOrderStatusChange(@Field("id_order_temp") String id_order_temp,
                                                           @Field("id_user") String id_user,
                                                           @Field("order_status") String order_status,
                                                           @Field("token") String token);

    @FormUrlEncoded
    @POST("SalesController.asmx/UpdateRequestStatus")
    Observable<BuyerHomeResponce> doRequestStatusChange(@Field("id_user") String id_user,
                                                        @Field("id_order_request") String id_order_request,
                                                        @Field("status") String status,
                                                        @Field("token") String token);

    /**
     * Looks up a user by userName on UserController, whereas getUserDetails posts user_id to
     * LoginController.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/GetCustomerJSON")
    Observable<UserResponse> getUser(@Field("userName") String userName,
                                      @Field("token") String token);

    /**
     * Records a harvest for rackID and crop_cycle_unique_id, with amount and unit as separate
     * fields and image_url as a link only. doSaveHarvestBySoilFarmer sends no rack or cycle and
     * returns SoilPostResponse.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/InsertCropCycleHarvest")
    Observable<BaseResponse> doSaveHarvestRequest(@Field("rackID") String rackID,
                                                  @Field("crop_cycle_unique_id") String crop_cycle_unique_id,
                                                   @Field("harvested_amount") String harvested_amount,
                                                   @Field("unit") String unit,
                                                   @Field("image_url") String image_url,
                                                   @Field("token") String token);

    /**
     * Identifies the rack by its qr_code value rather than by a rack ID.
     */
    @FormUrlEncoded
    @POST("RackController.asmx/addImageToRackByQRCode")
    Observable<BaseResponse> addImageToRackByQRCode(@Field("qr_code") String qr_code,
                                                    @Field("image_url") String image_url,
                                                    @Field("token") String token);

    @FormUrlEncoded
    @POST("UserController.asmx/GetUserByUserID")
    Observable<UserResponse> getUserDetailsByID(@Field("id_user") String id_user,
                                     @Field("token") String token);

    /**
     * Several harvested varieties go at once in harvested_crop_varieties, as one string the caller
     * serializes.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/InsertHarvestedCropVariety")
    Observable<BaseResponse> doSubVerityPostRequest(@Field("id_user") String id_user,
                                                    @Field("id_crop_variety") String id_crop_variety,
                                                    @Field("harvested_crop_varieties") String harvested_crop_varieties,
                                                    @Field("token") String token);
    /**
     * Only the token is posted, and the roles are read from UserRolesResponce.getList.
     */
    @FormUrlEncoded
    @POST("UserController.asmx/getRoles")
    Observable<UserRolesResponce> doGetUserRoles(@Field("token") String token);

    /**
     * Cancels by id_harvested_crop_variety with free-text additional_details.
     * doCancelOrderRequestByBuyer instead creates a request that names both the requesting and the
     * accepting user.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/SellerCancelOrders")
    Observable<BaseResponse> doCancelOrder(@Field("id_user") String id_user,
                                           @Field("id_harvested_crop_variety") String id_harvested_crop_variety,
                                           @Field("additional_details") String additional_details,
                                                @Field("token") String token);

    /**
     * Sends the order, the requesting and accepting user IDs, a reason and a type, and returns
     * BuyerHomeResponce.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/CreateCancellationRequest")
    Observable<BuyerHomeResponce> doCancelOrderRequestByBuyer(@Field("id_order") String id_order,
                                             @Field("id_user_requested_by") String id_user_requested_by,
                                             @Field("id_user_accepted_by") String id_user_accepted_by,
                                             @Field("cancellation_reason") String cancellation_reason,
                                             @Field("type") String type,
                                             @Field("token") String token);

    /**
     * token is third and id_harvested_crop_variety is last, an order unlike most methods here.
     * With four String parameters, a misordered call still compiles.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/UpdateHarvestedCropVarietyFavourite")
    Observable<SellingOrderListResponce> doFavorite(@Field("seller_id") String seller_id,
                                                  @Field("id_user") String id_user,
                                                  @Field("token") String token,
                                                  @Field("id_harvested_crop_variety") String id_harvested_crop_variety);

    @FormUrlEncoded
    @POST("SalesController.asmx/InsertSoilHarvest")
    Observable<SoilPostResponse> doSaveHarvestBySoilFarmer(@Field("harvested_amount") String harvested_amount,
                                                           @Field("unit") String unit,
                                                           @Field("image_url") String image_url,
                                                           @Field("id_user") String id_user,
                                                           @Field("token") String token);

    /**
     * token sits between variety_id and buyer_id in the parameter list.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/OrdersForCropVariety")
    Observable<SellingOrderListResponce> getSellingoOrdersList(@Field("variety_id") String variety_id,
                                                               @Field("token") String token,
                                                               @Field("buyer_id") String buyer_id);

    @FormUrlEncoded
    @POST("SalesController.asmx/GetSalesOrderListaaa")
    Observable<BaseResponse> performeGetHarvestedCropVerityRequest(@Field("userID") String userID,
                                                                  @Field("token") String token);

    /**
     * Posts to the same path with the same userID and token keys as the method above, adding
     * hervestedVerityId.
     */
    @FormUrlEncoded
    @POST("SalesController.asmx/GetSalesOrderListaaa")
    Observable<BaseResponse> doPostAsSellingOrder(@Field("userID") String userID,
                                                  @Field("token") String token,
                                                  @Field("hervestedVerityId") String hervestedVerityId);

    /**
     * heading, type, subtype and message each go as separate text fields for the given userID, and
     * the reply is a plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("NotificationController.asmx/SendNotificationByDeviceID")
    Observable<BaseResponse> sendNotification(@Field("userID") String userID,
                                              @Field("heading") String heading,
                                              @Field("type") String type,
                                              @Field("subtype") String subtype,
                                              @Field("message") String message,
                                              @Field("token") String token);

}
