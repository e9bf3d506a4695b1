/*
 * Shows stored footprint records in a single-column list, in the reverse of the order returned by
 * the DAO's queryAll. The DAO comes from the Room database built in App, and its query runs on the
 * main thread. initView must run before initData, because initRoom inside initView sets the DAO
 * that initData reads. Tapping the back image closes the screen.
 */
package com.mirilin.footprint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.footprint.App;
import com.mirilin.footprint.R;
import com.mirilin.footprint.adapter.FootprintAddressListAdapter;
import com.mirilin.footprint.db.dao.FootPrintDao;
import com.mirilin.footprint.info.FootprintInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootprintActivity extends AppCompatActivity {
    private ImageView back;
    private RecyclerView gv_one;
    private FootprintAddressListAdapter adapter;
    private List<FootprintInfo> list = new ArrayList<>();

    private FootPrintDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_footprint);
        initView();
        initData();
        initListen();
    }

    private void initView() {
        back = findViewById(R.id.back);
        gv_one = findViewById(R.id.gv_one);
        initRoom();
    }


    private void initData() {
        // A GridLayoutManager with a span count of 1 lays items out as a plain vertical list.
        GridLayoutManager gridLayoutManager =new GridLayoutManager(FootprintActivity.this,1);
        gv_one.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty field list, and rows arrive later through updateData.
        adapter = new FootprintAddressListAdapter(FootprintActivity.this, list);
        gv_one.setAdapter(adapter);

        // This query runs on the main thread, which the database permits through
        // allowMainThreadQueries.
        list = dao.queryAll();

        Collections.reverse(list);
        // An empty result skips updateData, leaving the adapter with its initial empty list.
        if (list != null && list.size() > 0){
            adapter.updateData(list);

        }
    }

    private void initRoom() {
        // Depends on App.onCreate having already built the database.
        dao = App.getInstance().getDatabase().footPrintDao();
    }

    private void initListen() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
