package agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import data.AppSettings;
import data.NodeRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored agency's card and the currencies of the converter tile are read from the database; none stored, none read. */
@RunWith(RobolectricTestRunner.class)
public class AgencyLiveDataTest {
    @Test
    public void agencyCardAndCurrencies() {
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.execSql("CREATE TABLE IF NOT EXISTS ZAGENCY (ZIDMTRIP INTEGER, ZNAME TEXT, ZADDRESS TEXT, ZPHONE TEXT, ZEMAIL TEXT, ZWEBSITE TEXT, ZLOGO TEXT)", new Object[0]);
        db.execSql("CREATE TABLE IF NOT EXISTS ZCURRENCY (ZCODE TEXT, ZISHOME INTEGER, ZISLOCAL INTEGER)", new Object[0]);
        assertNull(AgencyLiveData.read(db));
        assertNull(NodeRef.getHome(db));

        db.execSql("INSERT INTO ZAGENCY VALUES (1, 'Blue Sea', '1 Quay', '+33 1', 'a@b.example', 'https://a.example', NULL)", new Object[0]);
        db.execSql("INSERT INTO ZCURRENCY VALUES ('EUR', 1, 0), ('eur', 0, 1)", new Object[0]);
        AgencyCard card = AgencyLiveData.read(db);
        assertEquals("Blue Sea", card.name);
        assertEquals("a@b.example", card.mail);
        assertTrue(NodeRef.getHome(db).equals(NodeRef.getLocal(db)));
        db.execSql("UPDATE ZCURRENCY SET ZCODE = 'JPY' WHERE ZISLOCAL = 1", new Object[0]);
        assertFalse(NodeRef.getHome(db).equals(NodeRef.getLocal(db)));
    }
}
