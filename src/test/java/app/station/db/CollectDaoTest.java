/*
 * Exercises CollectDao on the Robolectric application context. Favourite stations are stored per
 * user id, queried by user or by station and user, and deleted. It also checks edge cases. A
 * second insert of the same station for a user returns false and keeps the first row. A missing
 * station queries as null, but deleting it still reports success.
 */
package app.station.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrenor.charge.user.net.bean.StationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectDaoTest {

    /**
     * Builds a station with the given id and name and a fixed price of 1.2, so the stored price
     * can be compared exactly.
     */
    private static StationBean.DataBean station(int id, String name) {
        StationBean.DataBean station = new StationBean.DataBean();
        station.setStationId(id);
        station.setStationName(name);
        station.setNowPrice(1.2);
        return station;
    }

    @Test
    public void favouritesAreSavedListedAndRemovedPerUser() {
        CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.insertStation(station(1, "North"), "13800000001"));
        assertTrue(dao.insertStation(station(2, "South"), "13800000002"));

        assertEquals("North", dao.queryByUserId("13800000001").get(0).getStationName());
        assertEquals(1, dao.queryByUserId("13800000001").size());
        assertEquals(1.2, dao.queryByStationAndUser(1, "13800000001").getNowPrice(), 0);
        // Station 2 belongs to the other user, so this user's lookup finds nothing.
        assertNull(dao.queryByStationAndUser(2, "13800000001"));

        assertTrue(dao.deleteByStationAndUser(1, "13800000001"));
        // Once the user's only row is gone, queryByUserId returns null rather than an empty list.
        assertNull(dao.queryByUserId("13800000001"));
        assertEquals("South", dao.queryByUserId("13800000002").get(0).getStationName());
    }

    @Test
    public void duplicateSaveAndUnknownStationAreHarmless() {
        CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.insertStation(station(7, "First"), "u"));
        assertFalse(dao.insertStation(station(7, "Second"), "u"));
        assertEquals("First", dao.queryByStationAndUser(7, "u").getStationName());

        assertNull(dao.queryByStationAndUser(99, "u"));
        // Deleting an absent station still returns true and leaves the user's one row in place.
        assertTrue(dao.deleteByStationAndUser(99, "u"));
        assertEquals(1, dao.queryByUserId("u").size());
    }
}
