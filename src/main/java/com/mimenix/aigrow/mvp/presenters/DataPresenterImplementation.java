/*
 * Turns view requests for greenhouse, span, bay, rack, node, device, crop, variety and crop-cycle
 * data into asynchronous calls on the data service, and routes each reply back to the attached
 * DataView. Each public request method follows the same path. It builds an Rx chain from one
 * service call, runs that call on the background scheduler, delivers results on the main
 * scheduler, and stores the subscription in the inherited disposable field. A per-request observer
 * then chooses the view call: a response carrying an error message goes to showMessage, any other
 * response goes to a matching show method, and a stream error goes to showErrorMessage with a
 * request-specific tag. Credentials are read from the inherited preferences under "token" and, for
 * some calls, "userID", so attachView must receive a DataView before any reply arrives.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.DataService;
import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Keeps no request state of its own apart from the typed view reference. The service, scheduler,
 * preferences and disposable used by every request are inherited from BasePresenter.
 */
public class DataPresenterImplementation extends BasePresenter implements DataPresenter {

    /**
     * Points to the same object as the inherited mView once attachView accepts a DataView. It is
     * kept with the narrower type so observers can call the DataView show methods without casting.
     * It stays null until then, and every observer dereferences it without a check.
     */
    private DataView mDataView;

