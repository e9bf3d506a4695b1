/*
 * Shows the user's saved footprints from the app database: a one-column list of records and a
 * two-column grid of city names, each with its count. initView finds the views and gets the DAO,
 * and initData then builds both adapters and runs initFootprint, which queries the DAO and
 * refreshes the views. onResume runs initFootprint again, so the screen shows current data when
 * the user returns to it. When the query returns no records, only the empty-state tip is visible.
 * Tapping toFootprint opens FootprintActivity.
 */
package com.mirilin.footprint.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.footprint.App;
import com.mirilin.footprint.R;
import com.mirilin.footprint.activity.FootprintActivity;
import com.mirilin.footprint.adapter.FootprintAddressListAdapter;
import com.mirilin.footprint.adapter.FootprintCityListAdapter;
import com.mirilin.footprint.db.dao.FootPrintDao;
import com.mirilin.footprint.info.FootprintInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootprintFragment extends Fragment {

    private TextView nullTips;
    private LinearLayout footprint;

    private TextView footprintCount;
    private RecyclerView gv_one;
    private TextView toFootprint;

    private TextView cityCount;
    private RecyclerView gv_two;

    private List<FootprintInfo> list = new ArrayList<>();
    private List<String> listCity = new ArrayList<>();
    private FootprintAddressListAdapter adapter;
    private FootprintCityListAdapter cityAdapter;
    private FootPrintDao dao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footprint, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        nullTips = view.findViewById(R.id.nullTips);
        footprint = view.findViewById(R.id.footprint);
        footprintCount = view.findViewById(R.id.footprintCount);
        gv_one = view.findViewById(R.id.gv_one);
        toFootprint = view.findViewById(R.id.toFootprint);
        cityCount = view.findViewById(R.id.CityCount);
        gv_two = view.findViewById(R.id.gv_two);
        // The DAO must exist before initData, since initData ends by calling initFootprint, which
        // queries it.
        initRoom();
    }

    private void initRoom() {
        // Gets the DAO from the database held by the App singleton.
        dao = App.getInstance().getDatabase().footPrintDao();
    }

    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),1);
        gv_one.setLayoutManager(gridLayoutManager);
        adapter = new FootprintAddressListAdapter(getActivity(),list);
        gv_one.setAdapter(adapter);

        // A span count of 2 places the city names in two columns.
        GridLayoutManager cityLayoutManager = new GridLayoutManager(getActivity(),2);
        gv_two.setLayoutManager(cityLayoutManager);
        cityAdapter = new FootprintCityListAdapter(getActivity(),listCity);
        gv_two.setAdapter(cityAdapter);

        initFootprint();
    }

    @Override
    public void onResume() {
        super.onResume();
        initFootprint();
    }

    private void initFootprint() {

        // The field is replaced by the query result and reversed in place, so the adapter shows
        // records in the reverse of the DAO's order. For example, A, B, C are displayed as C, B,
        // A.
        list = dao.queryByData();
        Collections.reverse(list);

        // For an empty result, the else branch hides the footprint block and shows nullTips, but
        // it does not update either adapter.
        if (list != null && list.size() > 0) {
            nullTips.setVisibility(View.GONE);
            footprint.setVisibility(View.VISIBLE);
            // Both counts come from their own DAO queries rather than from list.size(), and get 个
            // appended, so 3 becomes "3个".
            cityCount.setText(dao.queryCityCount() + "个");
            footprintCount.setText(dao.queryCount() + "个");

            adapter.updateData(list);

            // City names come from a separate query rather than being derived from the footprint
            // list.
            listCity = dao.queryCity();
            cityAdapter.updateData(listCity);
        } else {
            nullTips.setVisibility(View.VISIBLE);
            footprint.setVisibility(View.GONE);

        }
    }

    private void initListen() {
        toFootprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's own startActivity is used, with the host activity as the Intent's
                // context.
                FootprintFragment.this.startActivity(new Intent(getActivity(), FootprintActivity.class));
            }
        });
    }
}
