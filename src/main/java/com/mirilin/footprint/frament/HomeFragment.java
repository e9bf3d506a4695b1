/*
 * Home page that links the search dialog to the footprint store. A tap on the search field opens
 * the dialog with a listener. The district callback fills the city line, and a clicked place only
 * fills the name and address lines. A place handed back through getPoiInfo is shown and also
 * inserted as a footprint stamped with the current time.
 */
package com.mirilin.footprint.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictResult;
import com.mirilin.footprint.App;
import com.mirilin.footprint.R;
import com.mirilin.footprint.info.FootprintInfo;
import com.mirilin.footprint.utils.SearchDialogUtil;

/**
 * Home page: opens the place search dialog and saves the place it hands back as a footprint.
 */
public class HomeFragment extends Fragment {

    private TextView homeSearch;
    private TextView homeCity;
    private TextView homeName;
    private TextView homeAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initListen();
        return view;
    }

    private void initView(View view) {
        homeSearch = view.findViewById(R.id.home_search);
        homeCity = view.findViewById(R.id.home_city);
        homeName = view.findViewById(R.id.home_name);
        homeAddress = view.findViewById(R.id.home_address);
    }

    private void initListen() {
        homeSearch.setOnClickListener(v -> SearchDialogUtil.showSearchDialog(getActivity(), getActivity(), new SearchDialogUtil.searchListener() {
            @Override
            public void getClick(DistrictResult districtResult) {
                if (districtResult != null) {
                    homeCity.setText(districtResult.getCityName());
                }
            }

            @Override
            public void click(PoiInfo info, int isChosen) {
                showPlace(info);
            }

            @Override
            public void getPoiInfo(PoiInfo info) {
                if (info == null) {
                    return;
                }
                showPlace(info);
                // Every call inserts a new row, so saving the same place twice stores two
                // footprints with different times; the insert runs on the calling thread.
                App.getInstance().getDatabase().footPrintDao()
                        .insert(new FootprintInfo(info.name, info.address, info.city, System.currentTimeMillis()));
                // Uses the App's context rather than the fragment's, so the toast does not depend
                // on the fragment still being attached.
                Toast.makeText(App.getContext(), "已保存足迹", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showPlace(PoiInfo info) {
        // A null place leaves the previously shown name and address on screen.
        if (info != null) {
            homeName.setText(info.name);
            homeAddress.setText(info.address);
        }
    }
}
