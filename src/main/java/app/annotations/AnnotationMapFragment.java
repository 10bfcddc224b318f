package app.annotations;

import java.util.ArrayList;
import java.util.List;

import app.mapui.BaseMapFragment;

/** A map screen that shows the places of the chosen subjects (filterItems: their ids) as annotations. */
public class AnnotationMapFragment extends BaseMapFragment {
    public final List<Integer> filterItems = new ArrayList<>();
}
