package app.trips;

import app.model.Trip;

/** A trip that an imported booking merged into the user's trips. */
public class ImportedTrip extends Trip {
}
