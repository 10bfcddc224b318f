package voyage;

import com.velbevik.dao.model.container.travel.TravelContainer;

/** The traveller's trips known on the device: how many, and the role of the user in them. */
public final class VoyageSettings {
    public int count;
    public TravelContainer info;
}
