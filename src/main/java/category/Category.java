package category;

/** An entry of the guide's tree (a city, an area, a topic) by id and title. */
public class Category {
    public int id;
    public String title;
}
