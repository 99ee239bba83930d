/*
 * Posts the period and rank type to "rank/list", parses the data into GuardModel items and renders
 * each as one text line in a plain list. showRanks is called from both the network callback and
 * onCreateView, and it does nothing until the list and the ranks both exist.
 */
package com.braralix.tfive.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braralix.guo.R;
import com.braralix.tfive.model.GuardModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the rank screen: the rank list of one period. loadData may run before the view
 * exists; the list is shown once both are there.
 */
public class RankFragment extends Fragment {
    private int period, rankType;
    /**
     * Set as soon as loadData is called, before any response, so isLoaded lets a caller load each
     * page once even when the request fails.
     */
    private boolean loaded;
    private List<GuardModel> ranks;
    private ListView listView;

    public void setType(int period, int rankType) {
        this.period = period;
        this.rankType = rankType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadData() {
        loaded = true;
        new BaseTask() {
            void request() {
                // Both values go out as decimal strings, and both are 0 unless setType ran first.
                post("rank/list", params("period", period + "", "rankType", rankType + ""));
            }

            @Override
            protected void onSuccess(ViewResult result) {
                ranks = JsonUtil.Json2List(String.valueOf(result.getData()), GuardModel.class);
                showRanks();
            }
        }.request();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_rank, container, false);
        showRanks();
        return listView;
    }

    private void showRanks() {
        if (listView == null || ranks == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (GuardModel rank : ranks) {
            // Joins rank, nick and gold with two spaces each and appends the coin word, so rank 1,
            // nick "A" and gold 500 give "1  A  500" plus that word.
            lines.add(rank.getRank() + "  " + rank.getUserModel().getNick() + "  " + rank.getGold() + "金币");
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, lines));
    }
}
