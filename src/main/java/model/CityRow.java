package model;

import category.Category;

/** A city (or a place of the guide's tree) whose texts the info screen shows. */
public class CityRow extends Category {
    public CityRow(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