    /**
     * Hands all three collaborators to BasePresenter and adds nothing. The service given here has
     * to be a DataService, because getService casts it again on every request.
     */
    public DataPresenterImplementation(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);

    }

    @Override
    public void attachView(View view) {
        // A view that is not a DataView is ignored completely. Neither mView nor mDataView
        // changes, so a DataView attached earlier stays in place and keeps receiving replies.
        if (view instanceof DataView) {
            // The chained assignment keeps the base-class view and the typed view pointing at one
            // object, so the base class and the observers here address the same screen.
            mView = mDataView = (DataView) view;
        }
    }

    /**
     * Casts the inherited service on every call instead of caching it. If the service is not a
     * DataService, the ClassCastException is thrown inside the calling method's try block,
     * printed, and that request returns null.
     */
    private DataService getService() {
        return (DataService) this.mService;
    }

    @Override
    public void getGreenHouse() {
        // Each public request overwrites the shared disposable field, so the field only refers to
        // the subscription of the latest request. This assignment does not dispose the one it
        // replaces.
        disposable = getGreenHouseObservable();
    }

    /**
     * Reads the user ID and token with empty-string fallbacks. A missing preference therefore
     * still produces a request carrying an empty value rather than an exception here.
     */
    private DisposableObserver<GreenHouseResponse> getGreenHouseObservable() {
        try {
            // subscribeOn moves the service call onto the background scheduler wherever it sits in
            // the chain. observeOn makes onNext and onError run on the main scheduler, which is
            // what lets the observer call the view directly. subscribeWith subscribes and returns
            // the same observer, and that observer is what this method hands back.
            return getService().getGreenHouses(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getGreenHouseObserver());
        } catch (Exception e) {
            // Only exceptions raised while building or subscribing the chain land here. Failures
            // of the request itself reach the observer's onError instead.
            e.printStackTrace();
        }
        // Reached only after such an exception, which leaves the caller's disposable field set to
        // null for this request.
        return null;
    }

    /**
     * Creates a fresh observer for every request, because a DisposableObserver may be subscribed
     * only once. Reusing one across two requests would break the second subscription.
     */
    private DisposableObserver<GreenHouseResponse> getGreenHouseObserver() {
        return new DisposableObserver<GreenHouseResponse>() {

            @Override
            public void onNext(GreenHouseResponse greenHouseResponse) {
                // The null check means a missing reply item produces no view call at all, not even
                // an error.
                if (greenHouseResponse != null) {
                    // This rule is shared by every observer in this presenter. A non-null error
                    // message wins over the payload even if payload fields are also filled. For
                    // example, a reply whose error message is "x" only triggers showMessage("x"),
                    // and showGreenHouseResponse is never called for it.
                    if (greenHouseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(greenHouseResponse.getErrorMessage());
                    } else {
                        mDataView.showGreenHouseResponse(greenHouseResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // The first argument tags which request failed. Title and text are the same fixed
                // strings in every observer here, so only the tag lets the view tell one failure
                // from another.
                mDataView.showErrorMessage("GREEN_HOUSE", "Error", "Something went wrong. Please try again");
            }

            // Left empty because each reply is fully handled in onNext. Completion needs no extra
            // view update.
            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getGreenHouseData(String greenhouseID) {
        // Runs the same flow as getGreenHouse, but the greenhouse ID comes from the caller instead
        // of preferences.
        disposable = getGreenHouseDataObservable(greenhouseID);
    }

    private DisposableObserver<GreenHouseDataResponse> getGreenHouseDataObservable(String greenhouseID) {
        try {
            // Only the token is read from preferences here; the caller's greenhouse ID is
            // forwarded unchanged as the first argument.
            return getService().getGreenHouseData(greenhouseID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getGreenHouseDataObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<GreenHouseDataResponse> getGreenHouseDataObserver() {
        return new DisposableObserver<GreenHouseDataResponse>() {

            @Override
            public void onNext(GreenHouseDataResponse greenHouseDataResponse) {
                if (greenHouseDataResponse != null) {
                    if (greenHouseDataResponse.getErrorMessage() != null) {
                        mDataView.showMessage(greenHouseDataResponse.getErrorMessage());
                    } else {
                        // Success goes to showGreenHouseDataResponse, a separate view method from
                        // the greenhouse list shown by getGreenHouse.
                        mDataView.showGreenHouseDataResponse(greenHouseDataResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged GREEN_HOUSE_DATA, so the view can tell this failure apart from a failed
                // greenhouse list, which uses GREEN_HOUSE.
                mDataView.showErrorMessage("GREEN_HOUSE_DATA", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getNodeDetail(String nodeID) {
        // Stores the subscription for one node's detail lookup, replacing whatever request the
        // field held before.
        disposable = getNodeDetailObservable(nodeID);
    }

    private DisposableObserver<NodeDetailResponse> getNodeDetailObservable(String nodeID) {
        try {
            // The node ID is sent with the stored token. The same ID is also given to the observer
            // factory, whose parameter is named differently.
            return getService().getNodeDetail(nodeID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getNodeDetailObserver(nodeID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<NodeDetailResponse> getNodeDetailObserver(String sensorID) {
        return new DisposableObserver<NodeDetailResponse>() {

            @Override
            public void onNext(NodeDetailResponse nodeDetailResponse) {
                if (nodeDetailResponse != null) {
                    if (nodeDetailResponse.getErrorMessage() != null) {
                        mDataView.showMessage(nodeDetailResponse.getErrorMessage());
                    } else {
                        // A reply without an error message is passed whole to showNodeDetail; this
                        // presenter extracts no fields from it.
                        mDataView.showNodeDetail(nodeDetailResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mDataView.showErrorMessage("NODE_DETAILS", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllNodeinGreenHouse(String greenhouseID) {
        // Requests every node in one greenhouse; the result lands in the shared disposable field
        // like every other request.
        disposable = getAllNodeinGreenHouseObservable(greenhouseID);
    }

    /**
     * Declared as returning plain Disposable, but the value is still the observer that
     * subscribeWith returns. Either return type suits the public method's assignment, since the
     * observer is a Disposable.
     */
    private Disposable getAllNodeinGreenHouseObservable(String greenhouseID) {
        try {
            // The greenhouse ID from the caller goes first and the stored token second.
            return getService().getAllNodeGreenhouse(greenhouseID,
                    preferences.getString("token", "")).observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getAllNodeinGreenHouseObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<RackSensorNodeResponse> getAllNodeinGreenHouseObserver() {
        return new DisposableObserver<RackSensorNodeResponse>() {

            @Override
            public void onNext(RackSensorNodeResponse allNodeinGreenHouseResponse) {

                if (allNodeinGreenHouseResponse != null) {
                    if (allNodeinGreenHouseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(allNodeinGreenHouseResponse.getErrorMessage());
                    } else {
                        // This uses the same response type as the by-rack node request, but goes
                        // to showAllNodeinGreenHouse. The view learns which list arrived only from
                        // the method that is called.
                        mDataView.showAllNodeinGreenHouse(allNodeinGreenHouseResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged ALL_NODE_IN_GROW_BOX, which differs from the NODE_BY_RACK tag used when
                // the by-rack node request fails.
                mDataView.showErrorMessage("ALL_NODE_IN_GROW_BOX", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllDeviceTypes() {
        // Takes no ID: the device-type list depends only on the stored token.
        disposable = getAllDeviceTypesObservable();
    }

    private Disposable getAllDeviceTypesObservable() {
        try {
            // The token is the only argument, so an empty stored token still sends a request.
            return getService().getAllDeviceTypes(preferences.getString("token", "")).observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getAllDeviceTypesObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<ListOfDevicesResponse> getAllDeviceTypesObserver() {
        return new DisposableObserver<ListOfDevicesResponse>() {

            @Override
            public void onNext(ListOfDevicesResponse listOfDevicesResponse) {

                if (listOfDevicesResponse != null) {
                    if (listOfDevicesResponse.getErrorMessage() != null) {
                        mDataView.showMessage(listOfDevicesResponse.getErrorMessage());
                    } else {
                        // Success goes to showAllDeviceTypes; an error message goes to showMessage
                        // instead.
                        mDataView.showAllDeviceTypes(listOfDevicesResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mDataView.showErrorMessage("DEVICETYPES", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllFertigationsByGreenHouse(String greenhouseID) {
        // The public name mentions greenhouses while the helper is named only for fertigation;
        // both pass the same greenhouse ID through.
        disposable = getFertigationObservable(greenhouseID);
    }


    private Disposable getFertigationObservable(String greenhouseID) {
        try {
            // Sends the caller's greenhouse ID and the stored token, then threads the call the
            // same way as the reads above.
            return getService().getFertigationByGreenHouse(greenhouseID,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getFertigationByGreenHouseObserver());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<FertigationResponse> getFertigationByGreenHouseObserver() {
        return new DisposableObserver<FertigationResponse>() {

            @Override
            public void onNext(FertigationResponse response) {
                if (response != null) {
                    if (response.getErrorMessage() != null) {
                        mDataView.showMessage(response.getErrorMessage());
                    } else {
                        // The whole fertigation reply is given to showFertigationResponse when it
                        // carries no error message.
                        mDataView.showFertigationResponse(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged GETFERTIGATION, separate from SUBMITFERTIGATION, so a failed read and a
                // failed submission can be told apart.
                mDataView.showErrorMessage("GETFERTIGATION", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void submitFertigationDevice(String greenHouseId, String greenHouseName, String serialId) {
        // A write request. All three identifiers go to the service unchanged, and the stored token
        // is appended.
        disposable = submitFertigationDeviceObservable(greenHouseId, greenHouseName, serialId);
    }

    private Disposable submitFertigationDeviceObservable(String greenHouseId, String greenHouseName, String serialId) {
        try {
            // The argument order is greenhouse ID, greenhouse name, serial ID, token. All four are
            // Strings, so a swap would compile and only show up in the server's reply.
            return getService().submitFertigationDevice(greenHouseId, greenHouseName, serialId,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(submitFertigationDeviceObserver());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<BaseResponse> submitFertigationDeviceObserver() {
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response != null) {
                    if (response.getErrorMessage() != null) {
                        mDataView.showMessage(response.getErrorMessage());
                    } else {
                        // Shares showNewDeviceResponse with registerDevice. On success the view
                        // cannot tell which flow answered; only the error tags SUBMITFERTIGATION
                        // and SUBMITSENSOR differ.
                        mDataView.showNewDeviceResponse(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mDataView.showErrorMessage("SUBMITFERTIGATION", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void registerDevice(String greenHouseId, String greenHouseName,
                               String serialNocommonName, String spanId, String token,
                               String idDropDown) {
        // Forwards all six caller values, including a caller-supplied token, to the
        // Observable-building helper in the same order.
        disposable = registerDeviceObservable(greenHouseId,
                greenHouseName, serialNocommonName, spanId,
                token, idDropDown);

    }

    private Disposable registerDeviceObservable(String greenHouseId, String greenHouseName,
                                                String serialNocommonName,
                                                String spanId, String token, String idDropDown) {
        try {
            // The caller's token argument keeps its place among the device fields, and the stored
            // token is appended as the last argument. Two token values therefore travel in one
            // call.
            return getService().registerDevice(greenHouseId, greenHouseName, serialNocommonName,
                    spanId, token, idDropDown, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(registerDeviceObserver());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<BaseResponse> registerDeviceObserver() {
        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse response) {
                if (response != null) {
                    if (response.getErrorMessage() != null) {
                        mDataView.showMessage(response.getErrorMessage());
                    } else {
                        // Success is routed to showNewDeviceResponse, the same view method used
                        // for fertigation devices.
                        mDataView.showNewDeviceResponse(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged SUBMITSENSOR. This tag is the only thing that separates a failed
                // registration from a failed fertigation submission in the view.
                mDataView.showErrorMessage("SUBMITSENSOR", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void getExpectedValueofVariety(String varietyID) {
        // Fetches expected values for one variety; the variety ID passes through unchanged.
        disposable = getExpectedValueofVarietyObservable(varietyID);
    }

    private Disposable getExpectedValueofVarietyObservable(String varietyID) {
        try {
            // Here the subscribeWith call is split from its dot across lines, but the chain is
            // identical to the others: background subscription, main-thread delivery.
            return getService().getExpectedValueofVariety(varietyID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread()).
                    subscribeWith(getExpectedValueofVarietyObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<ValueofVarietyResponse> getExpectedValueofVarietyObserver() {
        return new DisposableObserver<ValueofVarietyResponse>() {


            @Override
            public void onNext(ValueofVarietyResponse valueofVarietyResponse) {
                if (valueofVarietyResponse != null) {
                    if (valueofVarietyResponse.getErrorMessage() != null) {
                        mDataView.showMessage(valueofVarietyResponse.getErrorMessage());
                    } else {
                        // A reply without an error message is handed whole to
                        // showExpectedValueofVariety.
                        mDataView.showExpectedValueofVariety(valueofVarietyResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged EXPECTED_VALUE_OF_VARIETY for the view's error handling.
                mDataView.showErrorMessage("EXPECTED_VALUE_OF_VARIETY", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllCropCycle(String plantID) {
        // Lists crop cycles for the given plant ID. The by-rack lookup returns the same response
        // type through a different view method.
        disposable = getAllCropCycleObservable(plantID);
    }

    private Disposable getAllCropCycleObservable(String plantID) {
        try {
            // The plant ID goes first and the stored token second; no user ID is sent.
            return getService().getAllCropCycles(plantID,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getAllCropCycleObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<CropCyclesResponse> getAllCropCycleObserver() {
        return new DisposableObserver<CropCyclesResponse>() {

            @Override
            public void onNext(CropCyclesResponse cropCyclesResponse) {

                if (cropCyclesResponse != null) {
                    if (cropCyclesResponse.getErrorMessage() != null) {
                        mDataView.showMessage(cropCyclesResponse.getErrorMessage());
                    } else {
                        // Goes to showAllCropCycles, whereas getCropCycleByRack delivers the same
                        // CropCyclesResponse type through showCropCycleByRack.
                        mDataView.showAllCropCycles(cropCyclesResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged CROPCYCLE, distinct from CROP_CYCLE_BY_RACK.
                mDataView.showErrorMessage("CROPCYCLE", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getStructure(String groupID, String spanID, String greenhouseID) {
        // Forwards the three IDs in the order group, span, greenhouse.
        disposable = getStructureObservable(groupID, spanID, greenhouseID);

    }

    private Disposable getStructureObservable(String groupID, String spanID, String greenhouseID) {
        try {
            // This order must match the service's parameter order. All three are Strings, so
            // swapping two would compile and silently ask for a different structure.
            return getService().getStructure(groupID,
                    spanID,
                    greenhouseID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getStructureObserver());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<StructureResponse> getStructureObserver() {
        return new DisposableObserver<StructureResponse>() {


            @Override
            public void onNext(StructureResponse structureResponse) {
                if (structureResponse != null) {
                    if (structureResponse.getErrorMessage() != null) {
                        mDataView.showMessage(structureResponse.getErrorMessage());
                    } else {
                        // A structure reply without an error message is passed whole to
                        // showStructure.
                        mDataView.showStructure(structureResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged STRUCTURE for the view's error handling.
                mDataView.showErrorMessage("STRUCTURE", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getSensordata(String groupID, String spanID, String greenhouseID, String bayID) {
        // Takes the same three IDs as getStructure plus a bay ID at the end.
        disposable = getSensordataObservable(groupID, spanID, greenhouseID, bayID);
    }

    private Disposable getSensordataObservable(String groupID, String spanID, String greenhouseID, String bayID) {
        try {
            // The bay ID is placed after the greenhouse ID and before the stored token, so the
            // order is group, span, greenhouse, bay, token.
            return getService().getSensordata(groupID, spanID, greenhouseID, bayID,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getSensorDataObserver());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<SensorDataResponse> getSensorDataObserver() {
        return new DisposableObserver<SensorDataResponse>() {

            @Override
            public void onNext(SensorDataResponse sensorDataResponse) {

                if (sensorDataResponse != null) {
                    if (sensorDataResponse.getErrorMessage() != null) {
                        mDataView.showMessage(sensorDataResponse.getErrorMessage());
                    } else {
                        // Sensor readings reach showSensordata only when the reply has no error
                        // message.
                        mDataView.showSensordata(sensorDataResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error tag passed here is GREEN_HOUSE_SPAN.
                mDataView.showErrorMessage("GREEN_HOUSE_SPAN", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getBayRacks(String spanID) {
        // Fetches racks for a span, keyed only by the span ID and the stored token.
        disposable = getBayRacksObservable(spanID);
    }

    private Disposable getBayRacksObservable(String spanID) {
        try {
            // The span ID goes first and the stored token second, with the usual background and
            // main-thread scheduling.
            return getService().getBayRacks(spanID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getBayRacksObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<BayRacksResponse> getBayRacksObserver() {
        return new DisposableObserver<BayRacksResponse>() {

            @Override
            public void onNext(BayRacksResponse bayRacksResponse) {
                if (bayRacksResponse != null) {
                    if (bayRacksResponse.getErrorMessage() != null) {
                        mDataView.showMessage(bayRacksResponse.getErrorMessage());
                    } else {
                        // The rack reply is handed whole to showBayRacksResponse.
                        mDataView.showBayRacksResponse(bayRacksResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged RACKS_REQUEST, distinct from the BAYS_REQUEST tag of getSpanBays, which
                // also takes a span ID.
                mDataView.showErrorMessage("RACKS_REQUEST", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getSpanBays(String spanid) {

        // Passes the caller's span ID on; the helper spells the parameter spanID, but it is the
        // same value.
        disposable = getSpanBaysObservable(spanid);
    }

    private Disposable getSpanBaysObservable(String spanID) {
        try {
            // Same shape as the rack request: span ID and token, but a different service call and
            // response type.
            return getService().getSpanBays(spanID, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getSpanBaysObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<SpanBaysResponse> getSpanBaysObserver() {
        return new DisposableObserver<SpanBaysResponse>() {

            @Override
            public void onNext(SpanBaysResponse spanBaysResponse) {
                if (spanBaysResponse != null) {
                    if (spanBaysResponse.getErrorMessage() != null) {
                        mDataView.showMessage(spanBaysResponse.getErrorMessage());
                    } else {
                        // Bays go to showSpanBaysResponse; racks for the same span go to
                        // showBayRacksResponse.
                        mDataView.showSpanBaysResponse(spanBaysResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mDataView.showErrorMessage("BAYS_REQUEST", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getGreenHouseSpans(String greenHouseId) {
        // Fetches the spans of one greenhouse by its ID.
        disposable = getGreenHouseSpansObservable(greenHouseId);
    }

    private DisposableObserver<GreenhouseSpanResponse> getGreenHouseSpansObservable(String greenHouseId) {
        try {
            // The greenhouse ID from the caller comes first, then the stored token.
            return getService().getGreenHouseSpans(greenHouseId, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getGreenHouseSpansObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<GreenhouseSpanResponse> getGreenHouseSpansObserver() {
        return new DisposableObserver<GreenhouseSpanResponse>() {

            @Override
            public void onNext(GreenhouseSpanResponse greenhouseSpanResponse) {
                if (greenhouseSpanResponse != null) {
                    if (greenhouseSpanResponse.getErrorMessage() != null) {
                        mDataView.showMessage(greenhouseSpanResponse.getErrorMessage());
                    } else {
                        // The span reply is handed whole to showGreenHouseSpanResponse.
                        mDataView.showGreenHouseSpanResponse(greenhouseSpanResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged GREEN_HOUSE_SPAN for the view's error handling.
                mDataView.showErrorMessage("GREEN_HOUSE_SPAN", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllCrop() {
        // Needs no ID: the crop list depends only on the stored token.
        disposable = getAllCropObservable();
    }

    private DisposableObserver<CropListResponse> getAllCropObservable() {
        try {
            // The token is the only argument, so this request is the same for every caller input.
            return getService().getAllCropList(preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getAllCropObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<CropListResponse> getAllCropObserver() {
        return new DisposableObserver<CropListResponse>() {

            @Override
            public void onNext(CropListResponse cropListResponse) {

                if (cropListResponse != null) {
                    if (cropListResponse.getErrorMessage() != null) {
                        mDataView.showMessage(cropListResponse.getErrorMessage());
                    } else {
                        // The whole crop list reply is given to showAllCropList when it carries no
                        // error message.
                        mDataView.showAllCropList(cropListResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mDataView.showErrorMessage("ALL_CROP", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void addNewNodetoRack(String sensorId, String serialnum, String sensortype, String bayid, String racknumber, String nodeid) {
        // Forwards six caller values unchanged; the stored user ID and token are added in the
        // helper.
        disposable = addNewNodetoRackObservable(sensorId, serialnum, sensortype, bayid, racknumber, nodeid);
    }

    private DisposableObserver<BaseResponse> addNewNodetoRackObservable(String sensorId, String serialnum,
                                                                        String sensortype, String bayid,
                                                                        String racknumber, String nodeid) {
        try {
            // The stored user ID goes before the six caller values and the token after them, so
            // the service receives eight Strings. Argument order is the only thing that makes each
            // value land in the right field, because the types cannot catch a swap.
            return getService().setNewNodetoRack(preferences.getString("userID", ""),
                    sensorId,
                    serialnum,
                    sensortype,
                    bayid,
                    racknumber,
                    nodeid, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(addNewNodetoRackObserver());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private DisposableObserver<BaseResponse> addNewNodetoRackObserver() {
        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {

                if (baseResponse != null) {
                    if (baseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(baseResponse.getErrorMessage());
                    } else {
                        // A reply without an error message confirms the add through
                        // showNewNodetoRack.
                        mDataView.showNewNodetoRack(baseResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged NEW_NODE_TO_RACK for the view's error handling.
                mDataView.showErrorMessage("NEW_NODE_TO_RACK", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getCropCycleByRack(String rackId) {
        // Looks up crop cycles attached to one rack.
        disposable = getCropCycleByRackObservable(rackId);

    }

    private DisposableObserver<CropCyclesResponse> getCropCycleByRackObservable(String rackId) {

        try {
            // Only the rack ID and the stored token are sent; unlike getAllCropCycle, no plant ID
            // is involved.
            return getService().getCropCycleByRack(rackId,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getCropCycleByRackObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<CropCyclesResponse> getCropCycleByRackObserver() {
        return new DisposableObserver<CropCyclesResponse>() {

            @Override
            public void onNext(CropCyclesResponse cropCyclesResponse) {
                if (cropCyclesResponse != null) {
                    if (cropCyclesResponse.getErrorMessage() != null) {
                        mDataView.showMessage(cropCyclesResponse.getErrorMessage());
                    } else {
                        // Routed to showCropCycleByRack so the view does not confuse this reply
                        // with the plant-wide list sent to showAllCropCycles.
                        mDataView.showCropCycleByRack(cropCyclesResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged CROP_CYCLE_BY_RACK, separate from CROPCYCLE.
                mDataView.showErrorMessage("CROP_CYCLE_BY_RACK", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllNodeByRack(String rackId) {
        // Fetches the nodes of one rack; the reply type matches the greenhouse-wide node request.
        disposable = getAllNodeByRackObservable(rackId);

    }

    private DisposableObserver<RackSensorNodeResponse> getAllNodeByRackObservable(String rackId) {

        try {
            // The rack ID and the stored token are the only inputs.
            return getService().getAllNodeByRack(rackId,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getAllNodeByRackObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<RackSensorNodeResponse> getAllNodeByRackObserver() {
        return new DisposableObserver<RackSensorNodeResponse>() {

            @Override
            public void onNext(RackSensorNodeResponse rackSensorNodeResponse) {
                if (rackSensorNodeResponse != null) {
                    if (rackSensorNodeResponse.getErrorMessage() != null) {
                        mDataView.showMessage(rackSensorNodeResponse.getErrorMessage());
                    } else {
                        // Routed to showRackSensorNodes, while the greenhouse-wide request uses
                        // showAllNodeinGreenHouse for the same response type.
                        mDataView.showRackSensorNodes(rackSensorNodeResponse);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged NODE_BY_RACK for the view's error handling.
                mDataView.showErrorMessage("NODE_BY_RACK", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void addNewVariety(String autocompVariety, String spinnerCrop, String plantMin, String plantMax,
                              String excrangeMin, String excrangeMax, String ecmin, String ecmax) {

        // Forwards all eight form values in their given order.
        disposable = addNewVarietyObservable(autocompVariety, spinnerCrop, plantMin, plantMax, excrangeMin, excrangeMax, ecmin, ecmax);
    }

    private DisposableObserver<BaseResponse> addNewVarietyObservable(String autocompVariety, String spinnerCrop,
                                                                     String plantMin, String plantMax, String excrangeMin,
                                                                     String excrangeMax, String ecmin, String ecmax) {
        try {
            // The stored user ID is placed third, between the crop and the first plant value. The
            // six range strings are passed exactly as received; this presenter neither parses them
            // nor checks that each minimum is below its maximum.
            return getService().addNewVariety(autocompVariety, spinnerCrop, preferences.getString("userID", ""),
                    plantMin, plantMax, excrangeMin, excrangeMax, ecmin, ecmax,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(addNewVarietyObserver());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private DisposableObserver<BaseResponse> addNewVarietyObserver() {
        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(baseResponse.getErrorMessage());
                    } else {
                        // A reply without an error message confirms the new variety through
                        // showNewVariety.
                        mDataView.showNewVariety(baseResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged NEW_VARIETY for the view's error handling.
                mDataView.showErrorMessage("NEW_VARIETY", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void addNewCrop(String cropName) {
        // Sends a single crop name; the stored user ID and token are added in the helper.
        disposable = addNewCropObservable(cropName);
    }

    private DisposableObserver<BaseResponse> addNewCropObservable(String cropName) {
        try {
            // The argument order is crop name, stored user ID, stored token.
            return getService().addNewCrop(cropName, preferences.getString("userID", ""),
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(addNewCropObserver());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private DisposableObserver<BaseResponse> addNewCropObserver() {
        return new DisposableObserver<BaseResponse>() {


            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(baseResponse.getErrorMessage());
                    } else {
                        // A reply without an error message confirms the new crop through
                        // showNewCrop.
                        mDataView.showNewCrop(baseResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged NEW_CROP, separate from NEW_CROP_CYCLE and NEW_VARIETY.
                mDataView.showErrorMessage("NEW_CROP", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void setNewCropCycle(String values) {
        // The whole cycle arrives as one pre-built string and is forwarded untouched. This
        // presenter does not inspect or validate its contents.
        disposable = setNewCropCycleObservable(values);
    }

    private DisposableObserver<BaseResponse> setNewCropCycleObservable(String values) {
        try {
            // No user ID is added here, unlike the crop and variety additions; only the token
            // accompanies the values.
            return getService().setNewCropCycle(values, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(setNewCropCycleObserver());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private DisposableObserver<BaseResponse> setNewCropCycleObserver() {
        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.getErrorMessage() != null) {
                        mDataView.showMessage(baseResponse.getErrorMessage());
                    } else {
                        // A reply without an error message confirms the new cycle through
                        // showNewCropCycle.
                        mDataView.showNewCropCycle(baseResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Tagged NEW_CROP_CYCLE for the view's error handling.
                mDataView.showErrorMessage("NEW_CROP_CYCLE", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getAllCropVariety(String plantId) {
        // Lists the varieties of one plant, identified by the caller's plant ID.
        disposable = getAllCropVarietyObservable(plantId);

    }

    private DisposableObserver<CropVarietyListResponse> getAllCropVarietyObservable(String plantId) {
        try {
            // The plant ID from the caller is sent with the stored token; no user ID is included.
            return getService().getCropVarietyList(plantId,
                    preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getCropVarietyObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DisposableObserver<CropVarietyListResponse> getCropVarietyObserver() {
        return new DisposableObserver<CropVarietyListResponse>() {

            @Override
            public void onNext(CropVarietyListResponse response) {

                if (response != null) {
                    if (response.getErrorMessage() != null) {
                        mDataView.showMessage(response.getErrorMessage());
                    } else {
                        // The whole variety list reply is handed to showCropVarietyList when it
                        // has no error message.
                        mDataView.showCropVarietyList(response);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Tagged CROP_VARIETY. Like every other tag, it reaches the view alongside the
                // same fixed title and text.
                mDataView.showErrorMessage("CROP_VARIETY", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
