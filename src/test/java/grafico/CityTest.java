/*
 * Checks that City.loadSigla overwrites the constructor's design temperature and daily range with
 * the values for a known code, and that an unknown code leaves them as they were.
 */
package grafico;

import org.junit.Test;

import static org.junit.Assert.*;

/** Runs from the project's root, where ProspettoXIV.csv ships. */
public class CityTest {

    @Test
    public void loadSiglaReadsMilano() throws Exception {
        City city = new City("XX", "Altrove", 20, 5);
        city.loadSigla("MI");
        assertEquals(31.9, city.getTeta(), 1e-9);
        assertEquals(12, city.getDelta(), 1e-9);
        // At hour 6 the expected value is teta minus the full delta, 31.9 − 12 = 19.9.
        assertEquals(19.9, city.compTempEstivaMax(6), 1e-9);
        // the daily cycle closes at midnight
        assertEquals(city.compTempEstivaMax(0), city.compTempEstivaMax(24), 1e-9);
    }

    @Test
    public void unknownSiglaKeepsFigures() throws Exception {
        City city = new City("XX", "Altrove", 20, 5);
        // "ZZ" matches nothing, so the constructor's 20 and 5 must survive.
        city.loadSigla("ZZ");
        assertEquals(20, city.getTeta(), 1e-9);
        assertEquals(5, city.getDelta(), 1e-9);
    }
}
