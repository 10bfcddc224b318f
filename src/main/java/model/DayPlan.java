package model;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import periods.DayPeriod;
import routes.RouteRow;

/**
 * One day of the trip being planned: its visits, put in walking order (arrange) and then shared
 * between the morning and the afternoon by their time (complete) within the day's intensity.
 */
public class DayPlan {
    public final RouteRow route;
    public final int dayIndex;
    /** The minutes of visits that the day holds. */
    public final double intensity;
    public final OffsetDateTime date;
    public final DayPeriod period;
    public PlannedVisit firstVisit;
    public final ArrayList<PlannedVisit> visits = new ArrayList<>();
    public final LinkedHashMap<DayPeriod, ArrayList<PlannedVisit>> visitsByPeriod = new LinkedHashMap<>();

    public DayPlan(RouteRow route, int dayIndex, double intensity, OffsetDateTime date, DayPeriod period) {
        this.route = route;
        this.dayIndex = dayIndex;
        this.intensity = intensity;
        this.date = date;
        this.period = period;
    }

    public void addVisit(PlannedVisit visit) {
        visits.add(visit);
    }

    private static double distance(PlannedVisit a, PlannedVisit b) {
        double dLat = a.latitude - b.latitude;
        double dLon = (a.longitude - b.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        return dLat * dLat + dLon * dLon;
    }

    /**
     * Orders the visits as a walk: from the first visit with a place, always on to the nearest
     * one left. Visits without a place keep their order at the end.
     */
    public void arrange() {
        ArrayList<PlannedVisit> located = new ArrayList<>();
        ArrayList<PlannedVisit> unlocated = new ArrayList<>();
        for (PlannedVisit visit : visits) {
            (visit.hasLocation() ? located : unlocated).add(visit);
        }
        ArrayList<PlannedVisit> ordered = new ArrayList<>();
        PlannedVisit current = firstVisit != null && located.remove(firstVisit) ? firstVisit
                : (located.isEmpty() ? null : located.remove(0));
        while (current != null) {
            ordered.add(current);
            PlannedVisit next = null;
            for (PlannedVisit candidate : located) {
                if (next == null || distance(current, candidate) < distance(current, next)) {
                    next = candidate;
                }
            }
            if (next != null) {
                located.remove(next);
            }
            current = next;
        }
        ordered.addAll(unlocated);
        visits.clear();
        visits.addAll(ordered);
    }

    /**
     * Shares the visits between the periods: a one-period day keeps them all in its period;
     * else the morning takes visits while it holds half the intensity, the afternoon the rest.
     */
    public void complete() {
        visitsByPeriod.clear();
        if (period != DayPeriod.ALL) {
            visitsByPeriod.put(period, new ArrayList<>(visits));
            return;
        }
        ArrayList<PlannedVisit> morning = new ArrayList<>();
        ArrayList<PlannedVisit> afternoon = new ArrayList<>();
        double used = 0.0;
        for (PlannedVisit visit : visits) {
            if (afternoon.isEmpty() && used + visit.duration <= intensity / 2.0) {
                morning.add(visit);
                used += visit.duration;
            } else {
                afternoon.add(visit);
            }
        }
        visitsByPeriod.put(DayPeriod.MORNING, morning);
        visitsByPeriod.put(DayPeriod.AFTERNOON, afternoon);
    }
}
