/*
 * Drives a cleaner's work screen: each WorkContract.View show method makes one of four layout
 * groups visible and fills that group's order labels, and button taps are forwarded to the
 * presenter. The presenter is built with this fragment in onCreateView and stopped in
 * onDestroyView. An embedded MapView shows a pin for the order's place and a marker for the
 * cleaner. Once both markers exist, a directions request draws the route and puts the summed step
 * durations into the arrival-time label. Marker references are dropped on pause, resume and
 * destroy, so the next map update adds them again.
 */
package com.mirorix.cleaners.ui.work;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.Group;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.model.Step;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mirorix.cleaners.R;
import com.mirorix.cleaners.data.model.Order;
import com.mirorix.cleaners.data.model.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WorkFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WorkFragment extends Fragment implements WorkContract.View {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private MapView mMapView;
    /**
     * Reassigned on every map-ready callback; the directions callback adds its polylines to it.
     */
    private GoogleMap mGoogleMap;
    /**
     * Both markers live from their first creation in updateMarkersOnMap until the next pause,
     * resume or destroy; while non-null they are moved rather than added again.
     */
    private Marker mCleanerMarker;
    private Marker mPlaceMarker;
    /**
     * Route lines from earlier directions responses; created on the first response that arrives
     * while the view exists, and removed from the map before a new route is drawn.
     */
    ArrayList<Polyline> mPolylineList;

    static final private String TAG = "ContentValues";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.work_state_progress)
    ProgressBar mWorkStateProgressBar;
    @BindView(R.id.work_state_button)
    TextView mWorkStartButton;
    @BindView(R.id.work_label_state_on_01)
    TextView mWorkLabelOn01;
    @BindView(R.id.work_label_state_off_01)
    TextView mWorkLabelOff01;
    @BindView(R.id.work_label_state_off_02)
    TextView mWorkLabelOff02;
    @BindView(R.id.work_clock_icon)
    ImageView mWorkClockIcon;
    @BindView(R.id.work_cancel_search)
    TextView mWorkCancelButton;
    @BindView(R.id.work_order_arrival_time)
    TextView mArrivalTime;
    @BindView(R.id.work_order_estimated_hours)
    TextView mWorkEstimatedHours;
    @BindView(R.id.work_order_date)
    TextView mWorkOrderDate;
    @BindView(R.id.work_order_address)
    TextView mWorkOrderAddress;
    @BindView(R.id.work_order_cleanning_type)
    TextView mWorkOrderServiceType;

    @BindView(R.id.work_order_estimated_hours_2)
    TextView mWorkEstimatedHours_2;
    @BindView(R.id.work_order_date_2)
    TextView mWorkOrderDate_2;
    @BindView(R.id.work_order_address_2)
    TextView mWorkOrderAddress_2;
    @BindView(R.id.work_order_cleanning_type_2)
    TextView mWorkOrderServiceType_2;
    /**
     * Each show method sets one of these four groups VISIBLE and the other three GONE.
     */
    @BindView(R.id.work_cleaner_unavailable_group)
    Group mUnavailableStateGroup;
    @BindView(R.id.work_cleaner_available_group)
    Group mAvailableStateGroup;
    @BindView(R.id.work_cleaner_comming_group)
    Group mCommingStateGroup;
    @BindView(R.id.work_cleaner_in_progress_group)
    Group mWorkInProgressStateGroup;

    private OnFragmentInteractionListener mListener;

    private WorkContract.Presenter mPresenter;

    public WorkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WorkFragment.
     */
    public static WorkFragment newInstance(String param1, String param2) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the public constructor, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentLayout = inflater.inflate(R.layout.fragment_work, container, false);
        ButterKnife.bind(this, fragmentLayout);

        // The presenter gets this fragment as its view; binding comes first so the bound fields
        // are already set if it calls back during start().
        mPresenter = new WorkPresenter(this);
        mPresenter.start();

        mMapView = fragmentLayout.findViewById(R.id.work_map_view);
        // MapView needs the lifecycle calls passed to it by hand; this call and the forwards in
        // onResume, onPause, onDestroy and onLowMemory keep it in step with the fragment.
        mMapView.onCreate(savedInstanceState);

        return fragmentLayout;
    }

    public void onButtonPressed(Uri uri) {
        // Reaches the host only when onAttach found that it implements
        // OnFragmentInteractionListener; otherwise nothing happens.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops this fragment from calling or holding the activity it has
        // left.
        mListener = null;
    }

    @Override
    public void setPresenter(WorkContract.Presenter presenter) {

    }

    @Override
    public void showStartLookingJobIndicator() {
        mUnavailableStateGroup.setVisibility(View.VISIBLE);
        mAvailableStateGroup.setVisibility(View.GONE);
        mCommingStateGroup.setVisibility(View.GONE);
        mWorkInProgressStateGroup.setVisibility(View.GONE);
    }

    @Override
    public void showLookingJobIndicator() {
        mUnavailableStateGroup.setVisibility(View.GONE);
        mAvailableStateGroup.setVisibility(View.VISIBLE);
        mCommingStateGroup.setVisibility(View.GONE);
        mWorkInProgressStateGroup.setVisibility(View.GONE);
    }

    @Override
    public void showAssignedJob(Order orderAssigned) {
        mUnavailableStateGroup.setVisibility(View.GONE);
        mAvailableStateGroup.setVisibility(View.GONE);
        mCommingStateGroup.setVisibility(View.VISIBLE);
        mWorkInProgressStateGroup.setVisibility(View.GONE);

        // Fractional hours become whole minutes, truncated, then hours and leftover minutes; for
        // example 2.5 gives 150 minutes, so 2 and 30, shown as 2:30 hrs.
        int minutes = (int) (orderAssigned.estimatedHours * 60);
        int hours = minutes / 60;
        minutes = minutes % 60;

        mWorkEstimatedHours.setText(hours+":"+String.format("%02d", minutes)+" hrs.");
        // Keeps the first ten characters, so date must be at least ten long; the address list must
        // hold at least two entries.
        mWorkOrderDate.setText(orderAssigned.date.substring(0,10));
        mWorkOrderAddress.setText(orderAssigned.place.address.get(0)+"\n"+orderAssigned.place.address.get(1));

        // Any serviceType other than the basicCleaning enum name, null included, is labelled as
        // deep cleaning.
        if (ServiceType.basicCleaning.name().equals(orderAssigned.serviceType)) {
            mWorkOrderServiceType.setText("BASIC CLEANING");
        } else {
            mWorkOrderServiceType.setText("DEEP CLEANING");
        }

        // The location map must hold Double values under the lat and long keys for these casts to
        // succeed.
        LatLng latLng = new LatLng((Double) orderAssigned.place.location.get("lat"), (Double) orderAssigned.place.location.get("long"));

        MarkerOptions placeToClean = new MarkerOptions().position(latLng);

        // Only the place pin is passed, so the cleaner marker keeps its state; a route follows
        // only if a cleaner marker already exists.
        updateMarkersOnMap(placeToClean, null);
    }

    @Override
    public void showWorkingInProgress(Order inProgressOrder) {
        mUnavailableStateGroup.setVisibility(View.GONE);
        mAvailableStateGroup.setVisibility(View.GONE);
        mCommingStateGroup.setVisibility(View.GONE);
        mWorkInProgressStateGroup.setVisibility(View.VISIBLE);

        // Unlike the assigned-order view, the estimate is shown through toString, not converted to
        // hours and minutes.
        mWorkEstimatedHours_2.setText(inProgressOrder.estimatedHours.toString());
        mWorkOrderDate_2.setText(inProgressOrder.date.substring(0,10));
        mWorkOrderAddress_2.setText(inProgressOrder.place.address.get(0)+"\n"+inProgressOrder.place.address.get(1));

        if (ServiceType.basicCleaning.name().equals(inProgressOrder.serviceType)) {
            mWorkOrderServiceType_2.setText("BASIC CLEANING");
        } else {
            mWorkOrderServiceType_2.setText("DEEP CLEANING");
        }
    }

    @Override
    public void setLoadingIndicator(boolean isVisible) {

    }

    @Override
    public Activity getContextView() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void updateMarkersOnMap(final MarkerOptions placeToClean, final MarkerOptions cleanerLocation) {

        // Marker and route work waits for the map-ready callback; a null argument leaves that
        // marker as it is.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;

                if (placeToClean != null) {
                    // The first call adds the marker and sets its icon; later calls only move it
                    // to the new position.
                    if (mPlaceMarker == null) {
                        mPlaceMarker = mGoogleMap.addMarker(placeToClean);
                        mPlaceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    }

                    mPlaceMarker.setPosition(placeToClean.getPosition());

                    // Only the place pin moves the camera, centring it at zoom 15; cleaner updates
                    // leave the camera where it is.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(placeToClean.getPosition())      // Sets the center of the map to location user
                            .zoom(15).build();                   // Sets the zoom
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }


                if (cleanerLocation != null) {
                    if (mCleanerMarker == null) {
                        mCleanerMarker = mGoogleMap.addMarker(cleanerLocation);
                        mCleanerMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.cleaner_icon));
                    }

                    mCleanerMarker.setPosition(cleanerLocation.getPosition());
                }

                // Every call that reaches this point with both markers present sends a new route
                // request between their current positions.
                if (mCleanerMarker != null && mPlaceMarker != null) {
                    String serverKey = "YOUR_DIRECTIONS_API_KEY"; // Server API key
                    GoogleDirection.withServerKey(serverKey)
                            .from(mCleanerMarker.getPosition())
                            .to(mPlaceMarker.getPosition())
                            .execute(new DirectionCallback() {
                                @Override
                                public void onDirectionSuccess(Direction direction, String rawBody) {
                                    // The screen was left while the route was on its way.
                                    if (getView() == null) return;
                                    // The list is made lazily here, after the check that the view
                                    // still exists.
                                    if (mPolylineList == null) {
                                        mPolylineList = new ArrayList<Polyline>();
                                    }

                                    if(direction.isOK()) {

                                        // Lines from the earlier route are taken off the map
                                        // before the new route is drawn.
                                        for (Polyline p : mPolylineList) {
                                            p.remove();
                                        }

                                        // Only the first route and its first leg are read.
                                        Leg leg = direction.getRouteList()
                                                .get(0).getLegList()
                                                .get(0);

                                        List<Step> stepList = leg.getStepList();

                                        // Show Duration

                                        int durationSum = 0;

                                        for(Step s : stepList) {
                                            // A step whose duration is missing or not an integer
                                            // string is skipped, so the sum can come out short
                                            // instead of failing.
                                            try{
                                                durationSum += Integer.parseInt(s.getDuration().getValue());
                                            }
                                            catch (Exception e) {

                                            }
                                        }

                                        Log.i(TAG, "Duration "+durationSum);

                                        // Splits seconds into minutes and leftover seconds; for
                                        // example 754 gives 12 min : 34 sec.
                                        int minutes = durationSum/60;
                                        int seconds = durationSum%60;

                                        mArrivalTime.setText(minutes+" min"+" : "+seconds+" sec");

                                        // Turns the steps into line options of width 2, coloured
                                        // blue or red according to each step's travel mode; each
                                        // option is added to the map and kept so the next route
                                        // can remove it.
                                        ArrayList<PolylineOptions> polylineOptionList = DirectionConverter.createTransitPolyline(getActivity(),
                                                stepList,
                                                2,
                                                Color.rgb(72,
                                                        143,
                                                        226),
                                                2,
                                                Color.RED);

                                        for (PolylineOptions polylineOption : polylineOptionList) {
                                            mPolylineList.add(mGoogleMap.addPolyline(polylineOption));
                                        }
                                    }
                                }

                                @Override
                                public void onDirectionFailure(Throwable t) {
                                }
                            });
                }
            }
        });
    }

    @OnClick({R.id.work_state_button})
    public void onStartButtonClick(Button button) {
        // Each tap handler only forwards to the presenter; no view state changes here.
        mPresenter.startLookingJobs();
    }

    @OnClick({R.id.work_cancel_search})
    public void onCancelButtonClick(Button button) {
        mPresenter.cancelLookingJobs();
    }

    @OnClick({R.id.work_cancel_order_button})
    public void onCancelOrderButtonClick(Button button) {
        mPresenter.cancelAssignedOrder();
    }

    @OnClick({R.id.work_finish_order_button})
    public void onFinishOrderButtonClick(Button button) {
        mPresenter.finishAssignedOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMapView != null)
            mMapView.onResume();
        // Markers are also forgotten on resume, so the next update adds fresh ones instead of
        // moving old references.
        mCleanerMarker = null;
        mPlaceMarker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView != null)
            mMapView.onPause();
        // The map outlives a pause, so the markers are taken off it before their references go.
        if (mCleanerMarker != null) mCleanerMarker.remove();
        if (mPlaceMarker != null) mPlaceMarker.remove();
        mCleanerMarker = null;
        mPlaceMarker = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter was made with this view: its listener and location updates go with it.
        mPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView != null)
            mMapView.onDestroy();
        // The map view is destroyed at this point, so the marker references are cleared with it.
        mCleanerMarker = null;
        mPlaceMarker = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mMapView != null)
            mMapView.onLowMemory();
    }

    /**
     * Optional callback for activities that contain this fragment, used to
     * pass interactions in this fragment on to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
