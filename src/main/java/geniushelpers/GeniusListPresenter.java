package geniushelpers;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GeniusAdapterBinder;

import controllers.GeniusController;

/** Binds the planner's category list (kind 0) to its screen, and its controller while attached. */
public final class GeniusListPresenter {
    public final Object owner;
    public final int kind;
    public Object controller;
    public RecyclerView list;

    public GeniusListPresenter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void attach(GeniusAdapterBinder adapter, RecyclerView list, Activity activity) {
        this.list = list;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        controller = new GeniusController(adapter, activity);
    }

    public void detach() {
        if (list != null) {
            list.setAdapter(null);
            list = null;
        }
        controller = null;
    }
}
