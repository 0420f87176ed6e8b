/*
 * Fills a vertical list with the titles from the list_item string array and hands them to
 * CustomAdapter, which handles taps and ads. Each title's array index is what the details screen
 * later uses to find the matching story.
 */
package com.sytanor.bengalistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Home extends Fragment {
    public static List<Model> modelList;
    RecyclerView.Adapter adapter;
    String[] quotes;
    String[] quotesList;
    RecyclerView recyclerView;

    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the items do not alter its own size, so it can skip a
        // full relayout when they change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.quotesList = getResources().getStringArray(R.array.list_item);
        // getContext() here is the host activity, which matters because CustomAdapter casts its
        // context to Activity when it shows an ad.
        this.adapter = new CustomAdapter(this.quotesList, getContext());
        this.recyclerView.setAdapter(this.adapter);
        return root;
    }
}
