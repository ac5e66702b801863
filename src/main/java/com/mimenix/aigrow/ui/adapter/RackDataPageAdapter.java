/*
 * Pager adapter with two fixed pages. Page 0 is the rack crop-cycle fragment, page 1 is the rack
 * sensor-data fragment, and any other position falls back to page 0. Each fragment is created on
 * its first request, gets the intent's extras as arguments and is kept in a field. Every later
 * request pushes the current rack id and name into it.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.GreenHouseRackFragment;
import com.mimenix.aigrow.ui.fragment.GreenHouseSensorDataFragment;

public class RackDataPageAdapter extends FragmentPagerAdapter {


  private Intent mIntent;
  private MainActivity mainActivity;

  private GreenHouseSensorDataFragment greenHouseSensorDataFragment;
  public GreenHouseRackFragment greenHouseRackFragment;

  String rackid,rackName;

  public RackDataPageAdapter(FragmentManager fragmentManager, Intent intent, MainActivity mainActivity){
    super(fragmentManager);
    this.mIntent = intent;
    this.mainActivity = mainActivity;

  }

  /**
   * Only stores the values. FragmentPagerAdapter calls getItem only when it has no fragment for a
   * page, so fragments already shown receive new values only when they are requested again.
   */
  public void setRackid(String rackidd,String rackNamee){
    rackid = rackidd;
    rackName = rackNamee;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return getCropCycleData();
      case 1:
        return getSensorData();
      default:
        return getCropCycleData();
    }
  }

  private Fragment getCropCycleData() {


    // Lazy creation keeps one instance per page, and arguments are set only when that instance is
    // first made.
    if(greenHouseRackFragment ==null) {
      greenHouseRackFragment = new GreenHouseRackFragment();
      greenHouseRackFragment.setArguments(mIntent.getExtras());
    }
    greenHouseRackFragment.setRackid(rackid,rackName);
    return greenHouseRackFragment;

  }

  private Fragment getSensorData() {


    if(greenHouseSensorDataFragment ==null) {
      greenHouseSensorDataFragment = new GreenHouseSensorDataFragment();
      greenHouseSensorDataFragment.setArguments(mIntent.getExtras());
    }
    greenHouseSensorDataFragment.setRackid(rackid,rackName);
    return greenHouseSensorDataFragment;

  }



}
