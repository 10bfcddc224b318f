package model;

import static org.junit.Assert.assertEquals;

import java.time.OffsetDateTime;
import java.util.Arrays;

import org.junit.Test;

import periods.DayPeriod;
import routes.RouteRow;

public class DayPlanTest {

    private static PlannedVisit visit(int id, double lat, double lon, double minutes) {
        PlannedVisit visit = new PlannedVisit();
        visit.id = id;
        visit.latitude = lat;
        visit.longitude = lon;
        visit.duration = minutes;
        return visit;
    }

    private static DayPlan plan(DayPeriod period, PlannedVisit... visits) {
        DayPlan plan = new DayPlan(new RouteRow(1), 0, 300.0, OffsetDateTime.now(), period);
        for (PlannedVisit visit : visits) {
            plan.addVisit(visit);
        }
        plan.firstVisit = visits[0];
        return plan;
    }

    @Test
    public void arrangeWalksToTheNearestPlaceAndCompleteSharesTheDayByIntensity() {
        PlannedVisit start = visit(1, 48.85, 2.35, 100);
        PlannedVisit far = visit(2, 48.95, 2.35, 100);
        PlannedVisit near = visit(3, 48.86, 2.35, 100);
        PlannedVisit nowhere = visit(4, 0, 0, 30);
        DayPlan plan = plan(DayPeriod.ALL, start, nowhere, far, near);
        plan.arrange();
        assertEquals(Arrays.asList(start, near, far, nowhere), plan.visits);
        plan.complete();
        // The morning holds half of 300 minutes: one visit of 100; the rest goes to the afternoon.
        assertEquals(Arrays.asList(start), plan.visitsByPeriod.get(DayPeriod.MORNING));
        assertEquals(Arrays.asList(near, far, nowhere), plan.visitsByPeriod.get(DayPeriod.AFTERNOON));
    }

    @Test
    public void aOnePeriodDayKeepsEveryVisitInItsPeriod() {
        PlannedVisit a = visit(1, 48.85, 2.35, 200);
        PlannedVisit b = visit(2, 48.86, 2.35, 200);
        DayPlan plan = plan(DayPeriod.AFTERNOON, a, b);
        plan.complete();
        assertEquals(1, plan.visitsByPeriod.size());
        assertEquals(Arrays.asList(a, b), plan.visitsByPeriod.get(DayPeriod.AFTERNOON));
    }
}
