/*
 * Mutable holder pairing a text label with an on/off flag.
 */
package app.itinerary;

public final class ToggleOption {
    public String label;
    public boolean enabled;
}
